/*
 * Passes a tap on the category list screen's back button to onClickBack of the activity it was
 * built with. That activity decides what going back does.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.activity.StorePosterCategoryListActivity;
import com.drarerix.camera.activity.StorePosterCategoryListActivity_ViewBinding;

/**
 * The category screen's back button.
 */
public class PosterCategoryBackListener implements View.OnClickListener {
    private final StorePosterCategoryListActivity target;

    public PosterCategoryBackListener(StorePosterCategoryListActivity_ViewBinding binding, StorePosterCategoryListActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onClickBack();
    }
}
