/*
 * Binds the company form's name, city and address fields and its next button to the activity. The
 * city field and the next button get debouncing click listeners that call onClickChoose and
 * onClickNext, so the city field acts as a picker trigger rather than only a text input. Those two
 * views are kept so unbind can detach their listeners. unbind clears all four fields, and a second
 * call throws.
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

public class CompanyVerifyCompanyActivity_ViewBinding implements Unbinder {
  private CompanyVerifyCompanyActivity target;

  private View cityView;

  private View nextView;

  @UiThread
  public CompanyVerifyCompanyActivity_ViewBinding(final CompanyVerifyCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_company_verify_company_name, "field 'etName'", EditText.class);
    // The city field is looked up as a plain view first because it needs both a click listener and
    // a cast to EditText.
    view = Utils.findRequiredView(source, R.id.et_company_verify_company_city, "field 'etCity' and method 'onClickChoose'");
    target.etCity = Utils.castView(view, R.id.et_company_verify_company_city, "field 'etCity'", EditText.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener ignores the clicked view and calls onClickChoose directly, since that
        // handler takes no argument.
        target.onClickChoose();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_company_verify_company_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_company_verify_company_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_company_verify_company_next, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyCompanyActivity target = this.target;
    // Because target is set to null on the first call, unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCity = null;
    target.etAddress = null;
    target.btnNext = null;

    // Removing the listeners drops their references to the activity held through target.
    cityView.setOnClickListener(null);
    cityView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
