/*
 * Inflates the dialog layout once in the constructor, keeps its views in final fields, and lets
 * the setters change text, visibility and click handlers before or after show(). The close icon
 * and the negative button dismiss the dialog by default; the positive button has no handler until
 * setPositiveListener.
 */
package com.honeywell.greenhouse.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;

/**
 * Confirmation dialog: optional close icon (top right, closes the dialog) or success image, a
 * title, a message, and a positive button; the negative button shows after showCancelButton().
 * The builder methods return the dialog so calls can be chained, ending with show().
 */
public class ConfirmDialog extends Dialog {
    private final ImageView closeIcon;
    private final ImageView successIcon;
    private final TextView titleView;
    private final TextView messageView;
    private final Button negativeButton;
    private final Button positiveButton;

    public ConfirmDialog(Context context) {
        super(context);
        // Must run before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_confirm);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        closeIcon = (ImageView) findViewById(R.id.iv_confirm_dialog_close);
        successIcon = (ImageView) findViewById(R.id.iv_confirm_dialog_success);
        titleView = (TextView) findViewById(R.id.tv_confirm_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_confirm_dialog_message);
        negativeButton = (Button) findViewById(R.id.btn_confirm_dialog_negative);
        positiveButton = (Button) findViewById(R.id.btn_confirm_dialog_positive);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Title; null or empty hides it. */
    public ConfirmDialog setTitleText(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessageText(CharSequence message) {
        messageView.setText(message);
        // A null or empty message hides the view, so a dialog may show only a title.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Shows the close icon with this image. */
    public ConfirmDialog setCloseIcon(int iconRes) {
        closeIcon.setImageResource(iconRes);
        closeIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog showSuccessIcon() {
        successIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog showCancelButton() {
        // Only shows the button; its text and handler come from setLeftButtonText and
        // setNegativeListener, and left and negative name the same button.
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public ConfirmDialog setLeftButtonText(String text) {
        negativeButton.setText(text);
        return this;
    }

    public ConfirmDialog setRightButtonText(String text) {
        positiveButton.setText(text);
        return this;
    }

    /**
     * Replaces the default dismiss handler, so the dialog stays open after the click unless the
     * listener dismisses it.
     */
    public ConfirmDialog setNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
        return this;
    }

    public ConfirmDialog setPositiveListener(View.OnClickListener listener) {
        // Until a listener is set here, clicking the positive button does nothing and the dialog
        // stays open.
        positiveButton.setOnClickListener(listener);
        return this;
    }
}
