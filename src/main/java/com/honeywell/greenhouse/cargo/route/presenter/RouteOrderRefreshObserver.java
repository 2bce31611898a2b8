package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

/**
 * Refresh observer that replaces orders with the returned first page.
 */
public final class RouteOrderRefreshObserver extends BaseObserver {

    public RouteOrderRefreshObserver(OrderPresenter presenter) {
        this$0 = presenter;
    }

    @Override
    public void onNext(Object o) {
        List<MyOrderEntity> orders = (List<MyOrderEntity>) o;

        // clear() and addAll() keep the list instance the view holds.
        this$0.orders.clear();
        this$0.orders.addAll(orders);
        this$0.view.refreshList();
        // A page with fewer than 10 orders is treated as the last one.
        if (orders.size() < 10) {
            this$0.view.setNoMoreData(true);
        } else {
            this$0.view.setNoMoreData(false);
        }
    }

    @Override
    public void onError(ResponseThrowable e) {
        this$0.view.showToast(e.getMessage());
        // After an error, more data is not ruled out, so paging stays open.
        this$0.view.setNoMoreData(false);
    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showDialog() {

    }
    
    private final OrderPresenter this$0;
}
