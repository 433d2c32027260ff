/*
 * Shows the store categories as text tiles inflated from store_category_item. setData swaps in a
 * new list and redraws all tiles. A tap on a tile passes that tile's category to the click
 * listener, if one is set.
 */
package org.ralberel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarerix.camera.beans.store.StoreItemBean;
import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The poster categories, one tile each.
 */
public class PosterCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<StoreItemBean> data = new ArrayList<>();
    private PosterCategoryClickListener listener;

    public PosterCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(PosterCategoryClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<StoreItemBean> data) {
        // The list is kept as passed, not copied. Later changes to it show up only after a notify.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder casts the root of this layout to TextView, so store_category_item needs
        // a TextView as its root.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.store_category_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final StoreItemBean category = data.get(position);
        ((TextView) holder.itemView).setText(category.getName());
        // The listener field is read when the tap happens, so a listener set after binding still
        // receives the click.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
