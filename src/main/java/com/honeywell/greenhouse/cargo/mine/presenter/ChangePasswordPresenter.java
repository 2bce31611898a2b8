/*
 * Holds the context and view for the change-password screen; ResetPasswordCallback reads both
 * through this presenter to report the result.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.content.Context;

import com.honeywell.greenhouse.common.base.BasePresenter;

public final class ChangePasswordPresenter extends BasePresenter<Object, ChangePasswordContract.ChangePasswordView> {
    public ChangePasswordPresenter(Context context, ChangePasswordContract.ChangePasswordView view) {
        super(context, view);
    }
}
