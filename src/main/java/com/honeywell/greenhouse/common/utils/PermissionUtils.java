/*
 * Requests Android runtime permissions and reports the outcome through one shared
 * PermissionCallback. If a request finds everything granted, it calls onGranted at once. Otherwise
 * the system dialog is shown for the missing permissions under request code 1000, and the host
 * must forward its own onRequestPermissionsResult to this class's method for the callback to run.
 * checkPermissions and verifyPermissions test permissions without asking: the former falls back to
 * a dialog leading to the app settings page, and the latter reports onDenied. All checks go
 * through isPermissionGranted, which treats every permission as granted before Android M.
 */
package com.honeywell.greenhouse.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;

import com.honeywell.greenhouse.common.R;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * App权限的申请与检查
 */
public final class PermissionUtils {

    /**
     * Stays -1 until a request reaches the system, then holds 1000. onRequestPermissionsResult
     * ignores any result whose code differs, so results of other requests made by the host are
     * passed over.
     */
    private static int requestCode = -1;

    /**
     * One shared callback. Every request, check or verify call replaces or clears it, and it is
     * cleared once notified, so only the latest caller is notified.
     */
    private static PermissionCallback callback;

    /**
     * 申请权限，结果通过 {@link #onRequestPermissionsResult(int, int[])} 回调
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        // This is the only caller of the private requestPermissionsForCaller, so through the
        // public API shown the caller is always an Activity.
        requestPermissionsForCaller(activity, permissions, callback);
    }

    /**
     * Static synchronized, so it shares the class lock with checkPermissions and
     * verifyPermissions. The callback is stored before checking and cleared again when everything
     * is already granted; in that case onGranted runs on the calling thread before this method
     * returns.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static synchronized void requestPermissionsForCaller(Object caller, String[] permissions,
                                                                 PermissionCallback callback) {
        if (caller == null) {
            throw new NullPointerException("Activity or Fragment should not be null");
        }
        boolean isActivityCaller = caller instanceof Activity;
        boolean isAndroidXFragmentCaller = caller instanceof Fragment;
        boolean isAndroidFragmentCaller = caller instanceof android.app.Fragment;

        // Accepts an Activity, a support-library Fragment or a platform Fragment. Anything else
        // fails here, before the shared callback is touched.
        if (!isActivityCaller && !isAndroidXFragmentCaller && !isAndroidFragmentCaller) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment");
        }
        PermissionUtils.callback = callback;
        Context context = toContext(caller);
        // The all-granted test uses the application context, while the denied list uses the
        // caller's context. Only the denied permissions are requested: with CAMERA granted and
        // ACCESS_FINE_LOCATION missing, only ACCESS_FINE_LOCATION goes to the system.
        if (hasPermissions(permissions)) {
            PermissionUtils.callback = null;
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            List<String> deniedPermissions = findDeniedPermissions(context, permissions);
            if (!deniedPermissions.isEmpty()) {
                // The result arrives later in the caller's own onRequestPermissionsResult, which
                // must pass this code on. Each caller type uses its own requestPermissions so the
                // result is delivered to that caller.
                requestCode = 1000;
                if (isActivityCaller) {
                    ActivityCompat.requestPermissions((Activity) caller,
                            deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (isAndroidFragmentCaller) {
                    ((android.app.Fragment) caller).requestPermissions(
                            deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                } else if (isAndroidXFragmentCaller) {
                    ((Fragment) caller).requestPermissions(
                            deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                }
            }
        }
    }

    /**
     * Fragments resolve to their hosting Activity through getActivity, which returns null for a
     * fragment not attached to one.
     */
    private static Context toContext(Object caller) {
        Context context;
        if (caller instanceof android.app.Fragment) {
            context = ((android.app.Fragment) caller).getActivity();
        } else if (caller instanceof Fragment) {
            context = ((Fragment) caller).getActivity();
        } else {
            context = (Activity) caller;
        }
        return context;
    }

