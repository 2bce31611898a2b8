/*
 * Handles the result of a phone number change made through VerifyCodePresenter. On success it
 * shows a toast and returns to MyInfoActivity. It then writes the new number into the cached user
 * and saves it. Errors only show the server message.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.app.Activity;
import android.content.Intent;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.MyInfoActivity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class ChangePhoneCallback extends BaseObserver<Object> {
    final String newPhone;
    final VerifyCodePresenter presenter;

    public ChangePhoneCallback(VerifyCodePresenter verifyCodePresenter, String newPhone) {
        presenter = verifyCodePresenter;
        this.newPhone = newPhone;
    }

    @Override
    public final void onNext(Object bean) {
        presenter.view.showToast(presenter.context.getString(R.string.mine_change_phone_success));
        Intent intent = new Intent(presenter.context, MyInfoActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MyInfoActivity to the front and closes the
        // screens above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        presenter.context.startActivity(intent);
        ((Activity) presenter.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        // The cached user changes only after navigation has started, and only in onNext, so a
        // failed request leaves the stored number unchanged.
        UserManager.getInstance().getUser().setMob_no(newPhone);
        UserManager.getInstance().save();
    }

    @Override
    public final void onError(ResponseThrowable responseThrowable) {
        presenter.view.showToast(responseThrowable.getMessage());
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
