/*
 * A RecyclerView that stops ViewPager ancestors from intercepting its touch events and records
 * whether it is being touched. On every event, dispatchTouchEvent walks up from the grandparent to
 * the root and tells each ViewPager it finds not to intercept. onTouchEvent sets the touching flag
 * on down and move and clears it on up and cancel. isTouching also reports true while a drag or
 * fling is still scrolling.
 */
package com.ixnono.magicfilter.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class CustomRecycleView extends RecyclerView{
    private boolean touching;

    public  CustomRecycleView(Context context){
        super(context);
    }

    public  CustomRecycleView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public  CustomRecycleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    public boolean isTouching() {
        // Stays true after the finger lifts until the scroll state is idle again, e.g. during a
        // fling.
        return touching|| getScrollState()!=SCROLL_STATE_IDLE;
    }

    /**
     * 事件控制，自身要捕获，不让父容器进行事件拦截
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //需要父控件的父控件不拦截自己的触摸事件
        ViewParent parent = getParent();
        // The loop tests parent.getParent(), so it starts at the grandparent; a ViewPager that is
        // the direct parent is never asked.
        while (parent.getParent() != null) {
            if (parent.getParent() instanceof ViewPager) {
                parent.getParent().requestDisallowInterceptTouchEvent(true);
            }
            parent = parent.getParent(); //不断地 向父控件查找
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        super.onTouchEvent(e);
        // Reports every event as consumed, whatever super returned.
        return true;
    }
}
