package org.ralberel;

/**
 * A logger for one tag.
 */
public class AppLogger {

    private final String tag;

    AppLogger(String tag) {
        this.tag = tag;
    }
}
