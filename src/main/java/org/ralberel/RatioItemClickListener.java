/*
 * Reads the tapped ratio from the crop activity's item list, configures the crop overlay from it,
 * moves the selection mark to that item and closes the ratio popup.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.beans.CropRatioItem;
import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;
import com.drarerix.ucrop.view.OverlayView;

import java.util.List;

/** Applies the tapped ratio ("Free" or "w:h") to the crop frame, marks it chosen and closes the popup. */
public class RatioItemClickListener implements CropRatioAdapter.OnItemClickListener {

    private final PhotoCropActivity activity;

    public RatioItemClickListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        List<CropRatioItem> items = PhotoCropActivity.getRatioItems();
        String ratio = items.get(position).ratio;
        OverlayView overlayView = PhotoCropActivity.getOverlayView(activity);
        // "Free" splits into one part and "4:3" into two; only an exact two-part result counts as
        // a fixed ratio.
        String[] sides = ratio.split(":");
        // Freestyle is switched off before a fixed ratio is set, so "4:3" gives a locked target of
        // 4/3 ≈ 1.333; a side that is not a number makes parseFloat throw.
        overlayView.setFreestyleCropEnabled(sides.length != 2);
        if (sides.length == 2) {
            overlayView.setTargetAspectRatio(Float.parseFloat(sides[0]) / Float.parseFloat(sides[1]));
        }
        // Every item is rewritten, so exactly one stays selected whatever was marked before.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == position;
        }
        PhotoCropActivity.getRatioAdapter(activity).notifyDataSetChanged();
        // The adapter is refreshed before the popup closes, so the new mark is in place when the
        // popup is shown again.
        PhotoCropActivity.getRatioPopupWindow(activity).dismiss();
    }
}
