package org.ralberel;

import android.support.v4.view.ViewPager;

import com.drarerix.camera.activity.MainViewPagerActivity;

/**
 * Resumes the child activity whose page is shown: page 0 is the camera, page 1 the store.
 */
public class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final MainViewPagerActivity activity;

    public MainPageChangeListener(MainViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        MainViewPagerActivity.getActivityManager(activity).dispatchResume();
    }
}
