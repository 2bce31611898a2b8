/*
 * Drives the order detail screen from an order id read from the activity intent. Each resume fires
 * two count requests, and AttachmentCountObserver calls loadOrderDetail once its count arrives, so
 * the detail is fetched after that count and not straight from resume. The detail response sets
 * orderDetail and rebuilds the status lists so that only the first entry is visible. The getters
 * and callDriver fall back to defaults, or do nothing, until orderDetail is set.
 */
package com.honeywell.greenhouse.cargo.center.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情界面的业务逻辑
 */
public final class TransOrderDetailPresenter extends BasePresenter<Object, TransOrderDetailContract.TransOrderDetailView> {

    /**
     * Null until the first detail response arrives; the getters and callDriver check it.
     */
    public OrderFullDetailEntity orderDetail;
    /**
     * First entry of the last non-empty history; an empty history keeps the previous value.
     */
    public OrderStatusEntity currentStatus = null;
    public int orderId = -1;
    /**
     * The list object passed to view.showStatusList; it is refilled in place, so the view's
     * reference stays the same.
     */
    public List<OrderStatusEntity> displayStatusList = new ArrayList<>();
    public List<OrderStatusEntity> visibleStatuses = new ArrayList<>();
    public List<OrderStatusEntity> allStatuses = new ArrayList<>();

    public TransOrderDetailPresenter(Context context, TransOrderDetailContract.TransOrderDetailView view) {
        super(context, view);
        Intent intent = ((Activity) context).getIntent();
        // The "orderId" extra is used only when it is positive; otherwise "order_id" is read, with
        // a default of -1. For example, orderId=0 and order_id=7 give 7.
        int oid = intent.getIntExtra("orderId", -1);
        if (oid > 0) {
            orderId = oid;
        } else {
            orderId = intent.getIntExtra("order_id", -1);
        }
    }

    final void loadOrderDetail(int order_id) {
        // Negative ids are skipped, but an id of 0 is still requested here.
        if (order_id >= 0) {
            BaseObserver observer = new BaseObserver<OrderFullDetailEntity>() {
                @Override
                public final void onNext(OrderFullDetailEntity resp) {
                    orderDetail = resp;
                    view.showOrderDetail(resp);
                    view.showStatusList(displayStatusList);
                    List<OrderStatusEntity> statuses = resp.getList_order_history();
                    if (statuses != null && !statuses.isEmpty()) {
                        currentStatus = statuses.get(0);
                    }

                    // A null history leaves all three lists as they were.
                    if (allStatuses != null && statuses != null) {
                        allStatuses.clear();
                        visibleStatuses.clear();
                        for (OrderStatusEntity entity : statuses) {
                            entity.setDisplay(true);
                        }
                        allStatuses.addAll(statuses);
                        // show first
                        if (!allStatuses.isEmpty()) {
                            // For a history of three entries, allStatuses gets all three, while
                            // visibleStatuses and displayStatusList get only the first.
                            visibleStatuses.add(allStatuses.get(0));
                        }
                        displayStatusList.clear();
                        displayStatusList.addAll(visibleStatuses);
                    }
                    view.onDetailLoaded();
                }

                @Override
                public final void onError(ResponseThrowable e) {
                    view.showToast(e.getMessage());
                }

                @Override
                public final void showDialog() {
                    view.showLoading(context.getString(R.string.common_loading));
                }

                @Override
                public final void hideDialog() {
                    view.hideLoading();
                }
            };
            HttpUtils.getInstance().getOrderFullDetail(order_id, observer);
            addDisposable(observer);
        }
    }

    // region get

    public final int getCargoStatus() {
        // Before the detail arrives, this reports the created-order status value.
        return orderDetail != null ? orderDetail.getOrder().getCargo_status() : CargoStatus.CREATED_ORDER.getValue();
    }

    public final int getDriverLinkCount() {
        return orderDetail != null ? orderDetail.getCargo_driver_link_count() : 0;
    }

    // endregion get

    public final void callDriver() {
        if (orderDetail != null) {
            // Dials the driver's mobile number; before the detail loads, nothing happens.
            ActivityUtils.dial((Activity) context, orderDetail.getDriver().getMob_no());
        }
    }

    public final void reloadOrderDetail() {
        loadOrderDetail(orderId);
    }

    @Override
    public final void resume() {
        super.resume();

        // Nothing is requested unless the id is positive. Both counts arrive asynchronously, and
        // the detail load is chained from the attachment-count observer.
        if (orderId > 0) {


            // 获取附件数目（类型1）
            AttachmentCountObserver observer = new AttachmentCountObserver(this);
            RetrofitHelper.getInstance().getAttachmentCounts(orderId, 1, observer);
            addDisposable(observer);
            // 获取附件数目（类型2）
            DriverLinkCountObserver observer2 = new DriverLinkCountObserver(this);
            RetrofitHelper.getInstance().getAttachmentCounts(orderId, 2, observer2);
            addDisposable(observer2);

        }
    }

}
