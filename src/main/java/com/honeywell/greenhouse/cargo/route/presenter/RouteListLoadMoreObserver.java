/*
 * Adds a fetched page to presenter.routes and redraws the list. No loading dialog shows during
 * load-more, because both loading hooks are empty.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class RouteListLoadMoreObserver extends BaseObserver {

    public RouteListLoadMoreObserver(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        List<RouteInfo> orders = (List<RouteInfo>) o;
        presenter.routes.addAll(orders);
        // A page with fewer than 10 items marks the end: 7 items call setLoadMoreEnd(true), while
        // a full page of 10 calls setLoadMoreEnd(false).
        if (orders.size() < 10) {
            presenter.view.setLoadMoreEnd(true);
        } else {
            presenter.view.setLoadMoreEnd(false);
        }
        presenter.view.refreshList();
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.onLoadMoreFailed();
        // Steps the shared page counter back after a failed load.
        presenter.page--;
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showDialog() {

    }
    
    private final RoutePresenter presenter;
}
