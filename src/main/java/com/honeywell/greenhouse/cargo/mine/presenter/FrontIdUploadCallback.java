/*
 * Third step of the ID verification chain. After the front ID image uploads, it sends realName,
 * idNumber and recommender from the presenter to updateUserAuth and passes control to
 * UserAuthCallback. The temp directory is deleted here on both success and failure, because no
 * later step needs the compressed images.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;

final class FrontIdUploadCallback extends BaseObserver<Object> {
    final IdVerifyPresenter presenter;

    FrontIdUploadCallback(IdVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object obj) {
        BaseObserver<Object> callback = new UserAuthCallback(presenter);
        HttpUtils.getInstance().updateUserAuth(presenter.realName, presenter.idNumber, presenter.recommender, callback);
        presenter.addDisposable(callback);
        // Deletion comes after the auth request is started; that request carries only text fields,
        // not files from tempDir.
        FileSystemUtils.deleteRecursively(presenter.tempDir);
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
