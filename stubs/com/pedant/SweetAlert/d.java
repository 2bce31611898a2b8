/*
 * Stand-in for the app's SweetAlert dialog fork (com.pedant.SweetAlert, not served by a registry):
 * only the members SplashActivity calls, under the names it uses.
 */
package com.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An agreement dialog: a title, a text with two document links and a refuse and an accept button.
 * Each button and link calls its listener field; with no listener it just closes the dialog.
 */
public class d extends Dialog {

    public interface a {
        void a(d alert);
    }

    /** Accept button. */
    public a b_3;
    /** Refuse button. */
    public a a_3;
    /** The user agreement link. */
    public a d_3;
    /** The privacy policy link. */
    public a c;
    /** The app type the text is for (1 = cargo owner). */
    public int e;

    private final TextView titleView;
    private final TextView contentView;
    private final TextView agreementLink;
    private final TextView privacyLink;
    private final Button confirmButton;
    private final Button cancelButton;

    public d(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(48, 48, 48, 48);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setVisibility(View.GONE);
        root.addView(contentView);
        agreementLink = link(context, "《用户服务协议》", root);
        privacyLink = link(context, "《隐私政策》", root);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        confirmButton = new Button(context);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, -2, 1f));
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        root.addView(buttons);
        setContentView(root);
        agreementLink.setOnClickListener(v -> call(d_3));
        privacyLink.setOnClickListener(v -> call(c));
        cancelButton.setOnClickListener(v -> call(a_3));
        confirmButton.setOnClickListener(v -> call(b_3));
    }

    private static TextView link(Context context, String text, LinearLayout root) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#2F7CF6"));
        view.setVisibility(View.GONE);
        root.addView(view);
        return view;
    }

    private void call(a listener) {
        if (listener != null) {
            listener.a(this);
        } else {
            dismiss();
        }
    }

    /** Sets the title. */
    public d a(String title) {
        titleView.setText(title);
        return this;
    }

    /** Shows the agreement text with its two document links. */
    public d a() {
        contentView.setText(e == 1
                ? "欢迎使用货主端。请阅读并同意以下协议后开始使用："
                : "欢迎使用司机端。请阅读并同意以下协议后开始使用：");
        contentView.setVisibility(View.VISIBLE);
        agreementLink.setVisibility(View.VISIBLE);
        privacyLink.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the accept button's text and shows it. */
    public d c(String text) {
        confirmButton.setText(text);
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the refuse button's text and shows it. */
    public d b(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }
}
