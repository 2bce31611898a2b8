/*
 * Owns the order list and page counter that its refresh, load-more and delete callbacks modify,
 * while start() only passes the list to the view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class OrderListPresenter extends BasePresenter<Object, OrderListContract.OrderListView> {
    public int pageIndex;
    /**
     * Never reassigned, so the list given to showOrders stays the one that the callbacks clear,
     * append to and remove from.
     */
    public List<OrderInfoEntity> orders;

    public OrderListPresenter(Context context, OrderListContract.OrderListView view) {
        super(context, view);
        this.pageIndex = 0;
        this.orders = new ArrayList<>();
    }

    @Override
    public final void start() {
        super.start();
        this.view.showOrders(this.orders);
    }

}
