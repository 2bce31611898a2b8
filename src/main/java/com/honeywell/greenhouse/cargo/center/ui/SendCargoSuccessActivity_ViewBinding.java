/*
 * Binds SendCargoSuccessActivity's insurance and order buttons into its fields and forwards their
 * taps to onClickInsurance and onClickOrder. unbind clears both fields and both listeners and may
 * be called only once.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class SendCargoSuccessActivity_ViewBinding implements Unbinder {
    private SendCargoSuccessActivity target;

    /**
     * Kept so unbind can detach the listeners after the target's fields are nulled.
     */
    private View insuranceView;
    private View orderView;

    /**
     * Must run on the main thread. Both lookups are required, so a missing or non-Button view at
     * either ID throws IllegalStateException naming the field.
     */
    @UiThread
    public SendCargoSuccessActivity_ViewBinding(final SendCargoSuccessActivity target, View view) {
        this.target = target;

        View insurance;
        insurance = Utils.findRequiredView(view, R.id.btn_send_cargo_success_insurance, "field 'btnInsurance' and method 'onClickInsurance'");
        target.btnInsurance = Utils.castView(insurance, R.id.btn_send_cargo_success_insurance, "field 'btnInsurance'", Button.class);
        insuranceView = insurance;
        // The listener holds the target until unbind. DebouncingOnClickListener collapses rapid
        // repeated taps into one call.
        insurance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickInsurance();
            }
        });

        View order;
        order = Utils.findRequiredView(view, R.id.btn_send_cargo_success_order, "field 'btnOrder' and method 'onClickOrder'");
        target.btnOrder = Utils.castView(order, R.id.btn_send_cargo_success_order, "field 'btnOrder'", Button.class);
        orderView = order;
        order.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickOrder();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SendCargoSuccessActivity target = this.target;
        // A null target means the bindings were already released, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnInsurance = null;
            target.btnOrder = null;
            // Detaching the listeners drops the reference each anonymous listener holds to the
            // activity.
            insuranceView.setOnClickListener(null);
            insuranceView = null;
            orderView.setOnClickListener(null);
            orderView = null;
        }
    }
}
