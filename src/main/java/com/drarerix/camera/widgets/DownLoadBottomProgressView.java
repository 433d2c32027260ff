/*
 * Shows a download as a title stacked over a horizontal progress bar capped at 100. Callers push a
 * percentage through progress and a status through setStatus, and together these decide what the
 * bar and the title show.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ohm.beauty.camera.R;

import org.ralberel.DownloadStatus;
import org.ralberel.ProgressBarClickListener;

/**
 * The detail screen's bottom bar: a title over a progress bar; the whole bar is one button.
 */
public class DownLoadBottomProgressView extends LinearLayout {
    private final TextView title;
    private final ProgressBar bar;

    public DownLoadBottomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        // Height 0 with weight 1 lets the title take whatever height the bar leaves.
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setStatus(DownloadStatus status) {
        // Only FINISH moves the bar; PAUSE and ERROR keep the last percentage set by progress.
        if (status == DownloadStatus.FINISH) {
            bar.setProgress(100);
        }
        // Any status other than FINISH, PAUSE or ERROR, null included, falls through to the
        // downloading text.
        title.setText(status == DownloadStatus.FINISH ? R.string.store_download_done
                : status == DownloadStatus.PAUSE ? R.string.store_download_paused
                : status == DownloadStatus.ERROR ? R.string.store_download_failed : R.string.store_downloading);
    }

    public void progress(int percent) {
        bar.setProgress(percent);
    }

    public void setOnClickProgressBarListener(ProgressBarClickListener listener) {
        // The listener goes on the whole layout, so a tap on the title or on the bar reaches it.
        setOnClickListener(listener);
    }
}
