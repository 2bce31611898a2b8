/*
 * Hosts a map inside a NestedScrollView. For every intercepted touch event except ACTION_UP, it
 * asks the scroll view not to intercept, so drags reach the map instead of scrolling the page. On
 * ACTION_UP it lets the scroll view intercept again. setScrollView must be called before the first
 * touch, or this step throws NullPointerException.
 */
package com.honeywell.greenhouse.cargo.misc.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MapContainerView extends RelativeLayout {

    private NestedScrollView scrollView;
    
    public MapContainerView(Context context) {
        super(context);
    }

    public MapContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 允许父节点控制
            scrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            // 禁止父节点拦截事件
            scrollView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that reach the container itself, so the parent's onTouchEvent does not
        // receive them.
        return true;
    }
}
