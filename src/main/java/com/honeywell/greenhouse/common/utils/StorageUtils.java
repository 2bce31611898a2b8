/*
 * Picks a writable directory for app files. It uses the app-specific external files directory for
 * the given type when external storage is mounted and that directory exists, and the internal
 * files directory otherwise.
 */
package com.honeywell.greenhouse.common.utils;

import android.os.Environment;
import android.support.annotation.Nullable;

/**
 * Storage Helper
 *
 */
public final class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * A null type gives the root of the app's external files directory.
     */
    public static String getStorageDir(@Nullable String type) {
        if (isExternalStorageMounted() &&
                AppContext.getContext().getExternalFilesDir(type) != null) {
            return AppContext.getContext().getExternalFilesDir(type).getAbsolutePath();
        } else {
            return AppContext.getContext().getFilesDir().getAbsolutePath();
        }
    }

}
