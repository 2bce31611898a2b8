package com.honeywell.greenhouse.cargo.source.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.BaseView;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;

import java.util.List;

/**
 * Declares the calls that SourceDetailPresenter and its observers make on the order detail screen.
 */
public interface SourceDetailView {

  public interface View extends BaseView {

    void showDetail(OrderFullDetailEntity orderFullDetailEntity);

    /**
     * Signals that the list passed to showOtherOrders was changed in place.
     */
    void notifyOtherOrdersChanged();

    void showOtherCount(int count);

    void showOtherOrders(List<MyOrderEntity> otherOrders);
  }
}
