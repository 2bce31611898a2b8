/*
 * View contract for the change-password screen, which only needs a way to close itself.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.common.base.BaseView;

public interface ChangePasswordContract {
    public interface ChangePasswordView extends BaseView {
        void closePage();
    }
}
