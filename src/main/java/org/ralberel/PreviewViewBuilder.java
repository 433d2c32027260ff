/*
 * A small builder: the caller sets a container and a content view, then build() labels the content
 * with the description given at construction and adds it to the container.
 */
package org.ralberel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts the preview's content view into its container.
 */
public class PreviewViewBuilder {

    private final String description;
    private ViewGroup container;
    private View content;

    public PreviewViewBuilder(Activity activity, String description) {
        this.description = description;
    }

    public PreviewViewBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public PreviewViewBuilder setContent(View content) {
        this.content = content;
        return this;
    }

    /**
     * setContainer and setContent must both be called before this, since both are dereferenced
     * without checks.
     */
    public View build() {
        content.setContentDescription(description);
        // The content is added last and filled to the container's full width and height; calling
        // build twice adds the same view twice, which the platform rejects.
        container.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return content;
    }
}
