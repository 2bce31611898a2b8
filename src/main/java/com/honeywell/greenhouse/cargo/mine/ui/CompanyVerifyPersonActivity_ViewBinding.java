/*
 * Connects CompanyVerifyPersonActivity to its layout. The constructor looks up each required view
 * by id, assigns it to the activity's fields and attaches click listeners that call onClickNext,
 * onClickAvatar and onClickId. Views with listeners are also kept here so unbind can detach them.
 * unbind clears everything and may run only once.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class CompanyVerifyPersonActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null target means the bindings were already released.
   */
  private CompanyVerifyPersonActivity target;

  /**
   * Kept only so unbind can remove the click listener from the Next button; the next two fields do
   * the same for the portrait slot and the ID slot.
   */
  private View view2131296340;

  private View view2131296903;

  private View view2131296904;

  @UiThread
  public CompanyVerifyPersonActivity_ViewBinding(final CompanyVerifyPersonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field description, when the id is missing or the
    // view has another type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_company_verify_person_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_company_verify_person_id, "field 'etId'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_person_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivId = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_person_id, "field 'ivId'", ImageView.class);
    target.ivAvatarAdd = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_person_avatar_add, "field 'ivAvatarAdd'", ImageView.class);
    target.ivIdAdd = Utils.findRequiredViewAsType(source, R.id.iv_company_verify_person_id_add, "field 'ivIdAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_company_verify_person_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = Utils.castView(view, R.id.btn_company_verify_person_next, "field 'btnNext'", Button.class);
    view2131296340 = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap calls onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_company_verify_person_recommend, "field 'etRecommend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_company_verify_person_avatar, "method 'onClickAvatar'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_verify_person_id, "method 'onClickId'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickId();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyVerifyPersonActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etId = null;
    target.ivAvatar = null;
    target.ivId = null;
    target.ivAvatarAdd = null;
    target.ivIdAdd = null;
    target.btnNext = null;
    target.etRecommend = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
  }
}
