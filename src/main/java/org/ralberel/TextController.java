/*
 * Holds the two text mode panels. A FunctionEditor for typing a new text is made once and reused.
 * A palette dialog of colour swatches is built anew on each showStyle call. The input listener
 * goes straight to that editor, while a picked colour reaches the style listener after the palette
 * closes.
 */
package org.ralberel;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.LinearLayout;

import com.ohm.beauty.camera.R;

/**
 * Text mode's panels: the input of a new text, and the text colour palette.
 */
public class TextController {

    public interface OnTextStyleListener {

        void onTextColorSelected(int color);
    }

    private final Activity activity;
    private final FunctionEditor inputEditor;
    private OnTextStyleListener onTextStyleListener;

    public TextController(Activity activity) {
        this.activity = activity;
        inputEditor = new FunctionEditor(activity, EditFunctionMode.MODE_FUNCTION_TEXT);
    }

    public void setOnTextInputListener(FunctionEditor.OnEditListener onTextInputListener) {
        inputEditor.setOnEditListener(onTextInputListener);
    }

    public void setOnTextStyleListener(OnTextStyleListener onTextStyleListener) {
        this.onTextStyleListener = onTextStyleListener;
    }

    public void showInput() {
        // The editor opens empty, so each new text starts from nothing.
        inputEditor.show("");
    }

    public void showStyle() {
        CommonDialog dialog = new CommonDialogBuilder(activity).create();
        LinearLayout palette = new LinearLayout(activity);
        // The sticker thumbnail size is used as each swatch's width and height, with a margin of
        // an eighth of it, e.g. 64 px swatches get 8 px on every side.
        int size = activity.getResources().getDimensionPixelSize(R.dimen.sticker_thumb_size);
        TypedArray colors = activity.getResources().obtainTypedArray(R.array.sticker_text_colors);
        for (int i = 0; i < colors.length(); i++) {
            // getColor gives 0, transparent black, for an entry that is not a colour.
            int color = colors.getColor(i, 0);
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            // Each swatch keeps its own colour. The listener is checked at click time, so one set
            // while the dialog is open still gets the pick.
            swatch.setOnClickListener(v -> {
                dialog.dismiss();
                if (onTextStyleListener != null) {
                    onTextStyleListener.onTextColorSelected(color);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            palette.addView(swatch, params);
        }
        // The colours were already copied into ints, so the TypedArray is released here and must
        // not be read after.
        colors.recycle();
        dialog.show();
        // The palette replaces the dialog's content only after show has run.
        dialog.setContentView(palette);
    }
}
