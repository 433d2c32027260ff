package com.drarerix.camera.widgets.customgroup;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnono.magicfilter.widget.CustomRecycleView;
import com.ohm.beauty.camera.R;

import org.ralberel.ImageFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter row of the editor: one tile per filter in a horizontal list; the picked tile is highlighted.
 */
public class FilterHorizentationGroup extends FrameLayout {

    public interface OnFilterSelectedListener {
        void onFilterSelected(ImageFilter filter);
    }

    private final List<ImageFilter> filters = new ArrayList<>();
    private int selected;
    private OnFilterSelectedListener listener;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tile = new TextView(parent.getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.editor_filter_tile);
            tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            tile.setGravity(Gravity.CENTER);
            tile.setTextColor(Color.WHITE);
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tile = (TextView) holder.itemView;
            tile.setText(filters.get(position).toString());
            tile.setBackgroundColor(ContextCompat.getColor(getContext(),
                    position == selected ? R.color.b3 : R.color.editor_tile));
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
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
        CustomRecycleView list = new CustomRecycleView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void select(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onFilterSelected(filters.get(position));
        }
    }

    public void setFilterData(List<ImageFilter> filterList) {
        filters.clear();
        filters.addAll(filterList);
        adapter.notifyDataSetChanged();
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener listener) {
        this.listener = listener;
    }
}
