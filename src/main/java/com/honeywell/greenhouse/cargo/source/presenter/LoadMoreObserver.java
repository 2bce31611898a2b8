/*
 * Handles the reply to a load-more request on the source list, appending results to the view
 * through the shared SourceListPresenter and flagging when no further page remains. The dialog
 * hooks are empty, so loading more shows no blocking dialog.
 */
package com.honeywell.greenhouse.cargo.source.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class LoadMoreObserver extends BaseObserver {

  final SourceListPresenter presenter;

  public LoadMoreObserver(SourceListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void showDialog() {

  }

  @Override
  public void hideDialog() {

  }

  @Override
  public void onError(ResponseThrowable e) {
    presenter.view.showToast(e.getMessage());
    presenter.view.finishLoadMore();
    // Steps the shared page counter back by one after a failed load.
    presenter.page -= 1;
  }

  @Override
  public void onNext(Object responseBody) {
    List<MyOrderEntity> myOrderEntities = (List<MyOrderEntity>) responseBody;
    presenter.view.appendOrders(myOrderEntities);
    // Fewer than 10 items, the page size searchOrders requests, marks the end; 10 or more leave
    // loading open.
    if (myOrderEntities.size() < 10) {
      presenter.view.setLoadMoreEnd(true);
    } else {
      presenter.view.setLoadMoreEnd(false);
    }
  }
}
