/*
 * Shows the album list passed in the arguments under "phoneAlbumlist" as a vertical RecyclerView
 * built in code, one row per album with its name, photo count and cover. The host must be
 * PhotoSelectActivity, since getActivity is cast to it. Tapping a row sets the album name on the
 * activity, switches in the photo fragment with the album under "phoneAlbum" and the "from"
 * argument passed on, and rotates the activity's icon.
 */
package com.drarerix.camera.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarerix.camera.activity.PhotoSelectActivity;
import com.drarerix.camera.beans.PhoneAlbumItem;
import com.ohm.beauty.camera.R;

import java.io.File;
import java.util.ArrayList;

import org.ralberel.BaseFragment;

/**
 * The list of the device's albums; picking one shows its photos.
 */
public class PhoneAlbumsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is read from the arguments each time the view is created, so the arguments must
        // hold it under this key.
        ArrayList<PhoneAlbumItem> albums = getArguments().getParcelableArrayList("phoneAlbumlist");
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AlbumAdapter(albums));
        return list;
    }

    private void onAlbumClick(PhoneAlbumItem album) {
        PhotoSelectActivity activity = (PhotoSelectActivity) getActivity();
        activity.setAlbumName(album.getName());
        Bundle bundle = new Bundle();
        bundle.putParcelable("phoneAlbum", album);
        // The title is the album name in upper case, so "Camera" becomes "CAMERA". The "from"
        // value comes from this fragment's own arguments and is forwarded unchanged.
        activity.switchFragment(album.getName().toUpperCase(), getArguments().getString("from"), bundle);
        activity.rotateChangeIcon(180f, 0f);
    }

    private class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<PhoneAlbumItem> albums;

        AlbumAdapter(ArrayList<PhoneAlbumItem> albums) {
            this.albums = albums;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows need no holder fields, because binding looks up each child by id on itemView.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_album_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PhoneAlbumItem album = albums.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.album_name)).setText(album.getName());
            ((TextView) row.findViewById(R.id.album_count)).setText(String.valueOf(album.getPaths().size()));
            Glide.with(PhoneAlbumsFragment.this).load(new File(album.getCover())).centerCrop()
                    .into((ImageView) row.findViewById(R.id.album_cover));
            // The lambda captures this row's album, so a recycled row gets a new listener on each
            // bind.
            row.setOnClickListener(v -> onAlbumClick(album));
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }
}
