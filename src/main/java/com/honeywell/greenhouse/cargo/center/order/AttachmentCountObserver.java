/*
 * Sums the per-entry counts of an attachment-count response and shows the total on the detail
 * view. Only after that does it start loading the order detail, so the detail request is chained
 * behind this one. Errors are toasted, and the loading dialog is shown and hidden through the
 * presenter's view.
 */
package com.honeywell.greenhouse.cargo.center.order;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.AttachCount;

import java.util.List;

final class AttachmentCountObserver extends BaseObserver<List<AttachCount>> {

    final TransOrderDetailPresenter presenter;

    AttachmentCountObserver(TransOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(List<AttachCount> resp) {
        // Entries with counts 2 and 3 give 5, and an empty response gives 0.
        int count = 0;
        for (AttachCount o : resp) {
            count += o.getCount();
        }
        presenter.view.showAttachmentCount(count);

        // 附件数目取得后再载入订单详情
        presenter.loadOrderDetail(presenter.orderId);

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
