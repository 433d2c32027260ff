package org.ralberel;

import android.support.v4.view.ViewPager;

import com.drarerix.camera.activity.MainViewPagerActivity;

/**
 * On a page change, resumes the activity manager's current child. In the single mode that
 * MainViewPagerActivity creates, that is the page started last (the store), whichever page is shown.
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
