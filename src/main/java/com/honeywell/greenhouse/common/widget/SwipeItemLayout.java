/*
 * Implements a list row that slides sideways to uncover actions. Child 0 fills the row's width.
 * Any further children are measured to the content's height and laid out one after another past
 * its right edge, so scrolling the layout's X between 0 and the sum of their widths brings them
 * into view. The nested listener, attached to a RecyclerView, watches gestures across all rows.
 * Once horizontal travel passes the touch slop it claims the drag, moves the touched row with the
 * finger through moveTo, and on release snaps the row fully open or closed. It records at most one
 * open row and closes it when a new touch lands elsewhere or its content is tapped.
 */
package com.honeywell.greenhouse.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row that slides left to reveal action buttons. The first child is the row content (full
 * width); the other children are the actions, laid out to its right. Add a
 * SwipeItemTouchListener to the RecyclerView to drive the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width of the action area. */
    int getMenuWidth() {
        // Sums the measured widths of children from index 1 on. The result is 0 before the first
        // measure pass or when the row has only content; two 80px actions give 160.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any positive horizontal scroll counts as open, including a row left partway by a drag
        // that has not been released yet.
        return getScrollX() > 0;
    }

    void moveTo(int x) {
        // Clamps x into [0, menu width], so the row can slide neither right of its rest position
        // nor past the last action. With a 160px menu, 200 becomes 160 and -30 becomes 0.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    public void open() {
        // Scrolling by the full menu width uncovers every action exactly.
        moveTo(getMenuWidth());
    }

    public void close() {
        // No clamp is needed here because 0 is always inside the allowed range.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children, the ViewGroup default applies, because the code below reads child 0
        // unconditionally.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured against the row's own specs, and its measured height becomes the
        // row height.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Under an UNSPECIFIED width the row takes the content's width. In EXACTLY and AT_MOST
        // modes it takes the offered size, so the row fills the available width.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        // Every action is forced to exactly the content's height.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each action's width comes from its own layout width against an unspecified parent
            // spec, so a fixed width is kept and wrap_content is not bounded. The actions' widths
            // are left out of the row's measured width, which keeps them off-screen until the row
            // scrolls.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    menu.getLayoutParams().width), menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        // The content always covers the row's full bounds, whatever width it measured.
        getChildAt(0).layout(0, 0, width, height);
        // Actions start at the row's right edge and follow each other left to right. For a 1080px
        // row with 80px and 120px actions, they span 1080–1160 and 1160–1280, which a scroll of
        // 200 reveals.
        int x = width;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            menu.layout(x, 0, x + menu.getMeasuredWidth(), height);
            x += menu.getMeasuredWidth();
        }
    }

    /**
     * Drives the SwipeItemLayout rows of a RecyclerView: a horizontal drag slides the row under the
     * finger, releasing past half opens or closes it, and touching another row closes an open one.
     */
    public static class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        /**
         * This is the row under the current gesture's down point, or null when the down landed
         * outside any SwipeItemLayout child.
         */
        private SwipeItemLayout touched;
        /**
         * This is the row the listener last left fully open; it is cleared every time this
         * listener closes that row.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        /**
         * The row's scroll at the down, so a drag on an already open row continues from where that
         * row was.
         */
        private int startScroll;
        /**
         * Set once a move qualifies as a horizontal swipe; it is reset on each down and after an
         * up or cancel in onTouchEvent.
         */
        private boolean dragging;

        public SwipeItemTouchListener(Context context) {
            // The slop is scaled to the display density.
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down on another row, or on no row at all, while one row is open closes
                    // that row and intercepts the gesture. The rest of that gesture then reaches
                    // onTouchEvent below rather than the list or the new row.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        return true;
                    }
                    // Recording the start scroll here lets the drag math below work for rows that
                    // are already open as well as closed ones.
                    startScroll = touched != null ? touched.getScrollX() : 0;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !dragging) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // A move becomes a drag only after it passes the slop horizontally and is
                        // more horizontal than vertical. With a slop of 16, dx=20 and dy=10 starts
                        // a drag, while dx=20 and dy=25 leaves the gesture to the list.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            dragging = true;
                            // This stops the RecyclerView's ancestors from taking over the gesture
                            // once a row swipe has started.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning true intercepts the gesture, so the following moves go to
                    // onTouchEvent below.
                    return dragging;
                case MotionEvent.ACTION_UP:
                    // A tap on the content of the open row closes it instead of clicking it.
                    if (touched != null && touched == opened && !dragging
                            && e.getX() < touched.getWidth() - touched.getMenuWidth()) {
                        // This branch runs only for a tap without a drag on the recorded open row,
                        // left of where its actions begin. With a 1080 width and a 160 menu, taps
                        // below x=920 close the row, while taps at or past 920 reach the actions.
                        opened.close();
                        opened = null;
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging) {
                        // Dragging left makes downX - x positive and increases the scroll. With a
                        // start scroll of 0, a down at 500 and the finger now at 380, the call is
                        // moveTo(120).
                        touched.moveTo(startScroll + (int) (downX - e.getX()));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        // The integer half-menu threshold decides the snap. With a 160px menu, a
                        // release at scroll 81 opens the row and a release at 80 closes it.
                        if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                            touched.open();
                            opened = touched;
                        } else {
                            touched.close();
                            // The record is cleared only when the closed row was the one recorded,
                            // so another row stays tracked.
                            if (opened == touched) {
                                opened = null;
                            }
                        }
                    }
                    // The reset happens even without a drag, so the next gesture starts clean.
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
