/*
 * Works with MyOrderPresenter's delete flow, keeping the presenter's shared order list and the
 * view's rows in step once a deletion request succeeds. A loading dialog with the common_loading
 * text covers the request, and a failure shows only a toast.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * Removes one order after the server confirms the deletion, then refreshes order counts.
 */
public final class MyOrderDeleteCallback extends BaseObserver<Object> {
    final MyOrderPresenter presenter;
    /**
     * This index into presenter.orders is captured when the request is made and must still point
     * at the same order when the reply arrives.
     */
    final int position;

    public MyOrderDeleteCallback(MyOrderPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onNext(Object response) {
        // The entry is removed from the list before the view is notified, so the view already sees
        // the shorter list when onItemRemoved fires; a position outside the list throws here.
        presenter.orders.remove(position);
        presenter.view.onItemRemoved(position);
        OrderCountLoader.refreshOrderCounts();
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }
}
