package org.ralberel;

import android.content.ContentResolver;

import com.drarerix.camera.beans.PhoneAlbumItem;

import java.util.ArrayList;

/**
 * The photo picker screen as its presenter sees it.
 */
public interface PhotoSelectView {

    ContentResolver getContentResolver();

    void onAlbumsLoaded(ArrayList<PhoneAlbumItem> albums);

    void onReset();

    void onConfirm();
}
