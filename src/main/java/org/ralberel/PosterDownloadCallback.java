/*
 * One instance exists per DownloadTask and is tied to the detail activity. It turns that task's
 * progress, finish, stop and error events into the status of the activity's shared bottom progress
 * view.
 */
package org.ralberel;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.drarerix.camera.activity.StorePosterDetailListActivity;
import com.drarerix.camera.beans.store.StoreItemBean;

/**
 * Shows one poster's download in the detail screen's bottom bar. A finished poster is announced
 * with "ACTION_POSTER"; a stopped one is marked so that the next download resumes it.
 */
public class PosterDownloadCallback {
    private final StorePosterDetailListActivity activity;
    private final DownloadTask task;

    public PosterDownloadCallback(StorePosterDetailListActivity activity, DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    public void onProgress() {
        activity.mBottomProgressView.setStatus(DownloadStatus.DOWNLOADING);
        activity.mBottomProgressView.progress(task.getProgress());
    }

    public void onFinish() {
        // The broadcast is sent synchronously, so local receivers have run before the loop below
        // reads the posters.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("ACTION_POSTER"));
        // The bar is set to FINISH only when no checked poster is still not downloaded. For
        // example, with three checked and two downloaded, the method returns and the bar keeps its
        // current status.
        for (StoreItemBean poster : StorePosterDetailListActivity.getPosters(activity)) {
            if (poster.isChecked() && !poster.isDownLoaded()) {
                return;
            }
        }
        activity.mBottomProgressView.setStatus(DownloadStatus.FINISH);
    }

    public void onStop() {
        // The key is the task's file MD5, so every poster sharing that file shares this flag in
        // the activity's static map.
        StorePosterDetailListActivity.getDownloadStates().put(task.getFileMd5(), true);
        activity.mBottomProgressView.setStatus(DownloadStatus.PAUSE);
    }

    public void onError(String msg) {
        Logger.debug("DownloadCenter", task.getKey() + ": " + msg);
        activity.mBottomProgressView.setStatus(DownloadStatus.ERROR);
    }
}
