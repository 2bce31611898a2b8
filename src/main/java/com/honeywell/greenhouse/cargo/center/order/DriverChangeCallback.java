/*
 * Reports the result of a driver-change request on the driver-choosing screen, showing a toast on
 * success or the error text on failure, with a loading indicator around the call.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class DriverChangeCallback extends BaseObserver<Object> {
    final ChooseDriverPresenter presenter;

    public DriverChangeCallback(ChooseDriverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object response) {
        presenter.view.showToast(presenter.context.getString(R.string.special_order_notify_driver));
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
        // The loading indicator is shown with an empty message here, unlike the callbacks that
        // pass the common_loading string.
        presenter.view.showLoading("");
    }
}
