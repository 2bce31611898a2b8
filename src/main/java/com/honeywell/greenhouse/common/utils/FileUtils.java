package com.honeywell.greenhouse.common.utils;

import java.io.File;

/**
 * Folder size and removal (e.g. the cache folders). Both accept null, which counts as empty.
 */
public final class FileUtils {

    /**
     * Total size in bytes of the files under the folder (or of the file itself).
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteFolder(File folder) {
        return folder == null || FileSystemUtils.deleteRecursively(folder.getPath());
    }
}
