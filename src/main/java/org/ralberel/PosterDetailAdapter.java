/*
 * Binds the poster list of the store's detail screen. setData asks DownloadCenter whether each
 * poster's zip is already on the device and stores the answer on the poster. Binding derives each
 * row's name, count label, state label and check box from that flag, the poster's level, mode and
 * selectMode. Taps on a row and on its check box pass the holder's current adapter position to the
 * two listeners, which look the poster up by that position.
 */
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
public class PosterDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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

    /**
     * Neither this setter nor setSelectMode redraws anything. Rows already on screen change at
     * their next bind, such as after setData.
     */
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
            // The file name is type/id.zip, resolved under PathUtils' store folder. For example,
            // type T with id 7 gives T/7.zip.
            String name = poster.getType() + "/" + poster.getId() + ".zip";
            // The answer overwrites the poster's downloaded flag. The state label below,
            // PosterCheckListener and PosterItemClickListener all read that flag.
            poster.setDownLoaded(center.isDownloaded(PathUtils.getPath(name), new DownloadTask(name,
                    poster.getZipUrl(), poster.getFileMd5(), poster.getFileLength(), 0L, 0)));
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.store_poster_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        StoreItemBean poster = data.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.store_item_name)).setText(poster.getName());
        TextView count = view.findViewById(R.id.store_item_count);
        // A photoCount of 4 shows "4P". The label is visible only in mode 0.
        count.setText(poster.getPhotoCount() + "P");
        count.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // The state label is chosen in this order: downloaded wins, then locked (level above 0
        // outside debug mode), else free. For example, a level 2 poster shows locked until it is
        // downloaded, then shows downloaded.
        boolean locked = poster.getLevel() > 0 && !BeautyCameraApp.debugMode;
        ((TextView) view.findViewById(R.id.store_item_state)).setText(poster.isDownLoaded() ? R.string.store_downloaded
                : locked ? R.string.store_locked : R.string.store_free);
        CheckBox check = view.findViewById(R.id.store_item_check);
        check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        // The box mirrors the poster's stored checked flag. PosterCheckListener toggles that flag
        // and notifies this position, so the box is rebound.
        check.setChecked(poster.isChecked());
        // getAdapterPosition is read at tap time, so a row that moved after binding reports where
        // it is now. A row no longer in the adapter reports -1, which both listeners return early
        // on.
        check.setOnClickListener(v -> checkListener.onItemCheck(holder.getAdapterPosition()));
        view.setOnClickListener(v -> itemListener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
