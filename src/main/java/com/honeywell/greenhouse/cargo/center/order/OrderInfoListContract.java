/*
 * View contract for the confirmed-driver order list that TransOrderListPresenter and its observers
 * drive. The view gets the presenter's list in start, and is then told about refreshes, paging
 * state and load-more results.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface OrderInfoListContract {
    interface OrderInfoListView extends BaseView {

        void showOrders(List<OrderInfoEntity> orderList);

        void setRefreshEnabled(boolean enabled);

        void setLoadMoreEnabled(boolean enabled);

        void onOrdersRefreshed();

        void onLoadMoreDone();

        void onLoadMoreFailed();
    }


}
