/*
 * Replaces presenter.routes with the first page of results and tells the view whether more pages
 * exist. On error the current list stays as it was, and only a toast and setNoMoreData(false)
 * follow. Both loading hooks are empty.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class RouteListRefreshObserver extends BaseObserver {

    public RouteListRefreshObserver(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        List<RouteInfo> orders = (List<RouteInfo>) o;
        // Clearing and refilling in place keeps the same list object the view received through
        // showRoutes.
        presenter.routes.clear();
        presenter.routes.addAll(orders);
        presenter.view.refreshList();
        if (orders.size() < 10) {
            presenter.view.setNoMoreData(true);
        } else {
            presenter.view.setNoMoreData(false);
        }
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
        presenter.view.setNoMoreData(false);
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showDialog() {

    }
    
    private final RoutePresenter presenter;
}
