/*
 * Handles the confirm and cancel buttons of a StickerFragment's adjust bar. Confirm calls
 * commitEdits; cancel undoes the pending work for the fragment's current mode. Both then hide the
 * bar and clear the fragment's shown flag.
 */
package org.ralberel;

import android.view.View;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.AdjustBottomView;

/** Confirm commits the pending edit into the photo; cancel drops it. */
public class AdjustBottomClickListener implements AdjustBottomView.OnBottomClickListener {

    private final StickerFragment fragment;

    public AdjustBottomClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.commitEdits();
        close();
    }

    @Override
    public void onCancel() {
        EditFunctionMode mode = StickerFragment.getFunctionMode(fragment);
        // Filter mode clears the filter and reloads the source bitmap unscaled into the image
        // view. Edit mode gives the adjust view the source bitmap. Any other mode clears the
        // overlay's editors.
        if (mode == EditFunctionMode.MODE_FUNCTION_FILTER) {
            fragment.overlayView.setFilter(null);
            fragment.mMagicImageView.setImageBitmap(StickerFragment.sourceBitmap, ImageScaleType.CENTER_INSIDE);
        } else if (mode == EditFunctionMode.MODE_FUNCTION_EDIT) {
            fragment.adjustView.setmBitmap(StickerFragment.sourceBitmap);
        } else {
            fragment.overlayView.clearEditors();
        }
        close();
    }

    private void close() {
        // The view is hidden and the fragment's flag cleared together, so both agree that the bar
        // is closed.
        fragment.mAbv.setVisibility(View.GONE);
        StickerFragment.setBottomBarShown(fragment, false);
    }
}
