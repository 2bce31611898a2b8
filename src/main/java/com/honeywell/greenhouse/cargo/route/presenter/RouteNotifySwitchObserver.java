package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Toggles notification for the single route at position. wasEnabled is the switch state
 * before the toggle.
 */
public final class RouteNotifySwitchObserver extends BaseObserver<Object> {

    public RouteNotifySwitchObserver(RoutePresenter presenter, int position, boolean enabled) {
        this.presenter = presenter;
        this.position = position;
        wasEnabled = enabled;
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
        // Stores the inverse of wasEnabled (true becomes 0), and the view receives !wasEnabled
        // to match. position must still index the same route.
        presenter.routes.get(position).setNotification_switch(wasEnabled ? 0 : 1);
        presenter.view.updateNotifySwitch(!wasEnabled, position);
    }
    
    private final RoutePresenter presenter;
    private final boolean wasEnabled;
    private final int position;
}
