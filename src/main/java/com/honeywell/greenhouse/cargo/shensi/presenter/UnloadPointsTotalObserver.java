/*
 * Turns a list of unload entities into a count and a fee total for the SendoutPresenter's view,
 * and reports errors both to the log and as a toast.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.orhanobut.logger.Logger;

import java.util.List;

public final class UnloadPointsTotalObserver extends BaseObserver<List<UnloadEntity>> {
    public final void onNext(List<UnloadEntity> entities) {
        // Sums each entity's line total price; for prices 12.5 and 7.5 the view gets showTotal(2,
        // 20.0), and an empty list gives showTotal(0, 0.0).
        double totalFee = 0.0d;
        for (int i = 0; i < entities.size(); i++) {
            totalFee += entities.get(i).getLine_total_price();
        }
        presenter.view.showTotal(entities.size(), totalFee);
    }

    final SendoutPresenter presenter;

    public final void onError(ResponseThrowable e) {
        Logger.e("code ==" + e.getCode() + " msg ==" + e.getMessage(), new Object[0]);
        presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {

    }

    public final void showDialog() {

    }

    public UnloadPointsTotalObserver(SendoutPresenter sendoutPresenter) {
        this.presenter = sendoutPresenter;
    }
}
