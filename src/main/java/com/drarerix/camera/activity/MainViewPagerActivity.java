/*
 * Shows a camera screen and a store screen as two ViewPager pages. It runs both as child
 * activities inside a LocalActivityManager and uses each child's window decor view as a page view.
 * onCreate binds the views and creates the manager. Each onResume rebuilds the page list and a
 * fresh adapter, then resumes the children; onPause stops them and onDestroy destroys them. The
 * adapter and page-change listener are given only this activity, and the static accessors expose
 * the manager and the page list to other classes.
 */
package com.drarerix.camera.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarerix.camera.activity.filterable.CameraActivity;

import java.util.ArrayList;
import java.util.List;

import org.ralberel.BaseActivity;
import org.ralberel.MainPageChangeListener;
import org.ralberel.MainPagerAdapter;

@Deprecated
public class MainViewPagerActivity extends BaseActivity {

    // 管理Activity的类
    private LocalActivityManager activityManager;

    @BindView(com.ohm.beauty.camera.R.id.gy)
    ViewPager mViewPager;
    // 存放每个Activity视图的数组
    private List<View> pageViews = new ArrayList<View>();
    // ViewPager页面适配器
    private MainPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.ohm.beauty.camera.R.layout.a9);
        ButterKnife.bind(this);
        // 实例化Activity
        activityManager = new LocalActivityManager(this, true);
        // Passes the saved state to the manager so child activities can restore from it.
        activityManager.dispatchCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Children are stopped when the host pauses, not when it stops.
        activityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing tells the manager whether the children are being finished along with the
        // host.
        activityManager.dispatchDestroy(isFinishing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupPages();
        activityManager.dispatchResume();
    }

    private void setupPages() {
        // setupPages runs on every resume, so the list is cleared first; without this it would
        // gain two more views each time.
        pageViews.clear();
        Intent intent = new Intent();

        // A single Intent is reused for both pages: the second setClass and putExtra overwrite the
        // first, so the store page is started with id 2.
        intent.setClass(MainViewPagerActivity.this,CameraActivity.class);
        intent.putExtra("id",1);
        pageViews.add(startPage("cameraActivity", intent));
        intent.setClass(MainViewPagerActivity.this,StoreActivity.class);
        intent.putExtra("id",2);
        pageViews.add(startPage("storeActivity", intent));

        // A new adapter and listener are attached on every resume, replacing the previous ones.
        pagerAdapter = new MainPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    public static LocalActivityManager getActivityManager(
            MainViewPagerActivity activity) {
        return activity.activityManager;
    }

    private View startPage(String id, Intent intent) {
        // Starts or returns the child activity registered under this id and uses its window's
        // decor view as the page.
        return activityManager.startActivity(id, intent).getDecorView();
    }

    public static List<View> getPageViews(MainViewPagerActivity activity) {
        return activity.pageViews;
    }

}
