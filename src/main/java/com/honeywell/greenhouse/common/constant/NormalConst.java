package com.honeywell.greenhouse.common.constant;

import android.os.Environment;

import com.honeywell.greenhouse.common.utils.StorageUtils;

/**
 * Fixed values of the common screens.
 */
public class NormalConst {
    /** Copyright page shown by CopyrightActivity (shipped in the app's assets). */
    public static final String COPYRIGHT_URL = "file:///android_asset/copyright.html";
    /** Folder the attachment viewer saves pictures into. */
    public static final String DOWNLOAD_PATH = StorageUtils.getStorageDir(Environment.DIRECTORY_PICTURES);
}
