/*
 * Changes the account password. onCreate blocks screen capture, creates the presenter and watches
 * the new-password field so that a visibility icon shows only while the field has text. onTouchPwd
 * toggles masking when that icon is tapped. The save click checks the old password and then the
 * new one's length, letter-and-digit mix and characters, and sends resetPassword with the
 * presenter tracking the callback. The forget link opens GetSmsActivity instead, and closePage is
 * the contract callback that leaves the screen.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.graphics.drawable.Drawable;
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

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.presenter.ChangePasswordContract;
import com.honeywell.greenhouse.cargo.mine.presenter.ChangePasswordPresenter;
import com.honeywell.greenhouse.cargo.mine.presenter.ResetPasswordCallback;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.constant.BaseConfig;
import com.honeywell.greenhouse.common.ui.activity.GetSmsActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

public class ChangePasswordActivity extends ToolbarBaseActivity<ChangePasswordPresenter> implements ChangePasswordContract.ChangePasswordView {
    /**
     * Holds the new-password field's current right-hand drawable. It is replaced on every text
     * change and is null while the field is empty.
     */
    Drawable visibilityIcon;
    @BindView(R.id.et_change_password_old)
    protected EditText etChangePasswordOld;
    @BindView(R.id.et_change_password_new)
    protected EditText etChangePasswordNew;
    @BindView(R.id.btn_change_password_save)
    protected Button btnChangePasswordSave;
    /**
     * Starts false to match the masked field, and flips on every icon tap.
     */
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings while
        // passwords are on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_change_password);
        setToolbarTitle(getString(R.string.mine_change_password));
        presenter = new ChangePasswordPresenter(context, this);

        etChangePasswordNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field sets the drawable to null, which removes the icon; onTouchPwd
                // then finds no drawable and ignores taps.
                visibilityIcon = TextUtils.isEmpty(s) ? null : getResources().getDrawable(R.drawable.visibility_selector);
                if (visibilityIcon != null) {
                    // setCompoundDrawables draws using the drawable's existing bounds, so the
                    // bounds must be set first or the icon would not appear.
                    visibilityIcon.setBounds(0, 0, visibilityIcon.getMinimumWidth(), visibilityIcon.getMinimumHeight());
                }
                etChangePasswordNew.setCompoundDrawables(null, null, visibilityIcon, null);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        btnChangePasswordSave.setEnabled(true);
    }

    @OnTouch(R.id.et_change_password_new)
    boolean onTouchPwd(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable; the array order is left,
        // top, right, bottom.
        Drawable drawable = etChangePasswordNew.getCompoundDrawables()[2];

        // The toggle fires only on finger lift inside the icon's strip at the right edge. For
        // example, with width 600, right padding 20 and an icon 48 wide, x must exceed 532.
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP && event.getX()
            > etChangePasswordNew.getWidth() - etChangePasswordNew.getPaddingRight() -
                drawable.getIntrinsicWidth()) {
            passwordVisible = !passwordVisible;
            // The view's selected state mirrors the visibility mode, so selector drawables can
            // follow it.
            etChangePasswordNew.setSelected(passwordVisible);
            if (passwordVisible) {
                // HideReturnsTransformationMethod shows the characters plainly, while
                // PasswordTransformationMethod masks them.
                etChangePasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etChangePasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etChangePasswordNew.postInvalidate();
            // Both branches return false, so the EditText still handles the touch itself (focus,
            // cursor and keyboard).
            return false;
        }
        return false;
    }

    @Override
    public final void closePage() {
        // overridePendingTransition is called right after finish so the push_right animations
        // apply to this exit.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick({R.id.btn_change_password_save, R.id.tv_change_password_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_password_save:
                // 原密码不能为空
                if (etChangePasswordOld.getText().toString().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.common_input_old_pwd_hint));
                    return;
                }

                // 密码不能小于8位
                if (etChangePasswordNew.getText().length() < 8) {
                    ToastUtils.showShort(getString(R.string.common_password_risk));
                    return;
                }

                // 密码要由数字+字母组成
                if (!RegexUtils.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{8,20}$", etChangePasswordNew.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.common_password_risk));
                    return;
                }

                // 密码中不能含表情符号 和 空格
                if (RegexUtils.containsEmoji(etChangePasswordNew.getText().toString()) || RegexUtils.hasSpace(etChangePasswordNew.getText().toString())) {
                    ToastUtils.showShort(getString(R.string.common_password_illegal));
                    return;
                }

                // Runs only after every check passes. Both passwords are sent exactly as typed,
                // with no trim, and the callback is handed to the presenter through addDisposable.
                ResetPasswordCallback callback = new ResetPasswordCallback(presenter);
                HttpUtils.getInstance().resetPassword(etChangePasswordOld.getText().toString(),
                        etChangePasswordNew.getText().toString(), callback);
                presenter.addDisposable(callback);
                break;
            case R.id.tv_change_password_forget:
                // The static BaseConfig.findPwdJump is set to MyInfoActivity before GetSmsActivity
                // starts, with register=false in the extras. Being static, the value stays set
                // after this screen closes.
                BaseConfig.findPwdJump = MyInfoActivity.class;

                Bundle args = new Bundle();
                args.putBoolean("register", false);
                ActivityUtils.startActivityWithAnim(args, this, GetSmsActivity.class, R.anim.push_left_in, R.anim.push_left_out);
                break;
            default:
                break;
        }
    }
}
