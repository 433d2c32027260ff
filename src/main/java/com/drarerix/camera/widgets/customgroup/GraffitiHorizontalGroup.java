/*
 * Builds one scrolling row: a size button, then a swatch for each colour in the graffiti_colors
 * array, then one for each pattern drawable. Each swatch wraps a GrafftiColorItem, either COLOR
 * with a colour value or BITMAP with a drawable id. A tap frames that swatch and hands its item to
 * the icon listener. The size button passes itself to the edit listener as an anchor. The first
 * swatch starts framed, but no listener is told of that.
 */
package com.drarerix.camera.widgets.customgroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarerix.camera.beans.GrafftiColorItem;
import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.List;

/** Graffiti mode's bottom row: a pen-size button, then the colour and pattern swatches; the chosen one is framed. */
public class GraffitiHorizontalGroup extends HorizontalScrollView {

    public interface OnGraffitiIconClickListener {
        void onGraffitiIconClick(GrafftiColorItem item);
    }

    public interface OnGraffitiEditListener {
        void onPaintSizeClick(View anchor);
    }

    /**
     * Pattern swatches, added after the colours in this order.
     */
    private static final int[] PATTERNS = {R.drawable.graffiti_pink, R.drawable.graffiti_teal};

    /**
     * Colour and pattern swatches only, in row order; the size button is not in this list, so
     * index 0 is the first swatch after it.
     */
    private final List<View> swatches = new ArrayList<>();
    private OnGraffitiIconClickListener iconClickListener;
    private OnGraffitiEditListener editListener;

    public GraffitiHorizontalGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.graffiti_panel));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        int size = getResources().getDimensionPixelSize(R.dimen.graffiti_swatch);

        TextView sizeButton = new TextView(context);
        sizeButton.setText(R.string.graffiti_size);
        sizeButton.setTextColor(getResources().getColor(R.color.graffiti_text));
        sizeButton.setGravity(Gravity.CENTER);
        // At least one swatch wide and exactly one swatch high, so the button lines up with the
        // swatches.
        sizeButton.setMinWidth(size);
        sizeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onPaintSizeClick(v);
                }
            }
        });
        row.addView(sizeButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size));

        TypedArray colors = getResources().obtainTypedArray(R.array.graffiti_colors);
        for (int i = 0; i < colors.length(); i++) {
            // A colour entry that is not defined reads as 0, the default given here.
            addSwatch(row, new GrafftiColorItem(GrafftiColorItem.GraffitiColorType.COLOR, colors.getColor(i, 0), 0), size);
        }
        // A TypedArray has to be recycled once its values are read.
        colors.recycle();
        for (int resId : PATTERNS) {
            addSwatch(row, new GrafftiColorItem(GrafftiColorItem.GraffitiColorType.BITMAP, 0, resId), size);
        }
        // The list is never empty here, because PATTERNS always adds two swatches.
        select(swatches.get(0));
    }

    private void addSwatch(LinearLayout row, final GrafftiColorItem item, int size) {
        ImageView swatch = new ImageView(getContext());
        swatch.setScaleType(ImageView.ScaleType.FIT_XY);
        if (item.type == GrafftiColorItem.GraffitiColorType.COLOR) {
            swatch.setImageDrawable(new ColorDrawable(item.color));
        } else {
            swatch.setImageResource(item.resId);
        }
        // A tenth of the side is left as a border where the selection background shows: at 50 px,
        // 5 px on each side.
        int pad = size / 10;
        swatch.setPadding(pad, pad, pad, pad);
        swatch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swatch is framed before the listener runs, even when no listener is set.
                select(v);
                if (iconClickListener != null) {
                    iconClickListener.onGraffitiIconClick(item);
                }
            }
        });
        swatches.add(swatch);
        row.addView(swatch, new LinearLayout.LayoutParams(size, size));
    }

    private void select(View chosen) {
        for (View swatch : swatches) {
            // Only the chosen swatch gets the selected background; all others turn transparent.
            swatch.setBackgroundColor(swatch == chosen ? getResources().getColor(R.color.graffiti_selected) : Color.TRANSPARENT);
        }
    }

    public void setOnGraffitiIconClcikListen(OnGraffitiIconClickListener listener) {
        this.iconClickListener = listener;
    }

    public void setOnGraffitiEditListener(OnGraffitiEditListener listener) {
        this.editListener = listener;
    }
}
