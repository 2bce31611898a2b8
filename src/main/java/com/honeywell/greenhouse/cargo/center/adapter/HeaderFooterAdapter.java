/*
 * Wraps another RecyclerView adapter so that header rows come before its items and footer rows
 * come after them. Each header is stored under a view type from 1000000 upward as a one-entry map
 * from a layout id to a data object. onCreateViewHolder inflates that layout, and onBindViewHolder
 * passes the layout id and data to the subclass's convert. Footers are prebuilt views shown
 * without binding, and every other position is shifted by the header count and handed to the inner
 * adapter. Grid and staggered layouts make headers and footers span a full row.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //headerView的viewType起始值
    private static final int INCREASE_HEADERVIEW_FOOTERVIEW_ITEMTYPE = 1000000;

    //被包装的内部适配器
    protected RecyclerView.Adapter innerAdapter;
    //实际的头视图 viewType对应布局 data数据对象
    public SparseArrayCompat<SparseArrayCompat> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }


    //获取内部适配器的Count
    private int getInnerCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    //判断当前position是否为HeaderView出现的位置
    private boolean isHeaderPosition(int position) {
        return headerViews.size() > position;
    }

    //判断当前position是否为FooterView出现的位置
    private boolean isFooterPosition(int position) {
        return position >= headerViews.size() + getInnerCount();
    }

    //在头部添加一个视图--其他布局
    public final void addHeaderType(int insertRow, int layoutId, Object data) {

        // An insertRow below the header count replaces that header's layout and data but keeps its
        // view type; any other insertRow appends at the end.
        if (headerViews.size() > insertRow) {
            SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
            sparseArrayCompat.put(layoutId, data);
            headerViews.setValueAt(insertRow, sparseArrayCompat);
        } else {
            SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
            sparseArrayCompat.put(layoutId, data);


            // The key is the base plus the current count, so keys rise with each append (1000000,
            // 1000001, ...). SparseArrayCompat's sorted key order therefore matches position
            // order, which keyAt(position) in getItemViewType relies on.
            headerViews.put(headerViews.size() + INCREASE_HEADERVIEW_FOOTERVIEW_ITEMTYPE, sparseArrayCompat);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 inner items, positions 0-1 return header keys, positions 2-6 map to
        // inner positions 0-4, and position 7 reads the first footer key.
        return isHeaderPosition(position)
                ? headerViews.keyAt(position)
                : isFooterPosition(position)
                ? footerViews.keyAt(position - headerViews.size() - getInnerCount())
                : innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Header keys are checked first, so an inner view type equal to a header key would be
        // built as a header.
        if (headerViews.get(viewType) != null) {
            //头部视图按保存的布局id创建
            View view = LayoutInflater.from(parent.getContext()).inflate(headerViews.get(viewType).keyAt(0), parent, false);
            holder = new BaseViewHolder(view);

        } else if (footerViews.get(viewType) != null) {
            holder = new BaseViewHolder(footerViews.get(viewType));
        } else {
            holder = innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    //头部条目填充数据
    public abstract void convert(BaseViewHolder helper, int layoutId, Object data);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        //headerView由子类填充数据，footerView不填充数据

        if (isHeaderPosition(position)) {
            // The cast relies on header view types always being built as BaseViewHolder above; the
            // layout id is the single key of the header's map, and the data is its value.
            convert((BaseViewHolder) holder, headerViews.get(getItemViewType(position)).keyAt(0), headerViews.get(getItemViewType(position)).get(headerViews.get(getItemViewType(position)).keyAt(0)));
            return;

        }
        if (isFooterPosition(position)) {
            return;
        }
        Logger.d(("Whole Adapter position:" + position + " headerViewCount:" + headerViews.size()));

        innerAdapter.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + headerViews.size() + footerViews.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //如果是网格布局 需要重写
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // The previous lookup is captured before it is replaced, so inner items keep their own
            // span sizes.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //头部和尾部占满一行
                    int viewType = getItemViewType(position);
                    boolean isHeaderOrFooter = headerViews.get(viewType) != null || footerViews.get(viewType) != null;
                    // With a span count of 3, headers and footers return 3 and fill the row, while
                    // other items use the old lookup, or 1 if there was none.
                    return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }

    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        //是瀑布流特殊处理
        int position = holder.getLayoutPosition();
        //如果是headerViews和footerView
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Staggered layouts have no span lookup, so full width is set on each header or footer
            // item's layout params as it attaches.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                //设置是占满一行
                params.setFullSpan(true);
            }
        }

    }
}
