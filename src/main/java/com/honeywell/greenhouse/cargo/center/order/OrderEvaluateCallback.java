/*
 * Handles the reply to an order evaluation on the detail screen, with a loading dialog during the
 * request and the error text as a toast on failure.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.BasePointResult;

public final class OrderEvaluateCallback extends BaseObserver<BasePointResult> {
    final OrderDetailPresenter presenter;

    public OrderEvaluateCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BasePointResult response) {
        // A toast carrying the points change message appears only when the credit delta is
        // non-zero, so a delta of 0 skips it; onEvaluateSuccess runs in both cases.
        if (response.getDelta_credit() != 0) {
            presenter.view.showToast(presenter.context.getString(R.string.points_evaluate_success, response.getChangeMsg()));
        }
        presenter.view.onEvaluateSuccess();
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
