package org.ralberel;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.UUID;

/**
 * Preview sessions and options.
 */
public class PreviewUtils {

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }

    public static void applyOptions(Activity activity, View panel, PreviewOptions options) {
        // A null title hides the panel with GONE so it takes no space, yet the title view's text
        // is still set, to the null value.
        panel.setVisibility(options.title == null ? View.GONE : View.VISIBLE);
        ((TextView) panel.findViewById(PreviewIds.title)).setText(options.title);
    }
}
