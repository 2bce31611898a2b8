/*
 * Connects CompanyVerifyLicenceActivity's annotated fields and click methods to the views under a
 * given root view, and undoes that in unbind. The constructor looks up each view by ID and assigns
 * it to the target. The commit button and the two row layouts get debounced listeners that call
 * the matching methods, and those views are kept so unbind can remove the listeners.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class CompanyVerifyLicenceActivity_ViewBinding implements Unbinder {
  private CompanyVerifyLicenceActivity target;

  private View commitView;

  private View cardRowView;

  private View licenceRowView;

  @UiThread
  public CompanyVerifyLicenceActivity_ViewBinding(final CompanyVerifyLicenceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has another type; the quoted
    // text only names the field in that error message.
    target.ivLicence = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_licence_licence, "field 'ivLicence'", ImageView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_licence_card, "field 'ivCard'", ImageView.class);
    target.ivLicenceAdd = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_licence_licence_add, "field 'ivLicenceAdd'", ImageView.class);
    target.ivCardAdd = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_licence_card_add, "field 'ivCardAdd'", ImageView.class);
    // The commit button is looked up once. It is then cast for the field, and the same view is
    // kept in commitView for the listener.
    view = Utils.findRequiredView(source, R.id.btn_company_verify_licence_commit, "field 'btnCommit' and method 'onClickCommit'");
    target.btnCommit = Utils.castView(view, R.id.btn_company_verify_licence_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener drops a click that comes in while an earlier one is still pending,
    // so a quick double tap calls onClickCommit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCommit();
      }
    });
    target.tvLicenceHint = Utils.findRequiredViewAsType(source, R.id.tv_company_verify_licence_licence, "field 'tvLicenceHint'", TextView.class);
    target.tvCardHint = Utils.findRequiredViewAsType(source, R.id.tv_company_verify_licence_card, "field 'tvCardHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_company_verify_licence_card, "method 'onClickCard'");
    cardRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_verify_licence_licence, "method 'onClickLicence'");
    licenceRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLicence();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyLicenceActivity target = this.target;
    // A second unbind throws, because clearing target on the first call marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLicence = null;
    target.ivCard = null;
    target.ivLicenceAdd = null;
    target.ivCardAdd = null;
    target.btnCommit = null;
    target.tvLicenceHint = null;
    target.tvCardHint = null;

    // The listeners are removed so the views stop calling into the activity after unbind.
    commitView.setOnClickListener(null);
    commitView = null;
    cardRowView.setOnClickListener(null);
    cardRowView = null;
    licenceRowView.setOnClickListener(null);
    licenceRowView = null;
  }
}
