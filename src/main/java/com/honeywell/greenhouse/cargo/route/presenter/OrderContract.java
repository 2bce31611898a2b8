/*
 * View callbacks that OrderPresenter and its refresh and load-more observers call to show a
 * route's orders and update paging state.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface OrderContract {
    interface OrderView extends BaseView {
        void showOrders(List<MyOrderEntity> orders);

        void refreshList();

        void setLoadMoreEnd(boolean reset);

        void setNoMoreData(boolean isLastPage);
    }
}
