/*
 * Binds the four views of the phone-change screen to the activity's fields and routes clicks on
 * both buttons to onViewClicked through debouncing listeners. The two button views are kept so
 * that unbind can detach their listeners after it clears the activity's fields.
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

public class ChangePhone2Activity_ViewBinding implements Unbinder {
  private ChangePhone2Activity target;

  private View sendView;

  private View nextView;

  @UiThread
  public ChangePhone2Activity_ViewBinding(final ChangePhone2Activity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error raised when the view is missing or of the
    // wrong type.
    target.etChangePhone1Phone = Utils.findRequiredViewAsType(source, R.id.et_change_phone1_phone, "field 'etChangePhone1Phone'", EditText.class);
    target.etChangePhone1Code = Utils.findRequiredViewAsType(source, R.id.et_change_phone1_code, "field 'etChangePhone1Code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_phone1_send, "field 'btnChangePhone1Send' and method 'onViewClicked'");
    target.btnChangePhone1Send = Utils.castView(view, R.id.btn_change_phone1_send, "field 'btnChangePhone1Send'", Button.class);
    // Kept so unbind can remove this listener after the target's fields are cleared.
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_phone1_next, "field 'btnChangePhone1Next' and method 'onViewClicked'");
    target.btnChangePhone1Next = Utils.castView(view, R.id.btn_change_phone1_next, "field 'btnChangePhone1Next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhone2Activity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhone1Phone = null;
    target.etChangePhone1Code = null;
    target.btnChangePhone1Send = null;
    target.btnChangePhone1Next = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    sendView.setOnClickListener(null);
    sendView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
