/*
 * Holds the my-orders list state and fetches its first page, either filtered by a fixed set of
 * order statuses or by a search keyword, ten orders per request. start() hands the view the orders
 * list once, and every later full load clears and refills that same list object before calling
 * onDataChanged. pageIndex, keyword and orders are public so the callbacks in this package can use
 * them: ConfirmDeliveryCallback reruns loadOrders or searchOrders, MyOrderDeleteCallback removes
 * entries, and the load-more callbacks append pages and step pageIndex back on failure.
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

public final class MyOrderPresenter extends BasePresenter<Object, MyOrderContract.MyOrderView> {
    /**
     * This is the page number sent with each request; both loaders reset it to 0 before fetching.
     */
    public int pageIndex;
    /**
     * This holds the last search text, and "" means no search. loadOrders leaves it unchanged, so
     * a completed delivery confirmation after a search reruns that search.
     */
    public String keyword;
    /**
     * Created once and never reassigned, so the reference given to showOrders in start() stays the
     * one that the loaders and callbacks modify.
     */
    public List<OrderInfoEntity> orders;

    public MyOrderPresenter(Context context, MyOrderContract.MyOrderView view) {
        super(context, view);
        this.pageIndex = 0;
        this.keyword = "";
        this.orders = new ArrayList<>();
    }

    @Override
    public final void start() {
        super.start();
        this.view.showOrders(this.orders);
    }

    public final void loadOrders() {
        this.pageIndex = 0;
        // Six CargoStatus values are sent as the filter, so only orders in these six states are
        // listed.
        int[] orderStatus = {CargoStatus.DRAFT_ORDER.getValue(),
                CargoStatus.CREATED_ORDER.getValue(),
                CargoStatus.UNCONFIRMD_DRIVER.getValue(),
                CargoStatus.CONFIRMED_DRIVER.getValue(),
                CargoStatus.CONFIRMED_ACCEPTANCE.getValue(),
                CargoStatus.EVALUATED.getValue()
        };

        BaseObserver observer = new BaseObserver<List<OrderInfoEntity>>() {
            @Override
            public void onNext(List<OrderInfoEntity> response) {
                // Clear and addAll replace the contents with this first page while keeping the
                // same list object, instead of assigning the response list.
                orders.clear();
                orders.addAll(response);
                view.onDataChanged();
                if (response.size() < 10) {
                    view.setHasMore(true);
                } else {
                    view.setHasMore(false);
                }
                OrderCountLoader.refreshOrderCounts();
            }

            @Override
            public void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
                view.setHasMore(false);
            }

            @Override
            public void hideDialog() {
            }

            @Override
            public void showDialog() {
            }
        };
        // Requests page pageIndex, which is 0 here, with a page size of 10, the same 10 that the
        // result handlers compare against.
        HttpUtils.getInstance().listOrder(orderStatus, pageIndex, 10, observer);
        // The observer is passed to BasePresenter's addDisposable after the request has been
        // started with it.
        addDisposable(observer);
    }

    public final void searchOrders(final String key) {
        pageIndex = 0;
        // The keyword is stored before the request, so ConfirmDeliveryCallback repeats this search
        // whether or not the search itself succeeded.
        this.keyword = key;
        BaseObserver observer = new BaseObserver<List<OrderInfoEntity>>() {
            @Override
            public void onNext(List<OrderInfoEntity> response) {
                orders.clear();
                orders.addAll(response);
                view.onDataChanged();
                if (response.size() < 10) {
                    view.setHasMore(true);
                } else {
                    view.setHasMore(false);
                }
            }

            @Override
            public void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
                view.setHasMore(false);
            }

            @Override
            public void hideDialog() {
            }

            @Override
            public void showDialog() {
            }
        };
        // Uses the same page size of 10 as loadOrders, and the key is sent as given.
        HttpUtils.getInstance().searchMyOrder(key, pageIndex, 10, observer);
        addDisposable(observer);
    }
}
