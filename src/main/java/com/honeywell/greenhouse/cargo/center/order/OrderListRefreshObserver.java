/*
 * After a request on the confirmed-driver list succeeds, this observer ends the view's load-more
 * state and reloads the first page, so the list is fetched again from the server. Errors are
 * toasted, and the loading dialog is driven through the presenter's view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class OrderListRefreshObserver extends BaseObserver<Object> {

    final TransOrderListPresenter presenter;

    public OrderListRefreshObserver(TransOrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object resp) {
        presenter.view.onLoadMoreDone();
        // loadFirstPage resets pageNumber to 0 and replaces the list contents in place.
        presenter.loadFirstPage();
    }


    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }

}
