/*
 * Builds a poster view sized from the puzzle info and a scale, stacking the selected template
 * image, one image view per slot rectangle and a hidden reselect label. The PosterFragment
 * supplies the template through its adapter and selected index, and it calls onPhotoChanged so
 * single slots can be redrawn in place. Tapping a slot moves the label to that slot's top-left
 * corner and tags it with the slot index. Tapping the label hides it and passes it to the reselect
 * listener, which can read the index from the tag. Every image is loaded through decode, which
 * subsamples by powers of two towards the size it is shown at.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarerix.camera.beans.PosterTempleteItem;
import com.drarerix.camera.fragment.PosterFragment;
import com.ohm.beauty.camera.R;

import org.ralberel.OnPhotoChangeListener;
import org.ralberel.PuzzInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Draws the poster selected in its PosterFragment: the template image at the given scale, with
 * one photo in each slot. Tapping a slot shows a Reselect button over it; the button's tag is the
 * slot's index. It follows the fragment's photo changes.
 */
public class MyComplexLayout extends FrameLayout implements OnPhotoChangeListener {
    private PosterFragment posterFragment;
    private View.OnClickListener reselectListener;
    private final List<ImageView> slots = new ArrayList<>();
    private TextView reselect;

    public MyComplexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosterFragment(PosterFragment posterFragment) {
        this.posterFragment = posterFragment;
        // Registers this view as the fragment's photo listener; this must happen before
        // showPoster, which reads the fragment's adapter and selection.
        posterFragment.setPhotoChangeListener(this);
    }

    public void setOnReselectButtonClickListener(View.OnClickListener listener) {
        this.reselectListener = listener;
    }

    public void showPoster(PuzzInfo puzzInfo, float scale, List<String> photos) {
        // Each call rebuilds the whole poster, so the slot list is cleared to keep its indexes
        // matching the new slots.
        removeAllViews();
        slots.clear();
        FrameLayout poster = new FrameLayout(getContext());
        // Example: a 1000 x 1500 template at scale 0.5 gives a 500 x 750 frame centred in this
        // layout.
        addView(poster, new LayoutParams(Math.round(puzzInfo.width * scale), Math.round(puzzInfo.height * scale), Gravity.CENTER));
        PosterTempleteItem item = PosterFragment.getAdapter(posterFragment).getItem(PosterFragment.getSelectedIndex(posterFragment));
        ImageView templet = new ImageView(getContext());
        templet.setScaleType(ImageView.ScaleType.FIT_XY);
        // The template is decoded against its unscaled size, then FIT_XY stretches it into the
        // scaled frame.
        templet.setImageBitmap(item == null ? null : decode(item.getTempletUri(), puzzInfo.width, puzzInfo.height));
        poster.addView(templet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < puzzInfo.slots.size(); i++) {
            Rect rect = puzzInfo.slots.get(i);
            LayoutParams params = new LayoutParams(Math.round(rect.width() * scale), Math.round(rect.height() * scale));
            params.leftMargin = Math.round(rect.left * scale);
            params.topMargin = Math.round(rect.top * scale);
            ImageView slot = new ImageView(getContext());
            slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Slots beyond the number of photos stay empty. A photo is decoded for its slot's
            // scaled size, e.g. a 200 x 300 slot at scale 0.5 targets 100 x 150.
            slot.setImageBitmap(i < photos.size() ? decode(photos.get(i), params.width, params.height) : null);
            final int index = i;
            slot.setOnClickListener(v -> showReselect(index));
            poster.addView(slot, params);
            slots.add(slot);
        }
        reselect = new TextView(getContext());
        reselect.setText(R.string.store_reselect);
        reselect.setBackgroundColor(0xCC000000);
        reselect.setTextColor(Color.WHITE);
        reselect.setPadding(16, 8, 16, 8);
        // Added last so it draws above every slot, and hidden until a slot is tapped.
        reselect.setVisibility(GONE);
        reselect.setOnClickListener(v -> {
            // Hidden before the listener runs; the tag set by showReselect still carries the slot
            // index.
            reselect.setVisibility(GONE);
            if (reselectListener != null) {
                reselectListener.onClick(v);
            }
        });
        poster.addView(reselect, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void showReselect(int index) {
        // Copies the slot's margins, so the label sits at the slot's top-left corner inside the
        // poster frame.
        LayoutParams slot = (LayoutParams) slots.get(index).getLayoutParams();
        LayoutParams params = (LayoutParams) reselect.getLayoutParams();
        params.leftMargin = slot.leftMargin;
        params.topMargin = slot.topMargin;
        reselect.setLayoutParams(params);
        reselect.setTag(index);
        reselect.setVisibility(VISIBLE);
    }

    @Override
    public void onPhotoChanged(int index, String path) {
        // Indexes past the current slot count are ignored; the slot's layout width and height give
        // the decode target.
        if (index < slots.size()) {
            ImageView slot = slots.get(index);
            slot.setImageBitmap(decode(path, slot.getLayoutParams().width, slot.getLayoutParams().height));
        }
    }

    /** The image at path, shrunk by powers of two while it stays at least width x height. */
    public static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions and no pixels.
        options.inJustDecodeBounds = true;
        read(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still covers the target. A 4000 x 3000
        // image for a 500 x 500 slot goes 1, 2, 4, then stops because 3000 / 8 = 375 is below 500,
        // giving a 1000 x 750 bitmap.
        while (options.outWidth / (options.inSampleSize * 2) >= width && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return read(path, options);
    }

    private static Bitmap read(String path, BitmapFactory.Options options) {
        // Any failure to open or decode the file yields null, which callers pass to setImageBitmap
        // and so leave the view blank.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return null;
        }
    }
}
