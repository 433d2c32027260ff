package org.ralberel;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog; its callers set the content view after show().
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
