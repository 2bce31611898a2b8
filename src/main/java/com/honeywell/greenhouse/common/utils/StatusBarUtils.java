/*
 * Sets the activity window's status bar colour on API 21 and later, and does nothing on older
 * versions.
 */
package com.honeywell.greenhouse.common.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colouring.
 */
public final class StatusBarUtils {

    /**
     * @param color colour (ARGB) of the status bar
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window must draw the system bar backgrounds itself, or the colour set on the
            // next line is not applied.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
