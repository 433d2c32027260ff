package org.ralberel;

import com.drarerix.camera.widgets.setting.MaskActivity;

/** The mask list's back button: closes the list and keeps the mask that was picked before. */
public class MaskClickHandler {

    public static void handleClick(MaskActivity activity) {
        activity.finish();
    }
}
