/*
 * Attaches ChangePasswordActivity's old- and new-password fields and its save button. It adds a
 * touch listener on the new-password field that forwards to onTouchPwd, and debounced click
 * listeners on the save button and the forget text that forward to onViewClicked, which tells the
 * two apart by view id. unbind clears the three fields and removes all three listeners.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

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

import com.honeywell.greenhouse.cargo.R;

/**
 * Auto Generated
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
    private ChangePasswordActivity target;

    /**
     * These three fields keep the views that have listeners so unbind can detach them. The forget
     * view has no activity field, so viewPasswordForget is its only reference here.
     */
    private View viewPasswordNew;
    private View viewPasswordSave;
    private View viewPasswordForget;

    /**
     * The touch listener does not call performClick, so the ClickableViewAccessibility lint check
     * is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        target.etChangePasswordOld = Utils.findRequiredViewAsType(source, R.id.et_change_password_old, "field 'etChangePasswordOld'", EditText.class);
        // The one view variable is reused for each listened view, and each view is saved to its
        // own field before the variable is reassigned.
        View view = Utils.findRequiredView(source, R.id.et_change_password_new, "field 'etChangePasswordNew' and method 'onTouchPwd'");
        target.etChangePasswordNew = Utils.castView(view, R.id.et_change_password_new, "field 'etChangePasswordNew'",
            EditText.class);
        viewPasswordNew = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // onTouchPwd's result is returned unchanged. It is false, so the field's own touch
                // handling still runs after it.
                return target.onTouchPwd(v, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_password_save, "field 'btnChangePasswordSave' and method 'onViewClicked'");
        target.btnChangePasswordSave = Utils.castView(view, R.id.btn_change_password_save, "field 'btnChangePasswordSave'", Button.class);
        viewPasswordSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The forget text is looked up only to attach its listener, so the description names only
        // the method.
        view = Utils.findRequiredView(source, R.id.tv_change_password_forget, "method 'onViewClicked'");
        viewPasswordForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etChangePasswordOld = null;
        target.etChangePasswordNew = null;
        target.btnChangePasswordSave = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // hold the activity, so removing them releases that reference from the views.
        viewPasswordNew.setOnTouchListener(null);
        viewPasswordNew = null;
        viewPasswordSave.setOnClickListener(null);
        viewPasswordSave = null;
        viewPasswordForget.setOnClickListener(null);
        viewPasswordForget = null;
    }
}
