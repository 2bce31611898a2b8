package com.honeywell.greenhouse.cargo.route.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.route.model.RouteInfo;

import java.util.List;

/**
 * Rows of the subscribed routes. notifyOn is the account-wide notification switch: while it is
 * off the per-route switches are hidden.
 */
public class RouteAdapter extends BaseQuickAdapter<RouteInfo, BaseViewHolder> {

    public boolean notifyOn;

    public RouteAdapter(List<RouteInfo> data, boolean notifyOn) {
        super(R.layout.layout_item_route, data);
        this.notifyOn = notifyOn;
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteInfo item) {
        helper.setText(R.id.tv_item_route_original,
                place(item.getFrom_province(), item.getFrom_city(), item.getFrom_district()));
        helper.setText(R.id.tv_item_route_dest,
                place(item.getTo_province(), item.getTo_city(), item.getTo_district()));
        View notify = helper.getView(R.id.iv_item_route_notify);
        notify.setVisibility(notifyOn ? View.VISIBLE : View.GONE);
        notify.setSelected(item.getNotification_switch() == 1);
        helper.addOnClickListener(R.id.ll_item_route_main);
        helper.addOnClickListener(R.id.iv_item_route_notify);
        helper.addOnClickListener(R.id.iv_item_route_delete);
        helper.addOnClickListener(R.id.iv_item_route_delete_left);
    }

    /**
     * A route end chosen down to the province only shows the province; otherwise city and
     * district.
     */
    private static String place(String province, String city, String district) {
        if (TextUtils.isEmpty(city)) {
            return province;
        }
        return city + district;
    }
}
