/*
 * Binds each cargo source order into a row with the owner's avatar, route, cargo and truck
 * summary, owner name, publish time and order count. The Context given to the constructor supplies
 * the image loader and the string resources. The phone icon is registered as a child click target
 * for whatever handles the adapter's child clicks.
 */
package com.honeywell.greenhouse.cargo.source.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SourceAdapter extends BaseQuickAdapter {

  private Context context;

  public SourceAdapter(Context context, List data) {
    super(R.layout.layout_item_cargo_source, data);
    this.context = context;
  }

  @Override
  protected void convert(final BaseViewHolder helper, Object item) {
    MyOrderEntity entity = (MyOrderEntity) item;
    // A formatter is taken from TextHelper for every row that is bound.
    SimpleDateFormat dateFormat = TextHelper.dateFormatSlash();
    ImageLoader.loadAvatar(
        context,
        entity.getCargo_owner_avatar_url(),
        (ImageView) helper.getView(R.id.iv_item_cargo_source_avatar));
    helper.setText(R.id.tv_item_cargo_source_original,
        entity.getFrom_city() + entity.getFrom_district());
    helper.setText(R.id.tv_item_cargo_source_dest,
        entity.getTo_city() + entity.getTo_district());
    helper.setText(R.id.tv_item_cargo_source_attr,
        OrderInfoFormatter.formatCargoAndTruck(entity));
    helper.setText(R.id.tv_item_cargo_source_name,
        entity.getCargo_owner_name());
    helper.setText(R.id.tv_item_cargo_source_time,
        context.getString(R.string.common_source_publish,
            dateFormat.format(new Date(entity.getOrder_publish_date()))));
    // The count sits between two resource strings, as in prefix + 3 + suffix.
    helper.setText(R.id.tv_item_cargo_source_num,
        context.getString(R.string.source_send_cargo)
            + entity.getCargo_owner_order_count()
            + context.getString(R.string.source_item));
    // This only registers the view; the tap itself is delivered to the adapter's item child click
    // listener.
    helper.addOnClickListener(R.id.iv_item_cargo_source_phone);
  }
}
