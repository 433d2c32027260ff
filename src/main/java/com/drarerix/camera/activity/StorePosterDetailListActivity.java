/*
 * Lists store posters in a three-column grid and lets the user check posters, then download or
 * cancel them. Mode 0 comes from startWithCategory, which passes a category id and name. Mode 1
 * comes from startWithSelection, which passes a list of selected photos. The mode picks the
 * toolbar title, the request URL and the adapter's behaviour. Presenter callbacks swap the
 * StateView and replace the posters list. Clicks on the select text, the select-all row and the
 * progress bar reach updateCheckedCount, downloadSelected and cancelDownloads. Listener and
 * receiver classes reach those methods through the static accessors at the end. A static map of
 * resume flags keyed by file MD5 outlives each activity instance.
 */
package com.drarerix.camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ohm.beauty.camera.BeautyCameraApp;
import com.ohm.beauty.camera.R;
import com.drarerix.camera.beans.store.StoreItemBean;
import com.drarerix.camera.widgets.DownLoadBottomProgressView;
import com.drarerix.camera.widgets.StateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ralberel.AdManager;
import org.ralberel.BackPressHandler;
import org.ralberel.BaseActivity;
import org.ralberel.DownloadCenter;
import org.ralberel.DownloadStatus;
import org.ralberel.DownloadTask;
import org.ralberel.EventTracker;
import org.ralberel.JsonUtils;
import org.ralberel.Logger;
import org.ralberel.PathUtils;
import org.ralberel.PosterCheckListener;
import org.ralberel.PosterDetailAdapter;
import org.ralberel.PosterDetailBackListener;
import org.ralberel.PosterDownloadCallback;
import org.ralberel.PosterItemClickListener;
import org.ralberel.PosterUpdateReceiver;
import org.ralberel.ProgressBarClickListener;
import org.ralberel.RequestPresenter;
import org.ralberel.RequestView;
import org.ralberel.ViewState;

public class StorePosterDetailListActivity extends BaseActivity implements RequestView {
    @BindView(R.id.hx)
    StateView mStateView;
    @BindView(R.id.hw)
    TextView mTvToolbarName;
    @BindView(R.id.i9)
    TextView mTvSelect;
    @BindView(R.id.i_)
    RecyclerView mPosterSelectRecyclerView;
    @BindView(R.id.i7)
    LinearLayout mLLNameChange;
    @BindView(R.id.ic)
    RecyclerView mPosterRecyclerView;
    @BindView(R.id.id)
    public DownLoadBottomProgressView mBottomProgressView;
    @BindView(R.id.ia)
    LinearLayout mLinearLayoutAll;
    @BindView(R.id.ib)
    ImageView mImageViewSelected;
    @BindView(R.id.i8)
    ImageView mIvChange;
    @BindView(R.id.gc)
    ImageView mIvBack;
    private ArrayList<StoreItemBean> posters = new ArrayList<>();
    RequestPresenter presenter = new RequestPresenter();
    DownloadCenter downloader;
    private PosterDetailAdapter adapter;
    /**
     * Both counters are recomputed by updateCheckedCount; downloadedCount is also advanced from
     * outside through incrementDownloadedCount.
     */
    private volatile int downloadedCount = 0;
    private volatile int checkedCount = 0;
    /**
     * 0 means category mode and 1 means selected-photo mode. It is set in onCreate before
     * initToolbar and the adapter read it.
     */
    private int mode = 0;
    /**
     * Static, so it is shared by every instance and kept after one is destroyed. Keys are file
     * MD5s, and true makes the next start in state -1 a resumed restart. Entries are removed when
     * that start consumes them or when cancelDownloads runs.
     */
    private static HashMap<String, Boolean> downloadStates = new HashMap<>();

    /**
     * Filled by the select-all branch of onClickSelected and emptied of these posters by its clear
     * branch.
     */
    private volatile List<StoreItemBean> pendingItems = new ArrayList<>();
    private volatile List<StoreItemBean> downloadedItems = new ArrayList<>();
    String posterCategoryId;
    String posterName;

