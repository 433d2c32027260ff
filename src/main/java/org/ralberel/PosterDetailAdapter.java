package org.ralberel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarerix.camera.beans.store.StoreItemBean;
import com.ohm.beauty.camera.BeautyCameraApp;
import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The posters of the detail screen. setData marks each poster that is on the device as
 * downloaded. Mode 0 (one category) labels each poster with its photo count; in select mode each
 * poster shows its check box.
 */
public class PosterDetailAdapter extends RecyclerView.Adapter<PosterDetailAdapter.Holder> {
    private Activity activity;
    private int mode;
    private ArrayList<String> selectedPhotos;
    private boolean selectMode;
    private List<StoreItemBean> data = new ArrayList<>();
    private PosterItemClickListener itemListener;
    private PosterCheckListener checkListener;

    public PosterDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectedPhotos(ArrayList<String> selectedPhotos) {
        this.selectedPhotos = selectedPhotos;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setOnItemClickListener(PosterItemClickListener listener) {
        this.itemListener = listener;
    }

    public void setOnItemCheckListener(PosterCheckListener listener) {
        this.checkListener = listener;
    }

    public void setData(List<StoreItemBean> data) {
        this.data = data;
        DownloadCenter center = DownloadCenter.getInstance();
        for (StoreItemBean poster : data) {
            String name = poster.getType() + "/" + poster.getId() + ".zip";
            poster.setDownLoaded(center.isDownloaded(PathUtils.getPath(name), new DownloadTask(name,
                    poster.getZipUrl(), poster.getFileMd5(), poster.getFileLength(), 0L, 0)));
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.store_poster_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        StoreItemBean poster = data.get(position);
        holder.name.setText(poster.getName());
        holder.count.setText(poster.getPhotoCount() + "P");
        holder.count.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        boolean locked = poster.getLevel() > 0 && !BeautyCameraApp.debugMode;
        holder.state.setText(poster.isDownLoaded() ? R.string.store_downloaded : locked ? R.string.store_locked : R.string.store_free);
        holder.check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(poster.isChecked());
        holder.check.setOnClickListener(v -> checkListener.onItemCheck(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> itemListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;
        final TextView state;
        final CheckBox check;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.store_item_name);
            count = view.findViewById(R.id.store_item_count);
            state = view.findViewById(R.id.store_item_state);
            check = view.findViewById(R.id.store_item_check);
        }
    }
}
