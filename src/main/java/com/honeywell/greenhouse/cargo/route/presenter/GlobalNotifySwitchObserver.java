package com.honeywell.greenhouse.cargo.route.presenter;

import android.app.Activity;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.Prompt;
import com.honeywell.greenhouse.common.widget.CustomSnackbar.TSnackbar;

/**
 * Observer for the switch that turns route notifications on or off for all routes. val$enabled is
 * the state requested.
 */
public final class GlobalNotifySwitchObserver extends BaseObserver<Object> {

    public GlobalNotifySwitchObserver(RoutePresenter presenter, boolean enabled) {
        this$0 = presenter;
        val$enabled = enabled;
    }

    @Override
    public void onError(ResponseThrowable throwable) {
        this$0.view.showToast(throwable.getMessage());
    }

    @Override
    public void hideDialog() {
        this$0.view.hideLoading();
    }

    @Override
    public void showDialog() {
        // A loading dialog covers the request, and hideDialog removes it.
        this$0.view.showLoading(this$0.context.getString(R.string.common_loading));
    }

    @Override
    public void onNext(Object o) {
        String msg = val$enabled ? this$0.context.getString(R.string.route_notify_all_on) : this$0.context.getString(R.string.route_notify_all_off);
        // this$0.context must be an Activity, or this cast throws ClassCastException.
        TSnackbar.make(((Activity) this$0.context).getWindow().getDecorView(), msg).setPrompt(Prompt.SUCCESS).show();
        // The user's flag is stored as 1 or 0 and saved only after success. On error the local
        // value is unchanged.
        UserManager.getInstance().getUser().setNotification_switch(val$enabled ? 1 : 0);
        UserManager.getInstance().save();
    }
    
    private final RoutePresenter this$0;
    private final boolean val$enabled;
}
