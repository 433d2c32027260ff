/*
 * Keeps a local broadcast receiver registered for the activity's whole life, from onCreate to
 * onDestroy. It adds a fragment to puzz_container only on a fresh start; after recreation, the
 * fragment manager restores the fragment that was there. On each broadcast the receiver looks up
 * whatever fragment is in the container and sets it to reload only if it is a poster fragment. On
 * the plain collage screen, broadcasts therefore change nothing.
 */
package com.drarerix.camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

import com.drarerix.camera.fragment.PosterFragment;
import com.drarerix.camera.fragment.PuzzFragment;

import java.util.ArrayList;

import org.ralberel.BaseActivity;

/**
 * The collage screen. Extras: {@link #EXTRA_PHOTOS} ("selected_photos", ArrayList of photo paths) and, for a poster
 * template, {@link #EXTRA_ID} ("id", int collage id). Without a collage id it hosts PuzzFragment with the photos;
 * with one, PosterFragment, which reloads its posters after a poster download ("ACTION_POSTER").
 */
public class PuzzActivity extends BaseActivity{

    public static final String EXTRA_PHOTOS = "selected_photos";
    public static final String EXTRA_ID = "id";

    private final BroadcastReceiver posterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The fragment is looked up again on every broadcast, so the one restored after
            // recreation is found as well.
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.ohm.beauty.camera.R.id.puzz_container);
            if (fragment instanceof PosterFragment) {
                ((PosterFragment) fragment).setNeedsReload(true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ohm.beauty.camera.R.layout.aw);
        LocalBroadcastManager.getInstance(this).registerReceiver(posterReceiver, new IntentFilter("ACTION_POSTER"));
        // Skipped on recreation; adding here again would stack a second fragment on the restored
        // one.
        if (savedInstanceState == null) {
            // Null when the extra is absent, and passed on unchanged to either fragment.
            ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
            Fragment fragment;
            // Only the presence of the extra counts, so an id of 0 still chooses the poster
            // fragment.
            if (getIntent().hasExtra(EXTRA_ID)) {
                fragment = new PosterFragment();
                Bundle args = new Bundle();
                args.putStringArrayList("selected_photos", photos);
                args.putInt("puzzId", getIntent().getIntExtra(EXTRA_ID, 0));
                fragment.setArguments(args);
            } else {
                fragment = PuzzFragment.newInstance(photos);
            }
            getSupportFragmentManager().beginTransaction().add(com.ohm.beauty.camera.R.id.puzz_container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(posterReceiver);
        super.onDestroy();
    }
}
