/*
 * Binds MainViewPagerActivity's ViewPager field from a source view in ButterKnife style and clears
 * that field again on unbind.
 */
package com.drarerix.camera.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainViewPagerActivity_ViewBinding implements Unbinder{
    private MainViewPagerActivity target;

    public MainViewPagerActivity_ViewBinding(final MainViewPagerActivity target,View source){

        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view is
        // not a ViewPager.
        target.mViewPager = Utils.findRequiredViewAsType(source, com.ohm.beauty.camera.R.id.gy,"field 'mViewPager'", ViewPager.class);

    }


    @Override
    public void unbind() {
        MainViewPagerActivity target = this.target;
        // The target is nulled on the first unbind, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mViewPager = null;
    }
}
