/*
 * A GLSurfaceView that acts as its own renderer and holds a bitmap and a filter for the editor.
 * Setting either one requests a redraw, but with render-on-demand each frame only clears the
 * colour buffer. The filtered picture comes from passing the bitmap and filter to
 * FilterRenderer.render, which reports through the callback. Setting a new bitmap drops the
 * current filter.
 */
package com.ixnono.magicfilter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.ralberel.FilterRenderer;
import org.ralberel.FilterResultCallback;
import org.ralberel.ImageFilter;
import org.ralberel.ImageScaleType;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Keeps the editor's bitmap and filter; filters on the CPU. Stand-in GL drawing: only clears the surface. */
public class MagicImageView extends GLSurfaceView implements GLSurfaceView.Renderer {

    private Bitmap bitmap;
    private ImageFilter filter;

    public MagicImageView(Context context) {
        super(context);
        setupView();
    }

    public MagicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public void setupView() {
        // GLSurfaceView needs the context version before setRenderer and the render mode after it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /** Shows a new bitmap unfiltered. */
    public void setImageBitmap(Bitmap bitmap, ImageScaleType scaleType) {
        this.bitmap = bitmap;
        // A new bitmap starts unfiltered, so getFilteredBitmap right after this renders with a
        // null filter.
        this.filter = null;
        requestRender();
    }

    public void getFilteredBitmap(FilterResultCallback callback) {
        // Passes the whole bitmap, at its full width and height, with the current filter; the
        // callback receives the result.
        FilterRenderer.render(bitmap, 0, bitmap.getWidth(), bitmap.getHeight(), false, false, filter, callback);
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The viewport follows the surface size on each change.
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
