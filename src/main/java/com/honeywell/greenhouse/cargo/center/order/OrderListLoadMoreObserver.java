/*
 * Appends another page of orders to TransOrderListPresenter's shared list. It sets the load-more
 * state from the page size, signals a refresh, and refreshes the global order counts. On failure
 * it toasts, tells the view load-more failed, and decrements the presenter's page number.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class OrderListLoadMoreObserver extends BaseObserver<List<OrderInfoEntity>> {

    final TransOrderListPresenter presenter;

    public OrderListLoadMoreObserver(TransOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<OrderInfoEntity> resp) {
        // Appended in place to the same list object given to the view in start.
        presenter.orderList.addAll(resp);
        // The threshold is 10 items: a 7-item page calls setLoadMoreEnabled(true), and a full
        // 10-item page calls it with false.
        if (resp.size() < 10) {
            presenter.view.setLoadMoreEnabled(true);
        } else {
            presenter.view.setLoadMoreEnabled(false);
        }
        presenter.view.onOrdersRefreshed();

        OrderCountLoader.refreshOrderCounts();
    }

    // region MyObserver

    @Override
    public final void onError(ResponseThrowable e) {
        com.orhanobut.logger.Logger.d("code==" + e.getCode() + " msg==" + e.getMessage());
        presenter.view.showToast(e.getMessage());
        presenter.view.onLoadMoreFailed();
        presenter.pageNumber--;
    }

    @Override
    public final void showDialog() {
    }

    @Override
    public final void hideDialog() {
    }

    // endregion

}
