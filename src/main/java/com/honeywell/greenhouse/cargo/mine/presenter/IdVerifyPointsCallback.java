/*
 * Last, optional step of the ID verification chain, used when shouldFinishVerify is set. It marks
 * the cached user with owner status 1, saves it, and shows a points toast when credit changed. It
 * then tells the view that verification is complete.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.BasePointResult;

final class IdVerifyPointsCallback extends BaseObserver {
    final IdVerifyPresenter presenter;

    IdVerifyPointsCallback(IdVerifyPresenter idVerifyPresenter) {
        presenter = idVerifyPresenter;
    }

    @Override
    public final void onNext(Object obj) {
        // The cast assumes the finish request delivers a BasePointResult; any other type throws
        // ClassCastException.
        BasePointResult basePointResult = (BasePointResult) obj;
        UserManager.getInstance().getUser().setOwner_status(1);
        UserManager.getInstance().save();
        // A delta of 0, for example, skips the toast, but onVerifyComplete below still runs.
        if (basePointResult.getDelta_credit() != 0) {
            presenter.view.showToast(presenter.context.getString(R.string.points_verify_success, basePointResult.getChangeMsg()));
        }
        presenter.view.onVerifyComplete();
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
