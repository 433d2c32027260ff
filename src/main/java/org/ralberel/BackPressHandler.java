package org.ralberel;

/**
 * Gives a shown ad the first chance at the back key. AdManager shows none, so back
 * always goes on to the screen.
 */
public class BackPressHandler {

    private static final BackPressHandler INSTANCE = new BackPressHandler();

    public static BackPressHandler getInstance() {
        return INSTANCE;
    }

    /** Returns true when the back press was used up. */
    public boolean onBackPressed() {
        return false;
    }
}
