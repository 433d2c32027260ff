package org.ralberel;

import android.view.View;

import com.drarerix.camera.widgets.setting.MaskActivity;

/** Picks the tapped mask: Settings' index is the row plus one (0 is no mask). */
public class MaskItemClickListener extends MaskViewClickListener implements MaskAdapter.OnItemClickListener {

    public MaskItemClickListener(MaskActivity activity) {
        super(activity);
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedPosition = position;
        pick(position + 1);
    }
}
