/*
 * Declares the view contract for the my-orders list that MyOrderPresenter and its callbacks drive:
 * full refreshes, removal of one row, appended pages and the load-more state.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface MyOrderContract {

    interface MyOrderView extends BaseView {
        void onDataChanged();

        void onItemRemoved(int position);

        void showOrders(List<OrderInfoEntity> orderInfo);

        void setHasMore(boolean flag);

        void finishLoadMore();

        void appendHasMore(boolean hasMore);
    }

}
