/*
 * Collects and checks an order's send-out details, then submits them: destination, unload pricing,
 * fees, contract and customer-number photos, safety template and authorizer. onCreate reads the
 * order from the intent, picks a fee mode from makingInvoice and the transport mode, and attaches
 * text watchers that keep two totals current. It then starts loading the remote unload points and
 * the full order detail, whose results refill the form. calcPrice sums the entered payments and
 * totalAmount sums the unload charges, and publish requires the two to match to the cent. Picked
 * photos are held as local paths and uploaded first unless they already carry a server file id.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b_2;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.shensi.model.AuthorizerEntity;
import com.honeywell.greenhouse.cargo.shensi.model.SendoutEntity;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateDetail;
import com.honeywell.greenhouse.cargo.shensi.presenter.AuthorizerListObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.ClearContractObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.GenerateContractObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.SendoutOrderDetailObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.SendoutContract;
import com.honeywell.greenhouse.cargo.shensi.presenter.SendoutPresenter;
import com.honeywell.greenhouse.cargo.shensi.presenter.TemplateSnapshotDetailObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.UnloadPointsTotalObserver;
import com.honeywell.greenhouse.cargo.shensi.presenter.SendoutFileUploadObserver;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.component.PhotoPicker;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.component.photoview.ThumbnailInfo;
import com.honeywell.greenhouse.common.component.photoview.PhotoView;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.model.ContractState;
import com.honeywell.greenhouse.common.model.FixedPrice;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.ui.activity.ChooseToLocationActivity;
import com.honeywell.greenhouse.common.ui.activity.DetailAddressActivity;
import com.honeywell.greenhouse.common.ui.activity.RemoteUnloadListActivity;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.PermissionUtils;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SendoutView overrides below update the form from loaded data; each writes fields that the
 * watchers and the publish checks read back.
 */
public class ConfirmInfoActivity extends BaseActivity<SendoutPresenter> implements SendoutContract.SendoutView {
    /**
     * Defaults to -1 when the intent lacks the extra; it is sent as the driver id and compared
     * with settlementId to decide whether the authorizer row shows.
     */
    int driverId;

    /**
     * Also -1 when absent; the int driverId is widened to long for the comparison, so equal values
     * hide the authorizer row.
     */
    long settlementId;
    @BindView(R.id.iv_toolbar_left_navi_icon)
    protected ImageView ivLeftButton;

    @BindView(R.id.tv_toolbar_title)
    protected TextView tvTitle;

    @BindView(R.id.cv_confirm_info_econtract)
    protected CardView cvContract;

    @BindView(R.id.cv_confirm_info_safe_template)
    protected CardView cvSafeTemplate;

    @BindView(R.id.tv_confirm_info_calc_price)
    protected TextView tvCalcPrice;

    @BindView(R.id.iv_confirm_info_choose_pic)
    protected ImageView ivChoosePic;

    @BindView(R.id.iv_confirm_info_choose_no_pic)
    protected ImageView ivChooseNoPic;

    @BindView(R.id.iv_confirm_info_scan)
    protected ImageView ivScan;

    @BindView(R.id.cv_confirm_info_gas)
    protected LinearLayout cvConfirmInfoGas;

    @BindView(R.id.tv_confirm_info_customer_name)
    protected TextView tvCustomerName;

    @BindView(R.id.tv_confirm_info_supplier_name)
    protected TextView tvSupplierName;

    @BindView(R.id.tv_confirm_info_city)
    protected TextView tvInfoCity;

    @BindView(R.id.et_confirm_info_weight)
    protected EditText etWeight;

    @BindView(R.id.et_confirm_info_volume)
    protected EditText etVolume;

    @BindView(R.id.tv_confirm_info_receipt_must)
    protected TextView tvConfirmInfoReceiptMust;

    @BindView(R.id.tv_confirm_info_prepay_must)
    protected TextView tvConfirmInfoPrepayMust;

    @BindView(R.id.cb_confirm_info_econtract)
    protected CheckBox cbContract;

    @BindView(R.id.tv_confirm_info_template)
    protected TextView tvTemplate;

    @BindView(R.id.ll_confirm_info_contract_photo)
    protected LinearLayout llContractPhoto;

    @BindView(R.id.ll_confirm_info_contract_no)
    protected LinearLayout llContractNo;

    @BindView(R.id.tv_confirm_info_contract_status)
    protected TextView tvContractStatus;

    @BindView(R.id.et_confirm_info_etc)
    protected EditText etConfirmInfoEtc;

    @BindView(R.id.et_confirm_info_project_group)
    protected EditText etConfirmInfoProjectGroup;

    @BindView(R.id.iv_confirm_info_pic)
    protected ImageView ivPic;

    @BindView(R.id.iv_confirm_info_bg)
    protected ImageView ivBigBg;

    @BindView(R.id.iv_confirm_info_no_pic)
    protected ImageView ivNoPic;

    @BindView(R.id.fl_confirm_info_big_parent)
    protected FrameLayout flBigParent;

    @BindView(R.id.pv_confirm_info_big)
    protected PhotoView bigPhotoView;

    @BindView(R.id.et_confirm_info_receipt)
    protected EditText etConfirmInfoReceipt;

    @BindView(R.id.et_confirm_info_tyre)
    protected EditText etConfirmInfoTyre;

    @BindView(R.id.et_confirm_info_gas_amount)
    protected EditText etConfirmInfoGasAmount;

    @BindView(R.id.tv_confirm_info_insurance)
    protected TextView tvConfirmInfoInsurance;

    @BindView(R.id.et_confirm_info_pay)
    protected EditText etConfirmInfoPay;

    @BindView(R.id.et_confirm_info_prepay)
    protected EditText etConfirmInfoPrepay;

    @BindView(R.id.ll_confirm_info_pay)
    protected LinearLayout llConfirmInfoPay;

    @BindView(R.id.view_confirm_info_pay_divider)
    protected View viewPayDivider;

    @BindView(R.id.btn_confirm_info_publish)
    protected Button btnConfirmInfoPublish;

    @BindView(R.id.tv_confirm_info_arrive_date)
    protected TextView tvInfoArriveDate;

    @BindView(R.id.et_confirm_info_contract_photo)
    protected EditText etConfirmInfoContractPhoto;

    @BindView(R.id.et_confirm_info_contract_no_photo)
    protected EditText etConfirmInfoContractNoPhoto;

    @BindView(R.id.et_confirm_info_contract_no)
    protected EditText etContractNo;

    @BindView(R.id.et_confirm_info_count)
    protected EditText etCount;

    @BindView(R.id.et_confirm_info_total_count)
    protected EditText etTotalCount;

    @BindView(R.id.et_confirm_info_customer_no)
    protected EditText etCustomerNo;

    @BindView(R.id.ll_confirm_info_money_type)
    protected LinearLayout llMoneyType;

    @BindView(R.id.tv_confirm_info_money_type)
    protected TextView tvMoneyType;

    @BindView(R.id.et_confirm_info_base_money)
    protected EditText etBaseMoney;

    @BindView(R.id.et_confirm_info_local_unload_count)
    protected EditText etLocalCount;

    @BindView(R.id.et_confirm_info_local_unload_fee)
    protected EditText etLocalMoney;

    @BindView(R.id.et_confirm_info_remote_unload_count)
    protected EditText etRemoteUnloadCount;

    @BindView(R.id.tv_confirm_info_remote_unload_fee)
    protected TextView tvRemoteUnloadFee;

    @BindView(R.id.tv_confirm_detail_address)
    protected TextView tvDetailAddress;

    @BindView(R.id.et_confirm_info_special_fee)
    protected EditText etSpecialFee;

    @BindView(R.id.et_confirm_info_special_comment)
    protected EditText etSpecialComment;

    @BindView(R.id.tv_confirm_info_special_comment_must)
    protected TextView tvSpecialMust;

    @BindView(R.id.tv_confirm_info_authorizer)
    protected TextView tvAuthorizer;

    @BindView(R.id.ll_confirm_info_authorizer)
    protected LinearLayout llAuthorizer;

    @BindView(R.id.et_confirm_info_comment)
    protected EditText etComment;


    /**
     * Rect of the tapped thumbnail, saved when a photo is enlarged, so that hideBigPhoto can
     * animate back to the same spot.
     */
    private ThumbnailInfo photoInfo;

    /**
     * Package-visible so the permission callbacks can start a capture or a pick; onActivityResult
     * forwards every result to it after its own request codes.
     */
    PhotoPicker photoPicker;
    private OrderInfoEntity orderInfo;
    /**
     * Sum of the entered payments, rounded to cents by the pay watcher in modes 1 and 2 or by the
     * cost watcher in modes 3 and 4; publish requires it to equal totalAmount.
     */
    private double calcPrice;
    /**
     * A value of 1 selects fee mode 1 or 2 and allows the authorizer row; any other value,
     * including the -1 default, selects mode 3 or 4.
     */
    int makingInvoice;
    private final int maxAmount = 500;
    /**
     * Integer-digit limit passed, together with each field's decimal count, to
     * TextHelper.limitDecimalInput.
     */
    private final int integerDigits = 7;
    private final int decimalDigits = 2;

