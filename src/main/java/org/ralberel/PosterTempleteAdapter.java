/*
 * Lays out the poster templates in a row. Positions 0 to data.size()-1 map to entries, and the
 * position just past them maps to the footer, so getItemCount adds one only when a footer view is
 * set. Every row passes its current adapter position to the listener, which uses getItem and
 * TYPE_FOOTER to tell entries, head and footer apart.
 */
package org.ralberel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarerix.camera.beans.PosterTempleteItem;
import com.drarerix.camera.widgets.MyComplexLayout;
import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of poster templates: a null entry is a blank head, the footer view (when set) follows
 * the entries. A tap on an entry or on the footer goes to the item click listener.
 */
public class PosterTempleteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public so that PosterItemClickListener can recognise a footer tap. Ordinary entries use view
     * type 0.
     */
    public static final int TYPE_FOOTER = 2;
    private static final int TYPE_HEAD = 1;
    private final Context context;
    private List<PosterTempleteItem> data = new ArrayList<>();
    private View footerView;
    private PosterItemClickListener listener;

    public PosterTempleteAdapter(Context context) {
        this.context = context;
    }

    /**
     * Assigns a new empty list instead of clearing the old one, so a list the caller passed to
     * setData is left untouched.
     */
    public void clearData() {
        data = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        // This does not notify. The footer row appears or disappears at the next notify, such as
        // the one in setData.
        this.footerView = footerView;
    }

    public void setData(List<PosterTempleteItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(PosterItemClickListener listener) {
        this.listener = listener;
    }

    /** The entry at position, null for the head and the footer. */
    public PosterTempleteItem getItem(int position) {
        // For example, with three entries and a footer, position 3 (the footer) and position -1
        // both give null. A head entry also gives null, because its stored value is null.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first, because data.get would throw for a position past the end.
        return position >= data.size() ? TYPE_FOOTER : data.get(position) == null ? TYPE_HEAD : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_FOOTER) {
            // A View can have only one parent, so the single footer view is detached from its old
            // parent before a new holder takes it.
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            view = footerView;
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else if (viewType == TYPE_HEAD) {
            view = new View(context);
            // A 1x1 empty view fills the head's position while taking almost no space. Binding
            // skips it because its entry is null.
            view.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.store_templete_item, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PosterTempleteItem item = getItem(position);
        if (item != null) {
            // A selected entry gets the b3 color. Other entries get 0, a transparent background,
            // which also clears the color on a reused holder.
            holder.itemView.setBackgroundColor(item.isSelected() ? ContextCompat.getColor(context, R.color.b3) : 0);
            ImageView image = holder.itemView.findViewById(R.id.store_templete_image);
            // The template image is decoded on every bind, at the 120 by 120 size passed to
            // MyComplexLayout.decode.
            image.setImageBitmap(MyComplexLayout.decode(item.getTempletUri(), 120, 120));
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size() + (footerView == null ? 0 : 1);
    }
}
