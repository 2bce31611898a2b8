/*
 * Receives a template content detail from a request and forwards it to the safe-template view of
 * the presenter it was built with. It also shows and hides that view's loading indicator, and
 * turns request errors into a toast with the error message.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateContentDetail;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class DetailCallback extends BaseObserver<TemplateContentDetail> {
    public void onNext(TemplateContentDetail detail) {
        // A null detail is dropped without any call to the view.
        if (detail != null) {
            presenter.view.showTemplateDetail(detail);
        }
    }

    final SafeTemplatePresenter presenter;

    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    public DetailCallback(SafeTemplatePresenter safeTemplatePresenter) {
        this.presenter = safeTemplatePresenter;
    }

    public void hideDialog() {
        presenter.view.hideLoading();
    }
}
