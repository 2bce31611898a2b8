/*
 * Declares the view contract for a screen that lists an order's status entries as
 * OrderStatusEntity items.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;

import java.util.List;

public interface OrderStatusContract {

    interface OrderStatusView extends BaseView {
        void showOrderStatus(List<OrderStatusEntity> statusItem);
    }

}
