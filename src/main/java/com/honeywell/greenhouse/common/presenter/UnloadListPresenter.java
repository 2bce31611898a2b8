/*
 * Serves ListActivity through ListActivity.ListPresenter. The order id arrives as a loadData
 * argument and is not stored, so every reload must pass it again. Errors from either request only
 * toast, which leaves the rows the view already shows. Only deletion overrides showDialog and
 * hideDialog, so only deletion shows the loading indicator.
 */
package com.honeywell.greenhouse.common.presenter;

import android.content.Context;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.base.ListActivity;
import com.honeywell.greenhouse.common.base.ListActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.honeywell.greenhouse.common.presenter.contract.UnloadListContract;

import java.util.List;

/**
 * 订单的异地卸货点：整张列表一次加载，删除后重新加载。
 */
public class UnloadListPresenter extends BasePresenter<Object, UnloadListContract.UnloadListView<UnloadEntity>>
        implements ListActivity.ListPresenter {

    public UnloadListPresenter(Context context, UnloadListContract.UnloadListView<UnloadEntity> view) {
        super(context, view);
    }

    @Override
    public void loadData(int orderId) {
        BaseObserver<List<UnloadEntity>> observer = new BaseObserver<List<UnloadEntity>>() {
            @Override
            public void onNext(List<UnloadEntity> unloadEntities) {
                // The server's list replaces what the view shows; this presenter keeps no paging
                // state.
                view.showData(unloadEntities);
            }

            @Override
            public void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
            }
        };
        RetrofitHelper.getInstance().getUnloadPoints(orderId, observer);
        addDisposable(observer);
    }

    public void deleteAddPoint(int id) {
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The view reloads instead of removing a single row, so after each delete the
                // shown list comes from the server again.
                view.reload();
            }

            @Override
            public void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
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
        RetrofitHelper.getInstance().deleteUnloadPoint(id, observer);
        addDisposable(observer);
    }
}
