/*
 * View callbacks that RoutePresenter and the route observers call to show the route list, update
 * paging state, update a route's notify switch and remove a route by position.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

public interface RouteContract {
    interface RouteView extends BaseView {

        void refreshList();

        void showRoutes(List<RouteInfo> routes);

        void setLoadMoreEnd(boolean reset);

        void onLoadMoreFailed();

        void setNoMoreData(boolean isLastPage);

        void updateNotifySwitch(boolean enabled, int position);

        void removeRoute(int position);
    }
}
