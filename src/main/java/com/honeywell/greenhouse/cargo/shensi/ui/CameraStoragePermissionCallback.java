/*
 * Second stage of the take-photo permission flow. PhotoPermissionCallback passes it to
 * requestPermissions for camera and storage after its first check is denied. When the permissions
 * are granted, it starts a capture into a new cache file. The picked path goes into the activity's
 * contract photo fields or its customer-number photo fields, chosen by isContract. When they are
 * denied, it shows the permission hint dialog and goes no further.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.StorageUtils;
import com.orhanobut.logger.Logger;

final class CameraStoragePermissionCallback implements PermissionUtils.PermissionCallback {
    final ConfirmInfoActivity activity;
    /**
     * True routes the picked photo to the contract fields, false to the customer-number fields;
     * the choice is fixed when the dialog option is tapped.
     */
    final boolean isContract;

    CameraStoragePermissionCallback(ConfirmInfoActivity activity, boolean isContract) {
        this.activity = activity;
        this.isContract = isContract;
    }

    @Override
    public void onGranted() {
        Logger.d("onPermissionGranted");
        // The file goes into the external cache when storage is mounted and that directory exists,
        // otherwise into the internal cache. It is named by the current time in milliseconds plus
        // ".jpg", so each capture gets a new file.
        activity.photoPicker.takePhoto(activity.context, (StorageUtils.isExternalStorageMounted() && AppContext.getContext().getExternalCacheDir() != null ?
                        AppContext.getContext().getExternalCacheDir().getAbsolutePath() : AppContext.getContext().getCacheDir().getAbsolutePath()) + "/" + System.currentTimeMillis() + ".jpg",
                new PhotoPicker.CameraCallback() {
                    @Override
                    public void onPhotoPicked(String path) {
                        // The new path replaces the url and the fid is cleared, so publish treats
                        // this photo as local, compresses it and uploads it before sending; the
                        // thumbnail shows and the choose icon turns into a delete action.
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
        // This is the final stage of the flow, so nothing is requested again; the user only sees
        // the hint.
        PermissionUtils.showPermissionHintDialog(activity, "相机和存储空间");
        Logger.d("onPermissionDenied");
    }
}
