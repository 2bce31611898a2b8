/*
 * Binds each order into a compact row showing origin, destination and a cargo and truck summary,
 * with no avatar, date or click targets. Each item is cast to MyOrderEntity, so the list must hold
 * only that type.
 */
package com.honeywell.greenhouse.cargo.source.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;

import java.util.List;

public class OtherOrderListAdapter extends BaseQuickAdapter {

  public OtherOrderListAdapter(List data) {
    super(R.layout.layout_item_other_order, data);
  }

  @Override
  protected void convert(final BaseViewHolder helper, Object item) {
    MyOrderEntity entity = (MyOrderEntity) item;
    // City and district are joined with no separator between them.
    helper.setText(R.id.tv_item_other_order_original,
        entity.getFrom_city() + entity.getFrom_district());
    helper.setText(R.id.tv_item_other_order_dest,
        entity.getTo_city() + entity.getTo_district());
    helper.setText(R.id.tv_item_other_order_attr,
        OrderInfoFormatter.formatCargoAndTruck(entity));
  }

}
