/*
 * Starts the ID verification chain and holds the state that its callbacks share. After compressing
 * the avatar and starting its upload, control moves through AvatarUploadCallback,
 * FrontIdUploadCallback, UserAuthCallback and, optionally, IdVerifyPointsCallback. Each of these
 * reads the package-private fields below, so the fields must stay in place while a chain runs.
 */
package com.honeywell.greenhouse.cargo.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.model.FileType;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;

/**
 * 实名认证逻辑层
 */
public final class IdVerifyPresenter extends BasePresenter<Object, IdVerifyContract.IdVerifyView> {
    private String avatarPath;
    String frontIdPath;
    String idNumber;
    String realName;
    String recommender;
    boolean shouldFinishVerify;
    /**
     * Shared temp directory for compressed images; the later callbacks delete it when the chain
     * ends early or after the front ID upload.
     */
    String tempDir = StorageUtils.getStorageDir("temp");

    public IdVerifyPresenter(Context context, IdVerifyContract.IdVerifyView idVerifyView) {
        super(context, idVerifyView);
    }

    /**
     * Starts the chain: avatar upload, front ID upload, user auth, then the finish step if
     * shouldFinishVerify is set. The arguments are kept in fields because the later callbacks read
     * them.
     */
    public final void submitIdVerify(String avatarPath, String frontIdPath, String realName, String idNumber, String recommender, boolean shouldFinishVerify) {
        this.avatarPath = avatarPath;
        this.frontIdPath = frontIdPath;
        this.realName = realName;
        this.idNumber = idNumber;
        this.shouldFinishVerify = shouldFinishVerify;
        this.recommender = recommender;
        String compressAndSaveImage = BitmapUtils.compressAndSaveImage(avatarPath, tempDir);
        // If avatar compression fails, the chain never starts and no request is made.
        if (TextUtils.isEmpty(compressAndSaveImage)) {
            view.showToast(context.getString(R.string.common_image_image_error));
            return;
        }
        AvatarUploadCallback callback = new AvatarUploadCallback(this);
        HttpUtils.getInstance().uploadIdFile(FileType.AVATAR.getValue(), compressAndSaveImage, callback);
        addDisposable(callback);
    }
}
