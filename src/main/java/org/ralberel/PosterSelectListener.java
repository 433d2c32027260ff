/*
 * Passes a tap on the detail screen's Select label to onClickSelect of the activity it was built
 * with. That activity decides how select mode changes.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.activity.StorePosterDetailListActivity_ViewBinding;

/**
 * The Select label: turns select mode on or off.
 */
public class PosterSelectListener implements View.OnClickListener {
    private final StorePosterDetailListActivity target;

    public PosterSelectListener(StorePosterDetailListActivity_ViewBinding binding, StorePosterDetailListActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClickSelect();
    }
}
