package com.honeywell.greenhouse.common.presenter;

import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.AttachInfo;

import java.util.List;

/**
 * Appends a later page of attachments; on failure the page number goes back so the page is asked again.
 */
public final class AttachNextPageObserver extends BaseObserver<List<AttachInfo>> {
    final AttachPresenter presenter;

    public AttachNextPageObserver(AttachPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(List<AttachInfo> list) {
        presenter.view.appendAttachments(list);
        presenter.view.onLoadMoreFinished(list.size() < 10);
    }

    @Override
    public void onError(ResponseThrowable e) {
        presenter.page--;
        presenter.view.showToast(e.getMessage());
        presenter.view.showLoadMoreFailed();
    }
}
