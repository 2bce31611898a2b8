/*
 * First stage of the choose-photo permission flow, started from the photo source dialog for
 * storage. When the check passes, it lets the user pick an existing photo and writes its path into
 * the contract photo fields or the customer-number photo fields, chosen by isContract. When the
 * check fails, it requests storage and hands StoragePermissionCallback the same target, and that
 * callback repeats the pick once storage is granted.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.Manifest;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.orhanobut.logger.Logger;

final class StorageChoosePermissionCallback implements PermissionUtils.PermissionCallback {
    final ConfirmInfoActivity activity;
    final boolean isContract;

    StorageChoosePermissionCallback(ConfirmInfoActivity activity, boolean isContract) {
        this.activity = activity;
        this.isContract = isContract;
    }

    @Override
    public void onGranted() {
        // No file name is prepared here, unlike a capture; the picker supplies the path of the
        // chosen photo.
        activity.photoPicker.choosePhoto(new PhotoPicker.CameraCallback() {
            @Override
            public void onPhotoPicked(String path) {
                // The path replaces the url and the fid is cleared, marking the photo as local so
                // publish compresses and uploads it.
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
        PermissionUtils.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new StoragePermissionCallback(activity, isContract));
        Logger.i("onPermissionDenied");
    }
}
