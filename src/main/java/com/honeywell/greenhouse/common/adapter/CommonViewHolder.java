/*
 * Works with CommonAdapter to recycle list rows. get either inflates a row and tags it with a new
 * holder, or returns the holder already tagged on a recycled row. getView caches child lookups per
 * id, and setText and setImageResource return the holder so calls can be chained.
 */
package com.honeywell.greenhouse.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter; keeps the looked-up child views of one row.
 */
public class CommonViewHolder {
    /**
     * Keyed by view id and filled lazily by getView, so findViewById normally runs once per id per
     * row.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        convertView.setTag(this);
    }

    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        // Assumes every recycled row came from this class; a view carrying a different tag would
        // fail this cast.
        return (CommonViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // A missing id gives null, and a stored null reads back as null, so the lookup repeats
            // on every call for that id.
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's expected type is not checked here, so a wrong type fails at
        // the caller's assignment.
        return (V) view;
    }

    /**
     * Both setters throw if the id is missing (null view) or the view is not of the expected type.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }
}
