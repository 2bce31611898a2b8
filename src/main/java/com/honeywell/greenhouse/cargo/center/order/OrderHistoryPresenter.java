/*
 * Reads the order id from the hosting activity's intent, and on every resume requests that order's
 * status history, delivered to OrderHistoryObserver. The context must be an Activity, because the
 * constructor casts it.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.app.Activity;
import android.content.Context;

import com.honeywell.greenhouse.cargo.center.ui.TransMapRouteActivity;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;

import java.util.ArrayList;
import java.util.List;

public final class OrderHistoryPresenter extends BasePresenter<Object, OrderStatusContract.OrderStatusView> {
    private List<OrderStatusEntity> statusList = new ArrayList<>();
    /**
     * Stays -1 when the intent carries no id, and that suppresses the request in resume.
     */
    private int orderId = -1;

    public OrderHistoryPresenter(Context context, OrderStatusContract.OrderStatusView view) {
        super(context, view);
        orderId = ((Activity) context).getIntent().getIntExtra(TransMapRouteActivity.ORDER_ID_KEY, -1);
    }

    @Override
    public final void resume() {
        super.resume();
        // An id of 0 is still requested; only negative ids are skipped.
        if (orderId >= 0) {
            OrderHistoryObserver observer = new OrderHistoryObserver(this);
            HttpUtils.getInstance().listOrderHistory(orderId, observer);
            addDisposable(observer);
        }
    }

}
