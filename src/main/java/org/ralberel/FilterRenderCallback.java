package org.ralberel;

import android.graphics.Bitmap;

/** Gets the bitmap that FilterRenderer made. */
public interface FilterRenderCallback {
    void onRenderFinished(Bitmap result);
}
