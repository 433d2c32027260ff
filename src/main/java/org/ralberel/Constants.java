package org.ralberel;

/**
 * Names shared by the preview screen and its callers.
 */
public class Constants {
    public static final String PREVIEW_LOG_TAG = "Preview";
    public static final String EXTRA_SESSION_ID = "preview_session_id";
    public static final String EXTRA_INDEX = "preview_index";
    public static final String EXTRA_OPTIONS = "preview_options";
}
