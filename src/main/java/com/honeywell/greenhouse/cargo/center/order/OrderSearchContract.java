/*
 * Declares the view contract for order search results: full refresh, appended pages and load-more
 * state, and, unlike the other list views here, no removal of single rows.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface OrderSearchContract {

    interface OrderSearchView extends BaseView {
        void onDataChanged();

        void showOrders(List<OrderInfoEntity> orderInfo);

        void setHasMore(boolean flag);

        void finishLoadMore();

        void appendHasMore(boolean hasMore);
    }

}
