package com.honeywell.greenhouse.common.presenter.contract;

import com.honeywell.greenhouse.common.base.BaseView;

public interface ResetPwdContract {
    /**
     * The reset password screen; navigateAfterReset runs once the server took the new password.
     */
    interface ResetPwdView extends BaseView {
        void navigateAfterReset();
    }
}
