/*
 * Loads the first page of confirmed-driver orders and shares the result with the list observers
 * through the public pageNumber and orderList. start hands orderList to the view. loadFirstPage
 * resets the page to 0, requests 10 orders and replaces the list contents in place, so the view's
 * reference stays the same. OrderListLoadMoreObserver and OrderListRefreshObserver read and change
 * these same fields.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.content.Context;

import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.CargoStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流中心下，已确认司机的订单列表的行为管理
 */
public final class TransOrderListPresenter extends BasePresenter<Object, OrderInfoListContract.OrderInfoListView> {

    /**
     * Set to 0 by loadFirstPage and decremented by OrderListLoadMoreObserver on failure.
     */
    public int pageNumber = 0;

    public List<OrderInfoEntity> orderList = new ArrayList<>();


    public TransOrderListPresenter(Context context, OrderInfoListContract.OrderInfoListView view) {
        super(context, view);

    }

    @Override
    public final void start() {
        super.start();

        view.showOrders(orderList);

    }

    // region use cases


    public final void loadFirstPage() {
        pageNumber = 0;
        // Only orders in the confirmed-driver status are requested.
        int[] statuses = {CargoStatus.CONFIRMED_DRIVER.getValue()};
        BaseObserver observer = new BaseObserver<List<OrderInfoEntity>>() {
            @Override
            public final void onNext(List<OrderInfoEntity> resp) {
                orderList.clear();
                orderList.addAll(resp);
                view.onOrdersRefreshed();
                // A page of fewer than 10 items enables refresh, and a full page of 10 disables
                // it.
                if (resp.size() < 10) {
                    view.setRefreshEnabled(true);
                } else {
                    view.setRefreshEnabled(false);
                }
                OrderCountLoader.refreshOrderCounts();
            }

            @Override
            public final void onError(ResponseThrowable e) {
                com.orhanobut.logger.Logger.d("code ==" + e.getCode() + " msg ==" + e.getMessage());
                view.showToast(e.getMessage());
                // Any failure leaves refresh disabled.
                view.setRefreshEnabled(false);
            }

            @Override
            public final void showDialog() {
            }

            @Override
            public final void hideDialog() {
            }
        };
        // Requests page 0 with a page size of 10, which matches the 10-item threshold in onNext.
        HttpUtils.getInstance().listOrder(statuses, pageNumber, 10, observer);
        addDisposable(observer);
    }

    // endregion use cases

}
