/*
 * Passes the order-status history from the server straight to the history view, with no filtering.
 * It toasts any error message and shows or hides the loading dialog through the presenter's view.
 * OrderHistoryPresenter creates and subscribes it on every resume.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;

import java.util.List;

final class OrderHistoryObserver extends BaseObserver<List<OrderStatusEntity>> {

    final OrderHistoryPresenter presenter;

    OrderHistoryObserver(OrderHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<OrderStatusEntity> resp) {
        // The response list is handed over as is, so the view gets the server's order.
        presenter.view.showOrderStatus(resp);
    }

    // region MyObserver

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

    // endregion

}
