/*
 * Controls the graffiti pen size with a seek bar in a full-width, focusable popup. The bar's range
 * is shifted down by MIN_SIZE, so the reported size never falls below it. Every progress change
 * sends the size to the listener set by setOnGraffitiListener.
 */
package org.ralberel;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.ohm.beauty.camera.R;

/** The graffiti pen-size panel: a slider in a popup above the graffiti row. */
public class GraffitiController implements SeekBar.OnSeekBarChangeListener {

    public interface OnGraffitiListener {
        void onPaintSizeChanged(int paintSize);
    }

    public static class Panel extends PopupWindow {

        Panel(View content) {
            super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        public void release() {
            dismiss();
        }
    }

    /**
     * Smallest pen size; progress 0 stands for this size.
     */
    private static final int MIN_SIZE = 4;

    public final Panel panel;
    private final SeekBar sizeBar;
    private OnGraffitiListener listener;

    public GraffitiController(Activity activity) {
        sizeBar = new SeekBar(activity);
        // Progress runs from 0 to max minus MIN_SIZE: a max of 40 gives progress 0 to 36, reported
        // as sizes 4 to 40.
        sizeBar.setMax(activity.getResources().getInteger(R.integer.graffiti_max_size) - MIN_SIZE);
        sizeBar.setProgress(activity.getResources().getInteger(R.integer.graffiti_default_size) - MIN_SIZE);
        sizeBar.setBackgroundColor(activity.getResources().getColor(R.color.graffiti_panel));
        int pad = activity.getResources().getDimensionPixelSize(R.dimen.graffiti_panel_padding);
        sizeBar.setPadding(pad, pad, pad, pad);
        sizeBar.setOnSeekBarChangeListener(this);
        panel = new Panel(sizeBar);
    }

    public void setOnGraffitiListener(OnGraffitiListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        // Measured first because the popup's y offset needs the bar's height before the popup has
        // laid it out.
        sizeBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Puts the panel's top at the anchor's window y minus the bar height, so the panel's
        // bottom meets the anchor's top.
        panel.showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, location[1] - sizeBar.getMeasuredHeight());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reports changes made in code as well as drags, since fromUser is ignored. No listener is
        // set yet when the constructor sets the starting progress.
        if (listener != null) {
            listener.onPaintSizeChanged(progress + MIN_SIZE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
