/*
 * View contract for the paged order list that OrderPagingPresenter holds. The view gets the
 * presenter's list in start, and is then told about refreshes, paging state and single-row
 * removals by index.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface OrderPagingContract {
    interface OrderPagingView extends BaseView {
        void showOrderList(List<OrderInfoEntity> orders);

        void setRefreshEnabled(boolean enabled);

        void setLoadMoreEnabled(boolean enabled);

        void onListRefreshed();

        void onLoadMoreDone();

        void removeOrderAt(int index);
    }
}
