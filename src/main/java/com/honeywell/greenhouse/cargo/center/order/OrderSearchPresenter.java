/*
 * Owns the search result list and page counter that the search refresh and load-more callbacks
 * modify, while start() only passes the list to the view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class OrderSearchPresenter extends BasePresenter<Object, OrderSearchContract.OrderSearchView> {
    public int pageIndex;
    /**
     * This field is package-private rather than public, which is enough for the search callbacks
     * in this package to reach it; it is never reassigned after construction.
     */
    List<OrderInfoEntity> orders;

    public OrderSearchPresenter(Context context, OrderSearchContract.OrderSearchView view) {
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
