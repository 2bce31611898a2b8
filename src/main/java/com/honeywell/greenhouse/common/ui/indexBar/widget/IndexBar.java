/*
 * Draws a vertical strip of index tags, each in an equal slice of the inner height, and turns
 * touches into tag picks. While a finger is down or moving, the touched slice's tag shows in
 * tvSideBarHint. The list is also scrolled, through layoutManager, to the first sourceData item
 * carrying that tag, offset past headerViewCount header rows. Lifting or cancelling hides the
 * hint. The host sets the public fields and calls init. With needRealIndex, init leaves indexData
 * empty, so it must be filled and refreshIndexLayout called before any tags appear.
 */
package com.honeywell.greenhouse.common.ui.indexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;
import com.honeywell.greenhouse.common.ui.indexBar.pinyin.IndexProcessor;
import com.honeywell.greenhouse.common.ui.indexBar.pinyin.PinyinIndexProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Side index of a list: shows the index tags top to bottom; touching a tag shows it in
 * tvSideBarHint and scrolls the list (through layoutManager) to the first item with that tag.
 * With needRealIndex the tags are the ones collected from sourceData, else A-Z and #.
 */
public class IndexBar extends View {

    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public TextView tvSideBarHint;
    public boolean needRealIndex;
    public LinearLayoutManager layoutManager;
    /** rows above the first item of sourceData */
    public int headerViewCount;
    public List<? extends IndexBarItem> sourceData;
    /** true when sourceData already has its pinyin and order */
    public boolean sourceDataSorted;
    public IndexProcessor dataHelper;
    /**
     * Tags in display order, top to bottom. Both drawing and touch handling divide the height by
     * its size.
     */
    public List<String> indexData = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A translucent overlay while touched, clear otherwise.
     */
    private int pressedColor = Color.TRANSPARENT;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        dataHelper = new PinyinIndexProcessor();
    }

    /**
     * Starts with the default tags unless the tags come from the data.
     */
    public void init() {
        // Clearing first means a repeated call does not add the default tags twice.
        indexData.clear();
        if (!needRealIndex) {
            indexData.addAll(Arrays.asList(DEFAULT_INDEX));
        }
        // Restores the default processor if the host set it to null.
        if (dataHelper == null) {
            dataHelper = new PinyinIndexProcessor();
        }
    }

    public IndexProcessor getDataHelper() {
        return dataHelper;
    }

    /**
     * Redraws after indexData changed.
     */
    public void refreshIndexLayout() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(pressedColor);
        if (indexData.isEmpty()) {
            return;
        }
        // Example: an inner height of 540 px and the 27 default tags give 20 px per tag.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexData.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexData.size(); i++) {
            // Ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs on the slice centre. With 20 px slices, tag 1 is centred 30 px below the top
            // padding.
            float baseline = getPaddingTop() + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexData.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexData.isEmpty()) {
            // With no tags, this view does not consume the touch.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                pressedColor = 0x22000000;
                float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexData.size();
                // With 20 px slices, y 45 gives slice 2 ("C" among the defaults). y -5 truncates
                // to 0, and y 600 gives 30, which is clamped to 26 ("#").
                int index = (int) ((event.getY() - getPaddingTop()) / cell);
                index = Math.max(0, Math.min(indexData.size() - 1, index));
                showIndex(indexData.get(index));
                invalidate();
                return true;
            // Up, cancel and any other action end the press. Returning true from down makes this
            // view receive the rest of the gesture.
            default:
                pressedColor = Color.TRANSPARENT;
                if (tvSideBarHint != null) {
                    tvSideBarHint.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
    }

    private void showIndex(String tag) {
        if (tvSideBarHint != null) {
            tvSideBarHint.setVisibility(View.VISIBLE);
            tvSideBarHint.setText(tag);
        }
        // Without a layout manager or data, only the hint is updated.
        if (layoutManager == null || sourceData == null) {
            return;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            // A linear scan where the first match wins. If no item carries the tag, the list stays
            // where it is.
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                // An offset of 0 puts the matched row at the top of the list.
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
