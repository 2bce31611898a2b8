package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Toggles notification for the single route at val$position. val$enabled is the switch state
 * before the toggle.
 */
public final class RouteNotifySwitchObserver extends BaseObserver<Object> {

    public RouteNotifySwitchObserver(RoutePresenter presenter, int position, boolean enabled) {
        this$0 = presenter;
        val$position = position;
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
        this$0.view.showLoading(this$0.context.getString(R.string.common_loading));
    }

    @Override
    public void onNext(Object o) {
        // Stores the inverse of val$enabled (true becomes 0), and the view receives !val$enabled
        // to match. val$position must still index the same route.
        this$0.routes.get(val$position).setNotification_switch(val$enabled ? 0 : 1);
        this$0.view.updateNotifySwitch(!val$enabled, val$position);
    }
    
    private final RoutePresenter this$0;
    private final boolean val$enabled;
    private final int val$position;
}
