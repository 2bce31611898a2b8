/*
 * Holds the order summary and full detail for the detail screen in public fields that nothing here
 * sets, so both stay null until assigned from outside. OrderEvaluateCallback uses its view and
 * context to report an evaluation.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

public final class OrderDetailPresenter extends BasePresenter<Object, OrderDetailContract.OrderDetailView> {
    public OrderFullDetailEntity orderDetail;
    public OrderInfoEntity orderInfo;

    public OrderDetailPresenter(Context context, OrderDetailContract.OrderDetailView view) {
        super(context, view);
    }

}
