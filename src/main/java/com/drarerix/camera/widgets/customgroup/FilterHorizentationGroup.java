/*
 * A horizontal list of square text tiles, one per ImageFilter and labelled with its toString,
 * backed by a filter list and a selected index. Tapping a tile stores its position, rebinds every
 * tile so the highlight moves, then reports the filter to the listener. setFilterData replaces the
 * list but leaves the selected index as it is.
 */
package com.drarerix.camera.widgets.customgroup;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnono.magicfilter.widget.CustomRecycleView;
import com.ohm.beauty.camera.R;

import org.ralberel.ImageFilter;

import java.util.ArrayList;
import java.util.List;

/** The editor's filter row: one tile per filter; the picked tile is highlighted. */
public class FilterHorizentationGroup extends CustomRecycleView {

    public interface OnFilterSelectedListener {
        void onFilterSelected(ImageFilter filter);
    }

    private final List<ImageFilter> filters = new ArrayList<>();
    /**
     * Position of the highlighted tile; it starts at 0 and is not reset when the data changes.
     */
    private int selected;
    private OnFilterSelectedListener listener;
    private final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tile = new TextView(parent.getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.editor_filter_tile);
            tile.setLayoutParams(new LayoutParams(size, size));
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(Color.WHITE);
            return new ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView tile = (TextView) holder.itemView;
            tile.setText(filters.get(position).toString());
            // The colour is decided at bind time, so every bind repaints a tile as selected or
            // not.
            tile.setBackgroundColor(ContextCompat.getColor(getContext(),
                    position == selected ? R.color.b3 : R.color.editor_tile));
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the position it was
                    // bound at.
                    select(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return filters.size();
        }
    };

    public FilterHorizentationGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
    }

    private void select(int position) {
        selected = position;
        // The full rebind is what moves the highlight from the old tile to the new one.
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onFilterSelected(filters.get(position));
        }
    }

    public void setFilterData(List<ImageFilter> filterList) {
        filters.clear();
        // Copies the entries, so later changes to the caller's list do not reach the tiles.
        filters.addAll(filterList);
        adapter.notifyDataSetChanged();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }
}
