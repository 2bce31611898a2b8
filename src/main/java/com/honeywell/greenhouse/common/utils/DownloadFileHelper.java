/*
 * Tracks one DownloadManager download by its id and reports the result through DownloadCallback.
 * On each change notification, ProgressObserver queries the row for its id and logs bytes
 * downloaded against total size. On a broadcast carrying its id, DownloadReceiver reads the row's
 * status and calls onSuccess with the local URI or calls onFailure. Before that, the receiver
 * tears down the observer and receiver held in the public fields, using the context given at
 * construction.
 */
package com.honeywell.greenhouse.common.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.orhanobut.logger.Logger;

/**
 * @description 下载文件管理类
 */
public final class DownloadFileHelper {
    private static String TAG = DownloadManager.class.getSimpleName();
    /**
     * 可加载下载进度的Uri
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/");
    /**
     * Android系统的下载服务
     */
    public DownloadManager downloadManager;

    public Context context;
    /**
     * 下载任务的Id
     */
    public long downloadId;

    public String url;
    public String fileName;

    public ProgressObserver progressObserver;

    public DownloadReceiver downloadReceiver;

    private DownloadCallback callback;

    public interface DownloadCallback {
        void onSuccess(String filePath);
        void onFailure();
    }

    /**
     * Private, so instances are built only through the four-argument constructor. The
     * DownloadManager service is looked up once here and later used by ProgressObserver.
     */
    private DownloadFileHelper(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public DownloadFileHelper(Context context, String url, String fileName, DownloadCallback downloadCallback) {
        this(context, url, fileName);
        this.callback = downloadCallback;
    }

    public final class ProgressObserver extends ContentObserver {

        private long downloadId;

        public ProgressObserver(long downloadId) {
            // A null Handler makes onChange run directly on the thread that delivers the
            // notification, not on a looper thread.
            super(null);
            this.downloadId = downloadId;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int totalSize = 0;
            int currentSize = 0;
            // Filtering by the observer's own downloadId keeps other downloads out of the query.
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndexTotalSize = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                final int columnIndexBytesSoFar = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                totalSize = cursor.getInt(columnIndexTotalSize);
                currentSize = cursor.getInt(columnIndexBytesSoFar);
                Logger.d(TAG + "totalSize: " + totalSize + " currentSize:" + currentSize);
                if (callback != null) {
                    DownloadCallback progressCallback = callback;
                }
            }
            // The cursor is closed whether or not it had a row.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Does nothing once the observer has already been cleared. clearObserver also unregisters the
     * completion receiver.
     */
    public void unregisterObserver() {
        if (progressObserver != null) {
            context.getContentResolver().unregisterContentObserver(progressObserver);
            progressObserver = null;
        }
    }

    public final class DownloadReceiver extends BroadcastReceiver {

        private long downloadId;

        public DownloadReceiver(long downloadId) {
            this.downloadId = downloadId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The service is fetched through the outer helper's context, not the one passed to
            // onReceive.
            DownloadManager downloadManager = (DownloadManager) DownloadFileHelper.this.context.getSystemService(Context.DOWNLOAD_SERVICE);
            // A broadcast without the id extra yields 0. Only a broadcast whose id equals this
            // receiver's downloadId is handled, so completions of other downloads pass through.
            long completeId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Logger.d(" completeId=%d, downloadTaskId=%d", completeId, downloadId);
            if (completeId == downloadId) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = downloadManager.query(query);
                // When no row exists, for instance after the download was removed, everything is
                // torn down without calling the callback.
                if (!cursor.moveToFirst()) {
                    unregisterObserver();
                    clearObserver();
                    cursor.close();
                    return;
                }
                // Any status other than STATUS_SUCCESSFUL is reported as onFailure.
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (DownloadManager.STATUS_SUCCESSFUL == status) {
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    Logger.d(TAG + "下载完成:" + localUri);

                    // Cleanup runs before the callback, so the observer and receiver are already
                    // gone when onSuccess or onFailure runs.
                    unregisterObserver();
                    clearObserver();
                    if (callback != null)
                        callback.onSuccess(localUri);
                } else {
                    Logger.d(TAG + "下载文件失败:");
                    unregisterObserver();
                    clearObserver();
                    if (callback != null)
                        callback.onFailure();
                }
                cursor.close();
            }
        }
    }

    /**
     * Each field is set to null after unregistering, so a second call does nothing. That makes
     * calling it right after unregisterObserver harmless.
     */
    public void clearObserver(){
        if (progressObserver != null) {
            context.getContentResolver().unregisterContentObserver(progressObserver);
            progressObserver = null;
        }
        if (downloadReceiver != null) {
            context.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }
}
