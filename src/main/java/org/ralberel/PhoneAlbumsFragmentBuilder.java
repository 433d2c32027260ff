package org.ralberel;

import android.os.Bundle;

import com.drarerix.camera.beans.PhoneAlbumItem;
import com.drarerix.camera.fragment.PhoneAlbumsFragment;

import java.util.ArrayList;

/**
 * Makes the album list with its albums and the picker's source in the arguments.
 */
public class PhoneAlbumsFragmentBuilder {

    private final Bundle args = new Bundle();

    public PhoneAlbumsFragmentBuilder(ArrayList<PhoneAlbumItem> albums, String fromSource) {
        args.putParcelableArrayList("phoneAlbumlist", albums);
        args.putString("from", fromSource);
    }

    public PhoneAlbumsFragment build() {
        PhoneAlbumsFragment fragment = new PhoneAlbumsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
