/*
 * Replaces the contents of OrderPagingPresenter's shared list with the first page from the server
 * and notifies the view. It then sets the refresh state from the page size and refreshes the
 * global order counts. On error it toasts and calls setRefreshEnabled(false). It shows no loading
 * dialog.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class OrderPagingFirstPageObserver extends BaseObserver<List<OrderInfoEntity>> {

    final OrderPagingPresenter presenter;

    public OrderPagingFirstPageObserver(OrderPagingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<OrderInfoEntity> resp) {
        // Clearing and refilling in place keeps the same list object that the view got in start.
        presenter.orderList.clear();
        presenter.orderList.addAll(resp);
        presenter.view.onListRefreshed();
        // The threshold is 10: a 4-item page gives setRefreshEnabled(true), and a 10-item page
        // gives false.
        if (resp.size() < 10) {
            presenter.view.setRefreshEnabled(true);
        } else {
            presenter.view.setRefreshEnabled(false);
        }

        OrderCountLoader.refreshOrderCounts();
    }

    // region MyObserver

    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.setRefreshEnabled(false);
    }

    @Override
    public final void showDialog() {
    }

    @Override
    public final void hideDialog() {
    }

    // endregion

}
