/*
 * Handles the reply to a request that switches route notifications for all routes. Loading is
 * shown and hidden through the presenter's view, and a failure becomes a toast with the error
 * message. On success it shows a success snackbar with the on or off message, then records the new
 * state on the cached user and saves it.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import android.app.Activity;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.Prompt;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.TSnackbar;

/**
 * Observer for the switch that turns route notifications on or off for all routes. enabled is
 * the state requested.
 */
public final class GlobalNotifySwitchObserver extends BaseObserver<Object> {

    public GlobalNotifySwitchObserver(RoutePresenter presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        presenter.view.showToast(throwable.getMessage());
    }

    @Override
    public void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    @Override
    public void onNext(Object o) {
        String msg = enabled ? presenter.context.getString(R.string.route_notify_all_on) : presenter.context.getString(R.string.route_notify_all_off);
        // presenter.context must be an Activity, or this cast throws ClassCastException.
        TSnackbar.make(((Activity) presenter.context).getWindow().getDecorView(), msg).setPrompt(Prompt.SUCCESS).show();
        // The cached user changes only once onNext delivers a result, stored as 1 for on and 0 for
        // off. save follows so that the stored copy holds the new value.
        UserManager.getInstance().getUser().setNotification_switch(enabled ? 1 : 0);
        UserManager.getInstance().save();
    }
    
    private final RoutePresenter presenter;
    private final boolean enabled;
}
