/*
 * Binds ResetPwdActivity's done button to onClickDone through a debounced click listener and its
 * password field to onTouchPwd through a touch listener, storing both views in activity fields.
 * Both views are also kept here so unbind can clear their listeners after the fields are nulled.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;

/**
 * View binding written by hand in the style of the generated ones (no annotation processor).
 */
public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    private View view_btn_done;
    private View view_et_password;

    /**
     * The lint suppression covers attaching a touch listener that does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'buttonDone' and method 'onClickDone'");
        target.buttonDone = Utils.castView(view, R.id.btn_done, "field 'buttonDone'", Button.class);
        view_btn_done = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.et_password, "field 'editTextPwd' and method 'onTouchPwd'");
        target.editTextPwd = Utils.castView(view, R.id.et_password, "field 'editTextPwd'", EditText.class);
        view_et_password = view;
        // A plain touch listener, not debounced: every touch event reaches onTouchPwd, and its
        // boolean return tells the framework whether the event was consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouchPwd(v, event);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextPwd = null;
        target.buttonDone = null;

        view_btn_done.setOnClickListener(null);
        view_btn_done = null;
        // Removed with setOnTouchListener to match how it was attached; clearing only a click
        // listener would leave the touch listener holding the activity.
        view_et_password.setOnTouchListener(null);
        view_et_password = null;
    }
}
