/*
 * Shows PhotoCropActivity's static list of crop ratio items as rows built in code, each a centred
 * TextView. Every bind and the item count read that same list, so the list and the count stay in
 * step. A change to the list needs a notify call before it appears. Clicks go to the one optional
 * OnItemClickListener, and choosing and marking the selected item are left to that listener.
 */
package org.ralberel;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarerix.camera.beans.CropRatioItem;
import com.drarerix.camera.fragment.photoedit.PhotoCropActivity;
import com.ohm.beauty.camera.R;

/** The crop screen's ratio items, icon over label; the selected one highlighted. */
public class CropRatioAdapter extends RecyclerView.Adapter<CropRatioAdapter.RatioHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * This can stay null, in which case clicks are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public CropRatioAdapter(Context context, PhotoCropActivity activity) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RatioHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file: 12dp padding on every side, full parent
        // width and wrapped height.
        TextView view = new TextView(context);
        int padding = DisplayUtils.dpToPx(context, 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RatioHolder(view);
    }

    @Override
    public void onBindViewHolder(final RatioHolder holder, int position) {
        CropRatioItem item = PhotoCropActivity.getRatioItems().get(position);
        TextView view = (TextView) holder.itemView;
        // The icon goes in the top slot, so it sits above the ratio text.
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.src, 0, 0);
        view.setText(item.ratio);
        view.setSelected(item.isSelected);
        // A selected item gets the colour R.color.b3 and the others get white. This is reset on
        // every bind, because recycled rows keep their old colour.
        view.setTextColor(item.isSelected ? context.getResources().getColor(R.color.b3) : Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it stays right after items move. RecyclerView gives -1 if the row has
                    // already been removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return PhotoCropActivity.getRatioItems().size();
    }

    static class RatioHolder extends RecyclerView.ViewHolder {
        RatioHolder(View itemView) {
            super(itemView);
        }
    }
}
