/*
 * Sums the counts in an attachment-count response and shows the total as the driver-link count on
 * the detail view. Unlike AttachmentCountObserver, it starts no follow-up request. Errors are
 * toasted, and the loading dialog is shown and hidden through the presenter's view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.AttachCount;

import java.util.List;

final class DriverLinkCountObserver extends BaseObserver<List<AttachCount>> {

    final TransOrderDetailPresenter presenter;

    DriverLinkCountObserver(TransOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<AttachCount> resp) {
        // Entries with counts 1 and 4 make the view receive 5, and an empty response shows 0.
        int count = 0;
        for (AttachCount o : resp) {
            count += o.getCount();
        }
        presenter.view.showDriverLinkCount(count);
    }

    // region MyObserver

    @Override
    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    // endregion

}
