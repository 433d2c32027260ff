package org.ralberel;

import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.beans.store.StoreItemBean;
import com.ohm.beauty.camera.BeautyCameraApp;

/**
 * A poster's check box in select mode. As with select-all, a locked poster (level above 0, not
 * downloaded) cannot be checked outside debug mode.
 */
public class PosterCheckListener {
    private final StorePosterDetailListActivity activity;

    public PosterCheckListener(StorePosterDetailListActivity activity) {
        this.activity = activity;
    }

    public void onItemCheck(int position) {
        if (position < 0) {
            return;
        }
        StoreItemBean poster = StorePosterDetailListActivity.getPosters(activity).get(position);
        boolean open = poster.isDownLoaded() || poster.getLevel() == 0 || BeautyCameraApp.debugMode;
        poster.setChecked(open && !poster.isChecked());
        StorePosterDetailListActivity.updateCheckedCount(activity);
        StorePosterDetailListActivity.getAdapter(activity).notifyItemChanged(position);
    }
}
