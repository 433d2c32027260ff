/*
 * Constants for the preview layout's view ids; PreviewBinder also uses image as the tag key,
 * holding first the photo index and then the PreviewInfo.
 */
package org.ralberel;

import com.ohm.beauty.camera.R;

/**
 * The views of the preview layout.
 */
public class PreviewIds {
    public static final int container = R.id.preview_container;
    public static final int image = R.id.preview_image;
    public static final int shareButton = R.id.preview_share;
    public static final int optionsPanel = R.id.preview_options;
    public static final int title = R.id.preview_title;
}
