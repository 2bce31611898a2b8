/*
 * ListView-style adapter that shows each string of the given list in the TextView of one row
 * layout.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;

import java.util.List;

/**
 * 车型适配器
 */

public final class TrunkTypeAdapter extends BaseAdapter {

    private List<String> items;
    private LayoutInflater inflater;

    public TrunkTypeAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // Size and item lookups read the list passed in, so a null list or an out-of-range
        // position throws.
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the position, so ids shift when items move.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        TextView trunkText;
        if (view == null) {
            // A new row caches its TextView in the view tag, so recycled rows reach it through
            // getTag instead of findViewById.
            view = this.inflater.inflate(R.layout.layout_item_trunk_type, null);
            trunkText = (TextView) view.findViewById(R.id.tv_item_trunk);
            view.setTag(trunkText);
        } else {
            trunkText = (TextView) view.getTag();
        }
        trunkText.setText(this.items.get(position));
        return view;
    }
}
