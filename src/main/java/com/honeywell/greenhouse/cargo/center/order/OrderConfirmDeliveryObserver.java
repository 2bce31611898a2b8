/*
 * Handles the result of a delivery confirmation for the detail presenter. The response body is
 * ignored, the view is told delivery was confirmed, and a success message is toasted. Errors are
 * toasted with the server message, and loading is shown and hidden through the presenter's view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class OrderConfirmDeliveryObserver extends BaseObserver<Object> {

    /**
     * Supplies both the view and the context used for string lookups.
     */
    final TransOrderDetailPresenter presenter;

    public OrderConfirmDeliveryObserver(TransOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object resp) {
        presenter.view.onDeliveryConfirmed();
        presenter.view.showToast(presenter.context.getString(R.string.order_confirm_delivery_success));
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
