/*
 * Handles the response to deleting one pending order. On success it removes the order at the
 * captured index from the presenter's shared list, tells the view and refreshes the order counts.
 * Errors become a toast, and the loading hooks drive the view's loading indicator.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;

public final class PendingOrderDeleteObserver extends BaseObserver<Object> {
    final PendingOrderListPresenter presenter;
    /**
     * Index into presenter.orders, fixed when the observer is created.
     */
    final int position;

    public PendingOrderDeleteObserver(PendingOrderListPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onNext(Object result) {
        // The shared list is changed before the view is notified, so the view sees the order
        // already gone.
        presenter.orders.remove(position);
        presenter.view.onPendingRemoved(position);
        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
