/*
 * Renders the "mine" profile tab: a toolbar title, a grid of shortcut icons, and a header showing
 * the user's owner-verification and CA-verification state. initViews creates the presenter, fills
 * the icon grid and subscribes to MessageEvent on RxBus to drive the right toolbar badge. loadData
 * resets the toolbar and asks the presenter to load the user. showUserInfo, the UserInfoView
 * callback, paints the header from a CargoUserEntity. Grid taps and the two header click handlers
 * lead to other screens, and several of them go through VerifyDialogHelper.checkVerified first.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.presenter.UserInfoContract;
import com.honeywell.greenhouse.cargo.mine.presenter.UserInfoPresenter;
import com.honeywell.greenhouse.cargo.mine.adapter.IconItemAdapter;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.model.IconItem;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.base.ToolbarBaseFragment;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.model.CargoType;
import com.honeywell.greenhouse.common.model.CargoUserEntity;
import com.honeywell.greenhouse.common.module.bonuspoints.BonusPointsActivity;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.honeywell.greenhouse.common.widget.CustomImageView;
import com.honeywell.greenhouse.common.widget.RoundMsgView;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends ToolbarBaseFragment<UserInfoPresenter> implements UserInfoContract.UserInfoView {
    @BindView(R.id.gv_fg_mime)
    protected CustomGridView gridView;
    @BindView(R.id.iv_fg_mine_avatar)
    protected CustomImageView ivAvatar;
    @BindView(R.id.tv_fg_mine_name)
    protected TextView tvName;
    @BindView(R.id.tv_fg_mine_status)
    protected TextView tvStatus;
    @BindView(R.id.tv_fg_mine_company_status)
    protected TextView tvCompanyStatus;
    @BindView(R.id.tv_fg_mine_ca_status)
    protected TextView tvCaStatus;
    @BindView(R.id.tv_fg_mine_company)
    protected TextView tvCompany;
    @BindView(R.id.tv_fg_mine_address)
    protected TextView tvAddress;
    @BindView(R.id.btn_fg_mime_commit)
    protected Button btnCommit;
    private IconItemAdapter iconAdapter;
    /**
     * Shared between the adapter and the grid click listener; because the adapter is built from
     * this same list, a grid position is also an index into it.
     */
    List<IconItem> iconItems = new ArrayList<>();
    /**
     * Set by casting context in initViews, so the fragment must be hosted by MainActivity or that
     * cast throws ClassCastException.
     */
    MainActivity mainActivity;

    /**
     * This is used as the toolbar title. newInstance sets it, and initViews reads it back from the
     * arguments in a restored fragment.
     */
    public String mineSource;


    /**
     * The title goes both into the field, for this instance, and into the arguments Bundle; only
     * the arguments survive when the system re-creates the fragment through its no-argument
     * constructor and the field starts out null.
     */
    public static MineFragment newInstance(String userinfoSource) {
        MineFragment fragment = new MineFragment();
        fragment.mineSource = userinfoSource;
        Bundle args = new Bundle();
        args.putString("mineSource", userinfoSource);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected final void initViews() {
        // loadData calls presenter.loadUserInfo, so it relies on this assignment having already
        // run.
        presenter = new UserInfoPresenter(context, this);
        mainActivity = (MainActivity) context;
        // A value already in the field wins; the arguments are read only when the field is still
        // null.
        if (mineSource == null && getArguments() != null) {
            mineSource = getArguments().getString("mineSource");
        }
        setTitle(mineSource);
        // Grid order follows the order of these adds. The last constructor argument is the type
        // code the click switch dispatches on: 1 opens settings and 7 opens the compensation list.
        // initViews runs again when the view is recreated, so the list is refilled, not appended.
        iconItems.clear();
        iconItems.add(new IconItem(R.drawable.ic_settings, getString(R.string.settings_title), false, 1));
        iconItems.add(new IconItem(R.drawable.ic_ask_compensate, getString(R.string.settings_ask_compensate), false, 7));
        iconItems.add(new IconItem(R.drawable.ic_coupon_blue, getString(R.string.mine_coupon), false, 5));
        iconItems.add(new IconItem(R.drawable.ic_mine_points, getString(R.string.mine_points), false, 6));
        iconItems.add(new IconItem(R.drawable.ic_mine_store, getString(R.string.mine_store), false, 3));
        iconAdapter = new IconItemAdapter(context, iconItems);
        gridView.setAdapter(iconAdapter);
        // The listener switches on each item's type code rather than on its position, so
        // reordering the adds above needs no change here.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            IconItem item = iconItems.get(position);
            switch (item.getmType()) {
                case 1:
                    // Opens settings with a null bundle. Each branch calls
                    // overridePendingTransition right after starting the screen so that the slide
                    // animation applies to that transition.
                    ActivityUtils.startActivityWithBundle(null, (Activity) context, SettingsActivity.class);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;

                case 7: {
                    // Passing false presumably skips the dialog; the list opens only when the
                    // check returns true. The route goes in the "url" extra, and
                    // "previousActivity" carries the host activity's class name.
                    if (VerifyDialogHelper.checkVerified(context, false)) {
                        StringBuffer url = new StringBuffer();
                        url.append("#/shensy-ask-compensate-list");
                        Intent intent = new Intent(context, CordovaWebActivity.class);
                        intent.putExtra("url", url.toString());
                        intent.putExtra("previousActivity", getActivity().getClass().getName());
                        startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                    break;

                }
                case 5: {
                    ActivityUtils.startActivityWithBundle(null, (Activity) context, CargoCouponListActivity.class);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }

                case 6: {
                    ActivityUtils.startActivityAndFinish((Activity) context, BonusPointsActivity.class, false);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
                }
                case 3: {
                    // Same verification gate as case 7, but here the host class name and the
                    // animation call both come from mainActivity rather than from getActivity()
                    // and context.
                    if (VerifyDialogHelper.checkVerified(context, false)) {
                        Intent intent = new Intent(context, CordovaWebActivity.class);
                        intent.putExtra("previousActivity", mainActivity.getClass().getName());
                        startActivity(intent);
                        mainActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                    break;
                }
            }
        });

        // The subscription is stored in the inherited disposable field. No scheduler is applied to
        // it, so the badge work is posted to the UI thread before any view is touched.
        disposable = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(messageEvent -> {
            if (messageEvent != null) {
                // 2011: badge count update for the right toolbar icon
                if (messageEvent.type == 2011L) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A positive value shows the badge with that count; zero or a negative
                            // value hides it.
                            if (messageEvent.value > 0) {
                                setRightBadgeVisible(true);
                                RoundMsgView.showCount(rightBadge, messageEvent.value);
                            } else {
                                setRightBadgeVisible(false);
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected final void loadData() {
        // The badge starts hidden on every load and reappears only once a matching event with a
        // positive value arrives.
        hideLeftNaviIcon();// don't need leftNaviIcon
        setRightBadgeVisible(false);

        presenter.loadUserInfo();
    }

    /**
     * A user whose owner_status is 2 goes straight to MyInfoActivity. Any other status goes to
     * checkVerified with true, the same call the commit button makes.
     */
    @OnClick(R.id.ll_fg_mine_authentication)
    void onClickInfo() {
        CargoUserEntity user = UserManager.getInstance().getUser();
        if (user.getOwner_status() == 2) {
            ActivityUtils.startActivityAndFinish((Activity) context, MyInfoActivity.class, false);
        } else {
            VerifyDialogHelper.checkVerified(context, true);
        }
    }

    @Override
    public final void showUserInfo(CargoUserEntity userInfo) {
        // setBackgroundResource below can replace the view's padding with the drawable's own, so
        // the current padding is saved here and put back at the end.
        int paddingLeft = tvStatus.getPaddingLeft();
        int paddingTop = tvStatus.getPaddingTop();
        int paddingBottom = tvStatus.getPaddingBottom();
        int paddingRight = tvStatus.getPaddingRight();

        // With a null user nothing is changed, and only the saved padding is reapplied.
        if (userInfo != null) {
            int status = userInfo.getOwner_status();
            // Only the statuses 0, 1, 9 and 2 are handled; any other value leaves the name, status
            // and button views as they were. The checks are separate ifs, but a single status can
            // match just one of them.
            if (status == 0) {
                // Status 0 shows the mobile number in the name slot instead of the name.
                tvName.setText(userInfo.getMob_no());
                tvStatus.setText(getString(R.string.verify_status_unverify));
                tvStatus.setTextColor(getResources().getColor(R.color.commonSnackOrange));
                tvStatus.setBackgroundResource(R.drawable.round_orange_bg);
                tvAddress.setText(getString(R.string.verify_mine_unverify_hint));
                btnCommit.setVisibility(View.VISIBLE);
            }
            if (status == 1) {
                tvName.setText(userInfo.getName());
                tvStatus.setText(getString(R.string.verify_status_verifying));
                tvStatus.setTextColor(getResources().getColor(R.color.commonBtnEnable));
                tvStatus.setBackgroundResource(R.drawable.round_tag_bg);
                tvAddress.setText(getString(R.string.verify_mine_verifying_hint));
                btnCommit.setVisibility(View.GONE);
            }
            if (status == 9) {
                tvName.setText(userInfo.getName());
                tvStatus.setText(getString(R.string.verify_status_failed));
                tvStatus.setTextColor(getResources().getColor(R.color.commonLightRed));
                tvStatus.setBackgroundResource(R.drawable.round_red_bg);
                // Status 9 puts the user's verify_operator_comment in the address line instead of
                // a fixed hint.
                tvAddress.setText(userInfo.getVerify_operator_comment());
                btnCommit.setVisibility(View.VISIBLE);
            }
            if (status == 2) {
                tvName.setText(userInfo.getName());
                btnCommit.setVisibility(View.GONE);
                tvStatus.setText(getString(R.string.verify_auth));
                tvStatus.setTextColor(getResources().getColor(R.color.commonGreen));
                tvStatus.setBackgroundResource(R.drawable.round_oauth_bg);
                // Personal owners have the company views hidden. tvCompanyStatus is set to
                // INVISIBLE, so it keeps its space, while the other two are set to GONE and
                // collapse.
                if (userInfo.getOwner_type() == CargoType.PERSONAL.getValue()) {
                    tvCompanyStatus.setVisibility(View.INVISIBLE);
                    tvCompany.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.GONE);
                } else {
                    tvCompanyStatus.setVisibility(View.VISIBLE);
                    tvCompany.setVisibility(View.VISIBLE);
                    tvCompany.setText(userInfo.getCompany_name());
                    String address = "";
                    // When the first two address parts are equal, the second one is dropped. For
                    // example, parts "A", "A", "C", "D" give "ACD", while "A", "B", "C", "D" give
                    // "ABCD".
                    if (userInfo.getCompany_address_1().equals(userInfo.getCompany_address_2())) {
                        address = userInfo.getCompany_address_1() + userInfo.getCompany_address_3() + userInfo.getCompany_address_4();
                    } else {
                        address = userInfo.getCompany_address_1() + userInfo.getCompany_address_2() + userInfo.getCompany_address_3() + userInfo.getCompany_address_4();
                    }
                    tvAddress.setText(address);
                }
            }
            // The CA status is styled independently of owner_status. Codes 0 and 2 share the gray
            // style and differ only in their text; any other code leaves tvCaStatus unchanged.
            switch (userInfo.getCa_verify_status()) {
                case 0:// Not verified
                    tvCaStatus.setText(getString(R.string.verify_status_ca_unverify));
                    tvCaStatus.setTextColor(getResources().getColor(R.color.commonCaGrayTrans));
                    tvCaStatus.setBackgroundResource(R.drawable.round_gray_bg);
                    break;
                case 1:// Verified
                    tvCaStatus.setText(getString(R.string.verify_status_ca_success));
                    tvCaStatus.setTextColor(getResources().getColor(R.color.commonGreen));
                    tvCaStatus.setBackgroundResource(R.drawable.round_oauth_bg);
                    break;
                case 2:// Failed
                    tvCaStatus.setText(getString(R.string.verify_status_ca_failed));
                    tvCaStatus.setTextColor(getResources().getColor(R.color.commonCaGrayTrans));
                    tvCaStatus.setBackgroundResource(R.drawable.round_gray_bg);
                    break;
            }

            // The avatar is loaded for every non-null user, whatever the status.
            ImageLoader.loadAvatar(context, userInfo.getAvatar_url(), ivAvatar);
        }

        tvStatus.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @OnClick(R.id.btn_fg_mime_commit)
    void onClickCommitFile() {
        VerifyDialogHelper.checkVerified(context, true);
    }


}
