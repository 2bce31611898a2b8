/*
 * Butter Knife binding for SafeTemplateActivity. The constructor finds the refresh layout and the
 * list in the given root view and sends confirm-button taps to onClickSure. unbind nulls those
 * fields and removes the listener. A missing or mistyped view makes findRequiredViewAsType throw.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class SafeTemplateActivity_ViewBinding implements Unbinder {
  private SafeTemplateActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View sureButton;

  @UiThread
  public SafeTemplateActivity_ViewBinding(final SafeTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_safe_template, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_safe_template_content, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_safe_template_sure, "method 'onClickSure'");
    sureButton = view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeTemplateActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.recyclerView = null;

    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
