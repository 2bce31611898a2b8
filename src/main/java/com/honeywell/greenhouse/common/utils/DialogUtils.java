package com.honeywell.greenhouse.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;

/**
 * Builds the app's dialogs.
 */
public final class DialogUtils {

    /**
     * A modal loading dialog: a spinner and the message (hidden when empty). Not cancelable by back.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        Dialog dialog = new Dialog(context, R.style.CommonLoadingDialog);
        dialog.setContentView(R.layout.common_dialog_loading);
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_loading_message);
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
