/*
 * When subscribed, it creates any missing parent directories, compresses the bitmap into the file
 * as JPEG at quality 90, and emits a single Boolean before completing. An IOException, including a
 * file that cannot be opened, becomes false instead of an error.
 */
package com.honeywell.greenhouse.common.presenter;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Writes the bitmap to the file as a JPEG and emits whether that worked.
 */
public final class AttachImageWriteOnSubscribe implements ObservableOnSubscribe<Boolean> {
    final AttachPresenter presenter;
    final File file;
    final Bitmap bitmap;

    public AttachImageWriteOnSubscribe(AttachPresenter presenter, File file, Bitmap bitmap) {
        this.presenter = presenter;
        this.file = file;
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        boolean saved;
        File dir = file.getParentFile();
        // The mkdirs result is ignored; if the directory still does not exist, opening the stream
        // throws FileNotFoundException and the save reports false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when it cannot encode. try-with-resources closes the stream
            // in every case, and a failing close also lands in the catch.
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            saved = false;
        }
        // Exactly one value followed by completion, so the result consumer runs once.
        emitter.onNext(saved);
        emitter.onComplete();
    }
}
