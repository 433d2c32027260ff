package com.dyv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import org.ralberel.PreviewImageCallback;

/**
 * An ImageView that tells its PreviewImageCallback each time its image changes.
 */
public class CallbackImageView extends ImageView {

    private PreviewImageCallback imageCallback;

    public CallbackImageView(Context context) {
        super(context);
    }

    public CallbackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The callback hears at once of the image shown now.
     */
    public void setImageCallback(PreviewImageCallback callback) {
        imageCallback = callback;
        callback.onImageChanged(getDrawable());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (imageCallback != null) {
            imageCallback.onImageChanged(drawable);
        }
    }
}
