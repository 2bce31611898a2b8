/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to views found by id under the
 * given root, and clears them again when unbound.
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

public class UnPickedOrderFragment_ViewBinding implements Unbinder {
  private UnPickedOrderFragment target;

  @UiThread
  public UnPickedOrderFragment_ViewBinding(UnPickedOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_unpicked_order, "field 'recyclerView'", RecyclerView.class);
    target.srlFgUnpickedOrder = Utils.findRequiredViewAsType(source, R.id.srl_fg_unpicked_order, "field 'srlFgUnpickedOrder'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnPickedOrderFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlFgUnpickedOrder = null;
  }
}
