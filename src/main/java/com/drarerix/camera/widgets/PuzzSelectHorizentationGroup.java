/*
 * A horizontally scrolling row of square tiles labelled 1 to count, rebuilt by setItemCount. The
 * tapped tile gets the highlight colour, and its zero-based position goes to the listener.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

/** A row of numbered items; the tapped one is marked and reported. */
public class PuzzSelectHorizentationGroup extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final LinearLayout row;
    private OnItemClickListener listener;

    public PuzzSelectHorizentationGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setItemCount(int count) {
        row.removeAllViews();
        // 56 dp in pixels: at density 2 the side is 112 px and each margin 14 px.
        int side = (int) (56 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(i + 1));
            item.setGravity(Gravity.CENTER);
            item.setTextColor(Color.WHITE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(side, side);
            params.setMargins(side / 8, side / 8, side / 8, side / 8);
            final int position = i;
            // The tile is marked before the listener runs. A listener must be set before tiles are
            // tapped, because it is called directly.
            item.setOnClickListener(v -> {
                mark(position);
                listener.onItemClick(position);
            });
            row.addView(item, params);
        }
        // The first tile starts marked; with a count of 0 nothing is coloured.
        mark(0);
    }

    private void mark(int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every tile is recoloured, so only the given position stays highlighted.
            row.getChildAt(i).setBackgroundColor(getResources().getColor(i == position ? R.color.b3 : R.color.puzz_item));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
