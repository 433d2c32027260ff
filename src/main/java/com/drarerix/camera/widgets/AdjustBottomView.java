/*
 * Builds a three-cell horizontal bar in code: cancel, a title and confirm, each taking an equal
 * third of the width. The two buttons share one click handler that tells them apart by id.
 * setFunctionType fills the title from a string array indexed by the mode's ordinal.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import org.ralberel.EditFunctionMode;

/** The bar shown while an edit is pending: cancel, the mode's name and confirm. */
public class AdjustBottomView extends LinearLayout implements View.OnClickListener {

    public interface OnBottomClickListener {
        void onCancel();

        void onConfirm();
    }

    private final TextView title;
    private OnBottomClickListener listener;

    public AdjustBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        addButton(R.id.abv_cancel, R.string.editor_cancel);
        title = addButton(View.NO_ID, 0);
        addButton(R.id.abv_confirm, R.string.editor_confirm);
    }

    private TextView addButton(int id, int text) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(android.R.color.white));
        // Text 0 marks the title cell: it gets no text and no click listener, so only the two
        // buttons respond to clicks.
        if (text != 0) {
            view.setText(text);
            view.setOnClickListener(this);
        }
        addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return view;
    }

    public void setFunctionType(EditFunctionMode mode) {
        // The array order must match the EditFunctionMode order, so the third mode shows the
        // array's third entry.
        title.setText(getResources().getStringArray(R.array.editor_modes)[mode.ordinal()]);
    }

    public void setOnBottomClickListener(OnBottomClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Every other view that reaches this handler is the cancel button, the only other view
        // with this listener.
        if (v.getId() == R.id.abv_confirm) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }
}