    private ArrayList<String> selectedPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.an);
        ButterKnife.bind(this);
        EventTracker.getInstance().logEvent("store_poster_detail", "");
        presenter.attachView(this);
        downloader = DownloadCenter.getInstance();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_update_view");
        intentFilter.addAction("ACTION_POSTER");
        // updateReceiver is a field initializer, so it already exists when onCreate registers it
        // here. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                selectedPhotos = bundle.getStringArrayList("selected_photos");
                // Mode 1 depends on this list: initToolbar and the request URL both call size() on
                // it.
                mode = 1;
            } else {
                mode = 0;
                posterCategoryId = getIntent().getStringExtra("posterCategoryId");
                posterName = getIntent().getStringExtra("posterName");
            }
        }
        // Must follow the intent parsing because it reads mode, selectedPhotos and posterName.
        initToolbar();

        adapter = new PosterDetailAdapter(this);
        adapter.setActivity(this);
        mPosterRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
        mPosterRecyclerView.setAdapter(adapter);
        adapter.setMode(mode);
        if (mode == 1) {
            adapter.setSelectedPhotos(selectedPhotos);
        }
        adapter.setOnItemClickListener(new PosterItemClickListener(this));
        adapter.setOnItemCheckListener(new PosterCheckListener(this));
        mBottomProgressView.setOnClickProgressBarListener(new ProgressBarClickListener(this));

        if (mode  == 1) {
            // For example, four selected photos request ".../api/poster/4p".
            presenter.request("https://api.store.example/api/poster/" + selectedPhotos.size() + "p");
        } else {
            presenter.request("https://api.store.example/api/poster/" + posterCategoryId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the current list back to the adapter whenever the screen returns to the
        // foreground.
        adapter.setData(posters);
    }

    private void initToolbar() {
        if (mode == 1) {
            mTvToolbarName.setText(selectedPhotos.size() + "P");
        } else {
            mTvToolbarName.setText(posterName);
        }
        mIvBack.setOnClickListener(new PosterDetailBackListener(this));
    }

    private BroadcastReceiver updateReceiver = new PosterUpdateReceiver(this);

    /**
     * adapter is null until onCreate creates it, so a call through the static accessor before then
     * does nothing.
     */
    private void refreshPosters() {
        if (adapter != null) {
            adapter.setData(posters);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only changes the flags; callers refresh the adapter and the counters themselves.
     */
    private void setAllChecked(boolean allChecked) {
        for (StoreItemBean poster : posters) {
            poster.setChecked(allChecked);
        }
    }

    /**
     * Returns true for an empty list, so select-all on an empty screen takes the clear branch.
     */
    private boolean isAllChecked() {
        for (StoreItemBean poster : posters) {
            if (!poster.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * checkedCount and downloadedCount are recounted from zero on every call. The title uses
     * R.string.hk when nothing is checked, otherwise R.string.h_ formatted with the count.
     */
    private void updateCheckedCount() {
        checkedCount = 0;
        downloadedCount = 0;
        for (StoreItemBean poster : posters) {
            if (poster.isChecked()) {
                checkedCount++;
            }
            // For example, three checked posters with one already downloaded give checkedCount 3
            // and downloadedCount 1.
            if (poster.isChecked() && poster.isDownLoaded()) {
                downloadedCount++;
            }
        }
        if (checkedCount == 0) {
            mBottomProgressView.setTitle(getString(R.string.hk));
        } else {
            mBottomProgressView.setTitle(getString(R.string.h_, checkedCount));
        }
    }

    // Starts, resumes or stops the download of every checked poster that is not yet on the device.
    private void downloadSelected() {
        for (StoreItemBean poster : posters) {
            if (!poster.isChecked() || poster.isDownLoaded()) {
                continue;
            }
            // For example, type 3 and id 17 give "3/17.zip". cancelDownloads rebuilds the same
            // name to stop the download.
            String name = poster.getType() + "/" + poster.getId() + ".zip";
            DownloadTask task = new DownloadTask(name, poster.getZipUrl(), poster.getFileMd5(), poster.getFileLength(), 0L, 0);
            int state = downloader.getState(task.getKey());
            Logger.debug("DEV_", "state: " + state + "-----------");
            // Only posters whose file is not already complete on the device reach the switch.
            if (!downloader.isDownloaded(PathUtils.getPath(name), task)) {
                Boolean resume = downloadStates.get(task.getFileMd5());
                // State -1 starts the download, and every other state stops it. The same call
                // therefore starts an idle download and halts one in any other state.
                switch (state) {
                    case -1:
                        if (resume != null && resume) {
                            // The flag is removed before use, so it causes a resumed restart only
                            // once.
                            downloadStates.remove(task.getFileMd5());
                            startDownload(task, true, true);
                            continue;
                        }
                        startDownload(task, false, false);
                        continue;
                    case 2:
                        downloader.stop(task.getKey());
                        continue;
                    default:
                        downloader.stop(task.getKey());
                        continue;
                }
            }
            // Reached only for a checked poster that is already on the device. The loop goes on to
            // the checked posters after it.
            mBottomProgressView.setStatus(DownloadStatus.FINISH);
        }
    }

    private void startDownload(DownloadTask task, boolean resume, boolean restart) {
        // Each start also asks AdManager to load an ad for the download page.
        AdManager.getInstance().loadAd("download_page", null, R.layout.ex, null, false);
        // The callback gets the activity and the task so it can report progress for this poster.
        downloader.download(task.getKey(), 0, PathUtils.getPath(task.getKey()), task, resume, restart, new PosterDownloadCallback(this, task));
    }

    private void cancelDownloads() {
        for (StoreItemBean poster : posters) {
            // Only checked posters not yet downloaded are stopped. Clearing their resume flag
            // makes the next start in state -1 begin without resume.
            if (poster.isChecked() && !poster.isDownLoaded()) {
                String name = poster.getType() + "/" + poster.getId() + ".zip";
                downloadStates.remove(poster.getFileMd5());
                downloader.stop(name);
            }
        }
    }

    @Override
    public void onRequestError(String msg) {
        mStateView.setState(ViewState.ERROR);
    }

    @Override
    public void onRequestStart() {
        mTvSelect.setVisibility(View.GONE);
        mStateView.setState(ViewState.LOADING);
    }

    @Override
    public void onRequestComplete() {
        mStateView.setState(ViewState.CONTENT);
        mTvSelect.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestSuccess(String msg) {
        mStateView.setState(ViewState.CONTENT);
        // Replaces the list, so any checks made on the previous list are lost.
        posters = JsonUtils.parseList(msg, StoreItemBean.class);
        adapter.setData(posters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 233 is handled. The bundle must sit under the extra key "budle" and the
        // list under "posters", exactly as spelled, or nothing is replaced.
        if (resultCode == 233) {
            Bundle bundle = data.getBundleExtra("budle");
            ArrayList<StoreItemBean> temp = bundle.getParcelableArrayList("posters");
            if (temp != null) {
                posters = temp;
                adapter.setData(posters);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.i9)
    public void onClickSelect() {
        // The button's current text is the select-mode state: R.string.hg means off and
        // R.string.h9 means on. Any other text leaves the state unchanged.
        if (mTvSelect.getText().toString().equals(getString(R.string.hg))) {
            mTvSelect.setText(getString(R.string.h9));
            mTvSelect.setTextColor(ContextCompat.getColor(this, R.color.b9));
            adapter.setSelectMode(true);
            mLinearLayoutAll.setVisibility(View.VISIBLE);
            mBottomProgressView.setVisibility(View.VISIBLE);
        } else if (mTvSelect.getText().toString().equals(getString(R.string.h9))) {
            mTvSelect.setText(getString(R.string.hg));
            mTvSelect.setTextColor(ContextCompat.getColor(this, R.color.b3));
            adapter.setSelectMode(false);
            adapter.notifyDataSetChanged();
            mLinearLayoutAll.setVisibility(View.GONE);
            mBottomProgressView.setVisibility(View.GONE);
        }
        // Runs in every branch, including when the text matched neither string.
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ia)
    public void onClickSelected() {
        // Checks every downloaded poster, and undownloaded ones only in debug mode or at level 0.
        // With one downloaded, one level-0 and one level-1 poster, the first two get checked. The
        // third stays unchecked, so isAllChecked remains false and the next tap repeats this
        // branch instead of clearing.
        if (!isAllChecked()) {
            mImageViewSelected.setImageResource(R.drawable.rj);
            for (StoreItemBean item : posters) {
                if(item.isDownLoaded()) {
                    downloadedItems.add(item);
                    item.setChecked(true);
                } else {
                    if (BeautyCameraApp.debugMode || item.getLevel() == 0) {
                        item.setChecked(true);
                        pendingItems.add(item);
                    } else {
                        item.setChecked(false);
                    }
                }
            }
        } else {
            // Clears every check and removes these posters from both tracking lists.
            setAllChecked(false);
            mImageViewSelected.setImageResource(R.drawable.ri);
            downloadedItems.removeAll(posters);
            pendingItems.removeAll(posters);
        }
        // Recounting after either branch keeps the bottom bar title in step with the flags.
        updateCheckedCount();
        adapter.setData(posters);
    }

    @Override
    public void onBackPressed() {
        // BackPressHandler gets the first chance; normal back handling runs only when it returns
        // false.
        if (!BackPressHandler.getInstance().onBackPressed()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onDestroy();
        presenter.detachView();
    }

    public static void startWithCategory(Context context, String posterCategoryId, String posterName) {
        Intent intent = new Intent(context, StorePosterDetailListActivity.class);
        intent.putExtra("posterCategoryId", posterCategoryId);
        intent.putExtra("posterName", posterName);
        context.startActivity(intent);
    }

    /**
     * The bundle's presence is what switches onCreate into mode 1.
     */
    public static void startWithSelection(Context context, ArrayList<String> selectedPhotos) {
        Intent intent = new Intent(context, StorePosterDetailListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("selected_photos", selectedPhotos);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    // Accessors used by the listener and receiver classes.
    public static void refreshPosters(StorePosterDetailListActivity activity) {
        activity.refreshPosters();
    }

    public static void updateCheckedCount(StorePosterDetailListActivity activity) {
        activity.updateCheckedCount();
    }

    public static void downloadSelected(StorePosterDetailListActivity activity) {
        activity.downloadSelected();
    }

    public static void cancelDownloads(StorePosterDetailListActivity activity) {
        activity.cancelDownloads();
    }

    // Returns the count before it is incremented.
    public static int incrementDownloadedCount(StorePosterDetailListActivity activity) {
        return activity.downloadedCount++;
    }

    public static int getDownloadedCount(StorePosterDetailListActivity activity) {
        return activity.downloadedCount;
    }

    public static int getCheckedCount(StorePosterDetailListActivity activity) {
        return activity.checkedCount;
    }

    public static int getMode(StorePosterDetailListActivity activity) {
        return activity.mode;
    }

    public static PosterDetailAdapter getAdapter(StorePosterDetailListActivity activity) {
        return activity.adapter;
    }

    public static ArrayList<String> getSelectedPhotos(StorePosterDetailListActivity activity) {
        return activity.selectedPhotos;
    }

    /**
     * Returns the live list, so changes made by callers show up in this activity.
     */
    public static ArrayList<StoreItemBean> getPosters(StorePosterDetailListActivity activity) {
        return activity.posters;
    }

    public static List<StoreItemBean> getPendingItems(StorePosterDetailListActivity activity) {
        return activity.pendingItems;
    }

    public static List<StoreItemBean> getDownloadedItems(StorePosterDetailListActivity activity) {
        return activity.downloadedItems;
    }

    /**
     * Returns the shared static map itself; edits change what downloadSelected does next.
     */
    public static HashMap<String, Boolean> getDownloadStates() {
        return downloadStates;
    }

}
