/*
 * Thin static wrappers over the app's default SharedPreferences for boolean and int settings;
 * every call looks up the shared instance again, so there is no cached state here.
 */
package org.ralberel;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings in its default SharedPreferences.
 */
public class PreferenceUtils {

    /**
     * Returns defaultValue when the key has never been stored; SharedPreferences throws
     * ClassCastException if the key holds a value of another type.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getBoolean already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * As with getBoolean, an absent key yields defaultValue, for example 0 when the caller passes
     * 0.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }
}
