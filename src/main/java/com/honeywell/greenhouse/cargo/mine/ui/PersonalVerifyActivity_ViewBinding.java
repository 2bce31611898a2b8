/*
 * Binds PersonalVerifyActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's field, and attaches debouncing click listeners
 * to the avatar area, the ID area and the submit button. unbind reverses this once, clearing the
 * fields and detaching the listeners.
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

public class PersonalVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PersonalVerifyActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewComplete;

  private View viewAvatar;

  private View viewIdCard;

  @UiThread
  public PersonalVerifyActivity_ViewBinding(final PersonalVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_personal_verify_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_personal_verify_id, "field 'etId'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_personal_verify_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivId = Utils.findRequiredViewAsType(source, R.id.iv_personal_verify_id, "field 'ivId'", ImageView.class);
    target.ivAvatarAdd = Utils.findRequiredViewAsType(source, R.id.iv_personal_verify_avatar_add, "field 'ivAvatarAdd'", ImageView.class);
    target.ivIdAdd = Utils.findRequiredViewAsType(source, R.id.iv_personal_verify_id_add, "field 'ivIdAdd'", ImageView.class);
    // The submit button is both a field and a click target, so it is found once, cast, then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.btn_personal_verify_complete, "field 'btnComplete' and method 'onClickCommit'");
    target.btnComplete = Utils.castView(view, R.id.btn_personal_verify_complete, "field 'btnComplete'", Button.class);
    viewComplete = view;
    // Ignores clicks that arrive before the listener re-enables itself on the main thread, so a
    // quick double tap calls onClickCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_personal_verify_recommend, "field 'etRecommend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_personal_verify_avatar, "method 'onClickAvatar'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_verify_id, "method 'onClickId'");
    viewIdCard = view;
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
    PersonalVerifyActivity target = this.target;
    // Unbinding twice throws; nulling the fields stops the activity from holding on to views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etId = null;
    target.ivAvatar = null;
    target.ivId = null;
    target.ivAvatarAdd = null;
    target.ivIdAdd = null;
    target.btnComplete = null;
    target.etRecommend = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
  }
}
