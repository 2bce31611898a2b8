/*
 * Receives an order's full detail, stores it on the SourceDetailPresenter and shows it. It then
 * chains a second request, for the count of the owner's other orders, through OwnerCountObserver.
 * Showing and hiding the loading dialog go through the presenter's view, and both observers are
 * registered with addDisposable.
 */
package com.honeywell.greenhouse.cargo.source.presenter;

import android.app.Activity;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

final class OrderDetailObserver extends BaseObserver {

  final SourceDetailPresenter presenter;

  OrderDetailObserver(SourceDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showDialog() {
    presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
  }

  @Override
  public void hideDialog() {
    presenter.view.hideLoading();
  }

  @Override
  public void onNext(Object responseBody) {
    OrderFullDetailEntity entity = (OrderFullDetailEntity) responseBody;
    presenter.orderDetail = entity;
    presenter.view.showDetail(entity);
    int ownerId;
    int orderId = -1;
    // orderDetail was set from the response just above, so this tests the reply itself; with no
    // reply, both ids stay -1 in the count request.
    if (presenter.orderDetail != null) {
      ownerId = presenter.orderDetail.getCargo_owner().getId();
      orderId = presenter.orderId;
    } else {
      ownerId = -1;
    }
    OwnerCountObserver observer = new OwnerCountObserver(presenter);
    HttpUtils.getInstance().getOrderCountUnderOwner(ownerId, orderId, observer);
    presenter.addDisposable(observer);
  }

  @Override
  public void onError(ResponseThrowable e) {
    presenter.view.showToast(e.getMessage());
    // For this error code the screen is closed with a slide-right animation; presenter.context
    // must be an Activity for these casts.
    if (e.getCode() == 14002) {
      ((Activity)presenter.context).finish();
      ((Activity)presenter.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
  }
}
