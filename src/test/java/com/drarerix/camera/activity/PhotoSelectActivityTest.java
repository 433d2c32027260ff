package com.drarerix.camera.activity;

import static org.junit.Assert.assertEquals;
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

    /** MediaStore's images as the picker queries them: rows of path, bucket id, bucket name. */
    public static class Media extends ContentProvider {
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Media media = new Media();

    /** Writes a small PNG into the given album of the fake MediaStore and returns its path. */
    static String photo(Media media, String bucket, String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), bucket);
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF2E7D32);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        media.rows.add(new Object[]{file.getPath(), bucket.hashCode(), bucket});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        return file.getPath();
    }

    static PhotoSelectActivity start(Intent intent) throws Exception {
        PhotoSelectActivity activity = Robolectric.buildActivity(PhotoSelectActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), PhotoSelectActivity.class)).setup().get();
        for (int i = 0; i < 250 && PhotoSelectActivity.getAlbums(activity) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static View item(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(activity.findViewById(R.id.hg));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void collagePicksPhotosIntoTheStripUpToTheLimit() throws Exception {
        String first = photo(media, "Camera", "a");
        photo(media, "Camera", "b");
        photo(media, "Trips", "c");
        PhotoSelectActivity activity = start(new Intent().putExtra("from", "from_collage"));
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhonePhotosFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hb).getVisibility());

        activity.findViewById(R.id.hd).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        item(activity, 0).performClick();
        item(activity, 1).performClick();
        LinearLayout strip = (LinearLayout) activity.findViewById(R.id.hf);
        assertEquals(2, strip.getChildCount());
        assertEquals("2", text(activity, R.id.hc));
        assertEquals("/5 photos", text(activity, R.id.gj));
        assertEquals(View.VISIBLE, item(activity, 0).findViewById(R.id.photo_mark).getVisibility());
        assertEquals(first, activity.getSelectedPaths().get(0));

        strip.getChildAt(0).findViewById(R.id.selected_photo_delete).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("1", text(activity, R.id.hc));
        assertEquals(View.GONE, item(activity, 0).findViewById(R.id.photo_mark).getVisibility());

        for (int i = 0; i < 4; i++) {
            item(activity, 0).performClick();
        }
        assertEquals("5", text(activity, R.id.hc));
        item(activity, 0).performClick();
        assertEquals("You can pick at most 5 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(5, strip.getChildCount());
        assertEquals(5, activity.getSelectedPaths().size());
    }

    @Test
    public void withoutCameraAlbumTheListOpensAndTheTitleSwitchesAlbums() throws Exception {
        String trip = photo(media, "Trips", "t");
        photo(media, "Beach", "s");
        PhotoSelectActivity activity = start(new Intent().putExtra("from", "from_collage"));
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhoneAlbumsFragment);
        assertEquals("Beach", ((TextView) item(activity, 0).findViewById(R.id.album_name)).getText());

        item(activity, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TRIPS", text(activity, R.id.i5));
        item(activity, 0).performClick();
        assertEquals(trip, activity.getSelectedPaths().get(0));

        activity.findViewById(R.id.i7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhoneAlbumsFragment);
        activity.findViewById(R.id.i7).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PhotoSelectActivity.getActiveFragment(activity) instanceof PhonePhotosFragment);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.of)).getAdapter().getItemCount());
    }

    @Test
    public void forResultReturnsTheTappedPhoto() throws Exception {
        String path = photo(media, "Camera", "r");
        PhotoSelectActivity activity = start(new Intent().putExtra("isforresult", true));
        item(activity, 0).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("photo"));
    }
}
