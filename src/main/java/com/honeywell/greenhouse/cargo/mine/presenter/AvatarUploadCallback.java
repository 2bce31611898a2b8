/*
 * Second step of the ID verification chain that IdVerifyPresenter starts. Once the avatar upload
 * succeeds, it compresses the front ID image into the presenter's temp directory and uploads it,
 * passing control to FrontIdUploadCallback. It reads frontIdPath, tempDir, view and context from
 * the presenter, so submitIdVerify must have set them first.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.text.TextUtils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.FileType;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;

final class AvatarUploadCallback extends BaseObserver<Object> {
    final IdVerifyPresenter presenter;

    @Override
    public void hideDialog() {
        presenter.view.hideLoading();
    }

    @Override
    public void showDialog() {
        presenter.view.showLoading(presenter.context.getString(R.string.verify_upload_hint));
    }

    AvatarUploadCallback(IdVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object obj) {
        // An empty result means compression failed. The chain stops here and the whole temp
        // directory is removed, which also drops the avatar copy compressed in the previous step.
        String compressAndSaveImage = BitmapUtils.compressAndSaveImage(presenter.frontIdPath, presenter.tempDir);
        if (TextUtils.isEmpty(compressAndSaveImage)) {
            presenter.view.showToast(presenter.context.getString(R.string.common_image_image_error));
            FileSystemUtils.deleteRecursively(presenter.tempDir);
            return;
        }
        BaseObserver<Object> callback = new FrontIdUploadCallback(presenter);
        HttpUtils.getInstance().uploadIdFile(FileType.FRONT_ID.getValue(), compressAndSaveImage, callback);
        // The new observer is registered with the presenter, like every other request in this
        // chain.
        presenter.addDisposable(callback);
    }

    @Override
    public final void onError(ResponseThrowable responseThrowable) {
        // On a failed avatar upload, the server message is shown and the temp directory is
        // cleared, so no later step runs.
        presenter.view.showToast(responseThrowable.getMessage());
        FileSystemUtils.deleteRecursively(presenter.tempDir);
    }
}
