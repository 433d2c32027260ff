package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.MaskActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;

/** The extra row after the masks: picks no mask (Settings' index 0, which shows no preview). */
public class MaskViewClickListener implements View.OnClickListener {

    private final MaskActivity activity;

    public MaskViewClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.setSelectedIndex(0);
        activity.sendBroadcast(new Intent("action").setPackage(activity.getPackageName()));
        activity.finish();
    }
}
