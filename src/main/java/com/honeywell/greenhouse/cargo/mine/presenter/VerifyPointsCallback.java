/*
 * Final step of the business card flow, run after finishUploadVrfInfo succeeds. It sets owner
 * status 1 on the cached user, saves it, and shows a points toast when credit changed. It then
 * calls the view's onVerifySuccess. Errors show the server message.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.BasePointResult;

final class VerifyPointsCallback extends BaseObserver {
    final BusinessCardPresenter presenter;

    VerifyPointsCallback(BusinessCardPresenter businessCardPresenter) {
        presenter = businessCardPresenter;
    }

    @Override
    public final void onNext(Object obj) {
        // The cast assumes a BasePointResult response; any other type throws ClassCastException.
        BasePointResult basePointResult = (BasePointResult) obj;
        UserManager.getInstance().getUser().setOwner_status(1);
        UserManager.getInstance().save();
        // For example, a delta of 0 shows no toast, but onVerifySuccess still runs.
        if (basePointResult.getDelta_credit() != 0) {
            presenter.view.showToast(presenter.context.getString(R.string.points_verify_success, new Object[]{basePointResult.getChangeMsg()}));
        }
        presenter.view.onVerifySuccess();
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
        presenter.view.showLoading(presenter.context.getString(R.string.verify_upload_hint));
    }
}
