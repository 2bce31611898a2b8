/*
 * Reports a company verification result to the business card view. Success calls onUploadSuccess,
 * and errors show the server message. A loading indicator with the generic loading text covers the
 * request.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class CompanyVerifyCallback extends BaseObserver<Object> {
    final BusinessCardPresenter presenter;

    public CompanyVerifyCallback(BusinessCardPresenter businessCardPresenter) {
        presenter = businessCardPresenter;
    }

    @Override
    public final void onNext(Object obj) {
        presenter.view.onUploadSuccess();
    }

    @Override
    public final void onError(ResponseThrowable responseThrowable) {
        presenter.view.showToast(responseThrowable.getMessage());
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
