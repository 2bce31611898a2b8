/*
 * Appends the next page to OrderPagingPresenter's shared list, sets load-more from the page size,
 * notifies the view and refreshes the global order counts. On error it toasts, ends the load-more
 * state and decrements the presenter's page number. It shows no loading dialog.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class OrderPagingNextPageObserver extends BaseObserver<List<OrderInfoEntity>> {

    final OrderPagingPresenter presenter;

    public OrderPagingNextPageObserver(OrderPagingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<OrderInfoEntity> resp) {
        // Appended in place to the list object the view got in start.
        presenter.orderList.addAll(resp);
        if (resp.size() < 10) {
            presenter.view.setLoadMoreEnabled(true);
        } else {
            presenter.view.setLoadMoreEnabled(false);
        }
        presenter.view.onListRefreshed();

        OrderCountLoader.refreshOrderCounts();
    }

    // region MyObserver

    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.onLoadMoreDone();
        // Moves the page counter back by one, so a failed page does not count as loaded.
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
