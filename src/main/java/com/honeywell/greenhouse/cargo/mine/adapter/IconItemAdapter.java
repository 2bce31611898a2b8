/*
 * Binds IconItem objects into layout_item_icon cells. convert shows the item's name and icon when
 * the name is non-empty and hides both otherwise, then maintainRedDot sets the red-dot view from
 * isShowRedDot.
 */
package com.honeywell.greenhouse.cargo.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.IconItem;
import com.honeywell.greenhouse.common.adapter.CommonAdapter;
import com.honeywell.greenhouse.common.adapter.CommonViewHolder;

import java.util.List;

public final class IconItemAdapter extends CommonAdapter {

    public IconItemAdapter(Context context, List<IconItem> dataList) {
        super(context, dataList, R.layout.layout_item_icon);
    }

    @Override
    public final void convert(int position, CommonViewHolder holder, Object item) {
        // The cast assumes the list holds only IconItem objects; any other element type throws
        // ClassCastException here.
        IconItem iconItem = (IconItem) item;
        if (!TextUtils.isEmpty(iconItem.getName())) {
            holder.setText(R.id.tv_item_icon, iconItem.getName());
            holder.setImageResource(R.id.iv_item_icon, iconItem.getIconId());
            holder.getView(R.id.tv_item_icon).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_item_icon).setVisibility(View.VISIBLE);
        } else {
            // A null or empty name hides the text and the icon with INVISIBLE, which keeps their
            // layout space instead of collapsing the cell as GONE would.
            holder.getView(R.id.tv_item_icon).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_item_icon).setVisibility(View.INVISIBLE);
        }

        maintainRedDot(holder, iconItem);
    }

    /**
     * Runs for every item, whatever the name check decided, and sets visibility in both branches,
     * so the dot never keeps state from the holder's earlier binding.
     */
    private void maintainRedDot(CommonViewHolder holder, IconItem iconItem) {
        if (iconItem.isShowRedDot()) {
            holder.getView(R.id.rv_red_dot).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.rv_red_dot).setVisibility(View.INVISIBLE);
        }
    }
}
