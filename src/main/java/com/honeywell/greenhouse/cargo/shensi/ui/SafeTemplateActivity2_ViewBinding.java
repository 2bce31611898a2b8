/*
 * Butter Knife binding for SafeTemplateActivity2. The constructor looks up the pager, tab strip
 * and result label in the given root view and routes taps on the confirm button to onClickSure.
 * unbind clears those fields and the click listener. findRequiredViewAsType throws if an id is
 * missing or the view has another type.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.honeywell.greenhouse.cargo.R;

public class SafeTemplateActivity2_ViewBinding implements Unbinder {
  private SafeTemplateActivity2 target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View sureButton;

  @UiThread
  public SafeTemplateActivity2_ViewBinding(final SafeTemplateActivity2 target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fg_center, "field 'viewPager'", ViewPager.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.cl_fg_center, "field 'commonTabLayout'", CommonTabLayout.class);
    target.tvSelectResult = Utils.findRequiredViewAsType(source, R.id.tv_select_result, "field 'tvSelectResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_safe_template_sure, "method 'onClickSure'");
    sureButton = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps submits once.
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
    SafeTemplateActivity2 target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.commonTabLayout = null;
    target.tvSelectResult = null;

    sureButton.setOnClickListener(null);
    sureButton = null;
  }
}
