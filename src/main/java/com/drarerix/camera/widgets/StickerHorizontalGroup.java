/*
 * Fills a scrolling row with one padded square thumbnail per sticker, decoded from the item's file
 * path; each tap hands that StickerItem to the listener. The decoded bitmaps are kept so release
 * can recycle them. setData calls release first, so each reload frees the previous set.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarerix.camera.beans.StickerItem;
import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's sticker row: one thumbnail per sticker; tapping one reports its item.
 */
public class StickerHorizontalGroup extends HorizontalScrollView {

    public interface OnItemClickListener {

        void onItemClick(StickerItem item);
    }

    private final LinearLayout container;
    private final List<Bitmap> thumbnails = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public StickerHorizontalGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<StickerItem> items) {
        // Frees the previous thumbnails before their views are replaced.
        release();
        int size = getResources().getDimensionPixelSize(R.dimen.sticker_thumb_size);
        int padding = size / 8;
        for (StickerItem item : items) {
            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(padding, padding, padding, padding);
            // Decodes at full size; a file that fails to decode leaves an empty tile that can
            // still be tapped.
            Bitmap thumbnail = BitmapFactory.decodeFile(item.getPath());
            if (thumbnail != null) {
                // Only bitmaps that decoded are tracked for recycling.
                thumbnails.add(thumbnail);
                imageView.setImageBitmap(thumbnail);
            }
            imageView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            });
            container.addView(imageView, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void release() {
        container.removeAllViews();
        // Views are detached first, so no tile still draws a bitmap once it is recycled.
        for (Bitmap thumbnail : thumbnails) {
            thumbnail.recycle();
        }
        thumbnails.clear();
    }
}
