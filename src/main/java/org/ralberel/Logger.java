package org.ralberel;

import android.util.Log;

/**
 * The app's debug log.
 */
public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
