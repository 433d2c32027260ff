/*
 * Opens the poster detail screen for a tapped category, passing the category's numeric id as a
 * String together with its name. PosterCategoryAdapter calls this from its tile click handler.
 */
package org.ralberel;

import com.drarerix.camera.activity.StorePosterCategoryListActivity;
import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.beans.store.StoreItemBean;

/**
 * A tapped category opens its posters.
 */
public class PosterCategoryClickListener {
    private final StorePosterCategoryListActivity activity;

    public PosterCategoryClickListener(StorePosterCategoryListActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(StoreItemBean category) {
        StorePosterDetailListActivity.startWithCategory(activity, String.valueOf(category.getId()), category.getName());
    }
}
