/*
 * Shows one album's photos, read from the "phoneAlbum" argument, in a three-column grid, and marks
 * each photo whose path is in the selected list. The host must be PhotoSelectActivity. When the
 * view is created, the fragment registers itself as the activity's selection listener and takes
 * the activity's current selected paths. After that, onSelectionChanged swaps in each new list and
 * redraws every cell. Taps go to the PhotoClickCallback, which setPhotoClickCallback must supply
 * before any photo is tapped.
 */
package com.drarerix.camera.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drarerix.camera.activity.PhotoSelectActivity;
import com.drarerix.camera.beans.PhoneAlbumItem;
import com.ohm.beauty.camera.R;

import java.io.File;
import java.util.List;

import org.ralberel.BaseFragment;
import org.ralberel.PhotoClickCallback;
import org.ralberel.PhotoSelectListener;

/**
 * The photo grid of one album; a tap goes to the PhotoClickCallback, and selected photos carry a mark.
 */
public class PhonePhotosFragment extends BaseFragment implements PhotoSelectListener {

    /**
     * Filled by ButterKnife.bind in onCreateView from the inflated layout, so it is null until
     * then.
     */
    @BindView(R.id.of)
    RecyclerView mRecyclerview;

    private String fromType;
    private PhotoClickCallback photoClickCallback;
    /**
     * This is the list taken from the activity. Each cell's mark is decided with contains, so a
     * path counts as selected only on an exact string match.
     */
    private List<String> selectedPaths;

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setPhotoClickCallback(PhotoClickCallback callback) {
        this.photoClickCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_photos, container, false);
        ButterKnife.bind(this, view);
        PhotoSelectActivity activity = (PhotoSelectActivity) getActivity();
        activity.setSelectListener(this);
        selectedPaths = activity.getSelectedPaths();
        PhoneAlbumItem album = getArguments().getParcelable("phoneAlbum");
        mRecyclerview.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        mRecyclerview.setAdapter(new PhotoAdapter(album.getPaths()));
        return view;
    }

    @Override
    public void onSelectionChanged(List<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        // notifyDataSetChanged rebinds every visible cell, since the new list does not say which
        // paths were added or removed.
        mRecyclerview.getAdapter().notifyDataSetChanged();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> paths;

        PhotoAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_photo_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String path = paths.get(position);
            View cell = holder.itemView;
            Glide.with(PhonePhotosFragment.this).load(new File(path)).centerCrop()
                    .into((ImageView) cell.findViewById(R.id.photo_image));
            // The visibility is set on every bind, so a recycled cell does not keep the mark of
            // the photo it showed before.
            cell.findViewById(R.id.photo_mark).setVisibility(
                    selectedPaths.contains(path) ? View.VISIBLE : View.GONE);
            // The path is handed on rather than the position, so the callback gets the photo
            // itself.
            cell.setOnClickListener(v -> photoClickCallback.onPhotoClick(path));
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
