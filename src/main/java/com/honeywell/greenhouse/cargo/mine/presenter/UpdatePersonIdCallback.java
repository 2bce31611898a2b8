/*
 * Reports an identity card update to IdentityCardPresenter's view. Success shows a confirmation
 * toast and then calls onUserSaved. Errors show the server message, and a generic loading
 * indicator covers the request.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class UpdatePersonIdCallback extends BaseObserver {
    final IdentityCardPresenter presenter;

    public UpdatePersonIdCallback(IdentityCardPresenter identityCardPresenter) {
        presenter = identityCardPresenter;
    }

    @Override
    public final void onNext(Object baseResponseBean) {
        presenter.view.showToast(presenter.context.getString(R.string.mine_identity_card_update_success));
        presenter.view.onUserSaved();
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
