/*
 * Loads the cargo source list. searchOrders requests the first page of 10 for a region, keyword,
 * sort type and amount, and hands the result to the view. A location event from RxBus turns the
 * device location into a city region code and triggers a refreshing search. lastRequestTime is
 * shared between requests, and page is also changed by LoadMoreObserver.
 */
package com.honeywell.greenhouse.cargo.source.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SourceListPresenter extends
    BasePresenter<Object, SourceContract.SourceListView> {

  /**
   * Every search resets this to 0, and LoadMoreObserver steps it back after a failed load.
   */
  public int page = 0;
  long lastRequestTime;

  public SourceListPresenter(Context context, SourceContract.SourceListView view) {
    super(context, view);
    lastRequestTime = System.currentTimeMillis();
    addDisposable(RxBus.getInstance()
        .toObservable(MessageEvent.class)
        .subscribe(new Consumer<MessageEvent>() {
          @Override
          public void accept(MessageEvent messageEvent) throws Exception {
            // location update event carrying an AMapLocation
            if (messageEvent.type == 2008L) {
              AMapLocation aMapLocation = (AMapLocation) messageEvent.data;
              String adCode = aMapLocation.getAdCode();
              // Empty codes and codes shorter than six characters are skipped; for example 440305
              // is sent as 440300.
              if (!TextUtils.isEmpty(adCode) && adCode.length() >= 6) {
                // city-level region code: last two digits replaced with "00"
                String regionCode = adCode
                    .substring(0, adCode.length() - 2) + "00";
                // The search runs before the city label is shown, and both use the same derived
                // code.
                searchOrders(regionCode, "", 0, 0, true);
                view.showCity(aMapLocation.getCity(), regionCode);
              }
            }
          }
        }));
  }

  public void searchOrders(String regionCode, String keyword, int sortType,
                     double currentAmount, final boolean isRefresh) {
    page = 0;
    if (isRefresh) {
      // A refresh sends 0 in place of the last success time; other searches send the time of the
      // last successful reply.
      lastRequestTime = 0;
    }
    BaseObserver observer = new BaseObserver() {
              @Override
              public void showDialog() {

              }

              @Override
              public void hideDialog() {

              }

              @Override
              public void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
                view.setRefreshEnd(false);
              }

              @Override
              public void onNext(Object responseBody) {
                List<MyOrderEntity> myOrderEntityList = (List<MyOrderEntity>) responseBody;
                // Only a successful reply updates the timestamp, so an error leaves it as it was,
                // and a failed refresh leaves it at 0.
                lastRequestTime = System.currentTimeMillis();
                view.showOrders(myOrderEntityList, isRefresh);
                if (isRefresh) {
                  // Fewer than 10 items, the requested page size, marks the end; for example, 7
                  // items set refreshEnd to true.
                  if (myOrderEntityList.size() < 10) {
                    view.setRefreshEnd(true);
                  } else {
                    view.setRefreshEnd(false);
                  }
                }
              }
            };
    HttpUtils.getInstance()
        .searchOrder(regionCode, keyword, lastRequestTime, sortType, currentAmount,
            page, 10, observer);
    addDisposable(observer);
  }
}
