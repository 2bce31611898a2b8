/*
 * Sends a password reset as one request. findPwd packs the nation code, phone, new password and
 * stored verify code into a map, RetrofitHelper wraps it as the body of
 * AccountService.resetPassword, and an inline observer reports back to the view. On success it
 * toasts and calls navigateAfterReset; on failure it toasts the server message and leaves the
 * screen as it is. The loading indicator covers the request.
 */
package com.honeywell.greenhouse.common.presenter;

import android.content.Context;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.presenter.contract.ResetPwdContract;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a new password for a phone whose SMS code the server has just checked (GetSmsActivity),
 * sending that code again so the server can tell the request comes from whoever checked it.
 */
public class ResetPwdPresenter extends BasePresenter<Object, ResetPwdContract.ResetPwdView> {

    public ResetPwdPresenter(Context context, ResetPwdContract.ResetPwdView view) {
        super(context, view);
    }

    public void findPwd(String nationCode, String phoneNum, String password) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("nation_code", nationCode);
        pMap.put("mob_no", phoneNum);
        pMap.put("new_psw", password);
        // A static field read at call time, so it must already hold the code from the SMS step
        // when findPwd runs.
        pMap.put("verify_code", BaseConfig.verifyCode);
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                view.showToast(context.getString(R.string.common_reset_password_success));
                // The screen changes only after the server accepts the password; an error never
                // navigates.
                view.navigateAfterReset();
            }

            @Override
            public void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public void showDialog() {
                view.showLoading(context.getString(R.string.common_loading));
            }

            @Override
            public void hideDialog() {
                view.hideLoading();
            }
        };
        RetrofitHelper.getInstance().toObserver(RetrofitHelper.getInstance().create(AccountService.class)
                .resetPassword(RetrofitHelper.wrapperBody(pMap)), observer);
        addDisposable(observer);
    }
}
