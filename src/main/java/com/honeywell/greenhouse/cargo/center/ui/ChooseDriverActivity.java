/*
 * Lets the user enter a driver's mobile number for an order, looks the driver up on the server,
 * and shows the driver's settlement details and photos before moving on to ConfirmInfoActivity. A
 * lookup starts from the keyboard's done action, the query button or the sure button, and goes
 * through queryDriver to HttpUtils with a DriverQueryCallback. Its result arrives in
 * showChooseDriver, which sets the shared state that onClickCommit and startConfirmActivity read:
 * selectedDriverId, driverInfo, fullInfoConfirmed and the photo lists. The return button instead
 * sends a driver-change request for the order.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.order.ChooseDriverContract;
import com.honeywell.greenhouse.cargo.center.order.ChooseDriverPresenter;
import com.honeywell.greenhouse.cargo.center.order.DriverChangeCallback;
import com.honeywell.greenhouse.cargo.center.order.DriverQueryCallback;
import com.honeywell.greenhouse.cargo.center.model.ChooseDriverInfo;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.shensi.ui.ConfirmInfoActivity;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.imageselector.HackyViewPager;
import com.honeywell.greenhouse.common.component.imageselector.ImagePreviewAdapter;
import com.honeywell.greenhouse.common.model.BizTypeEnum;
import com.honeywell.greenhouse.common.model.PhotoInfo;
import com.honeywell.greenhouse.common.ui.adapter.FeedbackImageAdapter;
import com.honeywell.greenhouse.common.utils.KeyboardUtils;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseDriverActivity extends ToolbarBaseActivity<ChooseDriverPresenter> implements ChooseDriverContract.ChooseDriverView {

    @BindView(R.id.btn_choose_driver_return)
    protected Button btnReturn;
    @BindView(R.id.btn_choose_driver_sure)
    protected Button btnChooseDriverSure;
    @BindView(R.id.et_choose_driver_choose_driver)
    protected EditText etChooseDriver;
    @BindView(R.id.tv_choose_driver_no_exist)
    protected TextView tvNoExist;
    @BindView(R.id.tv_choose_driver_name)
    protected TextView tvChooseDriverName;
    @BindView(R.id.tv_choose_driver_settle_company)
    protected TextView tvChooseDriverSettleCompany;
    @BindView(R.id.tv_choose_driver_settle_bank)
    protected TextView tvChooseDriverSettleBank;
    @BindView(R.id.tv_choose_driver_settle_bank_name)
    protected TextView tvSettleBankName;
    @BindView(R.id.tv_choose_driver_settle_truck_id)
    protected TextView tvChooseDriverSettleTruckId;
    @BindView(R.id.tv_choose_driver_receipt_type)
    protected TextView tvChooseDriverReceiptType;
    @BindView(R.id.tv_choose_driver_biz_type)
    protected TextView tvChooseDriverBizType;
    @BindView(R.id.tv_choose_driver_settle_company_fixed)
    protected TextView tvCompanyFixed;
    @BindView(R.id.ll_choose_driver_choose_driver)
    protected LinearLayout llChooseDriverChooseDriver;
    @BindView(R.id.ll_choose_driver_bottom)
    protected LinearLayout llBottom;
    @BindView(R.id.ll_choose_driver_info_hint)
    protected LinearLayout llInfoLackHint;
    @BindView(R.id.rv_choose_driver_image)
    protected RecyclerView recyclerView;
    @BindView(R.id.ll_choose_driver_info)
    protected LinearLayout llInfo;
    @BindView(R.id.vp_choose_driver_image_preview)
    protected HackyViewPager viewPager;

    private FeedbackImageAdapter imageAdapter;
    private ImagePreviewAdapter imagePreviewAdapter;
    /**
     * Read from the "orderInfo" extra in onCreate. Its appointed truck id goes with each lookup
     * and is compared with the driver's truck, and its order id is used by onClickReturn.
     */
    private OrderInfoEntity orderInfo;
    /**
     * Stays -1 until a lookup finds a named driver, and onClickCommit refuses to open the confirm
     * page while it is negative.
     */
    private int selectedDriverId = -1;
    /**
     * Set together with selectedDriverId, so startConfirmActivity can rely on it whenever that id
     * is non-negative.
     */
    private ChooseDriverInfo driverInfo;
    /**
     * imageUrls and photos are filled in the same order, so a thumbnail's grid position is also
     * its page in the preview pager.
     */
    private List<String> imageUrls = new ArrayList<>();
    private List<PhotoInfo> photos = new ArrayList<>();
    /**
     * Set only when a lookup returns a driver with full info and a matching truck. It lets
     * onClickCommit skip another query, and editing the number sets it back to false.
     */
    private boolean fullInfoConfirmed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_driver_dialog);
        setToolbarTitle(this.context.getString(R.string.special_order_choose_driver));
        // The bottom area, the details and both buttons stay hidden or disabled until
        // showChooseDriver has a result.
        llBottom.setVisibility(View.GONE);
        orderInfo = (OrderInfoEntity) getIntent().getSerializableExtra("orderInfo");
        // The presenter must exist before any lookup, because queryDriver and onClickReturn hand
        // their callbacks to it.
        presenter = new ChooseDriverPresenter(this.context, this);
        llInfo.setVisibility(View.GONE);
        btnChooseDriverSure.setEnabled(false);
        btnReturn.setEnabled(false);
        etChooseDriver.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard((Activity) context);
                // Done on the keyboard hides it and runs a lookup with confirm=false.
                queryDriver(false);
                return true;
            }
            return false;
        });
        etChooseDriver.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit drops the last confirmed lookup, so onClickCommit queries again for the
                // new number while the field has focus.
                fullInfoConfirmed = false;
                Drawable drawable = TextUtils.isEmpty(s) ? null : ChooseDriverActivity.this.getResources().getDrawable(
                        R.drawable.ic_fromto_delete);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size. With empty text the icon is removed.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                }
                etChooseDriver.setCompoundDrawables(null, null, drawable, null);
            }

            public void afterTextChanged(Editable s) {
            }
        });
        imageAdapter = new FeedbackImageAdapter(context, photos);
        imageAdapter.maxCount = 4;
        recyclerView.setAdapter(imageAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Tapping a thumbnail opens the full-screen pager at the same position, which works
        // because both adapters read parallel lists.
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.iv_item_note_image) {
                viewPager.setCurrentItem(position);
                viewPager.setVisibility(View.VISIBLE);
            }
        });

        imagePreviewAdapter = new ImagePreviewAdapter(imageUrls);
        // Tapping a preview page closes the pager and returns to the details.
        imagePreviewAdapter.onItemClickListener = () -> {
            viewPager.setVisibility(View.GONE);
        };
        viewPager.setAdapter(imagePreviewAdapter);
        viewPager.setCurrentItem(0);
    }

    @OnTouch(R.id.et_choose_driver_choose_driver)
    boolean onTouchPhone(View view, MotionEvent motionEvent) {
        // index 2 is the right-hand clear icon
        Drawable drawable = etChooseDriver.getCompoundDrawables()[2];
        // Only a finger lift that lands on the icon clears the text. With width 600, right padding
        // 20 and a 40-wide icon, any x above 540 counts.
        if (null != drawable && motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getX() > etChooseDriver.getWidth() - etChooseDriver.getPaddingRight() -
                    drawable.getIntrinsicWidth()) {
                etChooseDriver.setText("");
            }
        }
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // work as usual.
        return false;
    }

    /**
     * Validates the number and starts the server lookup, handing confirm and the presenter to
     * DriverQueryCallback. An invalid number sends no request and shows a red hint in place of the
     * details.
     */
    void queryDriver(final boolean confirm) {
        // 11-digit mobile number starting with 1
        final String mob = "^[1]\\d{10}$";
        if (RegexUtils.matches(mob, etChooseDriver.getText().toString())) {
            String phone = etChooseDriver.getText().toString();
            // The order's appointed truck id goes with the phone number, and showChooseDriver
            // later checks the driver's truck against the same id.
            String appointedTruckId = orderInfo.getAppointed_truck_id();
            DriverQueryCallback callback = new DriverQueryCallback(presenter, confirm);
            HttpUtils.getInstance().chooseDriver(phone, "+86", appointedTruckId, callback);
            presenter.addDisposable(callback);
        } else {
            llInfo.setVisibility(View.GONE);
            tvNoExist.setVisibility(View.VISIBLE);
            tvNoExist.setText(getString(R.string.common_please_input_right_phone));
            tvNoExist.setTextColor(getResources().getColor(R.color.commonRed));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open photo preview, and only a second press leaves the activity.
        if (viewPager.getVisibility() == View.VISIBLE) {
            viewPager.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_choose_driver_query)
    void onClickQuery() {
        queryDriver(false);
    }

    /**
     * Handles three cases. An empty field shows a toast. A focused field without a confirmed full
     * lookup queries again with confirm=true. Otherwise the last lookup's driver is used. E.g. the
     * user types a number and taps sure while still in the field: fullInfoConfirmed is false, so a
     * new query runs instead of the page opening.
     */
    @OnClick(R.id.btn_choose_driver_sure)
    void onClickCommit() {
        if (TextUtils.isEmpty(etChooseDriver.getText().toString())) {
            ToastUtils.showShort(getString(R.string.pls_input_driver_mob_no));
        } else if (etChooseDriver.isFocused() && !fullInfoConfirmed) {
            queryDriver(true);
        } else {
            // Reached when the field isn't focused or the lookup was already confirmed. A negative
            // id means no driver has been found yet.
            if (selectedDriverId < 0) {
                ToastUtils.showShort(getString(R.string.common_please_input_right_phone));
                return;
            }
            startConfirmActivity();
        }
    }

    @OnClick(R.id.btn_choose_driver_return)
    void onClickReturn() {
        // The button is enabled only after a lookup found a driver; the request names the order
        // whose driver is asked to change vehicle.
        DriverChangeCallback callback = new DriverChangeCallback(presenter);
        HttpUtils.getInstance().notifyDriverChange(orderInfo.getOrder_id(), callback);
        presenter.addDisposable(callback);
    }

    /**
     * Shows a lookup result. Everything is reset first, so a failed or partial result never leaves
     * an earlier driver's data or enabled buttons on screen. A result counts as found only if it
     * carries a non-empty driver name, and then the return button is enabled whatever the truck.
     * Settlement details, photos and the sure button follow only when the driver's vehicle has the
     * order's appointed truck id.
     */
    @Override
    public void showChooseDriver(ChooseDriverInfo driverInfo, String errorMsg, boolean needEnterConfirmPage) {
        llBottom.setVisibility(View.VISIBLE);
        photos.clear();
        imageUrls.clear();
        imageAdapter.notifyDataSetChanged();
        imagePreviewAdapter.notifyDataSetChanged();
        String empty = getString(R.string.empty_character);
        tvChooseDriverName.setText(empty);
        tvChooseDriverSettleCompany.setText(empty);
        tvChooseDriverSettleBank.setText(empty);
        tvSettleBankName.setText(empty);
        tvChooseDriverSettleTruckId.setText(empty);
        tvChooseDriverReceiptType.setText(empty);
        tvChooseDriverBizType.setText(empty);
        btnChooseDriverSure.setEnabled(false);
        btnReturn.setEnabled(false);

        if (driverInfo != null && !TextUtils.isEmpty(driverInfo.getDriver_info().getDriver().getName())) {
            selectedDriverId = driverInfo.getDriver_info().getDriver().getId();
            this.driverInfo = driverInfo;
            tvNoExist.setVisibility(View.GONE);
            llInfo.setVisibility(View.VISIBLE);
            btnReturn.setEnabled(true);
            tvChooseDriverName.setText(driverInfo.getDriver_info().getDriver().getName());
            tvChooseDriverName.setTextColor(getResources().getColor(R.color.commonNormalText));
            // Missing info shows the hint and keeps sure disabled, though the truck block below
            // may still fill in details.
            if (!driverInfo.getIs_full_info()) {
                llInfoLackHint.setVisibility(View.VISIBLE);
                btnChooseDriverSure.setEnabled(false);
            }
        } else {
            // No named driver was found: the server's errorMsg replaces the details and the method
            // stops here.
            llInfo.setVisibility(View.GONE);
            btnChooseDriverSure.setEnabled(false);
            tvNoExist.setVisibility(View.VISIBLE);
            llInfoLackHint.setVisibility(View.GONE);
            tvNoExist.setText(errorMsg);
            tvNoExist.setTextColor(getResources().getColor(R.color.commonRed));
            return;
        }

        // A driver with no vehicle, or with a different truck, leaves the details and photos
        // blank, so the return button is the only action left.
        if (driverInfo.getDriver_info().getVehicle() != null &&
                driverInfo.getDriver_info().getVehicle().getTruck_id().equals(orderInfo.getAppointed_truck_id())) {
            // The lists are cleared again before filling, so repeated results never append to old
            // photos.
            photos.clear();
            imageUrls.clear();

            // Seven non-deletable photos are added in a fixed order: person id front and back,
            // driver licence, compulsory insurance, truck licence, registration and group photo.
            // Each URL goes into both lists so the grid and the pager stay aligned.
            PhotoInfo photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getDriver().getPerson_id_uri_front();
            photos.add(photo);
            imageUrls.add(photo.url);

            photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getDriver().getPerson_id_uri_back();
            photos.add(photo);
            imageUrls.add(photo.url);

            photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getDriver().getDriver_license_uri();
            photos.add(photo);
            imageUrls.add(photo.url);

            photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getVehicle().getCompulsory_insurance_uri();
            photos.add(photo);
            imageUrls.add(photo.url);

            photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getVehicle().getTruck_license_uri();
            photos.add(photo);
            imageUrls.add(photo.url);

            photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getVehicle().getRegistration_uri();
            photos.add(photo);
            imageUrls.add(photo.url);

            photo = new PhotoInfo();
            photo.setDeleteable(false);
            photo.url = driverInfo.getDriver_info().getGroup_photo_uri();
            photos.add(photo);
            imageUrls.add(photo.url);

            imageAdapter.notifyDataSetChanged();
            imagePreviewAdapter.notifyDataSetChanged();

            // The label defaults to settlement person with the person's name. It switches to
            // settlement company when a company name is present.
            tvCompanyFixed.setText(context.getString(R.string.special_order_settle_person));
            tvChooseDriverSettleCompany.setText(driverInfo.getDriver_info().getSettlement().getName());

            if (!TextUtils.isEmpty(driverInfo.getDriver_info().getSettlement().getSettlement_company())) {
                tvCompanyFixed.setText(context.getString(R.string.special_order_settle_company));
                tvChooseDriverSettleCompany.setText(driverInfo.getDriver_info().getSettlement().getSettlement_company());
            }

            tvChooseDriverSettleBank.setText(driverInfo.getDriver_info().getSettlement().getBank_card_number());
            tvSettleBankName.setText(driverInfo.getDriver_info().getSettlement().getBank_name());
            tvChooseDriverSettleTruckId.setText(driverInfo.getDriver_info().getVehicle().getTruck_id());
            // A Making_invoice value of 1 shows the receipt-needed text, and any other value shows
            // the no-receipt text.
            tvChooseDriverReceiptType.setText(driverInfo.getDriver_info().getSettlement().getMaking_invoice() == 1 ?
                    getString(R.string.special_order_receipt_need) : getString(R.string.special_order_receipt_no));

            int bizType = driverInfo.getDriver_info().getSettlement().getBiz_type();
            String bizTypeDesc = "";
            // Searches BizTypeEnum one value at a time; an unknown bizType leaves the field blank.
            for (BizTypeEnum bizTypeEnum : BizTypeEnum.values()) {
                if (bizTypeEnum.getValue() == bizType) {
                    bizTypeDesc = bizTypeEnum.getDesc();
                    break;
                }
            }
            tvChooseDriverBizType.setText(bizTypeDesc);

            // Only full info with a matching truck enables sure and marks the lookup confirmed.
            // When needEnterConfirmPage is set, the confirm page then opens without a second tap.
            if (driverInfo.getIs_full_info()) {
                btnChooseDriverSure.setEnabled(true);
                llInfoLackHint.setVisibility(View.GONE);
                fullInfoConfirmed = true;
                if (needEnterConfirmPage) {
                    startConfirmActivity();
                }
            }
        }
    }

    /**
     * Passes the driver id, settlement id and invoice flag from driverInfo to ConfirmInfoActivity,
     * with the order taken again from this activity's own intent extras. driverInfo must already
     * have been set by a successful lookup.
     */
    private void startConfirmActivity() {
        Intent intent = new Intent(this.context, ConfirmInfoActivity.class);
        intent.putExtra("driverId", driverInfo.getDriver_info().getDriver().getId());
        intent.putExtra("settlementId", driverInfo.getDriver_info().getSettlement().getId());
        intent.putExtra("makingInvoice", driverInfo.getDriver_info().getSettlement().getMaking_invoice());
        intent.putExtra("orderInfo", getIntent().getSerializableExtra("orderInfo"));
        startActivity(intent);
        // A push-left animation replaces the default transition to the confirm screen.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
