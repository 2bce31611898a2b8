/*
 * Shows a read-only profile page for the current user, taken from UserManager. onCreate sets up
 * the layout, the view bindings and the title once. onResume refills every field on each return to
 * the foreground, so changes made on the edit screens appear when the user comes back. Taps on the
 * phone, password and identity-card rows each open their own edit screen.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.model.CargoType;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.CustomImageView;

public class MyInfoActivity extends ToolbarBaseActivity {
    @BindView(R.id.iv_my_info_avatar)
    protected CustomImageView ivMyInfoAvatar;
    @BindView(R.id.tv_my_info_name)
    protected TextView tvMyInfoName;
    @BindView(R.id.tv_my_info_phone)
    protected TextView tvMyInfoPhone;
    @BindView(R.id.rl_my_info_phone)
    protected RelativeLayout rlMyInfoPhone;
    @BindView(R.id.rl_my_info_password)
    protected RelativeLayout rlMyInfoPassword;
    @BindView(R.id.tv_my_info_company_name)
    protected TextView tvMyInfoCompanyName;
    @BindView(R.id.tv_my_info_company_address)
    protected TextView tvMyInfoCompanyAddress;
    @BindView(R.id.ll_my_info_company_info)
    protected LinearLayout llMyInfoCompanyInfo;
    @BindView(R.id.tv_my_identity_card)
    protected TextView tvIdentityCard;
    @BindView(R.id.rl_my_identity_card)
    protected RelativeLayout rlMyIdentityCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.mine_info));

    }

    @Override
    protected void onResume() {
        super.onResume();

        CargoUserEntity user = UserManager.getInstance().getUser();
        ImageLoader.loadAvatar(context, user.getAvatar_url(), ivMyInfoAvatar);
        tvMyInfoName.setText(user.getName());
        tvMyInfoPhone.setText(user.getMob_no());
        // Only non-personal owners get the company block, and the address uses the same rule as
        // MineFragment: the second part is dropped when it equals the first.
        if (user.getOwner_type() != CargoType.PERSONAL.getValue()) {
            llMyInfoCompanyInfo.setVisibility(View.VISIBLE);
            tvMyInfoCompanyName.setText(user.getCompany_name());

            String address = "";
            if (user.getCompany_address_1().equals(user.getCompany_address_2())) {
                address = user.getCompany_address_1() + user.getCompany_address_3() + user.getCompany_address_4();
            } else {
                address = user.getCompany_address_1() + user.getCompany_address_2() + user.getCompany_address_3() + user.getCompany_address_4();
            }

            tvMyInfoCompanyAddress.setText(address);
        }
        // When person_id is empty the identity-card text is not set here and keeps whatever the
        // view already shows.
        if (!user.getPerson_id().isEmpty()) {
            String personId = user.getPerson_id();
            // keep the first 3 and the last 4 characters, mask the rest
            String pattern = String.format("(\\w{%d})\\w*(\\w{%d})", Integer.valueOf(3), Integer.valueOf(4));
            if (TextUtils.isEmpty(personId)) {
                personId = "";
            } else if (personId.length() >= 7) {
                personId = personId.replaceAll(pattern, "$1***$2");
            }
            tvIdentityCard.setText(personId);
        }
    }

    /**
     * One handler serves all three rows and tells them apart by the clicked view's id; each row
     * opens its screen through startActivityAndFinish with false.
     */
    @OnClick({R.id.rl_my_info_phone, R.id.rl_my_info_password, R.id.rl_my_identity_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_info_phone:
                ActivityUtils.startActivityAndFinish((Activity) context, ChangePhone1Activity.class, false);
                break;
            case R.id.rl_my_info_password:
                ActivityUtils.startActivityAndFinish((Activity) context, ChangePasswordActivity.class, false);
                break;
            case R.id.rl_my_identity_card:
                ActivityUtils.startActivityAndFinish((Activity) context, ChangeIdentityCardActivity.class, false);
                break;
        }
    }
}
