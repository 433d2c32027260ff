/*
 * Records finger strokes as parallel lists of paths and paints and draws them over the view.
 * Unless drawing outside is allowed, strokes are clipped to the fitted photo rectangle. save bakes
 * the strokes into a copy of the photo. Each touch-down starts a new path whose paint copies the
 * base style with the current colour and size, so later colour or size changes affect only new
 * strokes. The state listener fires on the first touch-down after setStartEdit(false); the change
 * listener fires when each stroke starts and ends.
 */
package org.ralberel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The graffiti layer: finger strokes over the photo fitted to the view's width, centred vertically. */
public class GraffitiView extends View {

    public interface GraffitiListener {
        void onSaved(Bitmap bitmap);
    }

    private final GraffitiListener listener;
    private final Paint basePaint;
    /**
     * paths.get(i) is drawn with paints.get(i). Both lists grow together on touch-down and are
     * cleared together in finishEdit.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private Bitmap bitmap;
    private boolean drawableOutside;
    private boolean startEdit;
    private int color = Color.RED;
    private int paintSize = 20;
    /**
     * The stroke being drawn, or null between strokes. Null makes move events do nothing and lets
     * endStroke report a stroke's end only once.
     */
    private Path currentPath;
    private Paint currentPaint;
    private GraffitiEditStateListener editStateListener;
    private GraffitiEditChangeListener editChangeListener;

    public GraffitiView(Context context, Bitmap bitmap, Paint paint, boolean drawableOutside,
                        GraffitiListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.drawableOutside = drawableOutside;
        this.listener = listener;
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint.setStrokeCap(Paint.Cap.ROUND);
        basePaint.setStrokeJoin(Paint.Join.ROUND);
        basePaint.setStyle(Paint.Style.STROKE);
    }

    public void setBitMap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setIsDrawableOutside(boolean drawableOutside) {
        this.drawableOutside = drawableOutside;
        invalidate();
    }

    public void setStartEdit(boolean startEdit) {
        this.startEdit = startEdit;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    public void setOnEditStateChangeListener(GraffitiEditStateListener listener) {
        this.editStateListener = listener;
    }

    public void setOnEditChangeListener(GraffitiEditChangeListener listener) {
        this.editChangeListener = listener;
    }

    public void finishEdit() {
        paths.clear();
        paints.clear();
        currentPath = null;
        invalidate();
    }

    public void pause() {
        endStroke();
    }

    /** The photo with the strokes drawn into it, also handed to the listener. */
    public Bitmap save() {
        // Returns null without calling the listener when there is no usable photo.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        RectF rect = photoRect();
        // Maps view coordinates to bitmap pixels. A 2000-pixel-wide photo shown 1000 pixels wide
        // gives scale 2. Translating by the rectangle's top-left first makes its corner the
        // bitmap's origin.
        float scale = getWidth() > 0 ? bitmap.getWidth() / rect.width() : 1f;
        canvas.scale(scale, scale);
        canvas.translate(-rect.left, -rect.top);
        drawStrokes(canvas);
        if (listener != null) {
            listener.onSaved(result);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first touch after startEdit was cleared reports to the state listener;
                // the flag then stays set for later strokes.
                if (!startEdit) {
                    startEdit = true;
                    if (editStateListener != null) {
                        editStateListener.onEditStateChange(true);
                    }
                }
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A tap alone leaves a dot.
                currentPath.lineTo(x + 0.1f, y);
                currentPaint = new Paint(basePaint);
                currentPaint.setColor(color);
                currentPaint.setStrokeWidth(paintSize);
                paths.add(currentPath);
                paints.add(currentPaint);
                if (editChangeListener != null) {
                    editChangeListener.onEditChange(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // Historical points are the samples batched since the last event. Adding them
                    // keeps fast strokes smooth instead of joining events with straight segments.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        currentPath.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endStroke();
                break;
        }
        // Every event is consumed and triggers a redraw, even with no stroke in progress.
        invalidate();
        return true;
    }

    private void endStroke() {
        if (currentPath != null) {
            currentPath = null;
            if (editChangeListener != null) {
                editChangeListener.onEditChange(false);
            }
        }
    }

    private void drawStrokes(Canvas canvas) {
        canvas.save();
        // Clips only when a photo is set. With drawableOutside, strokes can extend over the empty
        // bands around the photo.
        if (!drawableOutside && bitmap != null) {
            canvas.clipRect(photoRect());
        }
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        canvas.restore();
    }

    private RectF photoRect() {
        // Without a photo, or before layout, the whole view counts as the photo area.
        if (bitmap == null || getWidth() == 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        // Fitted whole inside the view and centred, as the photo layer shows it.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        // For example, a 4000x3000 photo in a 1000x1000 view gives scale 0.25, a 1000x750 area,
        // left 0 and top 125, so the rectangle runs from 0,125 to 1000,875.
        return new RectF(left, top, getWidth() - left, getHeight() - top);
    }
}
