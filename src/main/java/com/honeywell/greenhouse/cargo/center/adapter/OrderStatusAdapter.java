/*
 * Binds order status entries into timeline rows, each showing the status text from
 * DriverStatusText and the entry time formatted with TextHelper.dateTimeFormat.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.DriverStatusText;
import com.honeywell.greenhouse.cargo.misc.ui.view.Timeline;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;
import com.honeywell.greenhouse.common.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderStatusAdapter extends BaseQuickAdapter {
    protected OrderStatusAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderStatusEntity entity = (OrderStatusEntity) item;
        // The branches below remove the timeline's start line on the first row, its finish line on
        // the last, and both when the list holds one row.
        SimpleDateFormat sdf = TextHelper.dateTimeFormat();
        // 虚线
        if (getData().size() == 1) {
            ((Timeline) helper.getView(R.id.tl_item_order_status)).setStartLine(null);
            ((Timeline) helper.getView(R.id.tl_item_order_status)).setFinishLine(null);
        } else if (helper.getAdapterPosition() == 0) {
            ((Timeline) helper.getView(R.id.tl_item_order_status)).setStartLine(null);
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            ((Timeline) helper.getView(R.id.tl_item_order_status)).setFinishLine(null);
        }
        helper.setText(R.id.tv_item_order_status_content, DriverStatusText.getStatusText(entity.getStatus()));
        // Date treats getDatetime as epoch milliseconds.
        helper.setText(R.id.tv_item_order_status_time, sdf.format(new Date(entity.getDatetime())));
    }
}
