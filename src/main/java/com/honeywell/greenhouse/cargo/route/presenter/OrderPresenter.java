/*
 * Holds the order list and page counter that RouteOrderRefreshObserver and
 * RouteOrderLoadMoreObserver change directly; start gives the view this same list.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import android.app.Activity;
import android.content.Context;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class OrderPresenter extends BasePresenter<Object, OrderContract.OrderView> {
    public int page = 0;
    List<MyOrderEntity> orders = new ArrayList<>();
    /**
     * Read from the intent of the Activity held in context, and -1 when the extra is absent. A
     * context that is not an Activity throws here.
     */
    public int routeId = ((Activity) context).getIntent().getIntExtra("routeId", -1);

    public OrderPresenter(Context context, OrderContract.OrderView rootView) {
        super(context, rootView);
    }

    @Override
    public void start() {
        super.start();
        view.showOrders(orders);
    }
}
