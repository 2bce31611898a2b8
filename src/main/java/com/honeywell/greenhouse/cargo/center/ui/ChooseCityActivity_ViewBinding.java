/*
 * Wires the city activity's index bar, side bar hint and list to views found by id in the source
 * view, failing if any is missing; unbind sets all three fields back to null.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.ui.indexBar.widget.IndexBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    // The hint view is later handed to the index bar in onCreate.
    target.ibIndexBar = Utils.findRequiredViewAsType(source, R.id.ib_choose_city_index_bar, "field 'ibIndexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_city_sideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_choose_city, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibIndexBar = null;
    target.tvSideBarHint = null;
    target.rv = null;
  }
}
