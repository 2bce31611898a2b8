/*
 * Adds a fetched page to presenter.orders and redraws the list; the loading hooks are empty, so no
 * dialog shows. On error it shows a toast, calls setLoadMoreEnd(false) and steps the shared page
 * counter back.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class RouteOrderLoadMoreObserver extends BaseObserver {

    public RouteOrderLoadMoreObserver(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        List<MyOrderEntity> orders = (List<MyOrderEntity>) o;
        presenter.orders.addAll(orders);
        // Fewer than 10 items means the last page: 7 items give setLoadMoreEnd(true), and 10 give
        // false.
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
        presenter.view.setLoadMoreEnd(false);
        presenter.page--;
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showDialog() {

    }
    
    private final OrderPresenter presenter;
}
