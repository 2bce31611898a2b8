/*
 * Fourth step of the ID verification chain, run after updateUserAuth succeeds. It stores a
 * non-empty recommender on the cached user. Then it either starts the finish request or reports
 * completion right away, as shouldFinishVerify decides.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.text.TextUtils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

final class UserAuthCallback extends BaseObserver<Object> {
    final IdVerifyPresenter presenter;

    UserAuthCallback(IdVerifyPresenter idVerifyPresenter) {
        presenter = idVerifyPresenter;
    }

    @Override
    public final void onNext(Object obj) {

        // A null or empty recommender leaves the cached user untouched and skips the save.
        if (!TextUtils.isEmpty(presenter.recommender)) {
            UserManager.getInstance().getUser().setRecommender(presenter.recommender);
            UserManager.getInstance().save();
        }
        if (presenter.shouldFinishVerify) {
            IdVerifyPointsCallback idVerifyPointsCallback = new IdVerifyPointsCallback(presenter);
            HttpUtils.getInstance().finishUploadVrfInfo(idVerifyPointsCallback);
            presenter.addDisposable(idVerifyPointsCallback);
            // Returning here keeps onVerifyComplete from firing twice; on this path
            // IdVerifyPointsCallback calls it after the finish request succeeds.
            return;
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
