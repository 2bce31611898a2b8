/*
 * Binds a driver's transport progress steps into a list with one row layout. Each
 * OrderStatusEntity carries a status and a display flag: displayed steps get a per-status line
 * colour, a coloured step icon, normal text colour, the time and the location, while undisplayed
 * steps use the hint colour, grey icons and hidden time and address. After either branch, a
 * WAIT_LOAD step has its status text replaced by the confirmed-order string.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.DriverStatusText;
import com.honeywell.greenhouse.common.constant.DriverStatus;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;
import com.honeywell.greenhouse.common.utils.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransOrderStatusAdapter extends BaseQuickAdapter {

    /**
     * Each element of dataList must be an OrderStatusEntity, since convert casts every item to it.
     */
    public TransOrderStatusAdapter(List dataList) {
        super(R.layout.layout_item_transorder_status, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        OrderStatusEntity entity = (OrderStatusEntity) item;
        // Pattern gives short weekday, month, two-digit day and 24-hour time, built anew on each
        // bind.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE M月dd号 | HH:mm");
        // Displayed steps: WAIT_CONFIRM and WAIT_LOAD share the checked colour and step1 icon,
        // UNLOAD_COMPLETE reuses ARRIVE_LOAD's colour and icon, and an unlisted status falls back
        // to the hint colour and image resource 0, which leaves the icon empty.
        if (entity.isDisplay()) {
            // line color
            helper.getView(R.id.tv_item_transorder_line).setBackgroundColor(AppContext.getContext().getResources().getColor(
                    entity.getStatus() == DriverStatus.WAIT_CONFIRM.getValue() || entity.getStatus() == DriverStatus.WAIT_LOAD.getValue() ? R.color.statusChecked :
                            entity.getStatus() == DriverStatus.ARRIVE_LOAD.getValue() ? R.color.statusArrive :
                                    entity.getStatus() == DriverStatus.START_TRANS.getValue() ? R.color.statusLoadFinish :
                                            entity.getStatus() == DriverStatus.ARRIVE_DEST.getValue() ? R.color.statusArriveDest :
                                                    entity.getStatus() == DriverStatus.LEAVE_DEST.getValue() ? R.color.statusUnload :
                                                            entity.getStatus() == DriverStatus.UNLOAD_COMPLETE.getValue() ? R.color.statusArrive :
                                                                    entity.getStatus() == DriverStatus.ORDER_CREATED.getValue() ? R.color.statusOrderCreated :
                                                                            R.color.commonTextHint));

            // icon img
            ((ImageView) helper.getView(R.id.iv_item_transorder_icon)).setImageResource(
                    entity.getStatus() == DriverStatus.WAIT_CONFIRM.getValue() || entity.getStatus() == DriverStatus.WAIT_LOAD.getValue() ? R.drawable.ic_step1_check :
                            entity.getStatus() == DriverStatus.ARRIVE_LOAD.getValue() ? R.drawable.ic_step2_starting_color
                                    : entity.getStatus() == DriverStatus.START_TRANS.getValue() ? R.drawable.ic_step3_arrived_color
                                    : entity.getStatus() == DriverStatus.ARRIVE_DEST.getValue() ? R.drawable.ic_step4_load_color
                                            : entity.getStatus() == DriverStatus.LEAVE_DEST.getValue() ? R.drawable.ic_step5_unload_color
                                            : entity.getStatus() ==  DriverStatus.UNLOAD_COMPLETE.getValue() ? R.drawable.ic_step2_starting_color
                                            : entity.getStatus() == DriverStatus.ORDER_CREATED.getValue() ? R.drawable.ic_step0_create : 0);
            // text
            helper.getView(R.id.tv_item_transorder_time).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_item_transorder_status)).setTextColor(AppContext.getContext().getResources().getColor(R.color.commonNormalText));
            // This text may be overwritten at the end of convert for WAIT_LOAD.
            helper.setText(R.id.tv_item_transorder_status, DriverStatusText.getStatusText(entity.getStatus()));
            helper.getView(R.id.tv_item_transorder_address).setVisibility(View.VISIBLE);

            // 时间地址
            helper.setText(R.id.tv_item_transorder_time, sdf.format(new Date(entity.getDatetime())));
            // A null or empty location shows the no-location string instead.
            if (TextUtils.isEmpty(entity.getLocation())) {
                helper.setText(R.id.tv_item_transorder_address, mContext.getString(R.string.order_no_location));
            } else {
                helper.setText(R.id.tv_item_transorder_address, entity.getLocation());
            }
        } else {
            // line color
            helper.getView(R.id.tv_item_transorder_line).setBackgroundColor(AppContext.getContext().getResources().getColor(R.color.commonTextHint));
            // icon img
            ((ImageView) helper.getView(R.id.iv_item_transorder_icon)).setImageResource(
                    entity.getStatus() == DriverStatus.WAIT_CONFIRM.getValue() ? R.drawable.ic_step1_check :
                            entity.getStatus() == DriverStatus.WAIT_LOAD.getValue() ? R.drawable.ic_step1_check :
                                    entity.getStatus() == DriverStatus.ARRIVE_LOAD.getValue() ? R.drawable.ic_step2_starting_grey
                                            : entity.getStatus() == DriverStatus.START_TRANS.getValue() ? R.drawable.ic_step3_arrived_grey
                                            : entity.getStatus() == DriverStatus.ARRIVE_DEST.getValue() ? R.drawable.ic_step4_load_grey
                                                    : entity.getStatus() == DriverStatus.LEAVE_DEST.getValue() ? R.drawable.ic_step5_unload_grey
                                                    : entity.getStatus() ==  DriverStatus.UNLOAD_COMPLETE.getValue() ? R.drawable.ic_step2_starting_grey :
                                                    0);

            // text
            helper.getView(R.id.tv_item_transorder_time).setVisibility(View.INVISIBLE);
            ((TextView) helper.getView(R.id.tv_item_transorder_status)).setTextColor(AppContext.getContext().getResources().getColor(R.color.commonTextHint));
            // Grey icons follow the coloured mapping, but ORDER_CREATED has no entry here and gets
            // resource 0; time and address become INVISIBLE, not GONE, so the row keeps its
            // height.
            helper.setText(R.id.tv_item_transorder_status, DriverStatusText.getStatusText(entity.getStatus()));
            helper.getView(R.id.tv_item_transorder_address).setVisibility(View.INVISIBLE);
        }
        // Runs after both branches, so a WAIT_LOAD step, displayed or not, reads as the
        // confirmed-order string instead of its DriverStatusText value.
        if (entity.getStatus() == DriverStatus.WAIT_LOAD.getValue()) {
            helper.setText(R.id.tv_item_transorder_status, mContext.getString(R.string.status_confirmed_order));
        }
    }
}
