/*
 * Blocks swiping by refusing all touches, and routes single-argument page changes through one
 * animation flag.
 */
package com.honeywell.greenhouse.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that the user cannot swipe; pages change only through setCurrentItem, animated or not
 * as set by setAnimateEnable.
 */
public class NoScrollViewPager extends ViewPager {
    private boolean animateEnable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimateEnable(boolean animateEnable) {
        this.animateEnable = animateEnable;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload uses the flag; setCurrentItem(item, smooth) keeps its own argument.
        super.setCurrentItem(item, animateEnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means the pager never takes a drag, so its
        // children still get their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
