package org.ralberel;

import android.util.Log;

/**
 * Stand-in for the ad service: it loads and shows no ad, it only logs the request.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(String placement, Object context, int layoutId, Object listener, boolean show) {
        Log.d("AdManager", "loadAd " + placement);
    }
}
