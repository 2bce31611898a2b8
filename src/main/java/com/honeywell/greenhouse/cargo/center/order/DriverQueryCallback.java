/*
 * Delivers the result of a driver lookup to the driver-choosing view, with a loading indicator
 * around the request and the error text as a toast on failure.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.ChooseDriverInfo;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class DriverQueryCallback extends BaseObserver<List<ChooseDriverInfo>> {
    final ChooseDriverPresenter presenter;
    /**
     * This field is never read here except to forward it unchanged to showChooseDriver, so its
     * meaning is set by whoever builds the callback and by the view.
     */
    final boolean flag;

    public DriverQueryCallback(ChooseDriverPresenter presenter, boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void onNext(List<ChooseDriverInfo> response) {
        // An empty list yields a null driver. Otherwise only the first entry is shown: a reply
        // with three matches shows element 0 and drops the other two.
        if (response.size() == 0) {
            presenter.view.showChooseDriver(null, presenter.context.getString(R.string.special_order_no_driver), flag);
        } else {
            presenter.view.showChooseDriver(response.get(0), presenter.context.getString(R.string.special_order_no_driver), flag);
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
        presenter.view.showLoading("");
    }
}
