/*
 * Handles the server reply to a delivery confirmation made from MyOrderPresenter's list. A loading
 * dialog covers the request, and the outcome is shown as a toast. On success it reloads the orders
 * so the confirmed change appears in the list.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.text.TextUtils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class ConfirmDeliveryCallback extends BaseObserver<Object> {
    final MyOrderPresenter presenter;

    public ConfirmDeliveryCallback(MyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        presenter.view.showToast(presenter.context.getString(R.string.order_confirm_delivery_success));
        // TextUtils.isEmpty treats both null and "" as empty; keyword starts as "" and only
        // searchOrders sets it, so after a search the same query runs again instead of the full
        // list.
        if (TextUtils.isEmpty(presenter.keyword)) {
            presenter.loadOrders();
        } else {
            presenter.searchOrders(presenter.keyword);
        }
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
