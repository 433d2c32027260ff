/*
 * Draws the crop frame inside a margin of the view, dims everything outside it, adds a thirds
 * grid, and pushes each new frame into the GestureCropImageView given at construction. The frame
 * is recomputed from the target ratio whenever the ratio or the view size changes. In freestyle
 * mode its corners can also be dragged, and each step of a drag updates the photo view too. While
 * the frame is empty, no touches are taken and nothing is drawn.
 */
package com.drarerix.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/** The crop frame of the target ratio (else the photo's), dimming what lies outside; freestyle corners drag. */
public class OverlayView extends View {

    private final GestureCropImageView cropImageView;
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Path dimPath = new Path();
    /**
     * Gap in pixels (16dp) kept between the frame and the view edges.
     */
    private final float margin;
    /**
     * Radius around a corner that catches a touch; twice this value is also the smallest frame
     * side allowed during a drag.
     */
    private final float touchSlop;

    private float targetAspectRatio;
    private boolean freestyleCropEnabled;
    // Corner being dragged: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left; -1 none.
    private int draggedCorner = -1;

    public OverlayView(Context context, GestureCropImageView cropImageView) {
        super(context);
        this.cropImageView = cropImageView;
        float density = getResources().getDisplayMetrics().density;
        margin = 16 * density;
        touchSlop = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x88FFFFFF);
        gridPaint.setStrokeWidth(density);
        dimPaint.setColor(0x99000000);
        // Even-odd filling of the two nested rectangles in onDraw paints only the ring between
        // them, leaving the inside of the frame undimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
    }

    public void setFreestyleCropEnabled(boolean freestyleCropEnabled) {
        this.freestyleCropEnabled = freestyleCropEnabled;
    }

    /** Width divided by height; 0 or less takes the photo's ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    private void updateCropRect() {
        float areaWidth = getWidth() - 2 * margin;
        float areaHeight = getHeight() - 2 * margin;
        // Before layout the size is 0, so both areas are negative and no frame is set.
        if (areaWidth <= 0 || areaHeight <= 0) {
            return;
        }
        float ratio = targetAspectRatio;
        Drawable photo = cropImageView.getDrawable();
        // The photo's ratio is used only when no target is set and the drawable reports a height;
        // with no usable photo, the area's own ratio fills the frame.
        if (ratio <= 0 && photo != null && photo.getIntrinsicHeight() > 0) {
            ratio = (float) photo.getIntrinsicWidth() / photo.getIntrinsicHeight();
        }
        if (ratio <= 0) {
            ratio = areaWidth / areaHeight;
        }
        // This fits the widest frame of the ratio inside the area. With a 1000×800 area and ratio
        // 2, width is min(1000, 1600) = 1000 and height is 500; with ratio 0.5, width is min(1000,
        // 400) = 400 and height is 800. The frame is then centred.
        float width = Math.min(areaWidth, areaHeight * ratio);
        float height = width / ratio;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        // This replaces any frame the user has dragged in freestyle mode.
        cropImageView.setCropRect(cropRect);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freestyleCropEnabled || cropRect.isEmpty()) {
            // Returning false lets touches fall through to the photo view beneath, so drags and
            // pinches reach it.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = cornerAt(x, y);
                // Only a touch near a corner claims the gesture; any other touch goes to the
                // photo.
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner < 0) {
                    return false;
                }
                float min = 2 * touchSlop;
                // Clamping the finger to the margin keeps the frame inside it.
                x = Math.max(margin, Math.min(getWidth() - margin, x));
                y = Math.max(margin, Math.min(getHeight() - margin, y));
                // Corners 0 and 3 move the left edge, 1 and 2 the right; 0 and 1 move the top.
                // Each moved edge stays at least min from its opposite, so a 24dp slop keeps every
                // side at least 48dp. The target ratio is not enforced here.
                if (draggedCorner == 0 || draggedCorner == 3) {
                    cropRect.left = Math.min(x, cropRect.right - min);
                } else {
                    cropRect.right = Math.max(x, cropRect.left + min);
                }
                if (draggedCorner < 2) {
                    cropRect.top = Math.min(y, cropRect.bottom - min);
                } else {
                    cropRect.bottom = Math.max(y, cropRect.top + min);
                }
                cropImageView.setCropRect(cropRect);
                invalidate();
                return true;
            default:
                // UP, CANCEL and any other action end the drag; the event is claimed only if a
                // drag was running.
                boolean dragging = draggedCorner >= 0;
                draggedCorner = -1;
                return dragging;
        }
    }

    private int cornerAt(float x, float y) {
        float[] corners = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        for (int i = 0; i < 4; i++) {
            // Corners are checked in order 0 to 3, so when corners lie close together on a small
            // frame, the first one within reach wins.
            if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= touchSlop) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        // i = 1 and 2 place the two grid lines at the thirds of each axis.
        for (int i = 1; i < 3; i++) {
            float x = cropRect.left + cropRect.width() * i / 3;
            float y = cropRect.top + cropRect.height() * i / 3;
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
        }
        canvas.drawRect(cropRect, framePaint);
    }
}
