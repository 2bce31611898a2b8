/*
 * Turns the Boolean result of an image write into feedback through the presenter's context and
 * view: on success it asks the media scanner to scan the written file and toasts the path, and on
 * failure it toasts a fixed message.
 */
package com.honeywell.greenhouse.common.presenter;

import android.content.Intent;
import android.net.Uri;

import com.honeywell.greenhouse.common.R;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Reports the result of saving the enlarged attachment image (AttachImageWriteOnSubscribe) and makes a saved file
 * known to the gallery.
 */
public final class AttachImageSaveResultConsumer implements Consumer<Boolean> {
    final AttachPresenter presenter;
    /**
     * Used only in the success text; the scan broadcast uses file, and nothing here checks that
     * both name the same place.
     */
    final String path;
    final File file;

    public AttachImageSaveResultConsumer(AttachPresenter presenter, String path, File file) {
        this.presenter = presenter;
        this.path = path;
        this.file = file;
    }

    @Override
    public void accept(Boolean saved) {
        if (saved) {
            presenter.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            presenter.view.showToast(presenter.context.getString(R.string.common_attach_save_success, path));
        } else {
            presenter.view.showToast(presenter.context.getString(R.string.common_attach_save_failed));
        }
    }
}
