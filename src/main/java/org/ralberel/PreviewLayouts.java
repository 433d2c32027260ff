package org.ralberel;

import com.ohm.beauty.camera.R;

/**
 * The preview screen's layout.
 */
public class PreviewLayouts {
    public static final int preview = R.layout.preview;
}
