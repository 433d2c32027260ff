package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.MaskActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;

/**
 * Picks the tapped mask: Settings' index is the row plus one (index 0 is no mask), Settings is told
 * through the "action" broadcast, and the list closes.
 */
public class MaskItemClickListener implements MaskAdapter.OnItemClickListener {

    private final MaskActivity activity;

    public MaskItemClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedPosition = position;
        SettingsActivity.setSelectedIndex(position + 1);
        activity.sendBroadcast(new Intent("action").setPackage(activity.getPackageName()));
        activity.finish();
    }
}
