/*
 * A row of two equal-width buttons, add text and text colour, each reporting its ICON_TEXT or
 * ICON_STYLE constant to the listener.
 */
package com.drarerix.camera.widgets.customgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ohm.beauty.camera.R;

/**
 * Text mode's bottom row: an icon that adds a text and one that opens the text colours.
 */
public class TextHorizontalGroup extends LinearLayout {

    /**
     * Values handed to onTextIconClick to tell the two buttons apart.
     */
    public static final int ICON_TEXT = 0;
    public static final int ICON_STYLE = 1;

    public interface OnTextIconClickListener {

        void onTextIconClick(int icon);
    }

    private OnTextIconClickListener textIconClickListener;

    public TextHorizontalGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        addIcon(R.string.sticker_text_add, ICON_TEXT);
        addIcon(R.string.sticker_text_color, ICON_STYLE);
    }

    private void addIcon(int label, int icon) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            if (textIconClickListener != null) {
                // Taps before a listener is set are dropped.
                textIconClickListener.onTextIconClick(icon);
            }
        });
        // Zero width with weight 1 splits the row evenly between the buttons.
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setmTextIconClickListenner(OnTextIconClickListener textIconClickListener) {
        this.textIconClickListener = textIconClickListener;
    }
}
