/*
 * Builds a dialog with a text field and a confirm button. show fills the field and puts the cursor
 * at its end. Confirming dismisses the dialog and passes the mode fixed at construction, plus the
 * typed text, to the listener.
 */
package org.ralberel;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ohm.beauty.camera.R;

/**
 * An editor mode's input dialog: the confirmed text goes to the edit listener with the mode.
 */
public class FunctionEditor {

    public interface OnEditListener {

        void onEdit(EditFunctionMode mode, String text);
    }

    private final CommonDialog dialog;
    private final LinearLayout content;
    private final EditText input;
    private OnEditListener onEditListener;

    public FunctionEditor(Context context, EditFunctionMode mode) {
        dialog = new CommonDialogBuilder(context).create();
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(context);
        input.setId(R.id.function_editor_input);
        content.addView(input);
        Button confirm = new Button(context);
        confirm.setId(R.id.function_editor_confirm);
        confirm.setText(R.string.dialog_confirm);
        // The dialog is dismissed before the listener is told; with no listener set, the text is
        // dropped.
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (onEditListener != null) {
                onEditListener.onEdit(mode, input.getText().toString());
            }
        });
        content.addView(confirm);
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void show(String text) {
        input.setText(text);
        input.setSelection(input.getText().length());
        dialog.show();
        // Runs after show and only while the layout has no parent, so later shows reuse the
        // attached content instead of adding it again.
        if (content.getParent() == null) {
            dialog.setContentView(content);
        }
    }

    public void release() {
        dialog.dismiss();
    }
}
