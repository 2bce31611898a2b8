/*
 * Second stage of the scan permission flow, passed to requestPermissions when the activity's
 * camera check fails. When the camera is granted, it opens the scanner with request code 1000,
 * whose result the activity writes into the contract number. When it is denied, it only shows the
 * hint dialog.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.content.Intent;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.orhanobut.logger.Logger;

final class ScanCameraPermissionCallback implements PermissionUtils.PermissionCallback{

    final ConfirmInfoActivity activity;

    ScanCameraPermissionCallback(ConfirmInfoActivity activity){
        this.activity = activity;
    }

    /*
    * 权限申请通过，打开扫码页面
     */
    @Override
    public void onGranted() {
        Logger.d("onPermissionGranted");
        Intent intent = new Intent(activity.context, ScanCodeActivity.class);
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /*
     * 权限申请被拒绝，提示用户
      */
    @Override
    public void onDenied() {
        PermissionUtils.showPermissionHintDialog(activity, "相机");
        Logger.d("onPermissionDenied");

    }
}
