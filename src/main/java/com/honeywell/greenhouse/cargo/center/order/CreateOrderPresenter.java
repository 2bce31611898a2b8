/*
 * Publishes a new order through HttpUtils and reports the outcome to an action view. createOrder
 * builds an inline observer, passes it to publishOrder, then registers it with addDisposable so
 * the pending request is covered by the presenter's disposal. On success it writes the
 * server-assigned order id back into the caller's entity before telling the view the action is
 * done.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.CreateOrderEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

/**
 * 下单
 */
public final class CreateOrderPresenter extends BasePresenter<Object, ActionContract.ActionView> {

    public CreateOrderPresenter(Context context, ActionContract.ActionView view) {
        super(context, view);
    }

    public final void createOrder(final CreateOrderEntity order) {
        BaseObserver observer = new BaseObserver<OrderInfoEntity>() {
            @Override
            public final void onNext(OrderInfoEntity resp) {
                // The points message is toasted only when the server reports a non-zero credit
                // change; a zero change stays silent.
                if (resp.getDelta_credit() != 0) {
                    view.showToast(context.getString(R.string.points_send_cargo_success, resp.getChangeMsg()));
                }
                // Sets the id on the same entity object the caller passed in, before onActionDone
                // fires.
                order.setOrder_id(resp.getOrder_id());
                view.onActionDone();
            }

            @Override
            public final void onError(ResponseThrowable e) {
                com.orhanobut.logger.Logger.e("send cargo=== " + e.getMessage());
                view.showToast(e.getMessage());
            }

            @Override
            public final void showDialog() {
                view.showLoading(context.getString(R.string.common_loading));
            }

            @Override
            public final void hideDialog() {
                view.hideLoading();
            }
        };
        HttpUtils.getInstance().publishOrder(order, observer);
        addDisposable(observer);
    }

}
