package org.ralberel;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dyv.CallbackImageView;

import java.io.File;
import java.util.List;

/**
 * Builds and fills the preview screen's content from its callback.
 */
public class PreviewBinder {

    /**
     * Null when there is no callback or it gives no photos.
     */
    public static PreviewInfo resolveInfo(PreviewCallback callback) {
        if (callback == null) {
            return null;
        }
        List<String> items = callback.getItems();
        return items == null ? null : new PreviewInfo(callback, items);
    }

    /**
     * The image view that is to show photo number index.
     */
    public static View createContent(Activity activity, int index) {
        CallbackImageView image = new CallbackImageView(activity);
        image.setId(PreviewIds.image);
        image.setTag(PreviewIds.image, index);
        return image;
    }

    /**
     * Loads the content's photo into it; afterwards the content's tag under its id is the info, for sharing.
     */
    public static void bind(Activity activity, PreviewInfo info, View content, boolean fadeIn) {
        info.setIndex((Integer) content.getTag(PreviewIds.image));
        content.setTag(PreviewIds.image, info);
        Glide.with(activity).load(new File(info.getItem())).into((ImageView) content);
        if (fadeIn) {
            content.setAlpha(0f);
            content.animate().alpha(1f).start();
        }
    }
}
