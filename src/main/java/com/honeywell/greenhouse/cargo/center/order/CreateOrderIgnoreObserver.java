/*
 * Observer for an order-list response, bound to a CreateOrderPresenter. On success it only reads
 * the list size, and its error and loading-dialog hooks are empty, so nothing from the response
 * reaches the view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class CreateOrderIgnoreObserver extends BaseObserver<List<OrderInfoEntity>> {


    final CreateOrderPresenter presenter;

    public CreateOrderIgnoreObserver(CreateOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<OrderInfoEntity> resp) {
        resp.size();
    }

    @Override
    public final void onError(ResponseThrowable e) {
    }

    @Override
    public final void showDialog() {

    }


    @Override
    public final void hideDialog() {

    }

}
