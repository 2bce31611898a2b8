/*
 * Replaces OrderListPresenter's orders with a freshly fetched first page, updates the view and
 * refreshes order counts, with no loading dialog. On failure it shows the error and calls
 * setHasMore(false).
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class OrderRefreshCallback extends BaseObserver<List<OrderInfoEntity>> {
    final OrderListPresenter presenter;

    public OrderRefreshCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<OrderInfoEntity> response) {
        // Clear and addAll keep the same list object that the view received in start(), rather
        // than swapping in the response list.
        presenter.orders.clear();
        presenter.orders.addAll(response);
        presenter.view.onDataChanged();
        if (response.size() < 10) {
            presenter.view.setHasMore(true);
        } else {
            presenter.view.setHasMore(false);
        }
        // Order counts are refreshed only after the list has been replaced and the view updated.
        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.setHasMore(false);
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void showDialog() {
    }
}
