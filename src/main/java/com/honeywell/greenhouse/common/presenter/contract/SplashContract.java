/*
 * The two exits SplashPresenter picks between, depending on whether an access token is stored.
 */
package com.honeywell.greenhouse.common.presenter.contract;

import com.honeywell.greenhouse.common.base.BaseView;

public interface SplashContract {

    interface SplashView extends BaseView {
        void navigateToMain();

        void navigateToLogin();
    }
}
