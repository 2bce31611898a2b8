/*
 * Connects ChangeIdentityCardActivity's two EditText fields and its save button to the views found
 * in source, and routes save clicks to onViewClicked. unbind reverses all of this, clearing the
 * activity's fields and removing the listener.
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
public class ChangeIdentityCardActivity_ViewBinding implements Unbinder {
    private ChangeIdentityCardActivity target;

    /**
     * The save button is kept here so unbind can still detach its listener after the activity's
     * own field has been cleared.
     */
    private View viewIdentityCardSave;

    @UiThread
    public ChangeIdentityCardActivity_ViewBinding(final ChangeIdentityCardActivity target, View source) {
        this.target = target;

        target.mEtIdentityName = Utils.findRequiredViewAsType(source, R.id.et_identity_name, "field 'mEtIdentityName'", EditText.class);
        target.mEtIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'mEtIdentityCard'", EditText.class);
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.btn_identity_card_save, "field 'mBtnIdentityCardSave' and method 'onViewClicked'");
        target.mBtnIdentityCardSave = Utils.castView(view, R.id.btn_identity_card_save, "field 'mBtnIdentityCardSave'", Button.class);
        viewIdentityCardSave = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on save
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeIdentityCardActivity target = this.target;
        // target is nulled before anything else, so a second unbind finds null and throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtIdentityName = null;
        target.mEtIdentityCard = null;
        target.mBtnIdentityCardSave = null;

        viewIdentityCardSave.setOnClickListener(null);
        viewIdentityCardSave = null;
    }
}
