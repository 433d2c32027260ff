package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.MaskActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;

/** Picks the tapped mask (Settings' index is row + 1; 0 is no mask) and tells Settings by the "action" broadcast. */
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
