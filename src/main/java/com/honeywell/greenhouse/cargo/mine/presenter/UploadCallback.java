/*
 * Handles a finished upload for BusinessCardPresenter. If reuploadOnSuccess is set, it goes on to
 * submit the business card. Otherwise it runs the finish step through VerifyPointsCallback and
 * clears the temp directory. Errors show the server message and also clear the temp directory.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;

public final class UploadCallback extends BaseObserver<Object> {
    final BusinessCardPresenter presenter;

    public UploadCallback(BusinessCardPresenter businessCardPresenter) {
        presenter = businessCardPresenter;
    }

    @Override
    public final void onNext(Object baseResponseBean) {
        if (presenter.reuploadOnSuccess) {
            // In this branch the temp directory is not deleted here; submitBusinessCard reuses it
            // and clears it itself.
            presenter.submitBusinessCard();
        } else {
            VerifyPointsCallback verifyPointsCallback = new VerifyPointsCallback(presenter);
            HttpUtils.getInstance().finishUploadVrfInfo(verifyPointsCallback);
            presenter.addDisposable(verifyPointsCallback);
            // Cleanup follows registration of the finish request, which needs no files from
            // tempDir.
            FileSystemUtils.deleteRecursively(presenter.tempDir);
        }
    }

    @Override
    public final void onError(ResponseThrowable responseThrowable) {
        presenter.view.showToast(responseThrowable.getMessage());
        FileSystemUtils.deleteRecursively(presenter.tempDir);
    }

    @Override
    public final void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public final void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.verify_upload_hint));
    }
}
