/*
 * Loads safe templates for a customer and partner through the shared HttpUtils instance and pushes
 * the results into the view, either as a fresh list or as an appended page. The pageIndex field is
 * the state shared between the two loads: loadFirstPage resets it, and loadNextPage advances it
 * before each request and steps it back on failure. Each observer is passed to addDisposable after
 * its request is started.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import android.content.Context;

import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.shensi.presenter.SafeTemplateContract.SafeTemplateView;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.util.List;

public final class SafeTemplatePresenter extends BasePresenter<Object, SafeTemplateView> {
    /**
     * Index of the last page requested; page 0 is the first page, and each later page holds 10
     * items.
     */
    int pageIndex = 0;

    public SafeTemplatePresenter(Context context, SafeTemplateView view) {
        super(context, view);
    }

    public final void loadFirstPage(int customer_id, int partnerId) {
        pageIndex = 0;
        HttpUtils httpUtils = HttpUtils.getInstance();
        BaseObserver<List<SafeTemplateEntity>> observer = new BaseObserver<List<SafeTemplateEntity>>() {
            @Override
            public final void onNext(List<SafeTemplateEntity> templates) {
                view.showSafeTemplates(templates);
                view.setLoadSucceeded(true);
            }

            @Override
            public final void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
                view.setLoadSucceeded(false);
            }

            @Override
            public final void showDialog() {

            }

            @Override
            public final void hideDialog() {

            }
        };
        // The first page is requested with -1 for both offset and count rather than with a page
        // size.
        httpUtils.listSafeTemplate(customer_id, partnerId, -1, -1, observer);
        addDisposable(observer);
    }

    public final void loadNextPage(int customer_id, int partnerId) {
        // Incremented before the offset is computed, so the first call after loadFirstPage gives
        // pageIndex 1 and offset 10, and the next gives 2 and 20.
        pageIndex++;
        HttpUtils httpUtils = HttpUtils.getInstance();
        int offset = pageIndex * 10;
        BaseObserver<List<SafeTemplateEntity>> observer = new BaseObserver<List<SafeTemplateEntity>>() {
            @Override
            public final void onNext(List<SafeTemplateEntity> templates) {
                view.appendSafeTemplates(templates);
                if (templates.size() < 10) {
                    view.setHasMore(true);
                } else {
                    view.setHasMore(false);
                }
            }

            @Override
            public final void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
                view.onLoadMoreFailed();
                // Rolls the index back so the next loadNextPage call asks for the same offset
                // again.
                pageIndex--;
            }

            @Override
            public final void showDialog() {

            }

            @Override
            public final void hideDialog() {

            }
        };
        httpUtils.listSafeTemplate(customer_id, partnerId, offset, 10, observer);
        addDisposable(observer);
    }

}
