/*
 * Adapts a list of maps to a RecyclerView of fixed-height image rows, each showing the drawable
 * resource id stored under "imageView". An optional extra view is appended as one last
 * wrap-content row. Taps on image rows send the view and its current adapter position to the
 * listener.
 */
package org.ralberel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;
import java.util.Map;

/** Rows of the mask list: row i shows the "imageView" icon of item i; the extra view, when set, comes after them. */
public class MaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<Map<String, Object>> items;
    private View extraView;
    private OnItemClickListener listener;

    public MaskAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setExtraView(View view) {
        extraView = view;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra view adds a row only when set. setExtraView refreshes the whole list so the
        // changed count shows.
        return items.size() + (extraView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The one extra view instance becomes the holder's view; this works because there is at
        // most one extra row.
        View view = viewType == 1 ? extraView : new ImageView(context);
        // 72 dp converted to pixels, for example 216 pixels at density 3.
        int height = (int) (72 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (position < items.size()) {
            ((ImageView) holder.itemView).setImageResource((Integer) items.get(position).get("imageView"));
            // Reads the holder's current position at tap time, so the reported row stays right
            // after items move. A listener must be set before any row is tapped.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
        }
    }
}
