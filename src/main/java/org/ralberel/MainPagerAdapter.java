/*
 * Adapts the activity's list of page views to a ViewPager. The page count is the list size, and
 * each page object is the view itself, which isViewFromObject matches by identity.
 */
package org.ralberel;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.drarerix.camera.activity.MainViewPagerActivity;

/**
 * Pages the child activities' views that MainViewPagerActivity started.
 */
public class MainPagerAdapter extends PagerAdapter {

    private final MainViewPagerActivity activity;

    public MainPagerAdapter(MainViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return MainViewPagerActivity.getPageViews(activity).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = MainViewPagerActivity.getPageViews(activity).get(position);
        // A page view may still be attached from an earlier instantiation. It is detached first
        // because addView refuses a view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
