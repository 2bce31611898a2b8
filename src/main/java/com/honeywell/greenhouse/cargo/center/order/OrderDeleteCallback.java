/*
 * After the server accepts an order deletion from OrderListPresenter's list, it removes the entry
 * at the stored position from the shared list, tells the view which row went and refreshes order
 * counts. A loading dialog covers the request, and a failure shows only a toast.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class OrderDeleteCallback extends BaseObserver<Object> {
    final OrderListPresenter presenter;
    /**
     * This must still index the same order in presenter.orders when the reply arrives, and the
     * entry is removed before onItemRemoved so the view sees the shortened list.
     */
    final int position;

    public OrderDeleteCallback(OrderListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(Object response) {
        presenter.orders.remove(position);
        presenter.view.onItemRemoved(position);
        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
