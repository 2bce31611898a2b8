/*
 * Connects CenterFragment to its layout by looking up its ViewPager and CommonTabLayout by id in
 * the constructor. unbind nulls both fields and throws IllegalStateException if it is called again
 * after the bindings are cleared.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.honeywell.greenhouse.cargo.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_center, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.cl_fg_center, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.commonTabLayout = null;
  }
}
