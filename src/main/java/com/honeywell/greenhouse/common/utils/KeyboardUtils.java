/*
 * Hides the soft keyboard for an activity by asking InputMethodManager to close input tied to the
 * window token of the focused view.
 */
package com.honeywell.greenhouse.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /**
     * 隐藏软键盘
     *
     * @param activity 界面
     */
    public static void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            // With nothing focused, a fresh unattached View stands in so that getWindowToken still
            // has a receiver.
            currentFocus = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

}
