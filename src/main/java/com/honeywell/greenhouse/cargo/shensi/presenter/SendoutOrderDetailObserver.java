/*
 * Routes SendoutPresenter's order-detail request to its view. showDialog and hideDialog show and
 * hide the loading indicator, and the result or the error message goes straight to the view. The
 * presenter is kept in a package-visible final field, and its view and context are read on each
 * callback.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

/**
 * Loads the full order detail with the common loading dialog. The result goes straight to
 * showOrderDetail, and errors only toast.
 */
public final class SendoutOrderDetailObserver extends BaseObserver<OrderFullDetailEntity> {
    final SendoutPresenter presenter;

    public final void onNext(OrderFullDetailEntity entity) {
        // The entity is handed over unchecked, so a null result would reach showOrderDetail as
        // null.
        presenter.view.showOrderDetail(entity);
    }

    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    public SendoutOrderDetailObserver(SendoutPresenter sendoutPresenter) {
        this.presenter = sendoutPresenter;
    }
}
