package org.ralberel;

import android.view.MotionEvent;

/**
 * Geometry of touch gestures.
 */
public class GestureMath {

    // Distance between the first two pointers.
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
