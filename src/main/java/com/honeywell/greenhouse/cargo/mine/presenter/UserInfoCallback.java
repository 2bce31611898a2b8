/*
 * Replaces the cached user with the entity that the server returns, then closes the identity card
 * page. Errors and the loading hooks are left empty, so this request shows no toast or indicator.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.CargoUserEntity;

public final class UserInfoCallback extends BaseObserver {
    final IdentityCardPresenter presenter;

    public UserInfoCallback(IdentityCardPresenter identityCardPresenter) {
        presenter = identityCardPresenter;
    }

    @Override
    public final void onNext(Object baseResponseBean) {
        // The cast assumes the response is a CargoUserEntity; any other type throws
        // ClassCastException.
        CargoUserEntity user = (CargoUserEntity) baseResponseBean;
        UserManager.getInstance().saveUser(user);
        presenter.view.closePage();
    }

    @Override
    public final void onError(ResponseThrowable responseThrowable) {
    }

    @Override
    public final void hideDialog() {
    }

    @Override
    public final void showDialog() {
    }
}
