/*
 * Requests and checks SMS verification codes. Each call builds its own observer, passes phone
 * number, country code and the isRegister flag to HttpUtils, and registers the observer with the
 * presenter. A sent code shows a toast and calls onCodeSent. A correct code calls onVerifySuccess.
 * Any failure shows the server message.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.content.Context;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Logic layer for requesting and checking verification codes.
 */

public final class VerifyCodePresenter extends BasePresenter<Object, VerifyCodeContract.VerifyCodeView> {
    public VerifyCodePresenter(Context context, VerifyCodeContract.VerifyCodeView view) {
        super(context, view);
    }

    /**
     * isRegister is passed through unchanged; the request layer decides how it changes the
     * request.
     */
    public final void requestVerifyCode(String phoneNumber, String countryCode, boolean isRegister) {
        BaseObserver<Object> callback = new BaseObserver<Object>() {
            @Override
            public void onNext(Object responseBody) {
                view.showToast(context.getString(R.string.common_code_send_finish));
                view.onCodeSent();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                view.showToast(responseThrowable.getMessage());
            }

            @Override
            public void hideDialog() {
                view.hideLoading();
            }

            @Override
            public void showDialog() {
                view.showLoading(context.getString(R.string.common_loading));
            }
        };
        HttpUtils.getInstance().getVerifyCode(phoneNumber, countryCode, isRegister, callback);
        addDisposable(callback);
    }

    /**
     * The same phoneNumber, countryCode and isRegister used for requestVerifyCode should be passed
     * here, together with the code the user typed.
     */
    public final void checkVerifyCode(String phoneNumber, String countryCode, String verifyCode, boolean isRegister) {
        BaseObserver<Object> callback = new BaseObserver<Object>() {
            @Override
            public void onNext(Object responseBody) {
                // Only the view is told; no toast is shown on a correct code.
                view.onVerifySuccess();
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                view.showToast(responseThrowable.getMessage());
            }

            @Override
            public void hideDialog() {
                view.hideLoading();
            }

            @Override
            public void showDialog() {
                view.showLoading(context.getString(R.string.common_loading));
            }
        };
        HttpUtils.getInstance().checkVerifyCode(phoneNumber, countryCode, verifyCode, isRegister, callback);
        addDisposable(callback);
    }
}
