/*
 * Handles the result of a template selection request for a SelectTemplatePresenter. On success it
 * hands the view a snapshot id, and around the request it shows and hides the view's loading
 * indicator and reports errors as a toast.
 */
package com.honeywell.greenhouse.cargo.shensi.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.model.SelectTemplateResult;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

public final class SelectTemplateObserver extends BaseObserver<SelectTemplateResult> {
    final SelectTemplatePresenter presenter;

    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.common_loading));
    }

    public final void onError(ResponseThrowable e) {
        presenter.view.showToast(e.getMessage());
    }

    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    public SelectTemplateObserver(SelectTemplatePresenter selectTemplatePresenter) {
        this.presenter = selectTemplatePresenter;
    }

    public final void onNext(SelectTemplateResult result) {
        // a non-zero status means the template has expired
        if (result.getStatus() != 0) {
            presenter.view.showToast(presenter.context.getString(R.string.confirm_info_template_expired));
            // The view receives -1 in place of a snapshot id, right after the expired-template
            // toast.
            presenter.view.onSnapshotSelected(-1);
        } else {
            presenter.view.onSnapshotSelected(result.getTemplate_snapshot_id());
        }
    }
}
