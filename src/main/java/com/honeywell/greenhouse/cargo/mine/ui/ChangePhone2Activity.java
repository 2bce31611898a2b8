/*
 * Collects a new phone number and a six-digit verification code, asks the presenter to send and
 * then check that code, and once the code is verified submits the number change over HTTP. Text
 * watchers only toggle the two buttons by input length, while the click handler repeats the full
 * checks before any presenter call. The view callbacks drive the rest: onCodeSent starts the
 * countdown on the send button, and onVerifySuccess sends the change request with the "oldCode"
 * extra from the launching intent.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.presenter.ChangePhoneCallback;
import com.honeywell.greenhouse.cargo.mine.presenter.VerifyCodeContract;
import com.honeywell.greenhouse.cargo.mine.presenter.VerifyCodePresenter;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CountDownButtonHelper;

/**
 * 更改手机号
 */
public class ChangePhone2Activity extends ToolbarBaseActivity<VerifyCodePresenter> implements VerifyCodeContract.VerifyCodeView {
    @BindView(R.id.et_change_phone1_phone)
    protected EditText etChangePhone1Phone;
    @BindView(R.id.et_change_phone1_code)
    protected EditText etChangePhone1Code;
    @BindView(R.id.btn_change_phone1_send)
    protected Button btnChangePhone1Send;
    @BindView(R.id.btn_change_phone1_next)
    protected Button btnChangePhone1Next;

    //请求验证码计时按钮
    private CountDownButtonHelper countDownHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone2);
        presenter = new VerifyCodePresenter(context,this);
        setToolbarTitle(getString(R.string.mine_input_new_phone));
        // Created here so it exists before onCodeSent can start it; onDestroy cancels it and sets
        // it to null.
        countDownHelper = new CountDownButtonHelper(btnChangePhone1Send);
        etChangePhone1Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here, so any 11 characters enable sending; the
                // leading 1 and the digits-only rule are checked on click.
                btnChangePhone1Send.setEnabled(etChangePhone1Phone.getText().length() == 11);
            }
        });
        etChangePhone1Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters, while the click check trims first, so a code padded with
                // spaces enables the button but is then rejected with a toast.
                btnChangePhone1Next.setEnabled(etChangePhone1Code.getText().length() == 6);
            }
        });
    }

    @OnClick({R.id.btn_change_phone1_next,R.id.btn_change_phone1_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_phone1_next:
                // The empty and short-length test comes before the regex so the user sees the
                // "empty" message rather than the format message for partial input.
                if (TextUtils.isEmpty(etChangePhone1Phone.getText().toString()) || etChangePhone1Phone.getText().length() < 11) {
                    ToastUtils.showShort(getString(R.string.common_phone_empty));
                } else if (!RegexUtils.matches("^[1]\\d{10}$", etChangePhone1Phone.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.common_wrong_phone_format));
                } else if (etChangePhone1Code.getText().toString().trim().length() != 6) {
                    ToastUtils.showShort(getString(R.string.common_verify_code_message));
                } else {
                    //检查验证码
                    presenter.checkVerifyCode(UserManager.getInstance().getUser().getNation_code(),
                            etChangePhone1Phone.getText().toString(), etChangePhone1Code.getText().toString(), true);
                }
                break;
            case R.id.btn_change_phone1_send:
                // Same checks as the next button, without the code, so a code can be requested
                // before one is typed.
                if (TextUtils.isEmpty(etChangePhone1Phone.getText().toString()) || etChangePhone1Phone.getText().length() < 11) {
                    ToastUtils.showShort(getString(R.string.common_phone_empty));
                } else if (!RegexUtils.matches("^[1]\\d{10}$", etChangePhone1Phone.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.common_wrong_phone_format));
                } else {
                    presenter.requestVerifyCode(UserManager.getInstance().getUser().getNation_code(),
                            etChangePhone1Phone.getText().toString(), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Setting the helper to null makes a late onCodeSent after destruction a no-op instead of
        // starting a cancelled timer.
        if (countDownHelper != null) {
            countDownHelper.cancel();
            countDownHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCodeSent() {
        if (countDownHelper != null) {
            countDownHelper.start();
        }
    }

    @Override
    public void onVerifySuccess() {
        //验证成功后更换新的手机号
        String nationCode = UserManager.getInstance().getUser().getNation_code();
        // Phone and code are read again from the fields at success time, so edits made while
        // verification was in flight are what get submitted.
        String phone = etChangePhone1Phone.getText().toString();
        String code = etChangePhone1Code.getText().toString();
        ChangePhoneCallback callback = new ChangePhoneCallback(presenter, phone);
        HttpUtils.getInstance().changePhoneNum(nationCode, phone, code, getIntent().getStringExtra("oldCode"), callback);
        // Registering the callback with the presenter lets the presenter dispose of the pending
        // change request.
        presenter.addDisposable(callback);
    }
}
