/*
 * Holds the pending-order list and page index that the refresh, load-more and delete observers
 * read and change. start hands the list to the view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;

import java.util.ArrayList;
import java.util.List;

public final class PendingOrderListPresenter extends BasePresenter<Object, OrderPendingContract.OrderPendingView> {
    /**
     * The load-more observer decrements this on error.
     */
    public int page = 0; // page index

    /**
     * Observers change this list in place, and start passes it to the view by reference, so the
     * view works on the same list.
     */
    public List<OrderInfoEntity> orders = new ArrayList<>();

    public PendingOrderListPresenter(Context context, OrderPendingContract.OrderPendingView orderListView) {
        super(context, orderListView);
    }

    /**
     * 初始化
     */
    @Override
    public final void start() {
        super.start();
        view.showPendingList(orders);
    }
}
