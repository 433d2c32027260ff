/*
 * Configures the GL surface in setupView: OpenGL ES 2, RGBA_8888 pixels, drawn above ordinary
 * surfaces, rendered only on request, with this view as its own renderer.
 */
package com.ixnono.magicfilter.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class EditMagicImageView extends MagicImageView {
    public EditMagicImageView(Context context) {
        super(context);
    }

    public EditMagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupView() {
        setEGLContextClientVersion(2);
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        // GLSurfaceView requires this order: the client version before setRenderer, and
        // setRenderMode only after it.
        setRenderer(this);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }
}
