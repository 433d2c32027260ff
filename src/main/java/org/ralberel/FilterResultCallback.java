/*
 * Installs a rendered bitmap as the editor's photo: it is stored as StickerFragment's source
 * bitmap, then shown on the overlay and, fitted inside, on the image view.
 */
package org.ralberel;

import android.graphics.Bitmap;

import com.drarerix.camera.fragment.photoedit.StickerFragment;

/** Makes the filtered bitmap the editor's photo. */
public class FilterResultCallback implements FilterRenderCallback {

    private final StickerFragment fragment;

    public FilterResultCallback(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRenderFinished(Bitmap result) {
        StickerFragment.setSourceBitmap(result);
        fragment.overlayView.setPhotoView(result);
        fragment.mMagicImageView.setImageBitmap(result, ImageScaleType.CENTER_INSIDE);
    }
}
