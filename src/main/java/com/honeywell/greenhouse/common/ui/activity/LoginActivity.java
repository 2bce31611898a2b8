/*
 * Validates both inputs locally, then hands the phone and password to RetrofitHelper.login with an
 * observer whose success path writes three SpUtils entries before starting the class held in
 * BaseConfig.mainActivity. The loading dialog is shown by login itself rather than by the
 * observer's showDialog, and hideDialog takes it down again.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.SpUtils;

/**
 * Login with phone and password. On success the token and the user are stored where UserManager
 * and the http client read them ("accessToken", "refreshToken", "user"), then the main screen
 * opens; on failure the server's message is shown.
 */
public class LoginActivity extends BaseActivity<BasePresenter> {
    private EditText etPhone;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_login);
        etPhone = findViewById(R.id.et_login_phone);
        etPassword = findViewById(R.id.et_login_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        // Forgot password: SMS check, new password, then back here.
        findViewById(R.id.tv_login_forget).setOnClickListener(v -> {
            // The return target is kept in shared static config, not passed as an extra, so it
            // must be set before the SMS screen opens.
            BaseConfig.findPwdJump = LoginActivity.class;
            startActivity(new Intent(this, GetSmsActivity.class).putExtra("register", false));
        });
    }

    private void login() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // The phone must be exactly 11 digits starting with 1: '12345678901' passes, while the
        // ten-digit '1234567890' shows the phone toast.
        if (!RegexUtils.matches("^1\\d{10}$", phone)) {
            showToast(getString(R.string.login_phone_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.login_password_empty));
            return;
        }
        // Shown here because the observer's showDialog below is empty.
        showLoading(getString(R.string.login_loading));
        RetrofitHelper.getInstance().login(phone, password, new BaseObserver<JsonObject>() {
            @Override
            public void onNext(JsonObject data) {
                // The response object is expected to carry access_token, refresh_token and user;
                // user is saved as its JSON text through toString, not as a string value.
                SpUtils.putValue("accessToken", data.get("access_token").getAsString());
                SpUtils.putValue("refreshToken", data.get("refresh_token").getAsString());
                SpUtils.putValue("user", data.get("user").toString());
                startActivity(new Intent(LoginActivity.this, BaseConfig.mainActivity));
                // finish keeps back navigation from returning to the login screen.
                finish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                showToast(throwable.getMessage());
            }

            @Override
            public void showDialog() {
            }

            @Override
            public void hideDialog() {
                hideLoading();
            }
        });
    }
}
