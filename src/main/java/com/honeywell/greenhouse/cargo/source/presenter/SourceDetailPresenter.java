/*
 * Drives the order detail screen. On each resume with a positive order id it fetches the full
 * detail, which chains to the owner's order count and then to loadOtherOrders. otherOrders is a
 * single list, handed to the view once in start and refilled in place afterwards, with the view
 * told through notifyOtherOrdersChanged.
 */
package com.honeywell.greenhouse.cargo.source.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

import java.util.ArrayList;
import java.util.List;

public final class SourceDetailPresenter extends
    BasePresenter<Object, SourceDetailView.View> {

  int orderId;
  public OrderFullDetailEntity orderDetail;
  private boolean showList = true;
  List<MyOrderEntity> otherOrders;

  public SourceDetailPresenter(Context context, SourceDetailView.View view) {
    super(context, view);
    Intent intent = ((Activity) context).getIntent();
    showList = intent.getBooleanExtra("showList", true);
    // The "orderId" extra wins when it is positive; otherwise "order_id" is read. For example,
    // orderId 0 and order_id 42 give 42, and with neither extra the id is -1, which skips loading
    // in resume.
    int trouble_id = intent.getIntExtra("orderId", -1);
    if (trouble_id > 0) {
      orderId = trouble_id;
    } else {
      orderId = intent.getIntExtra("order_id", -1);
    }
    otherOrders = new ArrayList<>();
  }

  @Override
  public void start() {
    super.start();
    if (showList) {
      view.showOtherOrders(otherOrders);
    }
  }

  @Override
  public void resume() {
    super.resume();
    // This runs on every resume, so the detail is fetched again each time the screen comes back.
    if (orderId > 0) {
      OrderDetailObserver observer = new OrderDetailObserver(this);
      HttpUtils.getInstance()
          .getOrderFullDetail(orderId, observer);
      addDisposable(observer);
    }
  }

  public void loadOtherOrders() {
    int ownerId = -1;
    // This local shadows the field and stays -1 when no detail has arrived.
    int orderId = -1;
    if (orderDetail != null) {
      ownerId = orderDetail.getCargo_owner().getId();
      orderId = this.orderId;
    }
    BaseObserver observer = new BaseObserver() {
          @Override
          public void onError(ResponseThrowable e) {
            view.showToast(e.getMessage());
          }

          @Override
          public void onNext(Object entities) {
            List<MyOrderEntity> entityList = (List<MyOrderEntity>) entities;
            // Clearing and then adding keeps the same list object the view received in start.
            if (!otherOrders.isEmpty()) {
              otherOrders.clear();
            }
            otherOrders.addAll(entityList);
            view.notifyOtherOrdersChanged();
          }

          @Override
          public void showDialog() {
            view.showLoading(context.getString(R.string.common_loading));
          }

          @Override
          public void hideDialog() {
            view.hideLoading();
          }
        };
    HttpUtils.getInstance()
        .listOrderUnderOwner(ownerId, 0, 5, orderId, observer);
    addDisposable(observer);
  }
}
