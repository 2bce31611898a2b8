/*
 * Holds the page counter and order list that the paging observers share, and hands that list to
 * the view on start.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class OrderPagingPresenter extends BasePresenter<Object, OrderPagingContract.OrderPagingView> {
    /**
     * Public so the observers can change it; OrderPagingNextPageObserver decrements it on failure.
     */
    public int pageNumber = 0;
    public List<OrderInfoEntity> orderList = new ArrayList<>();

    public OrderPagingPresenter(Context context, OrderPagingContract.OrderPagingView view) {
        super(context, view);
    }

    @Override
    public final void start() {
        super.start();
        view.showOrderList(orderList);
    }

}
