/*
 * Connects AllOrderFragment's two view fields to the views in the inflated layout and clears them
 * again on unbind.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_all_order, "field 'recyclerView'", RecyclerView.class);
    target.srlFgAllOrder = Utils.findRequiredViewAsType(source, R.id.srl_fg_all_order, "field 'srlFgAllOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // A second unbind call fails, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after they are destroyed.
    target.recyclerView = null;
    target.srlFgAllOrder = null;
  }
}
