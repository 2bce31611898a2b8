/*
 * Separates the rows of a vertical RecyclerView with a thin grey bar. Each row gets extra space
 * below it, and the bar is painted into that space.
 */
package com.honeywell.greenhouse.common.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey line under every row of a vertical list.
 */
public class HairlineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public HairlineDividerItemDecoration(Context context) {
        paint.setColor(0xFFE5E5E5);
        // Half a density-independent pixel, truncated, but never less than one pixel: density 1.0
        // gives 0, which is raised to 1; 3.0 gives 1; 4.0 gives 2.
        height = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved under every row, including the last.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar starts below the row's bottom margin, so it fills exactly the space reserved
            // in getItemOffsets. It spans the list's width inside its padding.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
