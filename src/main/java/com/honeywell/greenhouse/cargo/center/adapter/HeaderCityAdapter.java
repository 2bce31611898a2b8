/*
 * Adapts CityInfoBean items to header cells from layout_item_city_header_item, showing each city
 * name in tvName.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.model.CityInfoBean;
import com.orhanobut.logger.Logger;

import java.util.List;

public class HeaderCityAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        baseViewHolder.setText(R.id.tvName, ((CityInfoBean) o).getCity());
    }

    public HeaderCityAdapter(List data) {
        super(R.layout.layout_item_city_header_item, data);
        // Reads data.size() for a debug log, so a null list throws here.
        Logger.d("data.size():" + data.size());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only delegates, so binding runs through the base class and convert as usual.
        super.onBindViewHolder(holder, position);
    }
}
