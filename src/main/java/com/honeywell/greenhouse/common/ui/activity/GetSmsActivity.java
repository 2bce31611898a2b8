/*
 * Runs the SMS-code step through two buttons that share one parameter builder and one request
 * helper. Send validates the phone, posts the code request and starts the button countdown; next
 * validates the phone and a six-character code, posts the check, stores the results in BaseConfig
 * and moves on. The country picked in the picker changes the nationCode field that every request
 * reads. All server replies go through one BaseObserver that shows a loading dialog, toasts the
 * error message on failure and runs the caller's Runnable on success.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.presenter.AccountService;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CountDownButtonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * First step of "forgot password": the phone (with its country code from ChooseCountryActivity)
 * gets an SMS code, the server checks the typed code, then BaseConfig.nationCode/phoneNum are set
 * and ResetPwdActivity asks for the new password. Extra "register" tells whether the code is for
 * a registration (op 11 either way).
 */
public class GetSmsActivity extends ToolbarBaseActivity {
    /**
     * Request code for the country picker; onActivityResult ignores results that carry any other
     * request code.
     */
    private static final int REQUEST_COUNTRY = 1;

    protected TextView tvCountry;
    protected EditText etPhone;
    protected EditText etCode;
    protected Button btnSend;
    protected Button btnNext;
    boolean register;
    /**
     * Digits only, without a plus sign; starts as 86 and is replaced when a country comes back
     * from the picker.
     */
    String nationCode = "86";
    private CountDownButtonHelper countDownHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_get_sms);
        setToolbarTitle(getString(R.string.common_get_sms_title));
        register = getIntent().getBooleanExtra("register", false);
        tvCountry = findViewById(R.id.tv_get_sms_country);
        etPhone = findViewById(R.id.et_get_sms_phone);
        etCode = findViewById(R.id.et_get_sms_code);
        btnSend = findViewById(R.id.btn_get_sms_send);
        btnNext = findViewById(R.id.btn_get_sms_next);
        countDownHelper = new CountDownButtonHelper(btnSend);

        tvCountry.setOnClickListener(v -> startActivityForResult(new Intent(this, ChooseCountryActivity.class), REQUEST_COUNTRY));
        btnSend.setOnClickListener(v -> {
            if (checkPhone()) {
                request(service().getVerifyCode(RetrofitHelper.wrapperBody(params())), () -> {
                    ToastUtils.showShort(getString(R.string.common_code_send_finish));
                    // The countdown starts only after the server has accepted the send request,
                    // not when the button is tapped.
                    countDownHelper.start();
                });
            }
        });
        btnNext.setOnClickListener(v -> {
            if (!checkPhone()) {
                return;
            }
            // Trimmed before the length check, so ' 123456 ' counts as six characters, while
            // '12345' shows the verify-code toast and sends nothing.
            String code = etCode.getText().toString().trim();
            if (code.length() != 6) {
                ToastUtils.showShort(getString(R.string.common_verify_code_message));
                return;
            }
            // A new map from params() with verify_code added, so the check request carries
            // nation_code, mob_no, op and the code.
            Map<String, Object> params = params();
            params.put("verify_code", code);
            request(service().checkVerifyCode(RetrofitHelper.wrapperBody(params)), () -> {
                // Stored before ResetPwdActivity starts; the phone is read again from the field,
                // untrimmed, just as params() reads it.
                BaseConfig.nationCode = nationCode;
                BaseConfig.phoneNum = etPhone.getText().toString();
                BaseConfig.verifyCode = code;
                startActivity(new Intent(this, ResetPwdActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // finish removes this step from the back stack, so going back from the next screen
                // does not return here.
                finish();
            });
        });
    }

    /**
     * Same phone checks as the change-phone screens: 11 characters, then 1 and ten digits.
     */
    private boolean checkPhone() {
        String phone = etPhone.getText().toString();
        // The 11-character minimum comes first: '12345' gets the empty-phone toast, while longer
        // input such as '123456789012' passes here but fails the pattern below, which wants
        // exactly 11 digits starting with 1.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastUtils.showShort(getString(R.string.common_phone_empty));
            return false;
        }
        if (!RegexUtils.matches("^[1]\\d{10}$", phone)) {
            ToastUtils.showShort(getString(R.string.common_wrong_phone_format));
            return false;
        }
        return true;
    }

    /**
     * Shared by both requests and built fresh on each call, so the verify_code added for a check
     * never carries into a later send.
     */
    private Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("nation_code", nationCode);
        params.put("mob_no", etPhone.getText().toString());
        params.put("op", 11);
        return params;
    }

    private AccountService service() {
        return RetrofitHelper.getInstance().create(AccountService.class);
    }

    /**
     * Both requests on this screen go through here, so loading, error toasts and success handling
     * are the same for send and check.
     */
    private void request(io.reactivex.Observable<?> call, Runnable onSuccess) {
        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
                onSuccess.run();
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void showDialog() {
                showLoading(getString(R.string.common_loading));
            }

            @Override
            public void hideDialog() {
                hideLoading();
            }
        };
        RetrofitHelper.getInstance().toObserver(call, observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChooseCountryActivity answers with result code 0 and the extras "code" ("+86") and "name".
        if (requestCode == REQUEST_COUNTRY && data != null && data.getStringExtra("code") != null) {
            String code = data.getStringExtra("code");
            tvCountry.setText(code);
            // The picker's '+852' becomes '852' here, the form params() sends, while the label
            // keeps the plus sign.
            nationCode = code.replace("+", "");
        }
    }

    @Override
    protected void onDestroy() {
        // cancel is called on the helper created in onCreate before the activity is torn down.
        countDownHelper.cancel();
        super.onDestroy();
    }
}
