/*
 * Shows one toast at a time from the application context, at bottom center and raised by a 64 dp
 * offset. Each show cancels the previous toast first, so rapid calls replace each other rather
 * than queue. show and cancelToast are synchronized on the class.
 */
package com.honeywell.greenhouse.common.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toast 工具类
 *
 */
public final class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static View customView = null;
    private static Toast toast = null;

    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * Converts dp to px with rounding: at density 2.0, 64 × 2.0 + 0.5 = 128.5, truncated to 128
     * pixels. Evaluated once, when the class loads.
     */
    private static int yOffset = (int) (64 * AppContext.getContext().getResources().getDisplayMetrics().density + 0.5);

    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(@StringRes int customText) {
        String message = AppContext.getContext().getResources().getText(customText).toString();
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        show(message, Toast.LENGTH_LONG);
    }

    private synchronized static void show(final CharSequence message, final int duration) {
            // Null or empty messages are ignored and leave any current toast showing.
            if(!TextUtils.isEmpty(message)) {
                cancelToast();
                // With a custom view set, that view is shown and message is not used.
                if (customView != null) {
                    toast = new Toast(AppContext.getContext());
                    toast.setView(customView);
                    toast.setDuration(duration);
                } else {
                    toast = Toast.makeText(AppContext.getContext(), message, duration);
                }
                toast.setGravity(gravity, xOffset, yOffset);
                toast.show();
            }
    }

    private synchronized static void cancelToast() {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
    }
}
