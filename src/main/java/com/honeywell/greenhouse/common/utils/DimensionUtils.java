/*
 * Converts density-independent pixels to pixels using the app's display metrics.
 */
package com.honeywell.greenhouse.common.utils;

import android.util.TypedValue;

/**
 * 单位转换帮助类
 */
public final class DimensionUtils {
    /**
     * dp单位转px。
     */
    public static int dpToPx(float dp) {
        // The cast truncates: at density 1.5, 3dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, AppContext.getContext().getResources().getDisplayMetrics());
    }
}
