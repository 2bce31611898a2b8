/*
 * Removes a deleted order from the paging presenter's list and from the view, at the index
 * captured when the observer was built. It then refreshes the global order counts. Errors are
 * toasted, and the loading dialog is driven through the presenter's view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class OrderDeleteObserver extends BaseObserver<Object> {
    final OrderPagingPresenter presenter;
    /**
     * Fixed at construction, so it still points at the intended row only if the list has not
     * shifted before the response arrives.
     */
    final int position;

    public OrderDeleteObserver(OrderPagingPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final void onNext(Object resp) {
        // The model list and the view are updated at the same index, which keeps the two aligned.
        presenter.orderList.remove(position);
        presenter.view.removeOrderAt(position);

        OrderCountLoader.refreshOrderCounts();
    }


    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }
}
