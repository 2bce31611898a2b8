package com.honeywell.greenhouse.common.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.presenter.contract.SplashContract;
import com.honeywell.greenhouse.common.utils.SpUtils;

/**
 * Decides where the app goes after the splash: a stored access token means a logged-in user.
 * It decides at once, because on a first launch it is created only after the agreement, when the
 * screen has already started.
 */
public class SplashPresenter extends BasePresenter<Object, SplashContract.SplashView> {

    public SplashPresenter(Context context, SplashContract.SplashView view) {
        super(context, view);
        if (TextUtils.isEmpty((String) SpUtils.getValue("accessToken", ""))) {
            view.navigateToLogin();
        } else {
            view.navigateToMain();
        }
    }
}
