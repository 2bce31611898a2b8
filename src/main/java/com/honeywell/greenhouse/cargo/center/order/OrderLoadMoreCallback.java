/*
 * Appends the next page of orders to OrderListPresenter's list, updates the load-more state and
 * refreshes order counts, with no loading dialog. On failure it shows the error, ends the
 * load-more state and steps the page counter back.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class OrderLoadMoreCallback extends BaseObserver<List<OrderInfoEntity>> {
    final OrderListPresenter presenter;

    public OrderLoadMoreCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<OrderInfoEntity> response) {
        // This appends rather than replaces, so earlier pages stay in place; 10 is the page size
        // the list fetches use.
        presenter.orders.addAll(response);
        if (response.size() < 10) {
            presenter.view.appendHasMore(true);
        } else {
            presenter.view.appendHasMore(false);
        }
        presenter.view.onDataChanged();
        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.finishLoadMore();
        // Stepping back one means that if pageIndex was advanced before this request, a page index
        // of 3 returns to 2, and the next attempt asks for the failed page again.
        presenter.pageIndex--;
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void showDialog() {
    }
}
