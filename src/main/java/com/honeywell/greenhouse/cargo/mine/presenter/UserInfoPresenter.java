/*
 * Fetches the current user from the server and caches it with UserManager before handing it to the
 * view. The observer's error and loading hooks are empty, so a failed fetch leaves the view as it
 * was.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.content.Context;

import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.CargoUserEntity;

public final class UserInfoPresenter extends BasePresenter<Object, UserInfoContract.UserInfoView> {
    public UserInfoPresenter(Context context, UserInfoContract.UserInfoView userInfoView) {
        super(context, userInfoView);
    }

    public final void loadUserInfo() {
        BaseObserver callback = new BaseObserver() {
            @Override
            public void onNext(Object baseResponseBean) {
                CargoUserEntity user = (CargoUserEntity) baseResponseBean;
                // The user is saved before showUserInfo, so the view and any later UserManager
                // reads see the same data.
                UserManager.getInstance().saveUser(user);
                view.showUserInfo(user);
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
        };
        HttpUtils.getInstance().getUserInfo(callback);
        addDisposable(callback);
    }
}
