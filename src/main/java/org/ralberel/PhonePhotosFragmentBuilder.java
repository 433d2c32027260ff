package org.ralberel;

import android.os.Bundle;

import com.drarerix.camera.beans.PhoneAlbumItem;
import com.drarerix.camera.fragment.PhonePhotosFragment;

/**
 * Makes the photo grid of one album, with the album and the picker's source in the arguments.
 */
public class PhonePhotosFragmentBuilder {

    private final Bundle args = new Bundle();

    public PhonePhotosFragmentBuilder(String fromSource, PhoneAlbumItem album) {
        args.putString("from", fromSource);
        args.putParcelable("phoneAlbum", album);
    }

    public PhonePhotosFragment build() {
        PhonePhotosFragment fragment = new PhonePhotosFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
