/*
 * Shows and hides a progress spinner: show makes it visible, and dismiss sets it to GONE so it
 * takes no layout space while hidden.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinner shown while the editor saves. */
public class CameraLoadingView extends ProgressBar {

    public CameraLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
