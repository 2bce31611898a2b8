/*
 * Base adapter for AdapterView lists. getView obtains a recycled or new CommonViewHolder for
 * layoutId and passes it with the item to convert, where subclasses fill the row. Item ids are
 * simply the positions.
 */
package com.honeywell.greenhouse.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List/grid adapter over one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> dataList;
    protected int layoutId;

    public CommonAdapter(Context context, List<T> dataList, int layoutId) {
        this.context = context;
        this.dataList = dataList;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown instead of the call failing.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this assumes dataList is non-null and the position is in range.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.get(context, convertView, parent, layoutId);
        // convert runs on every call, for recycled and new rows alike, so it must set every child
        // view it uses or old content shows through.
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(int position, CommonViewHolder holder, T item);
}
