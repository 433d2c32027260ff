/*
 * Turns horizontal finger movement into scroll steps: each move reports the pixels moved since the
 * last event along with a running total, which grows as the finger moves left. onDraw shifts
 * evenly spaced ticks by that total so they seem to travel with the finger, while a fixed centre
 * line marks the middle. The view never resets the total.
 */
package com.drarerix.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ohm.beauty.camera.R;

/** A wheel of tick marks that scrolls with the finger and tells the listener each step in pixels. */
public class HorizontalProgressWheelView extends View {

    public interface ScrollingListener {
        void onScroll(float delta, float totalDistance);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private ScrollingListener scrollingListener;
    /**
     * Set on ACTION_DOWN so the first move's delta counts from the touch point.
     */
    private float lastTouchX;
    private float totalScrollDistance;

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        lineSpacing = 8 * density;
        linePaint.setStrokeWidth(2 * density);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = event.getX() - lastTouchX;
                // Moves with zero delta are skipped, so the listener only hears about real motion.
                if (delta != 0) {
                    lastTouchX = event.getX();
                    // The sign is flipped: moving right by 10 gives a delta of +10 but lowers the
                    // total by 10.
                    totalScrollDistance -= delta;
                    invalidate();
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(delta, totalScrollDistance);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Java's % keeps the dividend's sign, so the offset is brought into the range 0 to
        // spacing. A total of 20 with 8-pixel spacing gives −4, then 4, so the first tick is drawn
        // at 4.
        float offset = -totalScrollDistance % lineSpacing;
        if (offset < 0) {
            offset += lineSpacing;
        }
        // Ticks span the middle half of the view's height.
        float top = getHeight() / 4f;
        linePaint.setColor(Color.LTGRAY);
        for (float x = offset; x < getWidth(); x += lineSpacing) {
            canvas.drawLine(x, top, x, getHeight() - top, linePaint);
        }
        linePaint.setColor(getResources().getColor(R.color.b3));
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), linePaint);
    }
}
