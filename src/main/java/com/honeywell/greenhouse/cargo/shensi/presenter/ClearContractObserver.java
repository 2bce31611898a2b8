/*
 * Callback for SendoutPresenter's delete request. It wraps the call in the view's loading
 * indicator, reports success through onDeleteSucceeded and shows the error message as a toast.
 * Like the other observers, it reaches into the presenter's view and context fields.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Delete observer. The response body is ignored; success only calls onDeleteSucceeded and failure
 * only toasts.
 */
public final class ClearContractObserver extends BaseObserver<Object> {
    final SendoutPresenter presenter;

    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    public ClearContractObserver(SendoutPresenter sendoutPresenter) {
        this.presenter = sendoutPresenter;
    }

    /**
     * o is never read, so the content of the response does not change the outcome.
     */
    public final void onNext(Object o) {
        presenter.view.onDeleteSucceeded();
    }
}
