/*
 * Builds a new, unshown CommonDialog on the stored context each time create() is called. Callers
 * show it themselves.
 */
package org.ralberel;

import android.content.Context;

/**
 * Creates the app's CommonDialog.
 */
public class CommonDialogBuilder {

    private final Context context;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public CommonDialog create() {
        return new CommonDialog(context);
    }
}
