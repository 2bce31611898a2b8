/*
 * Appends the next page of pending orders to the presenter's shared list and tells the view the
 * list changed. It then refreshes the order counts. On error it shows a toast, ends the load-more
 * state and decrements the page index.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;

import java.util.List;

public final class PendingOrderLoadMoreObserver extends BaseObserver {
    final PendingOrderListPresenter presenter;

    public PendingOrderLoadMoreObserver(PendingOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object result) {
        List<OrderInfoEntity> list = (List<OrderInfoEntity>) result;
        presenter.orders.addAll(list);
        // Ten is the threshold: a batch of 7 passes true, a batch of 10 or more passes false.
        if(list.size() < 10) {
            presenter.view.setPendingLoadMoreEnabled(true);
        } else {
            presenter.view.setPendingLoadMoreEnabled(false);
        }
        presenter.view.onPendingRefreshed();

        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.onPendingLoadMoreDone();
        // Decrements the shared page index by one when the load fails.
        presenter.page--;
    }

    /**
     * Both dialog hooks are empty, so load-more shows no loading dialog.
     */
    @Override
    public final void hideDialog() {

    }

    @Override
    public final void showDialog() {

    }
}
