package org.ralberel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Offers the share button while the preview shows a photo; sharing hands that photo to the
 * preview's callback.
 */
public class PreviewImageCallback {

    private final View shareButton;

    public PreviewImageCallback(final Activity activity, final ImageView imageView, Context context,
                                View shareButton) {
        this.shareButton = shareButton;
        shareButton.setOnClickListener(v -> ((PreviewInfo) imageView.getTag(PreviewIds.image)).share(activity));
    }

    public void onImageChanged(Drawable drawable) {
        shareButton.setVisibility(drawable != null ? View.VISIBLE : View.INVISIBLE);
    }
}
