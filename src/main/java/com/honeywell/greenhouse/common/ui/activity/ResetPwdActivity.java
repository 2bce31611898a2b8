/*
 * Lets the user set a new password for the phone number held in BaseConfig. onCreate marks the
 * window secure, adds a text watcher that shows a visibility icon only while the field has text,
 * and builds the presenter. Taps on that icon toggle between masked and plain text, while the done
 * button checks the password locally and only then asks the presenter to reset it. When the
 * presenter calls navigateAfterReset, the screen returns to BaseConfig.findPwdJump and then sets
 * that target back to LoginActivity.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.presenter.ResetPwdPresenter;
import com.honeywell.greenhouse.common.presenter.contract.ResetPwdContract;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

/**
 * 重置密码
 */

public class ResetPwdActivity extends ToolbarBaseActivity<ResetPwdPresenter> implements ResetPwdContract.ResetPwdView {

    @BindView(R2.id.et_password)
    protected EditText editTextPwd;
    @BindView(R2.id.btn_done)
    protected Button buttonDone;

    /**
     * Rebuilt on every text change; null while the field is empty.
     */
    Drawable visibilityIcon;
    /**
     * Mirrored into the field's selected state, so the selector icon matches the current mode.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.common_activity_reset_pwd);
        setToolbarTitle(getString(R.string.common_reset_password));
        editTextPwd.setSelected(passwordVisible);
        editTextPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field removes the icon, which also leaves the touch handler nothing to
                // hit.
                visibilityIcon = TextUtils.isEmpty(s) ? null : getResources().getDrawable(R.drawable.visibility_selector);
                if (visibilityIcon != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so without this
                    // the icon would have zero size.
                    visibilityIcon.setBounds(0, 0, visibilityIcon.getMinimumWidth(), visibilityIcon.getMinimumHeight());
                }
                editTextPwd.setCompoundDrawables(null, null, visibilityIcon, null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The button stays enabled; all checks run on click.
        buttonDone.setEnabled(true);

        presenter = new ResetPwdPresenter(context, this);
    }

    @OnClick(R2.id.btn_done)
    void onClickDone() {
        // Checks run in order: under 8 characters first; then the pattern, whose lookaheads reject
        // text with no letter or no digit and which caps length at 20, so "abcd1234" passes while
        // "abcdefgh" fails; then emoji or spaces, which get a different message.
        if (editTextPwd.getText().length() < 8) {
            ToastUtils.showShort(getString(R.string.common_password_risk));
        } else if (!RegexUtils.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{8,20}$", editTextPwd.getText().toString())) {
            ToastUtils.showShort(getString(R.string.common_password_risk));
        } else if (RegexUtils.containsEmoji(editTextPwd.getText().toString()) || RegexUtils.hasSpace(editTextPwd.getText().toString())) {
            ToastUtils.showShort(getString(R.string.common_password_illegal));
        } else {
            // Only a password passing every check reaches the presenter, together with the country
            // code and phone number from BaseConfig.
            presenter.findPwd(BaseConfig.nationCode, BaseConfig.phoneNum, editTextPwd.getText().toString());
        }
    }

    @OnTouch(R2.id.et_password)
    boolean onTouchPwd(View v, MotionEvent event) {
        // Index 2 is the end-side drawable; it is null while the field is empty, so touches are
        // then ignored.
        final Drawable x = editTextPwd.getCompoundDrawables()[2];
        // Acts on finger lift only; with width 600, right padding 20 and a 48-wide icon, any x
        // above 532 counts as a tap on the icon.
        if (x != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Tapping the trailing icon toggles password visibility
            if (event.getX() > editTextPwd.getWidth() - editTextPwd.getPaddingRight() - x.getIntrinsicWidth()) {
                passwordVisible = !passwordVisible;
                editTextPwd.setSelected(passwordVisible);
                if (passwordVisible) {
                    // HideReturnsTransformationMethod shows the plain text, and
                    // PasswordTransformationMethod masks it again.
                    editTextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editTextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                editTextPwd.postInvalidate();
            }
        }
        // Returning false lets the EditText still handle the touch for cursor placement and the
        // keyboard.
        return false;
    }

    @Override
    public void navigateAfterReset() {
        // Back to the screen the reset started from; the screens above it are closed.
        startActivity(new Intent(this, BaseConfig.findPwdJump).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        // Resetting the target afterwards makes LoginActivity the default return point for a later
        // reset.
        BaseConfig.findPwdJump = LoginActivity.class;
    }
}