    /**
     * Set once in onCreate: 1 is invoiced with transport mode "1000", 2 invoiced otherwise, 3 not
     * invoiced with "1000", 4 not invoiced otherwise.
     */
    private int feeMode = 1;
    /**
     * Unload-side total from recalcTotal, already rounded to cents and shown on the publish
     * button.
     */
    private double totalAmount;
    /**
     * True once a photo is picked or restored from the order; while true the choose icon deletes
     * the photo instead of opening the source dialog.
     */
    boolean hasContractPhoto = false;
    boolean hasCustomerNoPhoto = false;
    AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
    AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
    /**
     * The url holds a local path or a server url and is used for display and for upload; the
     * matching fid is the server file id, which is empty while the photo still needs uploading.
     */
    String contractPhotoUrl = "";
    String contractPhotoFid = "";
    String customerNoPhotoUrl = "";


    String customerNoPhotoFid = "";
    /**
     * Stays -1 until a template is chosen or restored; publish refuses any negative value.
     */
    private int templateSnapshotId = -1;
    private int templateId = -1;
    /**
     * Passed back to SafeTemplateActivity2 as its current type, so the chooser reopens in the mode
     * last returned.
     */
    private int templateMode = 0;

    private String templateName = "";
    /**
     * A value of -1 means the insurance picker opens with no row preselected.
     */
    private int insuranceIndex = -1;
    /**
     * Null until loaded, and set back to null when the destination changes; while set, the local
     * fee and the base money are derived from it and their fields are locked.
     */
    FixedPrice fixedPrice;
    /**
     * 1 is priced as a whole vehicle, 2 by weight and 3 by volume, matching the labels set in
     * onClickPriceType; 0 means unset and recalcTotal prices it like 1.
     */
    private int priceType;
    private int authorizerIndex = -1;
    /**
     * Cached after the first fetch so that later taps open the picker without a request.
     */
    private List<AuthorizerEntity> authorizers = new ArrayList<>();
    private AddressInfoEntity toAddress = new AddressInfoEntity();
    /**
     * Epoch milliseconds of the chosen arrival date; 0 means none is chosen.
     */
    private long arriveDate;
    private String authorizerName = "";
    private String authorizerMobile = "";
    /**
     * Together with the name and the mobile, this is sent only while the authorizer row is
     * visible.
     */
    private int authorizerId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife has to bind after setContentView, because every @BindView field below is
        // looked up in that layout.
        setContentView(R.layout.activity_confirm_info);

        unbinder = ButterKnife.bind(this);

        // Defaults of -1 mark extras that are missing from the intent.
        driverId = getIntent().getIntExtra("driverId", -1);
        settlementId = getIntent().getLongExtra("settlementId", -1L);
        makingInvoice = getIntent().getIntExtra("makingInvoice", -1);
        orderInfo = (OrderInfoEntity) getIntent().getSerializableExtra("orderInfo");

        // The button and the price start at zero until the watchers, fired by the prefilled fields
        // below, compute the real totals.
        btnConfirmInfoPublish.setText(getString(R.string.confirm_info_publish, TextHelper.trimTrailingZeros("0")));
        tvCalcPrice.setText("￥" + "0");
        // Example: makingInvoice 1 with transport mode "1000" gives mode 1 and with any other mode
        // gives 2; makingInvoice 0 gives 3 or 4 in the same way.
        if (makingInvoice == 1) {
            feeMode = 1;
            if(orderInfo != null && orderInfo.getTransport_mode().equals("1000")){
                feeMode = 1;
            } else {
                feeMode = 2;
            }

        } else {
            feeMode = 3;
            if(orderInfo != null && orderInfo.getTransport_mode().equals("1000")){
                feeMode = 3;
            } else {
                feeMode = 4;
            }
        }

        if(orderInfo != null) {
            etConfirmInfoProjectGroup.setText(orderInfo.getProject_group());
        }
        //设置地址栏
        String to_address_typed;
        // Prefers the structured address and falls back to the typed one when it is empty; the
        // same text becomes both the detail and the tips name.
        if (TextUtils.isEmpty(orderInfo.getTo_address())) {
            to_address_typed = orderInfo.getTo_address_typed();
        } else {
            to_address_typed = orderInfo.getTo_address();
        }
        toAddress.setProvince(orderInfo.getTo_province());
        toAddress.setCity(orderInfo.getTo_city());
        toAddress.setDistrict(orderInfo.getTo_district());
        toAddress.setDetailAdd(to_address_typed);
        toAddress.setTipsName(to_address_typed);
        toAddress.setLatitude(orderInfo.getTo_lat());
        toAddress.setLongitude(orderInfo.getTo_lon());
        toAddress.setAdCode(orderInfo.getTo_adcode());
        tvInfoCity.setText(toAddress.getDisplayAddressWithDetail());
        // For an order that already has a driver, the detail line shows the typed address as it
        // was entered; otherwise it shows the full display address.
        tvDetailAddress.setText(orderInfo.getDriver_id() > 0 ? orderInfo.getTo_address_typed() : toAddress.getDisplayAddressWithDetail());
        // The presenter must exist before the requests below call presenter.addDisposable.
        presenter = new SendoutPresenter(context, this);
        tvTitle.setText(getString(R.string.confirm_info));
        photoPicker = new PhotoPicker(this);
        // Modes 1 and 2 keep the total-pay row, lock receipt and compute it as pay minus prepay.
        // Modes 3 and 4 hide that row and show the gas card, where calcPrice is the sum of gas,
        // tyre, prepay and receipt. Modes 1 and 3 also hide the required marker on prepay.
        switch (feeMode) {
            case 1:
                cvConfirmInfoGas.setVisibility(View.GONE);
                tvConfirmInfoPrepayMust.setVisibility(View.INVISIBLE);
                tvConfirmInfoReceiptMust.setVisibility(View.INVISIBLE);
                etConfirmInfoReceipt.setEnabled(false);
                // Receipt is locked at "0" until pay or prepay changes, so it is never empty when
                // publish checks it.
                etConfirmInfoReceipt.setText("0");
                // Each field gets its own watcher instance, and both instances read both fields,
                // so a change to either one refreshes receipt and calcPrice.
                etConfirmInfoPay.addTextChangedListener(createPayWatcher());
                etConfirmInfoPrepay.addTextChangedListener(createPayWatcher());
                break;
            case 2:
                cvConfirmInfoGas.setVisibility(View.GONE);
                tvConfirmInfoReceiptMust.setVisibility(View.INVISIBLE);
                etConfirmInfoReceipt.setEnabled(false);
                etConfirmInfoReceipt.setText("0");
                etConfirmInfoPay.addTextChangedListener(createPayWatcher());
                etConfirmInfoPrepay.addTextChangedListener(createPayWatcher());
                break;

            case 3:
                cvConfirmInfoGas.setVisibility(View.VISIBLE);
                llConfirmInfoPay.setVisibility(View.GONE);
                viewPayDivider.setVisibility(View.GONE);
                tvConfirmInfoPrepayMust.setVisibility(View.INVISIBLE);
                etConfirmInfoGasAmount.addTextChangedListener(createCostWatcher());
                etConfirmInfoTyre.addTextChangedListener(createCostWatcher());
                etConfirmInfoPrepay.addTextChangedListener(createCostWatcher());
                etConfirmInfoReceipt.addTextChangedListener(createCostWatcher());
                break;
            case 4:
                cvConfirmInfoGas.setVisibility(View.VISIBLE);
                llConfirmInfoPay.setVisibility(View.GONE);
                viewPayDivider.setVisibility(View.GONE);
                etConfirmInfoGasAmount.addTextChangedListener(createCostWatcher());
                etConfirmInfoTyre.addTextChangedListener(createCostWatcher());
                etConfirmInfoPrepay.addTextChangedListener(createCostWatcher());
                etConfirmInfoReceipt.addTextChangedListener(createCostWatcher());
                break;
            default:
                break;
        }

        // Every amount field is limited to two decimals; these limiters are added after the mode
        // watchers on the same fields.
        etConfirmInfoGasAmount.addTextChangedListener(createDecimalWatcher(etConfirmInfoGasAmount, 2));
        etConfirmInfoTyre.addTextChangedListener(createDecimalWatcher(etConfirmInfoTyre, 2));
        etConfirmInfoPay.addTextChangedListener(createDecimalWatcher(etConfirmInfoPay, 2));
        etConfirmInfoPrepay.addTextChangedListener(createDecimalWatcher(etConfirmInfoPrepay, 2));
        etConfirmInfoReceipt.addTextChangedListener(createDecimalWatcher(etConfirmInfoReceipt, 2));
        //重新计算
        etBaseMoney.addTextChangedListener(createRecalcWatcher());
        // Any edit to base money, local count, special fee, local fee, weight or volume recomputes
        // totalAmount.
        etLocalCount.addTextChangedListener(createRecalcWatcher());
        etSpecialFee.addTextChangedListener(createRecalcWatcher());
        etLocalMoney.addTextChangedListener(createRecalcWatcher());
        etWeight.addTextChangedListener(createRecalcWatcher());
        etVolume.addTextChangedListener(createRecalcWatcher());

