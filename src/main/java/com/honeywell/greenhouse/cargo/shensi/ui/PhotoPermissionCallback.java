/*
 * First stage of the take-photo permission flow, started from the photo source dialog for camera
 * and storage. When the check passes, it captures straight into a new cache file. The path is
 * written into the contract photo fields or the customer-number photo fields, chosen by
 * isContract. When the check fails, it requests both permissions and hands
 * CameraStoragePermissionCallback the same activity and target, and that callback repeats the
 * capture once they are granted.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.Manifest;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;
import com.orhanobut.logger.Logger;

final class PhotoPermissionCallback implements PermissionUtils.PermissionCallback {
    final ConfirmInfoActivity activity;
    /**
     * True targets the contract photo and false the customer-number photo; it is copied unchanged
     * into the second-stage callback.
     */
    final boolean isContract;

    PhotoPermissionCallback(ConfirmInfoActivity activity, boolean isContract) {
        this.activity = activity;
        this.isContract = isContract;
    }

    @Override
    public void onGranted() {
        // The file goes into the external cache when storage is mounted and that directory exists,
        // otherwise into the internal cache, named by the current time in milliseconds plus
        // ".jpg".
        activity.photoPicker.takePhoto(activity.context, (StorageUtils.isExternalStorageMounted() && AppContext.getContext().getExternalCacheDir() != null ?
                        AppContext.getContext().getExternalCacheDir().getAbsolutePath() : AppContext.getContext().getCacheDir().getAbsolutePath()) + "/" + System.currentTimeMillis() + ".jpg",
                new PhotoPicker.CameraCallback() {
                    @Override
                    public void onPhotoPicked(String path) {
                        // The url takes the new path and the fid is cleared, so publish uploads
                        // this photo before sending; the thumbnail appears and the choose icon
                        // becomes a delete action.
                        if (isContract) {
                            activity.contractPhotoUrl = path;
                            activity.contractPhotoFid = "";
                            activity.etConfirmInfoContractPhoto.setHint(R.string.confirm_info_contract_photo_selected);
                            activity.hasContractPhoto = true;
                            activity.ivPic.setVisibility(View.VISIBLE);
                            activity.ivChoosePic.setImageResource(R.drawable.ic_launch_delete);
                        } else {
                            activity.customerNoPhotoUrl = path;
                            activity.customerNoPhotoFid = "";
                            activity.etConfirmInfoContractNoPhoto.setHint(R.string.confirm_info_contract_photo_selected);
                            activity.hasCustomerNoPhoto = true;
                            activity.ivNoPic.setVisibility(View.VISIBLE);
                            activity.ivChooseNoPic.setImageResource(R.drawable.ic_launch_delete);
                        }
                    }
                });
    }

    @Override
    public void onDenied() {
        // Both permissions are requested together, even if only one of them was missing.
        PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new CameraStoragePermissionCallback(activity, isContract));
        Logger.i("onPermissionDenied");
    }
}
