package com.ohm.beauty.camera;

import android.app.Application;

/**
 * The application: keeps the running instance and the app mode that the editor reads.
 */
public class BeautyCameraApp extends Application {

    // Debug builds unlock every store item; release builds keep it false.
    public static boolean debugMode = false;

    private static BeautyCameraApp instance;

    private int currentMode;

    public static BeautyCameraApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public int getCurrentMode() {
        return currentMode;
    }
}
