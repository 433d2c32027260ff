/*
 * Tests the poster template screen hosted by PuzzActivity, using real bitmaps. poster writes a
 * template folder with a puzzinfo.json and a grey templet.png. png writes solid-colour photos.
 * host starts PuzzActivity with the photos and a poster id. Helpers read back which template is
 * shown and the colour in each slot. Templates load off the main thread, so waitFor from StoreTest
 * polls the adapter's item count.
 */
package com.drarerix.camera.fragment;

import static com.drarerix.camera.activity.StoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarerix.camera.activity.PuzzActivity;
import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.beans.PosterTempleteItem;
import com.ohm.beauty.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralberel.PathUtils;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterFragmentTest {

    private static String png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** A downloaded poster as DownloadCenter unpacks it: count slots of 600x100 stacked. */
    private static void poster(int id, int count) throws Exception {
        // The result of mkdirs is ignored, so a folder from an earlier call is reused and its
        // files are overwritten.
        File dir = new File(PathUtils.getPath("poster/" + id));
        dir.mkdirs();
        String[] slots = new String[count];
        for (int i = 0; i < count; i++) {
            slots[i] = "[0," + (i * 100) + ",600,100]";
        }
        // Slots are stacked 100 high on a 600x900 page. For count 3 the json holds
        // [0,0,600,100],[0,100,600,100],[0,200,600,100].
        Files.write(new File(dir, "puzzinfo.json").toPath(), ("{\"width\":600,\"height\":900,\"photoCount\":" + count
                + ",\"puzzId\":" + id + ",\"slots\":[" + String.join(",", slots) + "]}").getBytes());
        png(new File(dir, "templet.png"), Color.GRAY);
    }

    private static int slotColor(PosterFragment fragment, int slot) {
        // Child 0 of the poster layout is skipped, so slot i is child i+1. Its drawable must be a
        // BitmapDrawable, or the cast throws.
        ImageView view = (ImageView) ((ViewGroup) fragment.mComplexLayout.getChildAt(0)).getChildAt(slot + 1);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2);
    }

    private static int shownId(PosterFragment fragment) {
        // The shown template is the adapter item at the fragment's selected index, identified by
        // its puzzId.
        PosterTempleteItem item = PosterFragment.getAdapter(fragment).getItem(PosterFragment.getSelectedIndex(fragment));
        return item.getPuzzInfo().puzzId;
    }

    private static ActivityController<PuzzActivity> host(ArrayList<String> photos, int puzzId) {
        Intent intent = new Intent().putExtra(PuzzActivity.EXTRA_PHOTOS, photos).putExtra(PuzzActivity.EXTRA_ID, puzzId);
        return Robolectric.buildActivity(PuzzActivity.class, intent).setup();
    }

    private static PosterFragment fragment(ActivityController<PuzzActivity> controller) {
        return (PosterFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.puzz_container);
    }

    @Test
    public void templatesForThePhotosShowPickReselectAndReload() throws Exception {
        poster(102, 2);
        poster(202, 2);
        poster(104, 3);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(png(new File(cache, "r.png"), Color.RED),
                png(new File(cache, "b.png"), Color.BLUE)));
        ActivityController<PuzzActivity> controller = host(photos, 202);
        Activity activity = controller.get();
        PosterFragment fragment = fragment(controller);
        // With three posters on disk, four adapter items are expected.
        waitFor(() -> PosterFragment.getAdapter(fragment).getItemCount() == 4);
        // The id passed to host selects template 202, and the photos fill its slots in order: red
        // in slot 0, blue in slot 1.
        assertEquals(202, shownId(fragment));
        assertEquals(Color.RED, slotColor(fragment, 0));
        assertEquals(Color.BLUE, slotColor(fragment, 1));

        RecyclerView row = fragment.mRecyclerView;
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first gives the row its holders. Position 1 then switches to template 102.
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(102, shownId(fragment));

        ViewGroup poster = (ViewGroup) fragment.mComplexLayout.getChildAt(0);
        // Clicking slot 0 and then the poster's last child is expected to start
        // PhotoSelectActivity for a result.
        poster.getChildAt(1).performClick();
        poster.getChildAt(poster.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.drarerix.camera.activity.PhotoSelectActivity", pick.intent.getComponent().getClassName());
        String green = png(new File(cache, "g.png"), Color.GREEN);
        // The returned path replaces only selectedPhotos[0], and slot 0 redraws green.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("photo", green));
        assertEquals(green, fragment.selectedPhotos.get(0));
        assertEquals(Color.GREEN, slotColor(fragment, 0));

        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 opens the store detail list, carrying the two selected photos in its bundle.
        row.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(StorePosterDetailListActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, store.getBundleExtra("bundle").getStringArrayList("selected_photos").size());

        // The broadcast arrives while the host is stopped. The list is expected to reach five
        // items only after start and resume.
        controller.pause().stop();
        poster(302, 2);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_POSTER"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().resume();
        waitFor(() -> PosterFragment.getAdapter(fragment).getItemCount() == 5);
    }

    @Test
    public void idZeroShowsTheFirstTemplate() throws Exception {
        poster(202, 2);
        poster(102, 2);
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(png(new File(cache, "r.png"), Color.RED),
                png(new File(cache, "b.png"), Color.BLUE)));
        PosterFragment fragment = fragment(host(photos, 0));
        waitFor(() -> PosterFragment.getAdapter(fragment).getItemCount() == 4);
        // Although 202 was written first, id 0 shows 102.
        assertEquals(102, shownId(fragment));
    }
}
