/*
 * Callback for SendoutPresenter's template-detail request. showDialog and hideDialog toggle the
 * view's loading indicator, onNext forwards only a non-null detail to showTemplateDetail, and
 * onError toasts the error message. Each callback reaches the view and context through the
 * presenter held in the final field.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateDetail;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Template detail observer that uses the common loading dialog.
 */
public final class TemplateSnapshotDetailObserver extends BaseObserver<TemplateDetail> {
    public TemplateSnapshotDetailObserver(SendoutPresenter sendoutPresenter) {
        this.presenter = sendoutPresenter;
    }

    public final void onNext(TemplateDetail detail) {
        // A null detail is skipped, so showTemplateDetail never receives null from here.
        if (detail != null) {
            presenter.view.showTemplateDetail(detail);
        }
    }

    final SendoutPresenter presenter;

    public final void onError(ResponseThrowable e) {
        // The message is toasted as it is; no error code or retry handling happens here.
        presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
