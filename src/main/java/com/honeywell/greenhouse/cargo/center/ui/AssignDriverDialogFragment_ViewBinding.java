/*
 * Connects AssignDriverDialogFragment to its layout. The constructor looks up the container, phone
 * field and name label by id and attaches debounced click listeners that call onClickClose and
 * onClickCommit. unbind reverses this by clearing the fragment's view fields and detaching both
 * listeners, and it may run only once.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class AssignDriverDialogFragment_ViewBinding implements Unbinder {
  private AssignDriverDialogFragment target;

  private View viewClose;

  private View viewCommit;

  @UiThread
  public AssignDriverDialogFragment_ViewBinding(final AssignDriverDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_assign_driver_parent, "field 'llParent'", LinearLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_assign_driver_choose_driver, "field 'etPhoneNumber'", EditText.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_assign_driver_driver_name, "field 'tvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_assign_driver_close, "method 'onClickClose'");
    viewClose = view;
    // The debouncing listener ignores clicks that arrive right after one it handled, so a quick
    // double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assign_driver_sure, "method 'onClickCommit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignDriverDialogFragment target = this.target;
    // Nulling target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.etPhoneNumber = null;
    target.tvDriverName = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
