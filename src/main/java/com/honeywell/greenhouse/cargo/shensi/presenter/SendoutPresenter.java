/*
 * Drives the final send-out step. sendOut posts a prepared SendoutEntity through HttpUtils and, on
 * success, shows a success toast and notifies the view. loadFixedPrice fetches prices for a
 * manager, customer, start address and region through RetrofitHelper and shows at most one.
 * SendoutFileUploadObserver reads tempDir and deletes that directory once its upload ends; after a
 * non-empty upload response it calls sendOut with local paths replaced by server file ids.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import android.content.Context;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.shensi.presenter.SendoutContract.SendoutView;
import com.honeywell.greenhouse.cargo.shensi.model.SendoutEntity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.FixedPrice;
import com.honeywell.greenhouse.common.utils.StorageUtils;

import java.util.List;

public final class SendoutPresenter extends BasePresenter<Object, SendoutView> {
    /**
     * Directory returned by StorageUtils for "temp", resolved once when the presenter is created.
     */
    public String tempDir = StorageUtils.getStorageDir("temp");

    public SendoutPresenter(Context context, SendoutView view) {
        super(context, view);
    }

    public final void sendOut(SendoutEntity entity) {
        HttpUtils httpUtils = HttpUtils.getInstance();
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public final void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public final void hideDialog() {
                view.hideLoading();
            }

            @Override
            public final void showDialog() {
                // Uses the same upload hint text as SendoutFileUploadObserver, so the loading
                // message stays unchanged when the upload chains into this request.
                view.showLoading(context.getString(R.string.verify_upload_hint));
            }

            @Override
            public final void onNext(Object data) {
                view.showToast(context.getString(R.string.confirm_info_send_success));
                view.onSendOutSucceeded();

            }
        };
        httpUtils.sendOut(entity,observer);
        addDisposable(observer);
    }

    public final void loadFixedPrice(String manager_id, String customer_id, String start_address_id, String province, String city, String district) {
        RetrofitHelper retrofitHelper = RetrofitHelper.getInstance();
        BaseObserver<List<FixedPrice>> observer = new BaseObserver<List<FixedPrice>>() {
            @Override
            public final void onNext(List<FixedPrice> fixedPrices) {
                // Only an exact single match is shown; an empty list or two or more prices make
                // the view show null instead.
                if (fixedPrices.size() != 1) {
                    view.showFixedPrice(null);
                    return;
                }
                view.showFixedPrice(fixedPrices.get(0));
            }

            @Override
            public final void onError(ResponseThrowable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public final void showDialog() {

            }

            @Override
            public final void hideDialog() {

            }
        };
        retrofitHelper.getFixedPrice(manager_id, customer_id, start_address_id, province, city, district, observer);
        addDisposable(observer);
    }

}
