package org.ralberel;

import android.content.Context;

import java.util.List;

/**
 * What a caller of PreviewActivity.startPreview hands in: the photos to show and what sharing one does.
 */
public interface PreviewCallback {

    /**
     * Paths of the photos; startPreview's index 1 is the first.
     */
    List<String> getItems();

    void onShare(Context context, String item);
}
