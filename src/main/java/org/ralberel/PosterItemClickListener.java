package org.ralberel;

import android.content.Intent;

import com.drarerix.camera.activity.PuzzActivity;
import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.beans.PosterTempleteItem;
import com.drarerix.camera.beans.store.StoreItemBean;
import com.drarerix.camera.fragment.PosterFragment;

/**
 * A tapped poster. In the store's detail screen a downloaded poster opens the next screen; in
 * PosterFragment a template is selected and shown, and the footer opens the store's posters for
 * the picked photos.
 */
public class PosterItemClickListener {
    private StorePosterDetailListActivity activity;
    private PosterFragment fragment;

    public PosterItemClickListener(StorePosterDetailListActivity activity) {
        this.activity = activity;
    }

    public PosterItemClickListener(PosterFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(int position) {
        if (position < 0) {
            return;
        }
        if (activity != null) {
            StoreItemBean poster = StorePosterDetailListActivity.getPosters(activity).get(position);
            if (poster.isDownLoaded() && StorePosterDetailListActivity.getMode(activity) == 1) {
                activity.startActivity(new Intent(activity, PuzzActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra(PuzzActivity.EXTRA_PHOTOS, StorePosterDetailListActivity.getSelectedPhotos(activity))
                        .putExtra(PuzzActivity.EXTRA_ID, poster.getId()));
            }
            return;
        }
        PosterTempleteAdapter adapter = PosterFragment.getAdapter(fragment);
        if (adapter.getItemViewType(position) == PosterTempleteAdapter.TYPE_FOOTER) {
            StorePosterDetailListActivity.startWithSelection(fragment.getContext(), fragment.selectedPhotos);
            return;
        }
        PosterTempleteItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        PosterTempleteItem shown = adapter.getItem(PosterFragment.getSelectedIndex(fragment));
        if (shown != null) {
            shown.setSelected(false);
        }
        item.setSelected(true);
        PosterFragment.setSelectedIndex(fragment, position);
        PuzzInfo puzzInfo = item.getPuzzInfo();
        fragment.mComplexLayout.showPoster(puzzInfo, PosterFragment.scaleFor(fragment, puzzInfo), fragment.selectedPhotos);
        adapter.notifyDataSetChanged();
    }
}
