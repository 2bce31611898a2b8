package com.honeywell.greenhouse.cargo.source.presenter;

import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.BaseView;

import java.util.List;

/**
 * Declares the view calls that the source list presenter and its load-more observer make.
 */
public interface SourceContract {

  public interface SourceListView extends BaseView {

    void showCity(String cityName, String regionCode);

    /**
     * isRefresh carries the same flag the search was started with.
     */
    void showOrders(List<MyOrderEntity> orders, boolean isRefresh);

    void appendOrders(List<MyOrderEntity> orders);

    void setRefreshEnd(boolean refreshEnd);

    void setLoadMoreEnd(boolean loadMoreEnd);

    void finishLoadMore();
  }
}
