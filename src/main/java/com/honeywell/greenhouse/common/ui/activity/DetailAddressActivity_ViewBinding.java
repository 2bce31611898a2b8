/*
 * Stores the toolbar title and the full-address edit text in DetailAddressActivity, and routes
 * taps on the toolbar return icon and the confirm button to onClickBack and onViewClicked. The
 * tapped views are kept here so unbind can remove their listeners once the two activity fields are
 * nulled.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.common.R;

/**
 * Binds the title, the address field, the back icon and the confirm button.
 */
public class DetailAddressActivity_ViewBinding implements Unbinder {
  private DetailAddressActivity target;

  /**
   * returnView and confirmView hold the clicked views only so unbind can detach their listeners;
   * both are null after unbind.
   */
  private View returnView;

  private View confirmView;

  @UiThread
  public DetailAddressActivity_ViewBinding(final DetailAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    target.mEtDetailAddressFull = Utils.findRequiredViewAsType(source, R.id.et_detail_address_full, "field 'mEtDetailAddressFull'", EditText.class);
    // Both clicks go through debouncing listeners, so a quick second tap before the main thread
    // re-enables clicks is dropped.
    view = Utils.findRequiredView(source, R.id.toolbar_return_iv, "method 'onClickBack'");
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds null here and throws.
    this.target = null;

    target.tvTitle = null;
    target.mEtDetailAddressFull = null;

    returnView.setOnClickListener(null);
    returnView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
