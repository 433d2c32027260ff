/*
 * Runs the photo picker under Robolectric against a MediaStore provider whose rows describe small
 * PNGs written to the app cache. Each test queues photos with photo. Then start registers the
 * provider, builds the activity from an intent and polls until albums are loaded. item lays out
 * the active fragment's list so its rows can be clicked. The media list is shared state that the
 * provider reads on every query, so photos must be added before start.
 */
package com.drarerix.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarerix.camera.fragment.PhoneAlbumsFragment;
import com.drarerix.camera.fragment.PhonePhotosFragment;
import com.ohm.beauty.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectActivityTest {

    /**
     * Rows served by the provider, one per photo, in the order added. Every query returns all of
     * them, whatever its selection or sort order.
     */
    private final List<Object[]> media = new ArrayList<>();

    /** A small PNG in an album of MediaStore's images (a provider's rows). */
    private String photo(String bucket, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row holds the path and then the bucket name twice. MatrixCursor rejects a row whose
        // length differs from the projection, so the provider only works if the activity asks for
        // three columns in a matching order.
        media.add(new Object[]{file.getPath(), bucket, bucket});
        return file.getPath();
    }

    private PhotoSelectActivity start(Intent intent) throws Exception {
        // The provider is registered again on each start, so a second start in one test serves the
        // same rows to the new activity.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
                // Column names come from the caller's projection, so the cursor matches whatever
                // the activity asks for.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : media) {
                    cursor.addRow(row);
                }
                return cursor;
            }

            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class)).setup().get();
        // Polls up to 250 times with a 20 ms sleep, about five seconds in all. Each round idles
        // the main looper so posted load results get delivered. If albums never load, the loop
        // just ends and later assertions fail.
        for (int i = 0; i < 250 && PhotoSelectActivity.getAlbums(activity) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static View item(PhotoSelectActivity activity, int position) {
        // Idling first lets earlier clicks redraw or replace the fragment before its view is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) PhotoSelectActivity.getActiveFragment(activity).getView();
        // Measuring and laying out at 480x800 makes the RecyclerView bind holders. Without it,
        // findViewHolderForAdapterPosition returns null and the return line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void collagePicksPhotosIntoTheStripUpToTheLimit() throws Exception {
        photo("Camera", "a");
        photo("Camera", "b");
        photo("Trips", "c");
        // With no number extra the test expects a limit of five, and with a Camera album present
        // it expects the photo list first.
        PhotoSelectActivity activity = start(new Intent().putExtra("from", "from_collage"));
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhonePhotosFragment);

        // With nothing picked, clicking hd must start nothing.
        activity.findViewById(R.id.hd).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        item(activity, 0).performClick();
        item(activity, 1).performClick();
        LinearLayout strip = activity.findViewById(R.id.hf);
        assertEquals(2, strip.getChildCount());
        assertEquals("2", text(activity, R.id.hc));
        assertEquals("/5 photos", text(activity, R.id.gj));
        assertEquals(View.VISIBLE, item(activity, 0).findViewById(R.id.photo_mark).getVisibility());

        strip.getChildAt(0).findViewById(R.id.selected_photo_delete).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("1", text(activity, R.id.hc));
        assertEquals(View.GONE, item(activity, 0).findViewById(R.id.photo_mark).getVisibility());

        // Repeated taps on the same unmarked item each add it again: one photo left in the strip
        // plus four taps gives five.
        for (int i = 0; i < 4; i++) {
            item(activity, 0).performClick();
        }
        assertEquals("5", text(activity, R.id.hc));
        // A sixth pick is refused with a toast, and the strip stays at five.
        item(activity, 0).performClick();
        assertEquals("You can pick at most 5 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(5, strip.getChildCount());

        activity.findViewById(R.id.hd).performClick();
        Intent puzz = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getSelectedPaths(), puzz.getStringArrayListExtra(PuzzActivity.EXTRA_PHOTOS));
        assertFalse(puzz.hasExtra(PuzzActivity.EXTRA_ID));
        // The started intent must carry enough for PuzzActivity to set up without finishing.
        assertFalse(Robolectric.buildActivity(PuzzActivity.class, puzz).setup().get().isFinishing());
    }

    @Test
    public void withoutCameraAlbumTheListOpensTheTitleSwitchesAlbumsAndStartCarriesTheCollageId() throws Exception {
        String trip = photo("Trips", "t");
        photo("Beach", "s");
        PhotoSelectActivity activity = start(new Intent().putExtra("from", "from_collage")
                .putExtra("number", 2).putExtra("id", 7));
        // Trips rows were added first, yet Beach is expected at position 0 of the album list.
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhoneAlbumsFragment);
        assertEquals("Beach", ((TextView) item(activity, 0).findViewById(R.id.album_name)).getText());

        // Opening Trips shows its name upper-cased in i5 and switches to its photos, so position 0
        // is then the trip photo.
        item(activity, 1).performClick();
        assertEquals("TRIPS", text(activity, R.id.i5));
        item(activity, 0).performClick();
        assertEquals(trip, activity.getSelectedPaths().get(0));

        // Each click on i7 toggles between the album list and the photo list.
        activity.findViewById(R.id.i7).performClick();
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhoneAlbumsFragment);
        activity.findViewById(R.id.i7).performClick();
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhonePhotosFragment);
        activity.findViewById(R.id.hd).performClick();
        // The id extra of 7 given to this activity is passed on as PuzzActivity's id extra.
        assertEquals(7, shadowOf(activity).getNextStartedActivity().getIntExtra(PuzzActivity.EXTRA_ID, 0));
    }

    @Test
    public void editOpensTheEditorOnTapAndForResultReturnsThePhoto() throws Exception {
        String path = photo("Camera", "r");
        PhotoSelectActivity activity = start(new Intent().putExtra("from", "from_edit"));
        item(activity, 0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(path, edit.getStringExtra("photo_select"));
        assertFalse(Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get().isFinishing());

        // The same row r is served again. In for-result mode a tap finishes the picker and returns
        // the path under photo instead of starting anything.
        activity = start(new Intent().putExtra("isforresult", true));
        item(activity, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("photo"));
    }
}
