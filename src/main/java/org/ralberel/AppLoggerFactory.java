package org.ralberel;

/**
 * Hands out the logger of a tag.
 */
public class AppLoggerFactory {

    public static AppLogger getLogger(String tag) {
        return new AppLogger(tag);
    }
}