        // 限制输入
        etLocalMoney.addTextChangedListener(createDecimalWatcher(etLocalMoney, 2));
        // Base money below allows three decimals, while the fees, weight and volume allow two.
        etSpecialFee.addTextChangedListener(createDecimalWatcher(etSpecialFee, 2));
        etVolume.addTextChangedListener(createDecimalWatcher(etVolume, 2));
        etWeight.addTextChangedListener(createDecimalWatcher(etWeight, 2));
        etBaseMoney.addTextChangedListener(createDecimalWatcher(etBaseMoney, 3));
        tvCustomerName.setText(orderInfo.getCustomer_name());
        // The comment starts as a customer-name text; showOrderDetail replaces it only with a
        // saved comment that is not empty.
        etComment.setText(String.format(getResources().getString(R.string.confirm_info_comment_customer_name),orderInfo.getCustomer_name()));
        tvSupplierName.setText(orderInfo.getServprov_gid());
        // Weight and volume are filled after their recalc watchers are attached, so these calls
        // already compute a first total.
        etWeight.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getCargo_weight())));
        etVolume.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getCargo_volume())));
        fadeIn.setDuration(300);
        fadeOut.setDuration(300);
        // The backdrop is hidden only when its fade-out ends; fadeIn is started together with
        // making it visible.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivBigBg.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The enlarged photo can be zoomed and, once zoomed, dragged. A tap on it closes it again.
        bigPhotoView.zoomEnabled = true;
        bigPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bigPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBigPhoto();
            }
        });

        // An order that already has a driver gets its saved amounts back; each setText runs the
        // mode watchers, which recompute receipt or calcPrice.
        if(orderInfo.getDriver_id() > 0){
            etContractNo.setText(orderInfo.getAgreement_no());

            etConfirmInfoGasAmount.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getGas_amount())));
            etConfirmInfoTyre.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getPickup_spare_part_amount())));
            tvConfirmInfoInsurance.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getActual_indemnity_amount())));
            etConfirmInfoPrepay.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getFirst_pay_amount())));
            // In modes 1 and 2 receipt is locked, and the pay set just below recomputes it as pay
            // minus prepay, replacing this saved value.
            etConfirmInfoReceipt.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getSurplus_amount())));

            // Pay is restored only where its row is visible, which is modes 1 and 2.
            if(llConfirmInfoPay.getVisibility() == View.VISIBLE) {
                etConfirmInfoPay.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getTotal_ship_amount())));
            }
        }

        // 本地卸点数量
        etLocalCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty count sets the local fee to 0 when a fixed price exists. The first
                // point is free: count 3 at a local price of 20 gives (3 - 1) * 20 = 40.
                if (TextUtils.isEmpty(etLocalCount.getText().toString())) {
                    if (fixedPrice != null) {
                        etLocalMoney.setText("0");
                    }
                } else {
                    long count = Long.parseLong(etLocalCount.getText().toString());
                    // A count of 0 is rewritten to 1; that setText re-enters this watcher with
                    // "1", and the outer call then goes on with count 1, so the fee is written
                    // twice with the same value.
                    if (count == 0) {
                        count = 1;
                        etLocalCount.setText("1");
                        etLocalCount.setSelection(1);
                    }
                    if (fixedPrice != null) {
                        double fee = (count - 1) * fixedPrice.getLocal_price();
                        etLocalMoney.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(fee)));
                    }
                }

                // Recomputes even when there is no fixed price, in addition to the recalc watcher
                // attached earlier to this field.
                recalcTotal();
            }
        });
        // Loads the remote unload points and fee for this order; showTotal keeps the current
        // fields when it receives zeros.
        UnloadPointsTotalObserver unloadPointsObserver = new UnloadPointsTotalObserver(presenter);
        RetrofitHelper.getInstance().getUnloadPoints(orderInfo.getOrder_id(), unloadPointsObserver);
        presenter.addDisposable(unloadPointsObserver);
        //获取订单详情
        //主要用于回显数据
        SendoutOrderDetailObserver orderDetailObserver = new SendoutOrderDetailObserver(presenter);
        // The full detail restores saved values through showOrderDetail, which also starts the
        // fixed-price load.
        HttpUtils.getInstance().getOrderFullDetail(orderInfo.getOrder_id(), orderDetailObserver);
        presenter.addDisposable(orderDetailObserver);

        // setCompoundDrawables uses the drawable's bounds as given, so they are set to the x18
        // dimension on both sides first.
        Drawable drawable = getResources().getDrawable(R.drawable.radio_bitmap_selector2);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.x18), (int) getResources().getDimension(R.dimen.x18));
        cbContract.setCompoundDrawables(drawable, null, null, null);
        cbContract.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When checked, the contract number and contract photo rows hide, because publish
                // skips those checks for a checked box; the authorizer row shows only for invoiced
                // orders whose driverId differs from settlementId.
                if (isChecked) {
                    tvContractStatus.setText(getString(R.string.confirm_info_contract_sign));
                    llContractNo.setVisibility(View.GONE);
                    llContractPhoto.setVisibility(View.GONE);
                    if (driverId != settlementId && makingInvoice == 1) {
                        llAuthorizer.setVisibility(View.VISIBLE);
                    } else {
                        llAuthorizer.setVisibility(View.GONE);
                    }

                } else {
                    llAuthorizer.setVisibility(View.GONE);
                    tvContractStatus.setText("");
                    llContractNo.setVisibility(View.VISIBLE);
                    llContractPhoto.setVisibility(View.VISIBLE);
                }
            }
        });

        etSpecialFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A typed special fee marks the special comment as required; publish enforces this
                // by refusing an empty comment.
                if (!TextUtils.isEmpty(etSpecialFee.getText().toString())) {
                    tvSpecialMust.setVisibility(View.VISIBLE);
                } else {
                    tvSpecialMust.setVisibility(View.GONE);
                }
            }
        });
    }

    //按下时若点在本地卸点数量输入框之外且其为空，则填入 1
    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean touchOutside = false;
        // Only the ACTION_DOWN event is checked; move and up events of the same gesture pass
        // through untouched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focusView = getCurrentFocus();
            if (focusView != null && focusView.getId() == R.id.et_confirm_info_local_unload_count) {
                int[] location = {0, 0};
                focusView.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int bottom = focusView.getHeight() + top;
                int right = focusView.getWidth() + left;
                // The event coordinates here are window-relative, matching getLocationInWindow; a
                // point on an edge or beyond it counts as outside. super is still called, so focus
                // and clicks behave as usual.
                if (!(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom)) {
                    touchOutside = true;
                }
            }
            if (touchOutside && TextUtils.isEmpty(etLocalCount.getText().toString())) {
                // Setting "1" fires the local count watcher, which sets the fee to 0 when a fixed
                // price is loaded.
                etLocalCount.setText("1");
                etLocalCount.setSelection(1);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //回显订单详情
    @Override
    public void showOrderDetail(OrderFullDetailEntity orderFullDetail) {
        // The fixed price is requested for the order's original destination; when showFixedPrice
        // runs, it recomputes the local fee from the count restored below, replacing the saved
        // fee.
        presenter.loadFixedPrice(orderInfo.getProject_group(), orderInfo.getCustomer_name(), orderInfo.getServprov_gid(),
                orderInfo.getTo_province(), orderInfo.getTo_city(), orderInfo.getTo_district());
        if (orderFullDetail.getOrder() != null) {
            // A saved agreement file id marks the contract photo as already uploaded, so publish
            // sends the id without uploading it again.
            if (!TextUtils.isEmpty(orderFullDetail.getOrder().getAgreement_fid())) {
                contractPhotoUrl = orderFullDetail.getOrder().getAgreement_url();
                contractPhotoFid = orderFullDetail.getOrder().getAgreement_fid();
                etConfirmInfoContractPhoto.setHint(R.string.confirm_info_contract_photo_selected);
                hasContractPhoto = true;
                ivPic.setVisibility(View.VISIBLE);
                ivChoosePic.setImageResource(R.drawable.ic_launch_delete);
            }
            // A date of zero or less shows nothing, which publish treats as missing.
            tvInfoArriveDate.setText(orderFullDetail.getOrder().getArrival_appointment_date() > 0
                    ? TextHelper.chineseDateFormat().format(orderFullDetail.getOrder().getArrival_appointment_date()) : "");
            arriveDate = orderFullDetail.getOrder().getArrival_appointment_date();
            if (!TextUtils.isEmpty(orderFullDetail.getOrder().getCustomer_number_url())) {
                customerNoPhotoUrl = orderFullDetail.getOrder().getCustomer_number_url();
                customerNoPhotoFid = orderFullDetail.getOrder().getCustomer_number_fid();
                etConfirmInfoContractNoPhoto.setHint(R.string.confirm_info_contract_photo_selected);
                hasCustomerNoPhoto = true;
                ivNoPic.setVisibility(View.VISIBLE);
                ivChooseNoPic.setImageResource(R.drawable.ic_launch_delete);
            }
            etCustomerNo.setText(orderFullDetail.getOrder().getCustomer_number());
            // Concatenating with "" turns the numeric copy count into text for the field.
            etTotalCount.setText("" + orderFullDetail.getOrder().getNcopies());
            if (orderFullDetail.getOrder().getSendout_comment().length() > 0) {
                etComment.setText(orderFullDetail.getOrder().getSendout_comment());
            }
            etCount.setText(String.valueOf(orderFullDetail.getOrder().getCargo_no()));
            // A snapshot id of 0 or more is fetched, and showTemplateDetail restores the template
            // name and ids from it.
            if (orderFullDetail.getOrder().getTemplate_snapshot_id() >= 0) {
                TemplateSnapshotDetailObserver templateDetailObserver = new TemplateSnapshotDetailObserver(presenter);
                HttpUtils.getInstance().getTemplateDetail(orderFullDetail.getOrder().getTemplate_snapshot_id(), templateDetailObserver);
                presenter.addDisposable(templateDetailObserver);
            }
            // A zero special fee leaves the field empty, so the required-comment marker stays
            // hidden.
            if (orderFullDetail.getOrder().getSpecial_fee() != 0) {
                etSpecialFee.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderFullDetail.getOrder().getSpecial_fee())));
            }
            etSpecialComment.setText(orderFullDetail.getOrder().getSpecial_fee_comment());
            etLocalCount.setText(String.valueOf(orderFullDetail.getOrder().getLocal_unload_points()));
            // The saved local fee is set after the count, so it replaces any fee that the count
            // watcher has just derived.
            etLocalMoney.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderFullDetail.getOrder().getLocal_unload_total_price())));
            int orderPriceType = orderFullDetail.getOrder().getPrice_type();
            tvMoneyType.setText(orderPriceType == 3 ? AppContext.getContext().getString(R.string.remote_unload_volume)
                    : orderPriceType == 2 ? AppContext.getContext().getString(R.string.remote_unload_weight)
                    : orderPriceType == 1 ? AppContext.getContext().getString(R.string.remote_unload_whole) : "");
            // priceType is set after base money above, so the recalc fired by that setText still
            // used the previous price type; later edits use this one.
            priceType = orderFullDetail.getOrder().getPrice_type();
            etBaseMoney.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderFullDetail.getOrder().getBase_price())));
            // setChecked(true) fires the checkbox listener, which writes the sign text; the reject
            // text written next replaces it. The A state is checked before the B state, and the
            // second contract block runs last, so its text wins.
            if (orderFullDetail.getS_contract() != null) {
                cbContract.setChecked(true);
                if (orderFullDetail.getS_contract().getA_state() == ContractState.REJECT_CONTRACT.getValue()) {
                    tvContractStatus.setText(getString(R.string.confirm_info_a_reject));
                } else if (orderFullDetail.getS_contract().getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                    tvContractStatus.setText(getString(R.string.confirm_info_b_reject));
                }
            }
            if (orderFullDetail.getD_contract() != null) {
                cbContract.setChecked(true);
                if (orderFullDetail.getD_contract().getA_state() == ContractState.REJECT_CONTRACT.getValue()) {
                    tvContractStatus.setText(getString(R.string.confirm_info_a_reject));
                } else if (orderFullDetail.getD_contract().getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                    tvContractStatus.setText(getString(R.string.confirm_info_b_reject));
                }
            }
            // Uses the same condition as the checkbox listener and restores the saved authorizer,
            // so publish passes the authorizer check without a new choice.
            if (cbContract.isChecked() && driverId != settlementId && makingInvoice == 1) {
                llAuthorizer.setVisibility(View.VISIBLE);
                tvAuthorizer.setText(orderFullDetail.getOrder().getServprov_authorized_person_name() + "  "
                        + orderFullDetail.getOrder().getServprov_authorized_person_mobile());
                authorizerId = orderFullDetail.getOrder().getServprov_authorized_person_id();
                authorizerName = orderFullDetail.getOrder().getServprov_authorized_person_name();
                authorizerMobile = orderFullDetail.getOrder().getServprov_authorized_person_mobile();
            }
        }
    }

    //限制小数位数
    private TextWatcher createDecimalWatcher(EditText editText, int decimal) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs in onTextChanged, so for each edit it sees the text before any watcher's
                // afterTextChanged parses the field.
                TextHelper.limitDecimalInput(s, editText, integerDigits, decimal);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    //实收
    private TextWatcher createPayWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Receipt is pay minus prepay: pay 1000 and prepay 300 give "700", while calcPrice
                // is the pay alone, rounded to cents. Text that cannot be parsed, such as a lone
                // ".", throws and is caught, leaving receipt and calcPrice unchanged.
                try {
                    double pay = 0;
                    String payStr = etConfirmInfoPay.getText().toString();
                    if (!TextUtils.isEmpty(payStr)) {
                        pay = Double.parseDouble(payStr);
                    }
                    double prepay = 0;
                    String prepayStr = etConfirmInfoPrepay.getText().toString();
                    if (!TextUtils.isEmpty(prepayStr)) {
                        prepay = Double.parseDouble(prepayStr);
                    }
                    String receiptStr = TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(pay - prepay));
                    etConfirmInfoReceipt.setText(receiptStr);
                    calcPrice = roundToCents(pay);
                    tvCalcPrice.setText("￥" + TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(pay)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    //费用重新计算
    private TextWatcher createRecalcWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                recalcTotal();
            }
        };
    }

    @Override
    public void showFixedPrice(FixedPrice fixedPrice) {
        this.fixedPrice = fixedPrice;
        // With no fixed price the local fee becomes editable. With one, the fee is locked and
        // derived from the count; an empty count counts as one point.
        if (fixedPrice == null) {
            etLocalMoney.setEnabled(true);
        } else {
            // Insurance is filled only when it is empty, so a restored or chosen value is kept. In
            // modes 1 and 3 prepay also starts at the premium, which meets the publish rule that
            // prepay is at least the insurance.
            if (TextUtils.isEmpty(tvConfirmInfoInsurance.getText().toString())) {
                tvConfirmInfoInsurance.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(fixedPrice.getInsurance_premium())));
                if (feeMode == 3 || feeMode == 1) {
                    etConfirmInfoPrepay.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(fixedPrice.getInsurance_premium())));
                }
            }
            etLocalMoney.setEnabled(false);
            // Example: count 4 at a local price of 15 gives (4 - 1) * 15 = 45; an empty count
            // gives 0.
            long count = TextUtils.isEmpty(etLocalCount.getText().toString()) ? 1 : Long.parseLong(etLocalCount.getText().toString());
            double fee = (count - 1) * fixedPrice.getLocal_price();
            etLocalMoney.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(fee)));
        }

        recalcTotal();
    }

    @Override
    public void showTotal(int unloadPoints, double unloadMoney) {
        // Zero values leave the fields as they are. The remote fee is a TextView without a
        // watcher, so recalcTotal is called here.
        if (unloadPoints != 0) {
            etRemoteUnloadCount.setText(String.valueOf(unloadPoints));
        }
        if (unloadMoney != 0) {
            tvRemoteUnloadFee.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(unloadMoney)));
        }
        recalcTotal();
    }

    /**
     * Animates the zoomed photo back to the thumbnail rect saved in photoInfo and hides the
     * overlay when that animation finishes; the backdrop fades out on its own.
     */
    void hideBigPhoto() {
        ivBigBg.startAnimation(fadeOut);
        bigPhotoView.animateTo(photoInfo, new Runnable() {
            @Override
            public void run() {
                flBigParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sums the unload charges into totalAmount. Example: priceType 2, base 120 and weight 2.5 give
     * 300; adding a local fee of 40, a remote fee of 60 and no special fee makes 400, which the
     * button shows. Any field that cannot be parsed aborts the whole update and keeps the previous
     * total.
     */
    final void recalcTotal() {
        try {
            double baseMoney = 0;
            String baseMoneyStr = etBaseMoney.getText().toString();
            if (!TextUtils.isEmpty(baseMoneyStr)) {
                baseMoney = Double.parseDouble(baseMoneyStr);
            }
            double volume = 0;
            String volumeStr = etVolume.getText().toString();
            if (!TextUtils.isEmpty(volumeStr)) {
                volume = Double.parseDouble(volumeStr);
            }
            double weight = 0;
            String weightStr = etWeight.getText().toString();
            if (!TextUtils.isEmpty(weightStr)) {
                weight = Double.parseDouble(weightStr);
            }

            double unloadAmount;
            // Type 3 multiplies the base by volume and type 2 by weight; any other value, 0
            // included, takes the base as a flat price.
            if (priceType == 3) {
                unloadAmount = baseMoney * volume;
            } else if (priceType == 2) {
                unloadAmount = baseMoney * weight;
            } else {
                unloadAmount = baseMoney;
            }
            // The base part is rounded on its own before it is added, so a three-decimal base
            // times a weight still yields a cent amount.
            unloadAmount = roundToCents(unloadAmount);

            double localUnloadAmount = 0;
            String localUnloadAmountStr = etLocalMoney.getText().toString();
            if (!TextUtils.isEmpty(localUnloadAmountStr)) {
                localUnloadAmount = Double.parseDouble(localUnloadAmountStr);
            }

            double remoteUnloadAmount = 0;
            String remoteUnloadAmountStr = tvRemoteUnloadFee.getText().toString();
            if (!TextUtils.isEmpty(remoteUnloadAmountStr)) {
                remoteUnloadAmount = Double.parseDouble(remoteUnloadAmountStr);

            }

            double specialFee = 0;
            String specialFeeStr = etSpecialFee.getText().toString();
            if (!TextUtils.isEmpty(specialFeeStr)) {
                specialFee = Double.parseDouble(specialFeeStr);
            }
            // The sum is rounded again, so the value compared with calcPrice on publish has at
            // most two decimals.
            totalAmount = roundToCents(unloadAmount + localUnloadAmount + remoteUnloadAmount + specialFee);
            btnConfirmInfoPublish.setText(getString(R.string.confirm_info_publish, TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(totalAmount))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计算发货费用
    private TextWatcher createCostWatcher() {

        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // calcPrice is gas + tyre + prepay + receipt, for example 200 + 50 + 100 + 650 =
                // 1000; empty fields count as 0, and text that cannot be parsed leaves the old
                // value in place.
                try {
                    double gas = 0;
                    String gasStr = etConfirmInfoGasAmount.getText().toString();
                    if (!TextUtils.isEmpty(gasStr)) {
                        gas = Double.parseDouble(gasStr);
                    }
                    double tyre = 0;
                    String tyreStr = etConfirmInfoTyre.getText().toString();
                    if (!TextUtils.isEmpty(tyreStr)) {
                        tyre = Double.parseDouble(tyreStr);
                    }
                    double prepay = 0;
                    String prepayStr = etConfirmInfoPrepay.getText().toString();
                    if (!TextUtils.isEmpty(prepayStr)) {
                        prepay = Double.parseDouble(prepayStr);
                    }
                    double receipt = 0;
                    String receiptStr = etConfirmInfoReceipt.getText().toString();
                    if (!TextUtils.isEmpty(receiptStr)) {
                        receipt = Double.parseDouble(receiptStr);
                    }
                    calcPrice = roundToCents(gas + tyre + prepay + receipt);
                    tvCalcPrice.setText("￥" + TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(calcPrice)));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    //扫码
    @OnClick(R.id.iv_confirm_info_scan)
    void onClickScan() {
        // Camera permission is checked first; if it is missing, it is requested, and
        // ScanCameraPermissionCallback opens the scanner once it is granted. Both paths use
        // request code 1000.
        PermissionUtils.verifyPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(context, ScanCodeActivity.class);
                startActivityForResult(intent, 1000);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            @Override
            public void onDenied() {
                Logger.i("onPermissionDenied");
                PermissionUtils.requestPermissions(ConfirmInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                        new ScanCameraPermissionCallback(ConfirmInfoActivity.this));
            }
        });

    }

    //合同照片大图
    @OnClick(R.id.iv_confirm_info_pic)
    void onClickPicBig(View view) {
        // Loads the contract photo from its local path or url into the overlay, with grey
        // placeholders, fades the backdrop in and expands from the tapped thumbnail's rect.
        photoInfo = PhotoView.getImageInfo((ImageView) view);
        ImageLoader.loadWithPlaceholder(context, contractPhotoUrl, bigPhotoView, R.color.commonGray, R.color.commonGray);

        ivBigBg.startAnimation(fadeIn);
        ivBigBg.setVisibility(View.VISIBLE);
        flBigParent.setVisibility(View.VISIBLE);
        bigPhotoView.animateFrom(photoInfo);
    }

    //客户单号照片大图
    @OnClick(R.id.iv_confirm_info_no_pic)
    void onClickNoPicBig(View view) {
        // Shares photoInfo and the overlay with the contract photo; only the source differs.
        photoInfo = PhotoView.getImageInfo((ImageView) view);
        ImageLoader.loadWithPlaceholder(context, customerNoPhotoUrl, bigPhotoView, R.color.commonGray, R.color.commonGray);

        ivBigBg.startAnimation(fadeIn);
        ivBigBg.setVisibility(View.VISIBLE);
        flBigParent.setVisibility(View.VISIBLE);
        bigPhotoView.animateFrom(photoInfo);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //扫描到的结果
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            String s = data.getStringExtra("scan_result");
            etContractNo.setText(s);
        }
        //安全模版
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Missing extras give -1 ids and mode 0, so a result without a snapshot id still fails
            // the publish template check.
            templateSnapshotId = data.getIntExtra(SafeTemplateActivity2.safeSnapshotIdExtra, -1);
            templateId = data.getIntExtra(SafeTemplateActivity2.safeTemplateIdExtra, -1);
            templateMode = data.getIntExtra(SafeTemplateActivity2.currentTypeExtra, 0);
            String safeTemplateName = data.getStringExtra(SafeTemplateActivity2.safeTemplateNameExtra);
            templateName = safeTemplateName;
            tvTemplate.setText(safeTemplateName);
            Logger.d(templateSnapshotId);
        }
        //异地卸车卸点
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Unlike showTotal, zeros here clear the fields, because this result replaces the
            // whole remote selection.
            int unloadPoints = data.getIntExtra("unloadPoints", 0);
            if (unloadPoints != 0) {
                etRemoteUnloadCount.setText(String.valueOf(unloadPoints));
            } else {
                etRemoteUnloadCount.setText("");
            }
            double unloadMoney = data.getDoubleExtra("unloadMoney", 0);
            if (unloadMoney != 0) {
                tvRemoteUnloadFee.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(unloadMoney)));
            } else {
                tvRemoteUnloadFee.setText("");
            }

            recalcTotal();
        }
        //目的地
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            // A new destination invalidates the old prices: fixed price, base money, local fee,
            // price type and its label are cleared, and a fixed price is loaded for the new
            // province, city and district. Clearing the text fields also recomputes the totals.
            toAddress = data.getParcelableExtra("select_address");
            tvInfoCity.setText(toAddress.getDisplayAddressWithDetail());
            tvDetailAddress.setText(toAddress.getDisplayAddressWithDetail());
            fixedPrice = null;
            etBaseMoney.setText("");
            etLocalMoney.setText("");
            tvMoneyType.setText("");
            priceType = 0;
            presenter.loadFixedPrice(orderInfo.getProject_group(), orderInfo.getCustomer_name(), orderInfo.getServprov_gid()
                    , toAddress.getProvince(), toAddress.getCity(), toAddress.getDistrict());

        }
        //详细地址
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            String detailAddress = data.getStringExtra("detail_address_info");
            // Only the shown detail text changes; toAddress keeps its own detail, and publish
            // sends both.
            tvDetailAddress.setText(detailAddress);
        }
        //修改照片
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_confirm_info_choose_pic)
    void onClickPic() {
        // The icon toggles: with a photo it deletes it, clearing both path and id and restoring
        // the camera icon; without one it opens the source dialog.
        if (hasContractPhoto) {
            hasContractPhoto = false;
            contractPhotoFid = "";
            contractPhotoUrl = "";
            ivPic.setVisibility(View.GONE);
            etConfirmInfoContractPhoto.setHint(R.string.confirm_info_contract_photo_hint);
            ivChoosePic.setImageResource(R.drawable.ic_launch_camera);
        } else {
            showPhotoSourceDialog(true);
        }
    }

    @OnClick(R.id.iv_confirm_info_choose_no_pic)
    void onClickNoPic() {
        // Same toggle for the customer-number photo, which publish requires in every case.
        if (hasCustomerNoPhoto) {
            hasCustomerNoPhoto = false;
            customerNoPhotoFid = "";
            customerNoPhotoUrl = "";
            ivNoPic.setVisibility(View.GONE);
            etConfirmInfoContractNoPhoto.setHint(R.string.confirm_info_contract_photo_hint);
            ivChooseNoPic.setImageResource(R.drawable.ic_launch_camera);
        } else {
            showPhotoSourceDialog(false);
        }
    }

    /**
     * The bottom sheet is dismissed before permissions are checked. Taking a photo needs camera
     * and storage, while choosing one needs storage only. isContract travels through the callbacks
     * to pick which photo fields receive the path.
     */
    private void showPhotoSourceDialog(final boolean isContract) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View v = LayoutInflater.from(context).inflate(R.layout.common_layout_selecte_pic, null);
        v.findViewById(R.id.tv_layout_select_pic_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.verifyPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PhotoPermissionCallback(ConfirmInfoActivity.this, isContract));

            }
        });
        v.findViewById(R.id.tv_layout_select_pic_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                PermissionUtils.verifyPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new StorageChoosePermissionCallback(ConfirmInfoActivity.this, isContract));
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Save and delete both return to the draft list.
     */
    @Override
    public void onSaveSucceeded() {
        returnToMain();
    }

    @Override
    public void onDeleteSucceeded() {
        returnToMain();
    }

    /**
     * After the send-out, a checked box asks for contract generation and an unchecked one clears
     * the order's contract.
     */
    @Override
    public void onSendOutSucceeded() {
        if (cbContract.isChecked()) {
            GenerateContractObserver generateContractObserver = new GenerateContractObserver(presenter);
            HttpUtils.getInstance().generateContract(orderInfo.getOrder_id(), generateContractObserver);
            presenter.addDisposable(generateContractObserver);
        } else {
            ClearContractObserver clearContractObserver = new ClearContractObserver(presenter);
            HttpUtils.getInstance().clearContract(orderInfo.getOrder_id(), clearContractObserver);
            presenter.addDisposable(clearContractObserver);
        }
    }

    /**
     * Opens MainActivity on the draft-order page, then finishes this screen.
     */
    private void returnToMain() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), MainActivity.class.getName()));
        intent.putExtra("centerPageIndex", CargoStatus.DRAFT_ORDER.getValue());
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    //----------------------------------------------------  底部保存按钮 --------------------------------------------------------------------------------//
    @OnClick(R.id.btn_confirm_info_publish)
    void onClickPublish() {
        // Checks run in a fixed order and stop at the first failure with a toast. The contract
        // number and contract photo are needed only when the box is unchecked; the customer-number
        // photo, customer number, arrival date, province and detail address are always needed.
        String contractNo = etContractNo.getText().toString();
        if (TextUtils.isEmpty(contractNo) && !cbContract.isChecked()) {
            ToastUtils.showShort(getString(R.string.confirm_info_contract_no_hint));
        } else if (!hasContractPhoto && !cbContract.isChecked()) {
            ToastUtils.showShort(getString(R.string.confirm_info_contract_photo_empty));
        } else if (!hasCustomerNoPhoto) {
            ToastUtils.showShort(getString(R.string.confirm_info_contract_no_photo_empty));
        } else if (TextUtils.isEmpty(etCustomerNo.getText().toString())) {
            ToastUtils.showShort(getString(R.string.confirm_info_contract_customer_no_hint));
        } else if (TextUtils.isEmpty(tvInfoArriveDate.getText())) {
            ToastUtils.showShort(getString(R.string.confirm_info_arrive_date_hint));
        } else if (toAddress == null || TextUtils.isEmpty(toAddress.getProvince())) {
            ToastUtils.showShort(getString(R.string.confirm_info_arrive_address_hint));
        } else if (TextUtils.isEmpty(tvDetailAddress.getText().toString())) {
            ToastUtils.showShort(getString(R.string.confirm_info_detailed_address_hint));
        } else {
            double baseMoney = 0;
            String baseMoneyStr = etBaseMoney.getText().toString();
            if (!TextUtils.isEmpty(baseMoneyStr)) {
                baseMoney = Double.parseDouble(baseMoneyStr);
            }
            // An empty local count is sent as 1, matching the free first point in the fee rule.
            int localCount = 1;
            String localCountStr = etLocalCount.getText().toString();
            if (!TextUtils.isEmpty(localCountStr)) {
                localCount = Integer.parseInt(localCountStr);
            }
            double localMoney = 0;
            String localMoneyStr = etLocalMoney.getText().toString();
            if (!TextUtils.isEmpty(localMoneyStr)) {
                localMoney = Double.parseDouble(localMoneyStr);
            }
            double remoteMoney = 0;
            String remoteMoneyStr = tvRemoteUnloadFee.getText().toString();
            if (!TextUtils.isEmpty(remoteMoneyStr)) {
                remoteMoney = Double.parseDouble(remoteMoneyStr);
            }
            // Next come the copy count, the price type label and the base money, each required.
            String totalCountStr = etTotalCount.getText().toString();
            if (TextUtils.isEmpty(totalCountStr)) {
                ToastUtils.showShort(context.getString(R.string.confirm_info_total_count_hint));
            } else if (TextUtils.isEmpty(tvMoneyType.getText().toString())) {
                ToastUtils.showShort(getString(R.string.confirm_info_money_type_hint));
            } else if (TextUtils.isEmpty(etBaseMoney.getText().toString())) {
                ToastUtils.showShort(getString(R.string.confirm_info_base_money_hint));
            } else {
                String etConfirmInfoGasAmountStr = etConfirmInfoGasAmount.getText().toString();
                // Gas and tyre are required only while the gas card is shown, in modes 3 and 4;
                // otherwise they are sent as "0".
                if (cvConfirmInfoGas.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etConfirmInfoGasAmountStr)) {
                        ToastUtils.showShort(getString(R.string.confirm_info_gas_amount_hint));
                        return;
                    }
                } else {
                    etConfirmInfoGasAmountStr = "0";
                }
                String etConfirmInfoTyreStr = etConfirmInfoTyre.getText().toString();
                if (cvConfirmInfoGas.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(etConfirmInfoTyreStr)) {
                        ToastUtils.showShort(getString(R.string.confirm_info_tyre_hint));
                        return;
                    }
                } else {
                    etConfirmInfoTyreStr = "0";
                }
                String tvConfirmInfoInsuranceStr = tvConfirmInfoInsurance.getText().toString();
                if (TextUtils.isEmpty(tvConfirmInfoInsuranceStr)) {
                    ToastUtils.showShort(getString(R.string.confirm_info_insurance_amount_hint));
                } else {
                    String etConfirmInfoPayStr = etConfirmInfoPay.getText().toString();
                    // Pay is required and must be non-zero only where its row shows, in modes 1
                    // and 2; otherwise it is sent as "0".
                    if (llConfirmInfoPay.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(etConfirmInfoPayStr)) {
                            ToastUtils.showShort(getString(R.string.confirm_info_pay_amount_hint));
                            return;
                        } else if (Double.parseDouble(etConfirmInfoPayStr) == 0) {
                            ToastUtils.showShort(getString(R.string.confirm_info_pay_amount_zero));
                            return;
                        }
                    } else {
                        etConfirmInfoPayStr = "0";
                    }
                    String etConfirmInfoPrepayStr = etConfirmInfoPrepay.getText().toString();
                    if (TextUtils.isEmpty(etConfirmInfoPrepayStr)) {
                        ToastUtils.showShort(getString(R.string.confirm_info_prepay_amount_hint));
                    } else {
                        String etConfirmInfoReceiptStr = etConfirmInfoReceipt.getText().toString();
                        if (TextUtils.isEmpty(etConfirmInfoReceiptStr)) {
                            ToastUtils.showShort(getString(R.string.confirm_info_receipt_hint));
                        } else if (Double.parseDouble(etConfirmInfoPrepayStr) < Double.parseDouble(tvConfirmInfoInsuranceStr)) {
                            ToastUtils.showShort(context.getString(R.string.confirm_info_prepayy_amount_error));
                        } else if (llConfirmInfoPay.getVisibility() == View.VISIBLE && Double.parseDouble(etConfirmInfoPrepayStr) > Double.parseDouble(etConfirmInfoPayStr)) {
                            ToastUtils.showShort(context.getString(R.string.confirm_info_pay_amount_error));
                        } else if (calcPrice != totalAmount) {
                            ToastUtils.showShort(context.getString(R.string.confirm_info_money_not_match));
                        } else {
                            double specialFee = 0;
                            String specialFeeStr = etSpecialFee.getText().toString();
                            if (!TextUtils.isEmpty(specialFeeStr)) {
                                specialFee = Double.parseDouble(specialFeeStr);
                                // A special fee without a comment stops publishing here.
                                if (TextUtils.isEmpty(etSpecialComment.getText().toString())) {
                                    ToastUtils.showShort(getString(R.string.confirm_info_special_comment_hint));
                                    return;
                                }
                            }
                            // The template and the send-out comment are the last checks before the
                            // entity is built.
                            if (templateSnapshotId < 0) {
                                ToastUtils.showShort(context.getString(R.string.confirm_info_template_empty));
                            } else if (TextUtils.isEmpty(etComment.getText().toString())) {
                                ToastUtils.showShort(getString(R.string.confirm_info_comment_hint));
                            } else {
                                SendoutEntity sendoutEntity = new SendoutEntity();
                                // With the box checked, an empty contract fid becomes "0", so the
                                // contract photo counts as uploaded and needs no file, and the
                                // agreement number is sent as null.
                                if (cbContract.isChecked()) {
                                    contractPhotoFid = TextUtils.isEmpty(contractPhotoFid) ? "0" : contractPhotoFid;
                                    sendoutEntity.setAgreement_no(null);
                                } else {
                                    sendoutEntity.setAgreement_no(contractNo);
                                }

                                String uploadContractPhoto;
                                String uploadCustomerNoPhoto;
                                // Each photo is sent as its file id when it has one, otherwise as
                                // its url or local path; the upload step below reads these paths
                                // back from the entity.
                                uploadContractPhoto = TextUtils.isEmpty(contractPhotoFid) ? contractPhotoUrl : contractPhotoFid;
                                uploadCustomerNoPhoto = TextUtils.isEmpty(customerNoPhotoFid) ? customerNoPhotoUrl : customerNoPhotoFid;

                                //基础配置
                                sendoutEntity.setOrder_id(orderInfo == null ? 0 : orderInfo.getOrder_id());
                                sendoutEntity.setDriver_id(driverId);
                                sendoutEntity.setProtocol_url(uploadContractPhoto);
                                sendoutEntity.setGas_amount(Double.parseDouble(etConfirmInfoGasAmountStr));
                                sendoutEntity.setPickup_spare_part_amount(Double.parseDouble(etConfirmInfoTyreStr));
                                sendoutEntity.setTotal_actual_amount(calcPrice);
                                sendoutEntity.setActual_indemnity_amount(Double.parseDouble(tvConfirmInfoInsuranceStr));
                                sendoutEntity.setTotal_ship_amount(Double.parseDouble(etConfirmInfoPayStr));
                                sendoutEntity.setFirst_pay_amount(Double.parseDouble(etConfirmInfoPrepayStr));
                                sendoutEntity.setSurplus_amount(Double.parseDouble(etConfirmInfoReceiptStr));
                                sendoutEntity.setProject_group(etConfirmInfoProjectGroup.getText().toString());
                                sendoutEntity.setTemplate_snapshot_id(templateSnapshotId);
                                sendoutEntity.setCustomer_name(orderInfo.getCustomer_name());
                                sendoutEntity.setServprov_gid(orderInfo.getServprov_gid());
                                //异地卸车
                                sendoutEntity.setBase_price(baseMoney);
                                sendoutEntity.setPrice_type(priceType);
                                sendoutEntity.setLocal_unload_points(localCount);
                                sendoutEntity.setLocal_unload_total_price(localMoney);
                                sendoutEntity.setNonlocal_unload_total_price(remoteMoney);
                                sendoutEntity.setSpecial_fee(specialFee);
                                sendoutEntity.setSpecial_fee_comment(etSpecialComment.getText().toString());
                                //合同
                                sendoutEntity.setCustomer_number_fid(uploadCustomerNoPhoto);
                                sendoutEntity.setCustomer_number(etCustomerNo.getText().toString());
                                //目的地
                                sendoutEntity.setTo_adcode(toAddress.getAdCode());
                                sendoutEntity.setTo_province(toAddress.getProvince());
                                sendoutEntity.setTo_city(toAddress.getCity());
                                sendoutEntity.setTo_district(toAddress.getDistrict());
                                sendoutEntity.setTo_address(toAddress.getDetailAdd());
                                sendoutEntity.setTo_address_typed(tvDetailAddress.getText().toString());
                                sendoutEntity.setTo_lat(toAddress.getLatitude());
                                sendoutEntity.setTo_lon(toAddress.getLongitude());
                                //到达日期
                                sendoutEntity.setArrival_appointment_date(arriveDate);
                                //服务商代表
                                if (llAuthorizer.getVisibility() == View.VISIBLE) {
                                    if (TextUtils.isEmpty(authorizerName) || TextUtils.isEmpty(authorizerMobile)) {
                                        ToastUtils.showShort(getString(R.string.confirm_info_authorizer_hint));
                                        return;
                                    } else {
                                        sendoutEntity.setServprov_authorized_person_user_id(authorizerId);
                                        sendoutEntity.setServprov_authorized_person_name(authorizerName);
                                        sendoutEntity.setServprov_authorized_person_mobile(authorizerMobile);
                                    }
                                }
                                //货物相关
                                String weightStr = etWeight.getText().toString();
                                // Empty weight, volume or cargo count leave those entity fields
                                // unset instead of sending zero.
                                if (!TextUtils.isEmpty(weightStr)) {
                                    sendoutEntity.setCargo_weight(Double.parseDouble(weightStr));
                                }
                                String volumeStr = etVolume.getText().toString();
                                if (!TextUtils.isEmpty(volumeStr)) {
                                    sendoutEntity.setCargo_volume(Double.parseDouble(volumeStr));
                                }
                                String countStr = etCount.getText().toString();
                                if (!TextUtils.isEmpty(countStr)) {
                                    sendoutEntity.setCargo_no(Long.parseLong(countStr));
                                }
                                if (!TextUtils.isEmpty(totalCountStr)) {
                                    sendoutEntity.setNcopies(Integer.parseInt(totalCountStr));
                                }
                                sendoutEntity.setSendout_comment(etComment.getText().toString());

                                //已上传的照片直接提交，否则先上传本地照片
                                boolean contractPhotoUploaded = !TextUtils.isEmpty(contractPhotoFid);
                                boolean customerNoPhotoUploaded = !TextUtils.isEmpty(customerNoPhotoFid);
                                if (contractPhotoUploaded && customerNoPhotoUploaded) {
                                    presenter.sendOut(sendoutEntity);
                                } else {
                                    // Local photos are compressed into presenter.tempDir, and a
                                    // path that fails to compress is skipped. If no path is left,
                                    // only an image error is shown. The upload observer receives
                                    // the entity and both uploaded flags.
                                    List<String> uploadPaths = new ArrayList<>();
                                    if (!contractPhotoUploaded) {
                                        String path = BitmapUtils.compressAndSaveImage(sendoutEntity.getProtocol_url(), presenter.tempDir);
                                        if (!TextUtils.isEmpty(path)) {
                                            uploadPaths.add(path);
                                        }
                                    }
                                    if (!customerNoPhotoUploaded) {
                                        String path = BitmapUtils.compressAndSaveImage(sendoutEntity.getCustomer_number_fid(), presenter.tempDir);
                                        if (!TextUtils.isEmpty(path)) {
                                            uploadPaths.add(path);
                                        }
                                    }
                                    if (uploadPaths.size() == 0) {
                                        presenter.view.showToast(presenter.context.getString(R.string.common_image_image_error));
                                    } else {
                                        SendoutFileUploadObserver uploadFilesObserver = new SendoutFileUploadObserver(presenter, contractPhotoUploaded, sendoutEntity, customerNoPhotoUploaded);
                                        RetrofitHelper.getInstance().uploadFiles(uploadPaths, uploadFilesObserver);
                                        presenter.addDisposable(uploadFilesObserver);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Tapping the hint field or its overlay opens the dialog only when no photo is set; deleting
     * goes through the icon.
     */
    @OnClick({R.id.et_confirm_info_contract_photo, R.id.vv_confirm_info_choose_pic})
    public void onViewClicked(View view) {
        if (!hasContractPhoto) {
            showPhotoSourceDialog(true);
        }
    }

    @OnClick({R.id.et_confirm_info_contract_no_photo, R.id.vv_confirm_info_choose_no_pic})
    public void onViewNoClicked(View view) {
        if (!hasCustomerNoPhoto) {
            showPhotoSourceDialog(false);
        }
    }

    //精准到2位小数
    private static double roundToCents(double num) {
        // BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 gives 2.68.
        BigDecimal d = BigDecimal.valueOf(num);
        // HALF_UP rounds ties away from zero: 0.125 gives 0.13 and -0.125 gives -0.13.
        d = d.setScale(2, BigDecimal.ROUND_HALF_UP);
        return d.doubleValue();
    }

    @OnClick(R.id.ll_confirm_info_money_type)
    void onClickPriceType() {
        // Each option sets priceType and its label. With a fixed price, base money is locked to
        // that price's per-ton, per-cube or per-vehicle value; otherwise it stays editable. The
        // setText already recomputes, and the explicit recalcTotal covers a changed type whose
        // base text did not change.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View v = LayoutInflater.from(context).inflate(R.layout.layout_select_price_type, null);
        v.findViewById(R.id.tv_layout_select_price_type_weight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvMoneyType.setText(getString(R.string.remote_unload_weight));
                priceType = 2;
                if (fixedPrice != null) {
                    etBaseMoney.setEnabled(false);
                    etBaseMoney.setText(TextHelper.formatSixDecimalsTrimmed(fixedPrice.getPrice_per_ton()));
                } else {
                    etBaseMoney.setEnabled(true);
                }
                recalcTotal();
            }
        });
        v.findViewById(R.id.tv_layout_select_price_type_volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvMoneyType.setText(getString(R.string.remote_unload_volume));
                priceType = 3;
                if (fixedPrice != null) {
                    etBaseMoney.setEnabled(false);
                    etBaseMoney.setText(TextHelper.formatSixDecimalsTrimmed(fixedPrice.getPrice_per_cube()));
                } else {
                    etBaseMoney.setEnabled(true);
                }
                recalcTotal();
            }
        });
        v.findViewById(R.id.tv_layout_select_price_type_whole).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                tvMoneyType.setText(getString(R.string.remote_unload_whole));
                priceType = 1;
                if (fixedPrice != null) {
                    etBaseMoney.setEnabled(false);
                    etBaseMoney.setText(TextHelper.formatSixDecimalsTrimmed(fixedPrice.getPrice_per_vehicle()));
                } else {
                    etBaseMoney.setEnabled(true);
                }
                recalcTotal();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    @OnClick(R.id.ll_confirm_info_insurance)
    void onClickInsurance() {
        // Preselects the row whose text equals the current insurance; if none matches, the
        // previous index is kept.
        final String[] arr = getResources().getStringArray(R.array.insurance_price);
        final List<String> list = new ArrayList<>();
        Collections.addAll(list, arr);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(tvConfirmInfoInsurance.getText().toString())) {
                insuranceIndex = i;
                break;
            }
        }

        a_2.a builder = new a_2.a(context, new a_2.b() {
            @Override
            public void a(int options1, int option2, int options3) {
                // options1 is the index of the chosen row in list, and it is kept so the next
                // opening preselects it.
                tvConfirmInfoInsurance.setText(list.get(options1));
                insuranceIndex = options1;
            }
        });
        builder.k = getResources().getColor(R.color.commonWhite);
        builder.f = getString(R.string.common_cancel);
        builder.i = getResources().getColor(R.color.commonNormalText);
        builder.e = getString(R.string.common_sure);
        builder.h = getResources().getColor(R.color.commonBtnEnable);
        builder.n = 16;
        builder.o = 18;
        builder.x = 2.0f;
        a_2 pvOptions = builder.a();
        pvOptions.a(list, null, null);
        if (insuranceIndex >= 0) {
            pvOptions.a(insuranceIndex);
        }
        pvOptions.e();
    }


    @OnClick(R.id.ll_confirm_info_arrive_date)
    void onClickArriveDate() {
        // The picker callback stores the chosen date in arriveDate, which publish sends.
        if (arriveDate > 0) {
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            cal.setTime(new Date(arriveDate));
            showArriveDatePicker();
        } else {
            Calendar cal = Calendar.getInstance(Locale.CHINA);
            showArriveDatePicker();
        }
    }

    @OnClick(R.id.ll_confirm_info_city)
    void onClickCity() {
        // Passes the current address; the chosen one returns as request 1003.
        Intent intent = new Intent(this, ChooseToLocationActivity.class);
        intent.putExtra("cityName", toAddress);
        startActivityForResult(intent, 1003);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.tv_confirm_detail_address)
    void onClickDetailAddress() {
        // Passes the current detail text for editing; the result returns as request 1004.
        Intent intent = new Intent(this, DetailAddressActivity.class);
        intent.putExtra("detail_address_info", tvDetailAddress.getText().toString());
        startActivityForResult(intent, 1004);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick({R.id.ll_confirm_info_remote_unload, R.id.et_confirm_info_remote_unload_count})
    void onClickRemoteUnload() {
        // Passes the order's identity fields and edit mode; the chosen points and fee return as
        // request 1002.
        Intent intent = new Intent(this, RemoteUnloadListActivity.class);
        intent.putExtra("orderId", orderInfo.getOrder_id());
        intent.putExtra("projectGroup", orderInfo.getProject_group());
        intent.putExtra("customerName", orderInfo.getCustomer_name());
        intent.putExtra("picker", orderInfo.getServprov_gid());
        intent.putExtra("edit", true);
        startActivityForResult(intent, 1002);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.iv_toolbar_left_navi_icon)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.cv_confirm_info_safe_template)
    void onClickSafeTemplate() {
        // Passes the current template so the chooser can show it; the result returns as request
        // 1001.
        Logger.d(("id===" + templateId));
        Intent intent = new Intent(this, SafeTemplateActivity2.class);
        intent.putExtra(SafeTemplateActivity2.orderIdExtra, orderInfo.getOrder_id());
        intent.putExtra(SafeTemplateActivity2.safeTemplateNameExtra, templateName);
        intent.putExtra(SafeTemplateActivity2.safeTemplateIdExtra, templateId);
        intent.putExtra(SafeTemplateActivity2.currentTypeExtra, templateMode);
        startActivityForResult(intent, 1001);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.cv_confirm_info_econtract)
    void onClickConTract() {
        OrderCountLoader.openContract(orderInfo, this);
    }

    private void showArriveDatePicker() {
        // startDate is today and endDate is the same date one year later; set(year, month, day)
        // keeps the current time of day on both.
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        startDate.set(year, month, day);
        endDate.set(year + 1, month, day);
        b_2.a builder = new b_2.a(this, new b_2.b() {
            @Override
            public void a(Date date) {
                // The date is shown in the Chinese date format and kept in epoch milliseconds, the
                // same form showOrderDetail restores.
                String dateStr = TextHelper.chineseDateFormat().format(date.getTime());
                tvInfoArriveDate.setText(dateStr);
                arriveDate = date.getTime();
            }
        });

        builder.s = startDate;
        builder.t = endDate;
        builder.e = new boolean[]{true, true, true, false, false, false};
        b_2 pvTime = new b_2(builder);
        pvTime.e();
    }

    @Override
    public void onBackPressed() {
        // Back closes the enlarged photo first and leaves the screen only when the photo is
        // hidden.
        if (flBigParent.getVisibility() == View.VISIBLE) {
            hideBigPhoto();
        } else {
            super.onBackPressed();
        }
    }

    @BindView(R.id.ll_confirm_info_desc)
    protected LinearLayout llConfirmInfoDesc;

    /**
     * Restores the template from a snapshot; the snapshot id lets the publish template check pass.
     */
    @Override
    public void showTemplateDetail(TemplateDetail templateDetail) {
        templateName = templateDetail.getTemplate_name();
        templateId = templateDetail.getTemplate_id();
        templateSnapshotId = templateDetail.getTemplate_snapshot_id();
        tvTemplate.setText(templateName);
    }

    @OnClick(R.id.ll_confirm_info_authorizer)
    void onClickAuthorizer() {
        // Uses the cached list when it is present; otherwise it fetches the list for
        // getServprov_gid(), which showAuthorizers then stores and shows.
        if (authorizers.size() != 0) {
            showAuthorizerPicker();
        } else {
            AuthorizerListObserver authorizerListObserver = new AuthorizerListObserver(presenter);
            HttpUtils.getInstance().getAuthorizerList(orderInfo.getServprov_gid(), authorizerListObserver);
            presenter.addDisposable(authorizerListObserver);
        }
    }

    @Override
    public void showAuthorizers(List<AuthorizerEntity> authorizerList) {
        // An empty result replaces the cache, so the picker shows the empty toast and the next tap
        // fetches again.
        authorizers = authorizerList;
        showAuthorizerPicker();

    }

    private void showAuthorizerPicker() {
        if (authorizers.size() == 0) {
            ToastUtils.showShort(getString(R.string.confirm_info_authorizer_empty));
        } else {
            a_2.a builder = new a_2.a(context, new a_2.b() {
                @Override
                public void a(int options1, int option2, int options3) {
                    // Keeps the id, name and mobile of the chosen entry for publish, and its index
                    // so the next opening preselects it.
                    tvAuthorizer.setText(authorizers.get(options1).getPickerViewText());
                    authorizerIndex = options1;
                    authorizerId = authorizers.get(options1).getPerson_user_id();
                    authorizerName = authorizers.get(options1).getPerson_name();
                    authorizerMobile = authorizers.get(options1).getPerson_mobile();
                }
            });
            builder.k = getResources().getColor(R.color.commonWhite);
            builder.f = getString(R.string.common_cancel);
            builder.i = getResources().getColor(R.color.commonNormalText);
            builder.e = getString(R.string.common_sure);
            builder.h = getResources().getColor(R.color.commonBtnEnable);
            builder.n = 16;
            builder.o = 18;

            builder.x = 2.0f;

            a_2 pvOptions = builder.a();
            pvOptions.a(authorizers, null, null);
            if (authorizerIndex >= 0) {
                pvOptions.a(authorizerIndex);
            }
            pvOptions.e();
        }
    }
}
