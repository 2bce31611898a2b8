package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

/**
 * Load-more observer that appends the next page to routes.
 */
public final class RouteListLoadMoreObserver extends BaseObserver {

    public RouteListLoadMoreObserver(RoutePresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onNext(Object o) {
        List<RouteInfo> orders = (List<RouteInfo>) o;
        this$0.routes.addAll(orders);
        // A short page of fewer than 10 routes ends load-more.
        if (orders.size() < 10) {
            this$0.view.setLoadMoreEnd(true);
        } else {
            this$0.view.setLoadMoreEnd(false);
        }
        this$0.view.refreshList();
    }

    @Override
    public void onError(ResponseThrowable e) {
        this$0.view.showToast(e.getMessage());
        this$0.view.onLoadMoreFailed();
        // Steps page back after a failure, so a retry that increments it again asks for the same
        // page.
        this$0.page--;
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showDialog() {

    }
    
    private final RoutePresenter this$0;
}
