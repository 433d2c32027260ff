package org.ralberel;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The editor's photo layer; while not zoomable, touches reach its holder.
 */
public class ZoomableImageView extends ImageView {

    private boolean zoomable = true;

    public ZoomableImageView(Context context) {
        super(context);
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return zoomable && super.onTouchEvent(event);
    }
}
