/*
 * Adapts a list of CityInfoBean items to rows built from layout_item_city, putting each city's
 * name into the tvCity text view. The one static helper holds the binding and is shared by convert
 * and onBindViewHolder.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.model.CityInfoBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        bindCityItem(baseViewHolder, (CityInfoBean) o);
    }

    public CityAdapter(List data) {
        super(R.layout.layout_item_city, data);
    }

    private static void bindCityItem(BaseViewHolder helper, CityInfoBean object) {
        helper.setText(R.id.tvCity, object.getCity());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds straight from mData at this position without calling the superclass method, so
        // items must be CityInfoBean or the cast throws.
        bindCityItem(holder, (CityInfoBean) mData.get(position));
    }
}
