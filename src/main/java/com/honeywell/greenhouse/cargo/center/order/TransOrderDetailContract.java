/*
 * View contract for the order detail screen that TransOrderDetailPresenter and its observers
 * drive. It covers showing the detail and the status list, the two counts summed by the count
 * observers, load completion and delivery confirmation.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;

import java.util.List;

public interface TransOrderDetailContract {

    interface TransOrderDetailView extends BaseView {

        void showOrderDetail(OrderFullDetailEntity entity);

        void showStatusList(List<OrderStatusEntity> statusList);

        void showAttachmentCount(int count);

        void showDriverLinkCount(int count);

        void onDetailLoaded();

        void onDeliveryConfirmed();

    }


}