    /**
     * 权限申请结果
     *
     * @param requestCode  请求码
     * @param grantResults 权限申请结果
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != PermissionUtils.requestCode) {
            return;
        }
        // The callback is taken and cleared before it is notified, so a callback that starts a new
        // request keeps the callback it registers.
        PermissionCallback callback = PermissionUtils.callback;
        PermissionUtils.callback = null;
        // Empty grantResults, which the system delivers when the request is interrupted, count as
        // denied. Otherwise one non-granted entry is enough: [GRANTED, DENIED] gives onDenied.
        boolean granted = grantResults.length > 0;
        for (int permissionCheck : grantResults) {
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            if (callback != null) {
                callback.onDenied();
            }
        }
    }

    /**
     * 检查权限
     *
     * @param context     Context
     * @param permissions 需要检查的权限
     * @param callback    权限检测请求回调：全部已获取时回调 {@link PermissionCallback#onGranted()}，否则显示权限设置对话框
     */
    public static synchronized void checkPermissions(Context context, String[] permissions, PermissionCallback callback) {
        // Clearing the shared field stops a pending request's callback from being notified later.
        // The loop has no early exit, so every permission is checked and logged. If any permission
        // is missing, the settings dialog appears and the given callback receives neither outcome.
        PermissionUtils.callback = null;
        boolean permissionResult = true;
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                permissionResult = false;
            }
        }
        if (permissionResult) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            showSettingsDialog(context);
        }

    }

    /**
     * 检擦权限
     *
     * @param permissions 需要检查的权限集合
     * @param callback    权限检测后回调，对应结果：{@link PermissionCallback#onGranted()} and {@link PermissionCallback#onDenied()}
     */
    public static synchronized void verifyPermissions(String[] permissions, PermissionCallback callback) {
        // Same test as checkPermissions but with no UI: the result goes only to the given
        // callback, as onGranted or onDenied.
        PermissionUtils.callback = null;
        boolean permissionResult = true;
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                permissionResult = false;
            }
        }
        if (permissionResult) {
            if (callback != null) {
                callback.onGranted();
            }
        } else if (callback != null) {
            callback.onDenied();
        }
    }

    /**
     * Uses the given context through ContextCompat and keeps the input order, so the array sent to
     * the system lists missing permissions in the order the caller passed them.
     */
    private static List<String> findDeniedPermissions(Context context, String... permission) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permission) {
            if (ContextCompat.checkSelfPermission(context, value) == PackageManager.PERMISSION_DENIED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    /**
     * 权限是否已获取
     *
     * @param permissions 需要校验的权限
     * @return 是否已获取权限
     */
    public static boolean hasPermissions(String... permissions) {
        // Before Android M the result is always true. From M on it stops at the first missing
        // permission, and an empty argument list also gives true.
        if (isAtLeastMarshmallow()) {
            for (String permission : permissions) {
                if (!isPermissionGranted(permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Check if the app has been granted the permission.
     */
    public static boolean isPermissionGranted(String permission) {
        // Defaults to true, so below Android M every permission counts as granted.
        boolean result = true;
        if (isAtLeastMarshmallow()) {
            if (getTargetSdkVersion() >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can use Context#checkSelfPermission
                result = AppContext.getContext().checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(AppContext.getContext(), permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        Logger.d("isPermissionGranted " + permission + " " + result);
        return result;
    }

    private static int getTargetSdkVersion() {
        // Stays -1 when the package lookup fails, which is below M and so sends
        // isPermissionGranted to the PermissionChecker branch.
        int targetSdkVersion = -1;
        try {
            final PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(
                    AppContext.getContext().getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(e);
        }
        return targetSdkVersion;
    }


    /**
     * 显示需要权限界面
     *
     * @param context 界面
     */
    public static void showSettingsDialog(final Context context) {
        // The context must be able to host a dialog. Cancel and dismissing do nothing; only the
        // positive button acts, opening this app's details page.
        new AlertDialog.Builder(context)
                .setTitle(AppContext.getContext().getString(R.string.common_permission))
                .setMessage(AppContext.getContext().getString(R.string.common_permission_hint))
                .setNegativeButton(AppContext.getContext().getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .setPositiveButton(AppContext.getContext().getString(R.string.common_sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings(AppContext.getContext());
                            }
                        })
                .show();

    }

    /**
     * 显示权限提示对话框
     *
     * @param permissionName 权限名字
     */
    public static void showPermissionHintDialog(final Context context, String permissionName) {
        // Same dialog as showSettingsDialog, except that the message fills permissionName into the
        // placeholder hint with String.format.
        new AlertDialog.Builder(context)
                .setTitle(AppContext.getContext().getString(R.string.common_permission))
                .setMessage(String.format(AppContext.getContext().getString(R.string.common_permission_placeholder_hint),
                        permissionName))
                .setNegativeButton(AppContext.getContext().getString(R.string.common_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .setPositiveButton(AppContext.getContext().getString(R.string.common_sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openAppSettings(AppContext.getContext());
                            }
                        })
                .show();
    }

    /**
     * 打开app详情页面
     */
    public static void openAppSettings(Context context) {
        // The dialogs pass the application context here, and starting an activity from a
        // non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The package: URI selects this app's
        // details page.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        context.startActivity(intent);

    }

    /**
     * 权限申请回调
     */
    public interface PermissionCallback {
        /**
         * May run synchronously inside requestPermissions or checkPermissions, or later from
         * onRequestPermissionsResult.
         */
        void onGranted();

        /**
         * Comes from onRequestPermissionsResult or verifyPermissions; checkPermissions never calls
         * it.
         */
        void onDenied();
    }

}
