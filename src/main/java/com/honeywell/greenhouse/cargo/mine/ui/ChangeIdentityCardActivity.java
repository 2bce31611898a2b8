/*
 * Lets the user view and edit the name and ID number on their profile. onCreate fills both fields
 * from the UserManager user and locks them if the user is CA-verified. A save click validates the
 * input and sends updateUserPersonId. onUserSaved and closePage are this screen's
 * IdentityCardContract callbacks: onUserSaved requests fresh user info, and closePage leaves.
 * Every request's callback is handed to the presenter through addDisposable.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.presenter.IdentityCardContract;
import com.honeywell.greenhouse.cargo.mine.presenter.IdentityCardPresenter;
import com.honeywell.greenhouse.cargo.mine.presenter.UpdatePersonIdCallback;
import com.honeywell.greenhouse.cargo.mine.presenter.UserInfoCallback;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

public class ChangeIdentityCardActivity extends ToolbarBaseActivity<IdentityCardPresenter> implements IdentityCardContract.IdentityCardView {
    @BindView(R.id.et_identity_name)
    EditText mEtIdentityName;
    @BindView(R.id.et_identity_card)
    EditText mEtIdentityCard;
    @BindView(R.id.btn_identity_card_save)
    Button mBtnIdentityCardSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_identity_card);
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.mine_identity_card_info));
        // The presenter is created in onCreate, before any click can arrive, because both
        // onViewClicked and onUserSaved use it.
        presenter = new IdentityCardPresenter(context, this);

        CargoUserEntity user = UserManager.getInstance().getUser();
        // Each field is filled only when the stored value is non-empty; otherwise it is left as
        // the layout defines it.
        if (!user.getName().isEmpty()) {
            mEtIdentityName.setText(user.getName());
        }
        if (!user.getPerson_id().isEmpty()) {
            mEtIdentityCard.setText(user.getPerson_id());
        }
        // A CA-verified user can only view the data: the save button is removed with GONE and both
        // fields are disabled, so onViewClicked cannot run.
        if (user.isCAVerified()) {
            mBtnIdentityCardSave.setVisibility(View.GONE);
            mEtIdentityName.setEnabled(false);
            mEtIdentityCard.setEnabled(false);
        }
    }

    @Override
    public final void onUserSaved() {
        // Refresh the user info after the identity card was saved
        UserInfoCallback callback = new UserInfoCallback(presenter);
        HttpUtils.getInstance().getUserInfo(callback);
        // The presenter tracks the request through addDisposable.
        presenter.addDisposable(callback);
    }

    @Override
    public final void closePage() {
        // overridePendingTransition is called right after finish so the push_right animations
        // apply to this exit.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick(R.id.btn_identity_card_save)
    public void onViewClicked() {
        // The trimmed name must be 2 to 30 characters long, inclusive. For example, "A" (1
        // character) or a 31-character name is rejected with a toast and nothing is sent.
        if (mEtIdentityName.getText().toString().trim().length() < 2 || mEtIdentityName.getText().toString().trim().length() > 30) {
            ToastUtils.showShort(getString(R.string.verify_personal_name_num_tips));
            return;
        }
        // The pattern requires exactly 18 characters in this order: a digit 1-9 and five digits, a
        // digit 1-9 and three digits, a month 01-12, a day 01-31, three digits, then a digit or
        // X/x. A 17-digit input fails. The text is matched untrimmed, so surrounding spaces also
        // fail.
        if (!RegexUtils.matches("^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}([0-9Xx])$",
                mEtIdentityCard.getText().toString())) {
            ToastUtils.showShort(getString(R.string.verify_id_invalid));
            return;
        }
        UpdatePersonIdCallback callback = new UpdatePersonIdCallback(presenter);
        // The name is sent trimmed, while the ID is sent as typed, since the pattern above already
        // restricts every character.
        HttpUtils.getInstance().updateUserPersonId(mEtIdentityName.getText().toString().trim(),
                mEtIdentityCard.getText().toString(), callback);
        presenter.addDisposable(callback);
    }
}
