/*
 * Uploads the business card image chosen in imagePath. It compresses the image into a temp
 * directory and uploads it as a BUSINESS_CARD file. On success it calls finishUploadVrfInfo, whose
 * result VerifyPointsCallback turns into the view's onVerifySuccess. The temp directory is deleted
 * once the upload either succeeds or fails.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.FileType;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.FileSystemUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;

/**
 * Logic layer for business card verification.
 * Handles compression, upload, and point assignment via {@link HttpUtils}.
 */

public final class BusinessCardPresenter extends BasePresenter<Object, BusinessCardContract.BusinessCardView> {
    public String fileName;
    /**
     * Source image path; it must be set before submitBusinessCard runs, because that method
     * compresses from it.
     */
    public String imagePath;
    public boolean isUploading = false;
    // when set, a successful upload is followed by the business card upload
    public boolean reuploadOnSuccess = false;
    /**
     * Shared temp directory for the compressed copy; each path through submitBusinessCard deletes
     * it recursively.
     */
    public String tempDir = StorageUtils.getStorageDir("temp");

    public BusinessCardPresenter(Context context, BusinessCardContract.BusinessCardView businessCardView) {
        super(context, businessCardView);
    }

    public final void submitBusinessCard() {

        // An empty return value is treated as a failed compression.
        final String compressAndSaveImage = BitmapUtils.compressAndSaveImage(imagePath, tempDir);
        if (TextUtils.isEmpty(compressAndSaveImage)) {
            // Any loading indicator is hidden before the error toast, and the temp directory is
            // cleared so no partial output stays behind.
            view.hideLoading();
            view.showToast(context.getString(R.string.common_image_image_error));
            FileSystemUtils.deleteRecursively(tempDir);
            return;
        }
        BaseObserver<Object> callback = new BaseObserver<Object>() {
            @Override
            public void onNext(Object responseBody) {
                // Only after the upload succeeds is the finish step started; its observer is
                // registered before the temp files are removed.
                VerifyPointsCallback verifyPointsCallback = new VerifyPointsCallback(BusinessCardPresenter.this);
                HttpUtils.getInstance().finishUploadVrfInfo(verifyPointsCallback);
                BusinessCardPresenter.this.addDisposable(verifyPointsCallback);
                FileSystemUtils.deleteRecursively(tempDir);
            }

            @Override
            public void onError(ResponseThrowable responseThrowable) {
                view.showToast(responseThrowable.getMessage());
                FileSystemUtils.deleteRecursively(tempDir);
            }

            @Override
            public void hideDialog() {
                view.hideLoading();
            }

            @Override
            public void showDialog() {
                view.showLoading(context.getString(R.string.verify_upload_hint));
            }
        };
        // The file type value tells the upload endpoint which document this is; the same
        // uploadIdFile call serves avatar and ID uploads.
        HttpUtils.getInstance().uploadIdFile(FileType.BUSINESS_CARD.getValue(), compressAndSaveImage, callback);
        this.addDisposable(callback);
    }
}
