/*
 * Lets the user rate a driver for an order with one to five stars, optional quick tags, a comment
 * with a remaining-characters counter against 140, and an anonymous flag. Order data arrives as a
 * sticky EventBus event, either an OrderInfoEntity or an OrderFullDetailEntity, while the activity
 * is registered between onStart and onStop; each handler stores it on the OrderDetailPresenter and
 * fills the header. The star handlers select stars 1 to n, and onClickCommit reads that count, the
 * comment and the flag and passes them to HttpUtils.evaluateDriver with an OrderEvaluateCallback.
 * onEvaluateSuccess closes the screen with RESULT_OK.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.OrderDetailContract;
import com.honeywell.greenhouse.cargo.center.order.OrderDetailPresenter;
import com.honeywell.greenhouse.cargo.center.order.OrderEvaluateCallback;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.adapter.TagAdapter;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.model.entity.DriverEntity;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.honeywell.greenhouse.common.widget.CustomImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluateDriverActivity extends ToolbarBaseActivity<OrderDetailPresenter>
        implements OrderDetailContract.OrderDetailView {

    @BindView(R.id.iv_evaluate_driver_avatar)
    protected CustomImageView ivAvatar; // 司机头像
    @BindView(R.id.tv_evaluate_driver_name)
    protected TextView tvName; // 司机姓名
    @BindView(R.id.tv_evaluate_driver_licence)
    protected TextView tvLicence; // 司机车牌信息
    @BindView(R.id.tv_evaluate_driver_average)
    protected TextView tvScore; // 司机平均评分
    /**
     * The selection state of these five star views is the only record of the chosen score, and
     * onClickCommit reads it back.
     */
    @BindView(R.id.iv_evaluate_driver_star1)
    protected ImageView ivStar1; // 五星中的第1颗星
    @BindView(R.id.iv_evaluate_driver_star2)
    protected ImageView ivStar2; // 五星中的第2颗星
    @BindView(R.id.iv_evaluate_driver_star3)
    protected ImageView ivStar3; // 五星中的第3颗星
    @BindView(R.id.iv_evaluate_driver_star4)
    protected ImageView ivStar4; // 五星中的第4颗星
    @BindView(R.id.iv_evaluate_driver_star5)
    protected ImageView ivStar5; // 五星中的第5颗星
    @BindView(R.id.tv_evaluate_driver_evaluate)
    protected TextView tvEvaluate; // 评价描述
    @BindView(R.id.gv_evaluate_driver_tag)
    protected CustomGridView gvTag; // 评价标签
    @BindView(R.id.iv_evaluate_driver_anonymous)
    protected ImageView ivAnonymous; // 匿名按钮
    @BindView(R.id.et_evaluate_driver_comment)
    protected EditText etComment; // 评论内容输入框
    @BindView(R.id.tv_evaluate_driver_input_count)
    protected TextView tvInputCount; // 评论内容长度提示
    @BindView(R.id.btn_evaluate_driver_commit)
    protected Button btnCommit; // 提交按钮

    private TagAdapter tagAdapter; // 标签适配器
    /**
     * Filled once from the evaluate_tag array; the grid's click position indexes it directly, so
     * it must stay in the same order as the adapter's data.
     */
    List<String> tags; // 标签文字
    /**
     * Used for the remaining-characters counter and to clamp the cursor after a tag is inserted.
     */
    private final int maxCommentLength = 140; // 最大评论字数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_driver);
        setToolbarTitle(getString(R.string.evaluate_driver));
        // The presenter must exist before onStart registers for the sticky events, because their
        // handlers write into presenter fields.
        presenter = new OrderDetailPresenter(context, this);

        // 匿名状态
        ivAnonymous.setSelected(true);

        // 初始化标签
        String[] tagStr = getResources().getStringArray(R.array.evaluate_tag);
        tags = new ArrayList<>();
        Collections.addAll(tags, tagStr);
        tagAdapter = new TagAdapter(context, tags);
        gvTag.setAdapter(tagAdapter);
        gvTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tag appends it to the comment, with a space only when text is already
                // present: "Fast" plus the tag "Polite" gives "Fast Polite" with the cursor at 11.
                String comment = etComment.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    comment += " ";
                }
                comment += tags.get(position);
                etComment.setText(comment);
                // The cursor is placed at the end of the new text but never beyond position 140,
                // for example at 140 when the text reaches 150 characters.
                etComment.setSelection(comment.length() >= maxCommentLength ? maxCommentLength : comment.length());
            }
        });

        // 评论输入框计数提示
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows 140 minus the current length, e.g. 30 characters gives 110; it
                // goes negative once the text is longer than 140.
                int remaining = maxCommentLength - s.length();
                tvInputCount.setText(Integer.toString(remaining));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderInfo(OrderInfoEntity orderInfo) {
        // The entity is stored on the presenter before it is displayed, so onClickCommit can later
        // take the driver and order ids from it.
        presenter.orderInfo = orderInfo;
        if (presenter.orderInfo != null) {
            presenter.view.showOrderInfo(presenter.orderInfo);
        }
        // 移除已接收的粘性事件
        OrderInfoEntity stickyEvent = EventBus.getDefault().getStickyEvent(OrderInfoEntity.class);
        // Removing the sticky event after use stops it from being delivered again when onStart
        // registers the activity a second time.
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFullDetail(OrderFullDetailEntity orderDetail) {
        // Same pattern for the full order detail; if both events arrive, both fields are set and
        // onClickCommit prefers orderInfo.
        presenter.orderDetail = orderDetail;
        if (presenter.orderDetail != null) {
            presenter.view.showOrderDetail(presenter.orderDetail);
        }
        // 移除已接收的粘性事件
        OrderFullDetailEntity stickyEvent = EventBus.getDefault().getStickyEvent(OrderFullDetailEntity.class);
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public final void showOrderInfo(OrderInfoEntity orderInfo) {
        // A null entity changes nothing. The score is formatted with one decimal under
        // Locale.ENGLISH so the separator is a dot, e.g. 4.56 becomes 4.6 before trimTrailingZeros
        // is applied.
        if (orderInfo != null) {
            // 头像
            ImageLoader.loadAvatar(context, orderInfo.getDriver_avatar_url(), ivAvatar);
            // The licence line is built as plate/length+unit/truck type and is written only when
            // the plate id is non-empty; otherwise tvLicence keeps its previous text.
            StringBuilder sb = new StringBuilder();
            // 车牌号
            if (!TextUtils.isEmpty(orderInfo.getDriver_truck_id())) {
                String licence = orderInfo.getDriver_truck_id();
                // A seven-character id is masked only if all seven are digits, since the pattern
                // needs seven digits in a row: 1234567 becomes 12***67.
                licence = licence.length() == 7 ?
                        licence.replaceAll("(\\d{2})\\d{3}(\\d{2})", "$1***$2") :
                        licence;
                sb.append(licence);
                // The length segment is skipped for zero or negative lengths, giving plate/type.
                if (orderInfo.getDriver_truck_length() > 0)
                    sb.append("/").append(orderInfo.getDriver_truck_length() + context.getString(R.string.source_meter));
                sb.append("/").append(OrderInfoFormatter.getTruckDesc(orderInfo.getDriver_truck_type()));
                tvLicence.setText(sb.toString());
            }
            // 评分
            tvScore.setText(TextHelper.trimTrailingZeros(String.format(Locale.ENGLISH, "%.1f", orderInfo.getDriver_rating())));
            // 姓名
            tvName.setText(orderInfo.getDriver_name());
        }
    }

    @Override
    public final void showOrderDetail(OrderFullDetailEntity orderDetail) {
        if (orderDetail != null) {
            // getDriver() must be non-null here, since its avatar, plate and name are read without
            // a check; the masking and the licence layout follow showOrderInfo.
            DriverEntity driver = orderDetail.getDriver();
            // 头像
            ImageLoader.loadAvatar(context, driver.getAvatar_url(), ivAvatar);
            StringBuilder sb = new StringBuilder();
            // 车牌号
            if (!TextUtils.isEmpty(driver.getTruck_id())) {
                String licence = driver.getTruck_id();
                licence = licence.length() == 7 ?
                        licence.replaceAll("(\\d{2})\\d{3}(\\d{2})", "$1***$2") :
                        licence;
                sb.append(licence);
                if (driver.getDriver_truck_length() > 0)
                    sb.append("/").append(driver.getDriver_truck_length() + context.getString(R.string.source_meter));
                sb.append("/").append(OrderInfoFormatter.getTruckDesc(driver.getDriver_truck_type()));
                tvLicence.setText(sb.toString());
            }
            // 评分
            tvScore.setText(TextHelper.trimTrailingZeros(String.format(Locale.ENGLISH, "%.1f", orderDetail.getDriver_avg_rating())));
            // 姓名
            tvName.setText(driver.getName());
        }
    }

    /**
     * The anonymous view's selected state is the flag sent on commit; it starts selected in
     * onCreate and each tap flips it.
     */
    @OnClick(R.id.iv_evaluate_driver_anonymous)
    void onClickAnonymous() {
        // 匿名标识
        ivAnonymous.setSelected(!ivAnonymous.isSelected());
    }

    /**
     * Each star handler selects stars 1 to n and clears the rest, so the selection forms a prefix;
     * 1 or 2 stars show the bad text, 3 the good text, and 4 or 5 the satisfied text.
     */
    @OnClick(R.id.iv_evaluate_driver_star1)
    void onClickStar1() {
        ivStar1.setSelected(true);
        ivStar2.setSelected(false);
        ivStar3.setSelected(false);
        ivStar4.setSelected(false);
        ivStar5.setSelected(false);
        tvEvaluate.setText(getString(R.string.common_evaluate_bad));
    }

    @OnClick(R.id.iv_evaluate_driver_star2)
    void onClickStar2() {
        ivStar1.setSelected(true);
        ivStar2.setSelected(true);
        ivStar3.setSelected(false);
        ivStar4.setSelected(false);
        ivStar5.setSelected(false);
        tvEvaluate.setText(getString(R.string.common_evaluate_bad));
    }

    @OnClick(R.id.iv_evaluate_driver_star3)
    void onClickStar3() {
        ivStar1.setSelected(true);
        ivStar2.setSelected(true);
        ivStar3.setSelected(true);
        ivStar4.setSelected(false);
        ivStar5.setSelected(false);
        tvEvaluate.setText(getString(R.string.common_evaluate_good));
    }

    @OnClick(R.id.iv_evaluate_driver_star4)
    void onClickStar4() {
        ivStar1.setSelected(true);
        ivStar2.setSelected(true);
        ivStar3.setSelected(true);
        ivStar4.setSelected(true);
        ivStar5.setSelected(false);
        tvEvaluate.setText(getString(R.string.common_evaluate_satisfied));
    }

    @OnClick(R.id.iv_evaluate_driver_star5)
    void onClickStar5() {
        ivStar1.setSelected(true);
        ivStar2.setSelected(true);
        ivStar3.setSelected(true);
        ivStar4.setSelected(true);
        ivStar5.setSelected(true);
        tvEvaluate.setText(getString(R.string.common_evaluate_satisfied));
    }

    @Override
    public final void onEvaluateSuccess() {
        // The result code is set before finish so the calling activity receives RESULT_OK;
        // overridePendingTransition after finish applies the slide animation to the closing
        // screen.
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @OnClick(R.id.btn_evaluate_driver_commit)
    void onClickCommit() {
        // The checks run in order, so star ends as the highest selected index, e.g. stars 1 to 4
        // selected give 4; none selected gives 0, and then only a hint toast is shown.
        int star = 0;
        if (ivStar1.isSelected())
            star = 1;
        if (ivStar2.isSelected())
            star = 2;
        if (ivStar3.isSelected())
            star = 3;
        if (ivStar4.isSelected())
            star = 4;
        if (ivStar5.isSelected())
            star = 5;
        if (star == 0) {
            ToastUtils.showShort(getString(R.string.common_evaluate_hint));
            return;
        }
        String comment = etComment.getText().toString();
        boolean anonymous = ivAnonymous.isSelected();
        // 司机和订单编号取自已接收的订单信息，没有时为-1
        int driverId;
        // orderInfo wins when both are present; the orderDetail branch needs non-null getDriver()
        // and getOrder().
        int orderId = -1;
        if (presenter.orderInfo != null) {
            driverId = presenter.orderInfo.getDriver_id();
            orderId = presenter.orderInfo.getOrder_id();
        } else if (presenter.orderDetail != null) {
            driverId = presenter.orderDetail.getDriver().getId();
            orderId = presenter.orderDetail.getOrder().getId();
        } else {
            driverId = -1;
        }
        HttpUtils httpUtils = HttpUtils.getInstance();
        OrderEvaluateCallback observer = new OrderEvaluateCallback(presenter);
        httpUtils.evaluateDriver(driverId, orderId, star, comment, anonymous, observer);
        // The same callback object is both the request observer and the disposable registered with
        // the presenter.
        presenter.addDisposable(observer);
    }
}
