/*
 * Shows one driver's profile, truck, rating breakdown and last known location, and lets the user
 * call or text that driver. onCreate sets the layout and creates a DriverInfoPresenter with this
 * activity as its view, and showDriverInfo, the contract callback, fills the widgets from a
 * DriverInfoEntity. The dial and text handlers read the phone number from the presenter's
 * driverInfo and use its context, so they depend on that field being set before a button is
 * pressed.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.DriverInfoContract;
import com.honeywell.greenhouse.cargo.center.order.DriverInfoPresenter;
import com.honeywell.greenhouse.cargo.misc.ui.view.RoundProgressView;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.widget.CustomImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DriverDetailActivity extends ToolbarBaseActivity<DriverInfoPresenter>
        implements DriverInfoContract.DriverInfoView {

    @BindView(R.id.iv_driver_detail_avatar)
    protected CustomImageView ivAvatar; // 头像
    @BindView(R.id.tv_driver_detail_name)
    protected TextView tvName; // 司机姓名
    @BindView(R.id.tv_driver_detail_phone)
    protected TextView tvPhone; // 司机电话
    @BindView(R.id.tv_driver_detail_licence)
    protected TextView tvLicence; // 车牌号
    @BindView(R.id.tv_driver_detail_register_time)
    protected TextView tvRegisterTime; // 注册时间
    @BindView(R.id.tv_driver_detail_truck_attr)
    protected TextView tvTruckAttr; // 车辆信息
    @BindView(R.id.rpv_driver_detail_rate)
    protected RoundProgressView rpvRate; // 好评进度条
    @BindView(R.id.tv_driver_detail_total_order)
    protected TextView tvTotalOrder; // 接货数
    @BindView(R.id.tv_driver_detail_rate_num)
    protected TextView tvRateNum; // 评价数
    @BindView(R.id.tv_driver_detail_star5_num)
    protected TextView tvStar5Num; // 5星评价数
    @BindView(R.id.tv_driver_detail_star4_num)
    protected TextView tvStar4Num; // 4星评价数
    @BindView(R.id.tv_driver_detail_star3_num)
    protected TextView tvStar3Num; // 3星评价数
    @BindView(R.id.tv_driver_detail_star2_num)
    protected TextView tvStar2Num; // 2星评价数
    @BindView(R.id.tv_driver_detail_star1_num)
    protected TextView tvStar1Num; // 1星评价数
    @BindView(R.id.tv_driver_detail_status)
    protected TextView tvStatus; // 进度状态
    @BindView(R.id.tv_driver_detail_location)
    protected TextView tvLocation; // 位置
    @BindView(R.id.tv_driver_detail_location_time)
    protected TextView tvLocationTime; // 位置更新时间
    @BindView(R.id.rv_driver_detail_route)
    protected RecyclerView recyclerView; // 进度列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_detail);
        setToolbarTitle(getString(R.string.order_driver_detail));
        // The presenter is given this activity as its DriverInfoView; the click handlers below
        // later read its context and driverInfo fields.
        presenter = new DriverInfoPresenter(context, this);
    }

    @Override
    public final void showDriverInfo(DriverInfoEntity driverInfo) {
        // A null entity leaves every widget as it was.
        if (driverInfo != null) {
            // 头像
            ImageLoader.loadAvatar(context, driverInfo.getDriver_avatar_url(), ivAvatar);
            // 姓名
            tvName.setText(driverInfo.getDriver_name());
            // 电话号码脱敏
            if (!TextUtils.isEmpty(driverInfo.getDriver_mob_no()) &&
                    driverInfo.getDriver_mob_no().length() == 11) {
                // Only an 11-character number is masked, and only when all 11 are digits so the
                // pattern matches: 12345678901 becomes 123****8901; any other value is shown as
                // is.
                String phoneWithPrivacy = driverInfo.getDriver_mob_no()
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                tvPhone.setText(phoneWithPrivacy);
            } else {
                tvPhone.setText(driverInfo.getDriver_mob_no());
            }
            // 车牌号
            tvLicence.setText(driverInfo.getDriver_truck_id());

            // Both timestamps from the entity are passed to new Date(long), so they are read as
            // milliseconds since the epoch.
            SimpleDateFormat dateFormat = TextHelper.dateFormatSlash();
            SimpleDateFormat timeFormat = TextHelper.dateTimeFormat();
            // 注册时间
            String registerTime = dateFormat.format(new Date(driverInfo.getDriver_register_date()))
                    + getString(R.string.driver_detail_register);
            tvRegisterTime.setText(registerTime);

            // 车辆信息
            String truckAttr = OrderInfoFormatter.getTruckDesc(driverInfo.getDriver_truck_type()) + getString(R.string.driver_detail_divison_line)
                    + driverInfo.getDriver_truck_length() + getString(R.string.meter)+ getString(R.string.driver_detail_divison_line)
                    + driverInfo.getDriver_truck_loading_ability() + getString(R.string.ton);
            // The truck line joins the type description, the length with the meter unit and the
            // load with the ton unit, separated by the driver_detail_divison_line string.
            tvTruckAttr.setText(truckAttr);

            // 接货数
            String totalOrder = driverInfo.getDriver_order_taken() + getString(R.string.driver_detail_order_unit);
            tvTotalOrder.setText(totalOrder);

            // 各个评价数
            String star1Hint = driverInfo.getDriver_ratings()[0] + getString(R.string.driver_detail_person);
            // getDriver_ratings() must hold at least five counts: index 0 is the one-star count up
            // to index 4 for five stars, matching tvStar1Num to tvStar5Num.
            tvStar1Num.setText(star1Hint);
            String star2Hint = driverInfo.getDriver_ratings()[1] + getString(R.string.driver_detail_person);
            tvStar2Num.setText(star2Hint);
            String star3Hint = driverInfo.getDriver_ratings()[2] + getString(R.string.driver_detail_person);
            tvStar3Num.setText(star3Hint);
            String star4Hint = driverInfo.getDriver_ratings()[3] + getString(R.string.driver_detail_person);
            tvStar4Num.setText(star4Hint);
            String star5Hint = driverInfo.getDriver_ratings()[4] + getString(R.string.driver_detail_person);
            tvStar5Num.setText(star5Hint);

            // 总评价数
            int ratesNum = driverInfo.getDriver_ratings()[0] + driverInfo.getDriver_ratings()[1] + driverInfo.getDriver_ratings()[2]
                    + driverInfo.getDriver_ratings()[3] + driverInfo.getDriver_ratings()[4];
            String rateNumHint = String.format(getString(R.string.driver_detail_evaluate_num), ratesNum);
            tvRateNum.setText(rateNumHint);

            // 计算好评率
            int rate = (int) ((driverInfo.getDriver_ratings()[4] + driverInfo.getDriver_ratings()[3]) * 1.0 / ratesNum * 100);
            // The good rate is the share of four- and five-star counts, truncated to a whole
            // percent: counts {1,0,1,3,5} give 8 of 10, so 80. When all five counts are zero,
            // 0.0/0 is NaN and the int cast turns it into 0.
            rpvRate.setProgress(rate);
            // Ring colour bands: 51 to 100 green, 26 to 50 orange, 25 and below red; a rate of
            // exactly 50 is orange.
            if (rate >= 51) {
                rpvRate.setCricleProgressColor(getResources().getColor(R.color.commonGreen));
            } else if (rate >= 26) {
                rpvRate.setCricleProgressColor(getResources().getColor(R.color.commonOrange));
            } else {
                rpvRate.setCricleProgressColor(getResources().getColor(R.color.commonRedText));
            }

            // 司机最新位置信息
            if (!TextUtils.isEmpty(driverInfo.getDriver_location())) {
                tvLocation.setText(driverInfo.getDriver_location());
                tvLocationTime.setText(timeFormat.format(
                        new Date(driverInfo.getDriver_location_update_time())));
            } else {
                tvLocation.setText(R.string.order_no_location);
                tvLocationTime.setVisibility(View.GONE);
            }

            // 进度状态
            tvStatus.setText("");
        }
    }

    @OnClick(R.id.btn_driver_detail_dial)
    void onClickDial() {
        // The cast needs presenter.context to be an Activity instance, and the number comes from
        // the presenter's driverInfo, which must be non-null here.
        ActivityUtils.dial((Activity) presenter.context, presenter.driverInfo.getDriver_mob_no());
    }

    @OnClick(R.id.btn_driver_detail_text)
    void onClickText() {
        // 打开短信界面，收件人为司机电话
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + presenter.driverInfo.getDriver_mob_no()));
        // The smsto: URI carries the recipient, and an empty sms_body starts the message blank.
        intent.putExtra("sms_body", "");
        presenter.context.startActivity(intent);
    }
}
