package org.ralberel;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimUtils {

    /**
     * Turns the view from start to end degrees; it stays at end.
     */
    public static void rotate(View view, float start, float end, long duration) {
        ObjectAnimator.ofFloat(view, "rotation", start, end).setDuration(duration).start();
    }
}
