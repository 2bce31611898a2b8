/*
 * Runs once per start(): creates the parent folders, compresses the bitmap into the file at
 * quality 90, then posts to the main looper, where it clears view.saving and calls the listener
 * only if the write succeeded.
 */
package com.honeywell.greenhouse.common.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a cropped bitmap to its file off the main thread, then tells the view's listener on the
 * main thread and clears the view's saving flag.
 */
public class CroppedBitmapSaveThread extends Thread {
    private final CropImageView view;
    private final Bitmap bitmap;
    private final Bitmap.CompressFormat format;
    private final File file;

    public CroppedBitmapSaveThread(CropImageView view, Bitmap bitmap, Bitmap.CompressFormat format, File file) {
        this.view = view;
        this.bitmap = bitmap;
        // A null format falls back to JPEG.
        this.format = format != null ? format : Bitmap.CompressFormat.JPEG;
        this.file = file;
    }

    @Override
    public void run() {
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        boolean written;
        try (OutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(format, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        // written is assigned in both try and catch, so it is not effectively final; this copy
        // lets the lambda capture it.
        final boolean saved = written;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cleared even after a failed write, so the view is not left marked as saving.
            view.saving = false;
            if (saved && view.listener != null) {
                view.listener.onBitmapSaveComplete();
            }
        });
    }
}
