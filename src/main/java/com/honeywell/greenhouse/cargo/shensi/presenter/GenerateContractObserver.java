/*
 * Callback for SendoutPresenter's save request, shaped like the delete observer. showDialog and
 * hideDialog wrap the request in the view's loading indicator, a result calls onSaveSucceeded, and
 * an error shows its message as a toast.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Save observer. The response body is ignored, and any successful response triggers
 * onSaveSucceeded.
 */
public final class GenerateContractObserver extends BaseObserver<Object> {
    final SendoutPresenter presenter;

    public final void showDialog() {
        // Reads presenter.context for the string, so the presenter must already hold a context
        // when the request starts.
        this.presenter.view.showLoading(this.presenter.context.getString(R.string.common_loading));
    }

    public final void onError(ResponseThrowable e) {
        this.presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {
        this.presenter.view.hideLoading();
    }

    public GenerateContractObserver(SendoutPresenter sendoutPresenter) {
        this.presenter = sendoutPresenter;
    }

    public final void onNext(Object o) {
        this.presenter.view.onSaveSucceeded();
    }
}
