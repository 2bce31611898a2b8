/*
 * Wires the cargo type activity to its layout: each of its four view fields is looked up by id in
 * the source view, and the confirm button's clicks are routed to onClickConfirm. unbind reverses
 * this by clearing the fields and the listener.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.CustomGridView;

public class ChooseCargoTypeActivity_ViewBinding implements Unbinder {
  private ChooseCargoTypeActivity target;

  private View confirmView;

  @UiThread
  public ChooseCargoTypeActivity_ViewBinding(final ChooseCargoTypeActivity target, View source) {
    this.target = target;

    View view;
    target.gvType = Utils.findRequiredViewAsType(source, R.id.gv_choose_cargo_type, "field 'gvType'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_cargo_type, "field 'btnChooseType' and method 'onClickConfirm'");
    target.btnChooseType = Utils.castView(view, R.id.btn_choose_cargo_type, "field 'btnChooseType'", Button.class);
    // The button is kept here only so unbind can detach its listener.
    confirmView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // double tap does not run onClickConfirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickConfirm();
      }
    });
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_choose_cargo_type_weight, "field 'etWeight'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_choose_cargo_type_volume, "field 'etVolume'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCargoTypeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvType = null;
    target.btnChooseType = null;
    target.etWeight = null;
    target.etVolume = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
