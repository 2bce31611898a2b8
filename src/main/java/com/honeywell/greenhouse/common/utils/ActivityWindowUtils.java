package com.honeywell.greenhouse.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.honeywell.greenhouse.common.base.BaseActivity;

/**
 * Window helpers for BaseActivity screens.
 */
public final class ActivityWindowUtils {

    /**
     * Lets the content draw under a transparent status bar, and pads the view by the bar's height
     * so it is not covered.
     */
    public static void setStatusBarForView(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (view != null) {
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }

    /**
     * Closes one level of the activity's loading dialog (see BaseActivity.hideLoading).
     */
    public static void hideLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }
}
