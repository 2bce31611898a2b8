/*
 * Declares the view contract for an order detail screen, which can show a summary OrderInfoEntity
 * and a full OrderFullDetailEntity and is told when an evaluation succeeds.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView {
        void onEvaluateSuccess();

        void showOrderInfo(OrderInfoEntity orderInfo);

        void showOrderDetail(OrderFullDetailEntity orderDetail);
    }

}
