/*
 * Builds the photo picker's album list. attach must come before loadAlbums, which reads the view's
 * ContentResolver on the calling thread, queries on a new thread and posts the result through a
 * main-Looper handler. detach clears the view, so a result that arrives afterwards is dropped.
 */
package org.ralberel;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.drarerix.camera.beans.PhoneAlbumItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Loads the device's photos from MediaStore.Images, grouped by bucket (newest first), for the photo
 * picker.
 */
public class PhotoSelectPresenter {
    /**
     * The column order matters: queryAlbums reads the file path at index 0, the bucket id at 1 and
     * the bucket name at 2.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PhotoSelectView view;

    public void attach(PhotoSelectView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
    }

    /**
     * Queries on a worker thread; the albums reach the view on the main thread, unless it has
     * detached by then.
     */
    public void loadAlbums() {
        final ContentResolver resolver = view.getContentResolver();
        new Thread(() -> {
            final ArrayList<PhoneAlbumItem> albums = queryAlbums(resolver);
            handler.post(() -> {
                if (view != null) {
                    view.onAlbumsLoaded(albums);
                }
            });
        }).start();
    }

    private static ArrayList<PhoneAlbumItem> queryAlbums(ContentResolver resolver) {
        // LinkedHashMap keeps albums in the order their first row appears. Because rows come
        // newest first, the album holding the most recently modified photo leads. For example,
        // rows in buckets A, B, A give [A with 2 paths, B with 1].
        LinkedHashMap<String, PhoneAlbumItem> buckets = new LinkedHashMap<String, PhoneAlbumItem>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // When query returns null, the loop is skipped and an empty list is returned.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String bucketId = cursor.getString(1);
                    PhoneAlbumItem album = buckets.get(bucketId);
                    if (album == null) {
                        String name = cursor.getString(2);
                        // A row with no bucket name starts an album whose name is the empty
                        // string.
                        album = new PhoneAlbumItem(name == null ? "" : name);
                        buckets.put(bucketId, album);
                    }
                    album.addPath(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<PhoneAlbumItem>(buckets.values());
    }
}
