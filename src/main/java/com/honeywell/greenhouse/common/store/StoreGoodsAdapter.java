/*
 * Binds one StoreGoodsItemEntity to the common_layout_item_store_goods cell layout passed to
 * CommonAdapter, setting the icon, the title and the price text on every call.
 */
package com.honeywell.greenhouse.common.store;

import android.content.Context;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.adapter.CommonAdapter;
import com.honeywell.greenhouse.common.adapter.CommonViewHolder;
import com.honeywell.greenhouse.common.model.entity.StoreGoodsItemEntity;

import java.util.List;

/**
 * Goods cells of the store grid: picture, name and, for goods bought with points, the price.
 */
public class StoreGoodsAdapter extends CommonAdapter<StoreGoodsItemEntity> {

    public StoreGoodsAdapter(Context context, List<StoreGoodsItemEntity> dataList) {
        super(context, dataList, R.layout.common_layout_item_store_goods);
    }

    @Override
    public void convert(int position, CommonViewHolder holder, StoreGoodsItemEntity item) {
        holder.setImageResource(R.id.iv_item_store_goods, item.getIconResId());
        holder.setText(R.id.tv_item_store_goods_title, item.getTitle());
        // A price of 0 or below gives an empty string, so those goods show no price; 50 gives the
        // store_points_price text formatted with 50. The text is set every time, so a reused cell
        // does not keep the previous item's price.
        holder.setText(R.id.tv_item_store_goods_price,
                item.getPrice() > 0 ? context.getString(R.string.store_points_price, item.getPrice()) : "");
    }
}
