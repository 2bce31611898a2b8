/*
 * Connects ChooseCouponDialog's annotated fields to views in its layout and routes taps on the
 * confirm button to onConfirmClick. The constructor looks up each view by id and fails if one is
 * missing or has the wrong type. unbind clears those fields and the click listener so the dialog
 * no longer holds the views, and it may be called only once.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class ChooseCouponDialog_ViewBinding implements Unbinder {
  private ChooseCouponDialog target;

  /**
   * Kept so that unbind can detach the click listener from the confirm button.
   */
  private View view2131296333;

  @UiThread
  public ChooseCouponDialog_ViewBinding(final ChooseCouponDialog target, View source) {
    this.target = target;

    View view;
    target.tvChooseCoponDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_copon_dialog_title, "field 'tvChooseCoponDialogTitle'", TextView.class);
    target.ibDialogClose = Utils.findRequiredViewAsType(source, R.id.ib_choose_copon_dialog_close, "field 'ibDialogClose'", ImageButton.class);
    // The confirm button is looked up once and used both for the btnConfrim field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_choose_copon_confrim, "field 'btnConfrim' and method 'onConfirmClick'");
    target.btnConfrim = Utils.castView(view, R.id.btn_choose_copon_confrim, "field 'btnConfrim'", Button.class);
    view2131296333 = view;
    // A debouncing listener keeps rapid repeated taps from running onConfirmClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCouponDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseCoponDialogTitle = null;
    target.ibDialogClose = null;
    target.btnConfrim = null;

    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
