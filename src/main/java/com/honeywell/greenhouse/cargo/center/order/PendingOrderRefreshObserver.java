/*
 * Replaces the presenter's pending-order list with a fresh result, then tells the view and
 * refreshes the order counts. It also sets the view's refresh flag from the batch size, and on
 * error shows a toast and passes false.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;

import java.util.List;

public final class PendingOrderRefreshObserver extends BaseObserver {
    final PendingOrderListPresenter presenter;

    public PendingOrderRefreshObserver(PendingOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object result) {
        List<OrderInfoEntity> list = (List<OrderInfoEntity>) result;
        // Clearing and refilling the same list, instead of assigning a new one, keeps the view's
        // reference from start valid.
        presenter.orders.clear();
        presenter.orders.addAll(list);
        presenter.view.onPendingRefreshed();

        // Fewer than ten orders, e.g. 3, passes true; ten or more passes false.
        if(list.size() < 10) {
            presenter.view.setPendingRefreshEnabled(true);
        } else {
            presenter.view.setPendingRefreshEnabled(false);
        }

        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.setPendingRefreshEnabled(false);
    }

    /**
     * Both dialog hooks are empty, so a refresh shows no loading dialog.
     */
    @Override
    public final void hideDialog() {
    }

    @Override
    public final void showDialog() {

    }
}
