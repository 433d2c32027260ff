package org.ralberel;

import android.content.Context;

import java.util.List;

/**
 * A preview session's photos and callback, and the index of the photo shown (1 is the first).
 */
public class PreviewInfo {

    private final PreviewCallback callback;
    private final List<String> items;
    private int index;

    PreviewInfo(PreviewCallback callback, List<String> items) {
        this.callback = callback;
        this.items = items;
    }

    void setIndex(int index) {
        this.index = index;
    }

    String getItem() {
        return items.get(index - 1);
    }

    void share(Context context) {
        callback.onShare(context, getItem());
    }
}
