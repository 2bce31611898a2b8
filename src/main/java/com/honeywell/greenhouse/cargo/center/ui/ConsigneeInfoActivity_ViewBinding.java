/*
 * Binds ConsigneeInfoActivity to its layout. The constructor finds the name and phone EditTexts by
 * id, assigns them to the activity, and attaches a click listener to the confirm button that calls
 * onClickSure. unbind clears those fields and the listener, and it may run only once.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class ConsigneeInfoActivity_ViewBinding implements Unbinder {
    private ConsigneeInfoActivity target;

    @UiThread
    public ConsigneeInfoActivity_ViewBinding(ConsigneeInfoActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_consignee_info_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_consignee_info_phone, "field 'etPhone'", EditText.class);
        // The activity keeps no field for this button, only the binding does, so the listener can
        // still be removed in unbind.
        sureView = Utils.findRequiredView(source, R.id.btn_consignee_info_sure, "method 'onClickSure'");
        // The debouncing listener ignores a click that follows another too closely, so onClickSure
        // does not set the result twice from a double tap.
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsigneeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPhone = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }

    private View sureView;
}
