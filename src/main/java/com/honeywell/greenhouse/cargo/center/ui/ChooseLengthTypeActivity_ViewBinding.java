/*
 * Connects ChooseLengthTypeActivity to its layout. The constructor looks up the two grids and the
 * confirm button by id, stores them in the activity's fields and routes confirm clicks to
 * onClickConfirm. unbind later reverses each of these steps.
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
import com.honeywell.greenhouse.common.widget.CustomGridView;

public class ChooseLengthTypeActivity_ViewBinding implements Unbinder {
    private ChooseLengthTypeActivity target;

    @UiThread
    public ChooseLengthTypeActivity_ViewBinding(ChooseLengthTypeActivity target, View source) {
        this.target = target;

        target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_choose_type, "field 'gvType'", CustomGridView.class);
        target.gvLength = Utils.findRequiredViewAsType(source, R.id.gv_choose_length, "field 'gvLength'", CustomGridView.class);
        confirmView = Utils.findRequiredView(source, R.id.btn_choose_length_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
        target.btnConfirm = Utils.castView(confirmView, R.id.btn_choose_length_confirm, "field 'btnConfirm'",
                Button.class);
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap does not run onClickConfirm twice.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseLengthTypeActivity target = this.target;
        // After the first unbind, target is null, so a second call throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvType = null;
        target.gvLength = null;
        target.btnConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }

    /**
     * Kept so unbind can remove the click listener from the same button it was set on.
     */
    private View confirmView;
}
