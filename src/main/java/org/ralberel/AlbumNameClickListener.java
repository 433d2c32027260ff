/*
 * Toggles between the album list and a single album's photos, using the albums, the source tag and
 * the current album name read from the activity. The change icon turns to 180° when the list opens
 * and back to 0° when an album opens.
 */
package org.ralberel;

import android.os.Bundle;
import android.view.View;

import com.drarerix.camera.activity.PhotoSelectActivity;
import com.drarerix.camera.beans.PhoneAlbumItem;
import com.drarerix.camera.fragment.PhoneAlbumsFragment;

import java.util.ArrayList;

/**
 * The album name in the title: opens the album list, or, while the list shows, goes back to the
 * current album's photos; the change icon turns each way.
 */
public class AlbumNameClickListener implements View.OnClickListener {

    private final PhotoSelectActivity activity;

    public AlbumNameClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<PhoneAlbumItem> albums = PhotoSelectActivity.getAlbums(activity);
        // Nothing happens until the albums have been loaded.
        if (albums == null) {
            return;
        }
        String fromSource = PhotoSelectActivity.getFromSource(activity);
        Bundle bundle = new Bundle();
        // While the list is showing, the current album is found by a case-insensitive name match
        // and opened under its upper-cased name. If no album matches, nothing changes.
        if (PhotoSelectActivity.getActiveFragment(activity) instanceof PhoneAlbumsFragment) {
            for (PhoneAlbumItem album : albums) {
                if (album.getName().equalsIgnoreCase(PhotoSelectActivity.getAlbumName(activity))) {
                    bundle.putParcelable("phoneAlbum", album);
                    activity.switchFragment(album.getName().toUpperCase(), fromSource, bundle);
                    activity.rotateChangeIcon(180f, 0f);
                    return;
                }
            }
        } else {
            // Otherwise the whole album list is passed under "phoneAlbumlist" and the list is
            // opened under the tag "album_type".
            bundle.putParcelableArrayList("phoneAlbumlist", albums);
            activity.switchFragment("album_type", fromSource, bundle);
            activity.rotateChangeIcon(0f, 180f);
        }
    }
}
