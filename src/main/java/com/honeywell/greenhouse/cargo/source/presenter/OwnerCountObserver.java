/*
 * Shows the number of other orders under the cargo owner and then calls loadOtherOrders, making
 * this the middle step of the chain begun by OrderDetailObserver.
 */
package com.honeywell.greenhouse.cargo.source.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.source.model.OtherCount;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

final class OwnerCountObserver extends BaseObserver {

  final SourceDetailPresenter presenter;

  OwnerCountObserver(SourceDetailPresenter presenter) {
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


  /**
   * On failure the chain stops here, so the other-orders list is not loaded.
   */
  @Override
  public void onError(ResponseThrowable e) {
    presenter.view.showToast(e.getMessage());
  }

  @Override
  public void onNext(Object responseBody) {
    OtherCount otherCount = (OtherCount) responseBody;
    presenter.view.showOtherCount(otherCount.getCount());
    presenter.loadOtherOrders();
  }

}
