/*
 * Attaches ChangePhone1Activity's phone and code fields and its send and next buttons. Both
 * buttons get debounced click listeners that call onViewClicked, where the view id picks the
 * branch. unbind drops every field and listener, and it can run only once per binding.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
public class ChangePhone1Activity_ViewBinding implements Unbinder {
    private ChangePhone1Activity target;

    /**
     * These keep the two buttons so unbind can remove their listeners after the activity's fields
     * have been cleared.
     */
    private View viewPhone1Send;
    private View viewPhone1Next;

    @UiThread
    public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not an
        // EditText.
        target.etChangePhone1Phone = Utils.findRequiredViewAsType(source, R.id.et_change_phone1_phone, "field 'etChangePhone1Phone'", EditText.class);
        target.etChangePhone1Code = Utils.findRequiredViewAsType(source, R.id.et_change_phone1_code, "field 'etChangePhone1Code'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_change_phone1_send, "field 'btnChangePhone1Send' and method 'onViewClicked'");
        target.btnChangePhone1Send = Utils.castView(view, R.id.btn_change_phone1_send, "field 'btnChangePhone1Send'", Button.class);
        viewPhone1Send = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap on send asks
        // for a code once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_phone1_next, "field 'btnChangePhone1Next' and method 'onViewClicked'");
        target.btnChangePhone1Next = Utils.castView(view, R.id.btn_change_phone1_next, "field 'btnChangePhone1Next'", Button.class);
        viewPhone1Next = view;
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
        ChangePhone1Activity target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etChangePhone1Phone = null;
        target.etChangePhone1Code = null;
        target.btnChangePhone1Send = null;
        target.btnChangePhone1Next = null;

        // Removing the listeners stops the buttons from holding the activity through the anonymous
        // listeners, which capture target.
        viewPhone1Send.setOnClickListener(null);
        viewPhone1Send = null;
        viewPhone1Next.setOnClickListener(null);
        viewPhone1Next = null;
    }
}
