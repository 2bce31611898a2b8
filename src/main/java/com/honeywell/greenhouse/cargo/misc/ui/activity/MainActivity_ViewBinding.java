/*
 * Connects a MainActivity to its layout. The constructor looks up the bottom tab layout and the
 * content pager in source and stores them in the activity's fields, then sets a click listener on
 * the send-cargo image that calls onClickSendCargo. unbind undoes both steps and may run only once
 * per binding.
 */
package com.honeywell.greenhouse.cargo.misc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewSendCargo;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayoutBottom = Utils.findRequiredViewAsType(source, R.id.tl_main_bottom, "field 'tabLayoutBottom'", CommonTabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_main_content, "field 'vpContent'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_main_send_cargo, "method 'onClickSendCargo'");
    viewSendCargo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSendCargo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBottom = null;
    target.vpContent = null;

    viewSendCargo.setOnClickListener(null);
    viewSendCargo = null;
  }
}
