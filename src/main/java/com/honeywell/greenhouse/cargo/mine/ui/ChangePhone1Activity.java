/*
 * First step of changing the phone number: it confirms the current number with an SMS code.
 * onCreate loads nationCode and mobileNumber from the stored user and shows the number. The send
 * button asks the presenter for a code, and onCodeSent then starts a countdown on that button. The
 * next button submits a six-character code through checkVerifyCode, and onVerifySuccess opens
 * ChangePhone2Activity with the code as the "oldCode" extra. onDestroy cancels the countdown.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.presenter.VerifyCodeContract;
import com.honeywell.greenhouse.cargo.mine.presenter.VerifyCodePresenter;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CountDownButtonHelper;

public class ChangePhone1Activity extends ToolbarBaseActivity<VerifyCodePresenter>
    implements VerifyCodeContract.VerifyCodeView {
  @BindView(R.id.et_change_phone1_phone)
  protected EditText etChangePhone1Phone;
  @BindView(R.id.et_change_phone1_code)
  protected EditText etChangePhone1Code;
  @BindView(R.id.btn_change_phone1_send)
  protected Button btnChangePhone1Send;
  @BindView(R.id.btn_change_phone1_next)
  protected Button btnChangePhone1Next;
  private CountDownButtonHelper sendCodeTimer;
  /**
   * Both fields start empty and are replaced in onCreate with the stored user's values; the
   * requests use these, not the field's text.
   */
  private String nationCode = "";
  private String mobileNumber = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_change_phone1);
    setToolbarTitle(getString(R.string.mine_change_phone));
    presenter = new VerifyCodePresenter(context, this);

    etChangePhone1Phone.setText(UserManager.getInstance().getUser().getMob_no());
    // The countdown helper is tied to the send button and starts only from onCodeSent, so a
    // rejected request leaves the button without a countdown.
    sendCodeTimer = new CountDownButtonHelper(btnChangePhone1Send);

    nationCode = UserManager.getInstance().getUser().getNation_code();
    mobileNumber = UserManager.getInstance().getUser().getMob_no();

    btnChangePhone1Send.setEnabled(true);
    btnChangePhone1Next.setEnabled(true);
  }

  @OnClick({ R.id.btn_change_phone1_next, R.id.btn_change_phone1_send })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_change_phone1_send:
        // The field must be non-empty and at least 11 characters long; break leaves the switch
        // just as return would.
        if (TextUtils.isEmpty(etChangePhone1Phone.getText().toString())
            || etChangePhone1Phone.getText().length() < 11) {
          ToastUtils.showShort(getString(R.string.common_phone_empty));
          break;
        }

        // The text must be exactly 11 digits and start with 1. A 12-digit string, or one starting
        // with 2, shows the format toast.
        if (!RegexUtils.matches("^[1]\\d{10}$", etChangePhone1Phone.getText().toString())) {
          ToastUtils.showShort(getString(R.string.common_wrong_phone_format));
          return;
        }

        // The request sends the mobileNumber loaded in onCreate, not the field's text, so editing
        // the field only changes whether the checks above pass.
        presenter.requestVerifyCode(nationCode, mobileNumber, false);
        break;
      case R.id.btn_change_phone1_next:
        // The trimmed code must be exactly 6 characters long; for example, "12345" or "1234567"
        // gets the toast and no check is sent.
        if (etChangePhone1Code.getText().toString().trim().length() != 6) {
          ToastUtils.showShort(getString(R.string.common_verify_code_message));
          return;
        }

        presenter.checkVerifyCode(nationCode, mobileNumber,
            etChangePhone1Code.getText().toString().trim(), false);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // The timer is cancelled and nulled before super.onDestroy, so a later onCodeSent finds null
    // and does not restart it.
    if (sendCodeTimer != null) {
      sendCodeTimer.cancel();
      sendCodeTimer = null;
    }
    super.onDestroy();
  }

  @Override
  public final void onCodeSent() {
    if (sendCodeTimer != null) {
      sendCodeTimer.start();
    }
  }

  @Override
  public final void onVerifySuccess() {
    Intent intent = new Intent(this, ChangePhone2Activity.class);
    // The "oldCode" extra carries the code field's text untrimmed into ChangePhone2Activity.
    intent.putExtra("oldCode", etChangePhone1Code.getText().toString());
    startActivity(intent);
    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }
}
