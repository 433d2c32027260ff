package org.ralberel;

import android.util.Log;

/**
 * Stand-in for the analytics service: it only logs the events.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, String value) {
        Log.d("EventTracker", name + " " + value);
    }

    public void track(String name, String value) {
        logEvent(name, value);
    }
}
