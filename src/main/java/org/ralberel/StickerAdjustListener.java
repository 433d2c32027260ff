package org.ralberel;

import android.graphics.Bitmap;
import android.view.View;

import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;
import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.AdjustView;

/** Adjust mode: a slider move shows the confirm/cancel bar, confirm applies, crop opens the crop screen. */
public class StickerAdjustListener implements AdjustView.OnAdjustViewListener {

    private final StickerFragment fragment;

    public StickerAdjustListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdjustStart() {
        StickerFragment.showBottomBar(fragment);
    }

    @Override
    public void onAdjustApplied(Bitmap bitmap) {
        StickerFragment.setSourceBitmap(bitmap);
        fragment.overlayView.setPhotoView(bitmap);
        fragment.mMagicImageView.setImageBitmap(bitmap, ImageScaleType.CENTER_INSIDE);
        fragment.adjustView.setmBitmap(bitmap);
        fragment.mAbv.setVisibility(View.GONE);
    }

    /** RESULT_OK comes back to the fragment, which reloads StickerFragment.sourceBitmap. */
    @Override
    public void onCropClick() {
        PhotoCropActivity.setSourceBitmap(StickerFragment.sourceBitmap);
        PhotoCropActivity.startFromFragment(fragment);
    }
}
