/*
 * View contract for the verification code flow: one callback when a code is sent, one when it
 * checks out.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.common.base.BaseView;

public interface VerifyCodeContract {
    public interface VerifyCodeView extends BaseView {
        void onCodeSent();

        void onVerifySuccess();
    }
}
