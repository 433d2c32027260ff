package org.ralberel;

import android.os.Bundle;

import com.drarerix.camera.fragment.PosterFragment;

/**
 * Fills PosterFragment from its arguments: the picked photos ("selected_photos") and the poster
 * to show first ("puzzId", 0 for the first one).
 */
public class FragmentInjector {

    public static void inject(PosterFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args != null) {
            fragment.selectedPhotos = args.getStringArrayList("selected_photos");
            fragment.setPuzzId(args.getInt("puzzId"));
        }
    }
}
