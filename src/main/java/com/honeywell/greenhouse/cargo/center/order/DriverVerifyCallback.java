/*
 * Forwards a driver verification result to DriverVerifyPresenter's view together with a
 * driver-not-found message and a caller-supplied flag, with a loading indicator around the request
 * and the error text as a toast on failure.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.DriverVerifyEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class DriverVerifyCallback extends BaseObserver<DriverVerifyEntity> {
    final DriverVerifyPresenter presenter;
    final boolean flag;

    public DriverVerifyCallback(DriverVerifyPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void onNext(DriverVerifyEntity response) {
        // The not-found message is passed on every success, whatever the response holds, so
        // choosing whether to show it is left to showDriverVerify.
        presenter.view.showDriverVerify(response, presenter.context.getString(R.string.send_cargo_driver_not_exist), flag);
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
        presenter.view.showLoading("");
    }
}
