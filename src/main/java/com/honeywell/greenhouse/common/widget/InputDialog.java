package com.honeywell.greenhouse.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;

/**
 * Dialog with a title, a content area the caller fills (e.g. an EditText) and confirm/cancel
 * buttons whose click handling the caller sets. Cancel closes the dialog until replaced.
 */
public class InputDialog extends Dialog {
    public TextView titleView;
    public ViewGroup contentLayout;
    public Button confirmButton;
    public Button cancelButton;

    public InputDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_input);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        titleView = (TextView) findViewById(R.id.tv_input_dialog_title);
        contentLayout = (ViewGroup) findViewById(R.id.ll_input_dialog_content);
        confirmButton = (Button) findViewById(R.id.btn_input_dialog_confirm);
        cancelButton = (Button) findViewById(R.id.btn_input_dialog_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
