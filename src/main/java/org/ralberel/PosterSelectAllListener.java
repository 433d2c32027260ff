package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.activity.StorePosterDetailListActivity_ViewBinding;

/**
 * The select-all row: checks or clears every poster that may be checked.
 */
public class PosterSelectAllListener implements View.OnClickListener {
    private final StorePosterDetailListActivity target;

    public PosterSelectAllListener(StorePosterDetailListActivity_ViewBinding binding, StorePosterDetailListActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClickSelected();
    }
}
