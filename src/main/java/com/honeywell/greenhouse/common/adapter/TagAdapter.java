/*
 * Shows each string in tags as one TextView cell inflated from layout_item_evaluate_tag. A
 * passed-in convertView is reused as that TextView.
 */
package com.honeywell.greenhouse.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;

import java.util.List;

/**
 * Grid adapter showing one short text tag per cell.
 */
public class TagAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> tags;

    public TagAdapter(Context context, List<String> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // Unlike CommonAdapter, there is no null guard, so tags must not be null.
        return tags.size();
    }

    @Override
    public String getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cell layout's root must be a TextView, because both new and recycled views are cast
        // to it.
        TextView tagView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_item_evaluate_tag, parent, false));
        // The text is reset on every call, so a recycled cell never keeps its old tag.
        tagView.setText(tags.get(position));
        return tagView;
    }
}
