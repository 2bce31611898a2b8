/*
 * Binds CompleteVerifyActivity's button to onClickComplete, and lets unbind detach that listener a
 * single time.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class CompleteVerifyActivity_ViewBinding implements Unbinder {
  private CompleteVerifyActivity target;

  /**
   * Kept only so unbind can clear the button's click listener.
   */
  private View view2131296341;

  @UiThread
  public CompleteVerifyActivity_ViewBinding(final CompleteVerifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete_verify, "method 'onClickComplete'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws IllegalStateException. The target field is cleared before the listener
    // is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
