/*
 * Wraps the content children declared in the layout together with a spinner and a failure message
 * added in the constructor. setState shows only the children that match the chosen state.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import org.ralberel.ViewState;

/**
 * Holds a screen's content (its children in the layout) and shows, in its place, a spinner while
 * loading or a message when loading failed.
 */
public class StateView extends FrameLayout {
    private final View loading;
    private final View error;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        TextView message = new TextView(context);
        message.setText(R.string.store_load_failed);
        message.setGravity(Gravity.CENTER);
        error = message;
        // Any child that is neither of these two counts as content, including children added from
        // the layout.
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(error, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts on content, with the spinner and the message hidden.
        setState(ViewState.CONTENT);
    }

    public void setState(ViewState state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is mapped to the state it belongs to and shown only when that matches,
            // e.g. LOADING shows just the spinner.
            ViewState shows = child == loading ? ViewState.LOADING : child == error ? ViewState.ERROR : ViewState.CONTENT;
            child.setVisibility(shows == state ? VISIBLE : GONE);
        }
    }
}
