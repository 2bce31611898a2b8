/*
 * Replaces presenter.orders with the first page and tells the view whether more pages exist. An
 * error leaves the list as it was and only shows a toast and calls setNoMoreData(false).
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class RouteOrderRefreshObserver extends BaseObserver {

    public RouteOrderRefreshObserver(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        List<MyOrderEntity> orders = (List<MyOrderEntity>) o;

        // Refilling in place keeps the same list object that OrderPresenter.start handed to the
        // view.
        presenter.orders.clear();
        presenter.orders.addAll(orders);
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
    
    private final OrderPresenter presenter;
}
