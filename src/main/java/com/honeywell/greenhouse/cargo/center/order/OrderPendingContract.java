/*
 * View contract for a pending-order list. The view gets the list to show and is told about refresh
 * and load-more state, about completion of either, and about the removal of a row by position.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface OrderPendingContract {

    interface OrderPendingView extends BaseView {

        void showPendingList(List<OrderInfoEntity> list);

        void setPendingRefreshEnabled(boolean enabled);

        void setPendingLoadMoreEnabled(boolean enabled);

        void onPendingRefreshed();

        void onPendingLoadMoreDone();

        void onPendingRemoved(int position);
    }


}
