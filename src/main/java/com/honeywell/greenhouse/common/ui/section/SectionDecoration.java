/*
 * Adds a titled band above each row that begins a run of items sharing an index tag. startsSection
 * decides this from dataList alone by comparing a row's tag with the tag before it. Both the
 * offset pass and the draw pass use it, so the reserved space and the drawn band always match.
 * Adapter positions become dataList indices by subtracting headerViewCount, so header rows fall
 * outside the list and get no band.
 */
package com.honeywell.greenhouse.common.ui.section;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;

import java.util.List;

/**
 * Draws a section title (titleHeight high, titleBgColor background, paint for the text) above the
 * first row of each index tag. Row position minus headerViewCount is the index into dataList.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    /**
     * Static, so a change affects every instance. It is read on each draw.
     */
    public static int titleBgColor = 0xFFEFEFEF;
    public static int titleFontColor = 0xFF000000;

    public List<IndexBarItem> dataList;
    /**
     * Public and read on each pass; it defaults to 30 dp.
     */
    public int titleHeight;
    public int headerViewCount;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint bgPaint = new Paint();
    private final Rect textBounds = new Rect();
    private final int textPadding;

    public SectionDecoration(Context context, List<IndexBarItem> dataList) {
        this.dataList = dataList;
        this.textPadding = (int) (12 * context.getResources().getDisplayMetrics().density);
        this.titleHeight = (int) (30 * context.getResources().getDisplayMetrics().density);
    }

    private IndexBarItem itemAt(int dataIndex) {
        // Negative indices, which come from header rows or NO_POSITION, and indices past the end
        // give null.
        if (dataList == null || dataIndex < 0 || dataIndex >= dataList.size()) {
            return null;
        }
        return dataList.get(dataIndex);
    }

    private boolean startsSection(int dataIndex) {
        IndexBarItem item = itemAt(dataIndex);
        // Items without a tag never start a section.
        if (item == null || item.getBaseIndexTag() == null) {
            return false;
        }
        IndexBarItem previous = itemAt(dataIndex - 1);
        // A tagged item at index 0 always starts a section, since it has no previous item. For
        // example, tags A, A, B start sections at 0 and 2.
        return previous == null || !item.getBaseIndexTag().equals(previous.getBaseIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Changes to dataList take effect on the next layout pass, when these offsets are computed
        // again.
        if (position != RecyclerView.NO_POSITION && startsSection(position - headerViewCount)) {
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        bgPaint.setColor(titleBgColor);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // NO_POSITION (-1) also becomes negative here, so a row that is being removed draws no
            // band.
            int dataIndex = parent.getChildAdapterPosition(child) - headerViewCount;
            if (!startsSection(dataIndex)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band fills the reserved space above the row's top margin and is titleHeight
            // high.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - titleHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            String title = itemAt(dataIndex).getSectionTitle();
            if (title != null) {
                paint.setColor(titleFontColor);
                paint.getTextBounds(title, 0, title.length(), textBounds);
                // The baseline sits half the free height above the band's bottom. With a 90 px
                // band and text bounds 30 px high, it lies 30 px above the bottom.
                c.drawText(title, left + textPadding, bottom - (titleHeight - textBounds.height()) / 2f, paint);
            }
        }
    }
}
