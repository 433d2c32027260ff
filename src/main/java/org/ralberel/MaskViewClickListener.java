package org.ralberel;

import android.content.Intent;
import android.view.View;

import com.drarerix.camera.widgets.setting.MaskActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;

/** The extra row after the masks: picks no mask (Settings' index 0, which shows no preview). */
public class MaskViewClickListener implements View.OnClickListener {

    final MaskActivity activity;

    public MaskViewClickListener(MaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        pick(0);
    }

    /** Tells Settings the picked index by the "action" broadcast and closes the list. */
    void pick(int index) {
        SettingsActivity.setSelectedIndex(index);
        activity.sendBroadcast(new Intent("action").setPackage(activity.getPackageName()));
        activity.finish();
    }
}
