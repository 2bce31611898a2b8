/*
 * Collects the fields of a new cargo order and publishes it. Each picker, dialog or child screen
 * writes its choice twice: into a visible label and into the shared `createOrder` entity.
 * `onClickPublish` checks the labels, copies the typed fields and hands `createOrder` to the
 * presenter. `onCreate` fills defaults, and a sticky EventBus order received between `onStart` and
 * `onStop` overwrites both the labels (`showOrderDetail`) and `createOrder` (`fillFromOrder`).
 * Option lists for the pickers are built on an IO thread and shown on the main thread, with each
 * subscription handed to the presenter for disposal. When the presenter calls `onActionDone`, the
 * success screen opens with the order and this screen finishes.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.a_2;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.CreateOrderEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.ActionContract;
import com.honeywell.greenhouse.cargo.center.order.CreateOrderIgnoreObserver;
import com.honeywell.greenhouse.cargo.center.order.CreateOrderPresenter;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.coupon.mycoupon.MyCouponListFragment;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.model.CityInfoBean;
import com.honeywell.greenhouse.common.model.CouponEnum;
import com.honeywell.greenhouse.common.model.DistrictInfo;
import com.honeywell.greenhouse.common.model.ProvinceData;
import com.honeywell.greenhouse.common.model.ShipmentTimeEntity;
import com.honeywell.greenhouse.common.model.entity.CouponEntity;
import com.honeywell.greenhouse.common.model.entity.DriverEntity;
import com.honeywell.greenhouse.common.model.entity.OrderEntity;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.CityInfoCache;
import com.honeywell.greenhouse.common.utils.DateUtils;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.RegexUtils;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 发布货源
public class SendCargoActivity extends ToolbarBaseActivity<CreateOrderPresenter> implements ActionContract.ActionView {
    /**
     * Free-text order number; publish rejects it if it contains emoji, otherwise copies it into
     * `order_no_tpl` unchanged.
     */
    @BindView(R.id.et_send_cargo_order_no)
    protected EditText etOrderNo;
    /**
     * Freight input; the watcher in `onCreate` limits what can be typed, and publish parses the
     * text as a double, storing 0 when it is empty.
     */
    @BindView(R.id.et_send_cargo_fee)
    protected EditText etFee;
    /**
     * Shows 140 minus the current comment length, refreshed after every edit of the comment box.
     */
    @BindView(R.id.tv_send_cargo_comment_left)
    protected TextView tvCommentLeft;
    /**
     * Coupon label; set by `applyCoupon` and cleared when the coupon dialog returns no coupon.
     */
    @BindView(R.id.tv_send_cargo_coupon)
    protected TextView tvCoupon;
    /**
     * Origin label; publish treats empty text here as "no origin chosen", so every path that sets
     * the origin in `createOrder` also sets this text.
     */
    @BindView(R.id.tv_send_cargo_original)
    protected TextView tvSendCargoOriginal;
    /**
     * Free-text addition to the origin, copied to `from_address_typed` at publish.
     */
    @BindView(R.id.et_send_cargo_original_addition)
    protected EditText etSendCargoOriginalAddition;
    /**
     * Destination label; like the origin label, its emptiness is the publish check for a missing
     * destination.
     */
    @BindView(R.id.tv_send_cargo_dest)
    protected TextView tvSendCargoDest;
    /**
     * Free-text addition to the destination, copied to `to_address_typed` at publish.
     */
    @BindView(R.id.et_send_cargo_dest_addition)
    protected EditText etSendCargoDestAddition;
    /**
     * Start-time label in the form "day slot"; `onClickStartTime` splits it on spaces to find the
     * previous choice, so the text format must match the picker texts.
     */
    @BindView(R.id.tv_send_cargo_start_time)
    protected TextView tvStartTime;
    /**
     * Truck length and type label; publish only checks that it is not empty, the values themselves
     * live in `createOrder`.
     */
    @BindView(R.id.tv_send_cargo_length_type)
    protected TextView tvLengthType;
    /**
     * Cargo summary label, rebuilt from `createOrder` after the cargo type screen returns; empty
     * text blocks publishing.
     */
    @BindView(R.id.tv_send_cargo_info)
    protected TextView tvCargoInfo;
    /**
     * Loading method label; empty text blocks publishing.
     */
    @BindView(R.id.tv_send_cargo_load)
    protected TextView tvLoad;
    /**
     * Publish-target label; at publish its text is compared with the social capacity string to
     * decide the shipment type, so the label is state, not just display.
     */
    @BindView(R.id.tv_send_cargo_publish_to_content)
    protected TextView tvPublishToContent;
    /**
     * Consignee label: shows the name when one was entered, otherwise the phone.
     */
    @BindView(R.id.tv_send_cargo_consignee)
    protected TextView tvConsignee;
    /**
     * Comment box; its text is copied to the order at publish and the quick-phrase chips append to
     * it.
     */
    @BindView(R.id.et_send_cargo_comment)
    protected EditText etComment;
    /**
     * Quick-phrase chips; tapping one appends its text to the comment box.
     */
    @BindView(R.id.tv_send_cargo_comment_1)
    protected TextView tvComment1;
    @BindView(R.id.tv_send_cargo_comment_2)
    protected TextView tvComment2;
    @BindView(R.id.tv_send_cargo_comment_3)
    protected TextView tvComment3;
    @BindView(R.id.tv_send_cargo_comment_4)
    protected TextView tvComment4;
    /**
     * Publish button, handled by `onClickPublish`.
     */
    @BindView(R.id.btn_send_cargo_publish)
    protected Button btnPublish;

    /**
     * Comment length budget used for the remaining-count label and to cap the cursor position
     * after a quick phrase is appended.
     */
    private final int maxCommentLength = 140;

    /**
     * Existing order delivered by sticky event; when both sources are set, this one wins in
     * `showOrderDetail` and `fillFromOrder`.
     */
    private OrderInfoEntity orderInfo;
    /**
     * Alternative prefill source whose order and driver are read separately; used only when
     * `orderInfo` is null.
     */
    private OrderFullDetailEntity orderFullDetail;
    /**
     * The order being built; created in `onCreate` before any listener, picker or event can write
     * to it, and sent as-is to the presenter.
     */
    CreateOrderEntity createOrder;

    // 选择器
    a_2 cityPicker;
    /**
     * Nested region lists filled by `ProvinceData` on a background thread; they are indexed in
     * parallel as `provinces[p]`, `cities[p][c]`, `districts[p][c][d]`, which is the index triple
     * the city dialog reports.
     */
    List<DistrictInfo> provinces = new ArrayList<>();
    List<List<DistrictInfo>> cities = new ArrayList<>();
    List<List<List<DistrictInfo>>> districts = new ArrayList<>();
    // 目的地址
    int destProvinceIndex = -1;
    /**
     * Destination indices (province above, city and district here) stay -1 until `showCityPicker`
     * finds the saved destination in the lists or the user picks one; they preselect the dialog.
     */
    int destCityIndex = -1;
    int destDistrictIndex = -1;
    // 原始地址
    int originProvinceIndex = -1;
    /**
     * Origin indices are set only by a picker selection, not by the keyword search or a history
     * pick, so they stay -1 until then.
     */
    int originCityIndex = -1;
    int originDistrictIndex = -1;
    // 上货时间
    private int startDayIndex = 0;
    /**
     * Start day index (0 to 6) and slot index within that day's slots; `onCreate` sets day 1 /
     * slot 0 after noon and day 0 / slot 1 before noon, and the picker reselects them.
     */
    private int startSlotIndex = 0;
    // 装载
    private int loadTypeIndex = -1;
    // 司机姓名
    String driverName = "";
    // 发布给
    int publishTypeIndex = 0;
    // 其他发布物流id
    private int otherPublishId = -1;
    // 优惠券张数
    private int couponCount = 0;
    // 所选优惠券id
    private int userCouponId = -1;
    private boolean hasPendingChange = false;

    /**
     * Runs the setup in a fixed order: the presenter must exist before coupon loading registers
     * its observer, and `createOrder` must exist before `applyCoupon` and the default time, truck
     * and load values are written into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_cargo_new);
        presenter = new CreateOrderPresenter(context, this);
        setToolbarTitle(getString(R.string.send_cargo_info));
        // Keeps the remaining-count label in step with the comment; it only reports the count and
        // does not cut the text.
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number = editable.length();
                // Example: with 20 characters typed the label reads 120.
                int tmp = maxCommentLength - number;
                tvCommentLeft.setText(Integer.toString(tmp));
            }
        });
        etFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // The decimal limit is applied while the freight text changes, so publish can
                // parse the field directly.
                TextHelper.limitDecimalInput(cs, etFee, 9, 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        createOrder = new CreateOrderEntity();
        Bundle bundle = getIntent().getExtras();
        // A coupon may be passed in by the caller; it is applied to the order before any other
        // defaults.
        if (null != bundle) {
            CouponEntity coupon = bundle.getParcelable("selectedCoupon");
            if (null != coupon) {
                applyCoupon(coupon);
            }
        }

        // 默认上货时间
        if (DateUtils.isAfternoon(System.currentTimeMillis())) { // 中午12点后默认为次日上午
            // After noon today, the default is tomorrow's morning: day index 1, slot 0, begin at
            // that day's base time and end 43,200,000 ms (12 hours) later.
            startDayIndex = 1;
            startSlotIndex = 0;
            ShipmentTimeEntity day = TextHelper.createDaySlot(1);
            tvStartTime.setText(day.getPickerViewText() + " " + getString(R.string.common_time_am));
            // 设置订单时间
            createOrder.setShipping_time_begin(day.getMillisTime());
            createOrder.setShipping_time_end(day.getMillisTime() + 43200000L);
        } else { // 否则默认为当天下午
            // Before noon, the default is this afternoon: day index 0, slot 1, begin 12 hours
            // after today's base time and end 86,400,000 ms (24 hours) after it.
            startDayIndex = 0;
            startSlotIndex = 1;
            ShipmentTimeEntity day = TextHelper.createDaySlot(0);
            tvStartTime.setText(day.getPickerViewText() + " " + getString(R.string.common_time_pm));
            // 设置订单时间
            createOrder.setShipping_time_begin(day.getMillisTime() + 43200000L);
            createOrder.setShipping_time_end(day.getMillisTime() + 86400000L);
        }

        // 车型与车长
        tvLengthType.setText("17.5米/不限");
        // Default truck is 17.5 m with no type limit; the label text set just above must describe
        // the same values because only the label is checked at publish.
        createOrder.setTruck_length_1(17.5);
        createOrder.setTruck_type(OrderInfoFormatter.getTruckValue(getString(R.string.common_no_limit)));

        // 装卸方式
        String[] loadTypes = getResources().getStringArray(R.array.load_type);
        // The first loading method is shown and stored, but `loadTypeIndex` stays -1, so the load
        // picker opens without a preselected row.
        tvLoad.setText(loadTypes[0]);
        createOrder.setCargo_trans_type(OrderInfoFormatter.getLoadValue(loadTypes[0]));

        // 发布给 默认为第一条
        String[] publishDrivers = getResources().getStringArray(R.array.publish_drivers);
        // Only the label is set here; the shipment type is decided at publish from this text.
        tvPublishToContent.setText(publishDrivers[0]);

        // 按关键字选择始发地（结果见请求码3）
        findViewById(R.id.tv_send_cargo_original_search).setOnClickListener(v -> onClickOriginalSearch());
        // 可用优惠券张数
        BaseObserver<List<CouponEntity>> couponObserver = new BaseObserver<List<CouponEntity>>() {
            @Override
            public void onNext(List<CouponEntity> coupons) {
                // The count of usable coupons gates `onClickCoupon`; until this arrives the count
                // is 0 and tapping the coupon field shows the empty hint.
                couponCount = coupons.size();
            }

            // Load errors are ignored, leaving the count at 0, so the coupon field keeps reporting
            // that there are no coupons.
            @Override
            public void onError(ResponseThrowable e) {
            }
        };
        MyCouponListFragment.loadCoupons(MyCouponListFragment.TYPE_CHOOSE, couponObserver);
        // Registered with the presenter so the request can be disposed with it.
        presenter.addDisposable(couponObserver);
    }

    /**
     * Opens the keyword address search for the origin (request code 3). When an origin city is
     * already set, it passes province, city and adcode so the search starts there;
     * `onActivityResult` applies the chosen address.
     */
    void onClickOriginalSearch() {
        Intent intent = new Intent(SendCargoActivity.this, ChooseFromLocationActivity.class);
        if (!TextUtils.isEmpty(createOrder.getFrom_city())) {
            intent.putExtra("cityName", new CityInfoBean(createOrder.getFrom_province(), createOrder.getFrom_city(), createOrder.getFrom_adcode()));
        }
        startActivityForResult(intent, 3);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in `onStart` delivers any pending sticky order event immediately, so a
        // prefill posted before this screen opened is applied here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregisters before the base `onStop`, balancing the register in `onStart`.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Receives a full order with driver. It removes the sticky event so a later `onStart` does not
     * deliver it again and overwrite the user's edits. It then fills the labels and `createOrder`
     * from whichever source `showOrderDetail` and `fillFromOrder` prefer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getFullDetail(OrderFullDetailEntity info) {
        orderFullDetail = info;
        OrderFullDetailEntity fullDetailEntity = EventBus.getDefault().getStickyEvent(OrderFullDetailEntity.class);
        if (fullDetailEntity != null) {
            EventBus.getDefault().removeStickyEvent(fullDetailEntity);
        }
        showOrderDetail();
        fillFromOrder();
    }

    /**
     * Same handling as `getFullDetail` for the plain order info; because both fill methods check
     * `orderInfo` first, this source overrides a full-detail order received earlier or later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getOrderInfo(OrderInfoEntity info) {
        orderInfo = info;
        OrderInfoEntity orderInfoEntity = EventBus.getDefault().getStickyEvent(OrderInfoEntity.class);
        if (orderInfoEntity != null) {
            EventBus.getDefault().removeStickyEvent(orderInfoEntity);
        }
        showOrderDetail();
        fillFromOrder();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the region picker for the origin.
     */
    @OnClick(R.id.tv_send_cargo_original)
    void onClickOriginalLocation() {
        showCityPicker(true);
    }

    /**
     * Opens the region picker for the destination.
     */
    @OnClick(R.id.tv_send_cargo_dest)
    void onClickDestLocation() {
        showCityPicker(false);
    }

    /**
     * Loads the region lists off the main thread, locates the saved destination in them, then
     * shows the city dialog on the main thread. The dialog also offers recent picks (the origin or
     * destination history, matching `selectOriginal`). A selection writes names, coordinates and
     * adcode into either the `from_` or the `to_` fields of `createOrder`.
     */
    private void showCityPicker(final boolean selectOriginal) {
        // The loading indicator is hidden in both `onError` and `onComplete`, so it clears whether
        // or not the data loaded.
        showLoading(getString(R.string.common_loading));
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // Runs on an IO thread; the result flag decides in `onNext` whether the dialog is
                // shown.
                boolean success = ProvinceData.getInstance().getData(provinces, cities, districts);
                // 查找已选目的地在列表中的位置
                if (!TextUtils.isEmpty(createOrder.getTo_province())) {
                    int cityCount = cities.size();
                    // The label lets a district match leave all three loops at once.
                    search:
                    for (int provinceIndex = 0; provinceIndex < cityCount; provinceIndex++) {
                        int districtCount = cities.get(provinceIndex).size();
                        if (provinces.get(provinceIndex).getName().equals(createOrder.getTo_province())) {
                            destProvinceIndex = provinceIndex;
                            for (int cityIndex = 0; cityIndex < districtCount; cityIndex++) {
                                int districtCount2 = districts.get(provinceIndex).get(cityIndex).size();
                                if (cities.get(provinceIndex).get(cityIndex).getName().equals(createOrder.getTo_city())) {
                                    destCityIndex = cityIndex;
                                    for (int districtIndex = 0; districtIndex < districtCount2; districtIndex++) {
                                        if (districts.get(provinceIndex).get(cityIndex).get(districtIndex).getName().equals(createOrder.getTo_district())) {
                                            destDistrictIndex = districtIndex;
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Emits the load result, then completes; completion hides the loading indicator.
                e.onNext(success);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
            // Handing the subscription to the presenter lets it be disposed with the presenter.
            @Override
            public void onSubscribe(Disposable d) { presenter.addDisposable(d); }

            @Override
            public void onNext(Boolean aBoolean) {
                // The dialog is shown only when the region data loaded; otherwise a log line is
                // written and `onComplete` still hides the loading indicator.
                if (aBoolean.booleanValue()) {
                    // Recent destination and origin picks are read from `CityInfoCache` under
                    // separate keys; the history tab is enabled only when picking a destination.
                    final ArrayList<CityInfoBean> toRecent = CityInfoCache.loadCityList("KEY_SEND_CARGO_TO_CITY_INFO");
                    final ArrayList<CityInfoBean> fromRecent = CityInfoCache.loadCityList("KEY_SEND_CARGO_FROM_CITY_INFO");
                    final CityDialog cityDialog = new CityDialog();
                    cityDialog.showHistory = !selectOriginal;
                    CityDialog.OnSelectListener onSelectListener = new CityDialog.OnSelectListener() {
                        @Override
                        public void onDataSelect(int options1, int options2, int options3) {
                            Logger.d("options3==" + options3);
                            String tx = provinces.get(options1).getPickerViewText();
                            String tx2 = cities.get(options1).get(options2).getPickerViewText();
                            String tx3 = districts.get(options1).get(options2).get(options3).getPickerViewText();
                            // The "no limit" district becomes an empty string, so it is left out
                            // of the label and stored as an empty district.
                            if (tx3.equals(getString(R.string.common_no_limit))) {
                                tx3 = "";
                            }
                            DistrictInfo cityInfo = cities.get(options1).get(options2);
                            DistrictInfo districtInfo = districts.get(options1).get(options2).get(options3);
                            if (selectOriginal) {
                                // When the province and city names are equal, the name is shown
                                // once. Example: province "X", city "X", district "Y" shows "XY";
                                // province "X", city "Z", district "Y" shows "XZY".
                                if (!tx.equals(tx2)) {
                                    tvSendCargoOriginal.setText(tx + tx2 + tx3);
                                } else {
                                    tvSendCargoOriginal.setText(tx + tx3);
                                }
                                createOrder.setFrom_province(tx);
                                createOrder.setFrom_city(tx2);
                                createOrder.setFrom_district(tx3);
                                // Clears any street address from an earlier keyword search, so it
                                // cannot survive a coarser region pick.
                                createOrder.setFrom_address("");
                                final CityInfoBean cityInfoBean = new CityInfoBean();
                                // Centers are "longitude,latitude" strings: part 0 goes to
                                // longitude and part 1 to latitude. The city center is written
                                // first and overwritten by the district center when a district was
                                // picked.
                                if (!TextUtils.isEmpty(tx2)) {
                                    createOrder.setFrom_lon(Double.parseDouble(cityInfo.getCenter().split(",")[0]));
                                    createOrder.setFrom_lat(Double.parseDouble(cityInfo.getCenter().split(",")[1]));
                                    createOrder.setFrom_adcode(cityInfo.getAdcode());
                                    cityInfoBean.setLongitude(Double.parseDouble(cityInfo.getCenter().split(",")[0]));
                                    cityInfoBean.setLatitude(Double.parseDouble(cityInfo.getCenter().split(",")[1]));
                                    cityInfoBean.setAdCode(cityInfo.getAdcode());
                                }
                                if (!TextUtils.isEmpty(tx3)) {
                                    createOrder.setFrom_lon(Double.parseDouble(districtInfo.getCenter().split(",")[0]));
                                    createOrder.setFrom_lat(Double.parseDouble(districtInfo.getCenter().split(",")[1]));
                                    createOrder.setFrom_adcode(districtInfo.getAdcode());
                                    cityInfoBean.setLongitude(Double.parseDouble(districtInfo.getCenter().split(",")[0]));
                                    cityInfoBean.setLatitude(Double.parseDouble(districtInfo.getCenter().split(",")[1]));
                                    cityInfoBean.setAdCode(districtInfo.getAdcode());
                                }
                                // Stored so the next origin picker opens on this selection.
                                originProvinceIndex = options1;
                                originCityIndex = options2;
                                originDistrictIndex = options3;
                                cityInfoBean.setProvince(tx);
                                cityInfoBean.setCity(tx2);
                            } else {
                                // Same display rule as the origin: when province and city names
                                // are equal, the name is shown once.
                                if (!tx.equals(tx2)) {
                                    tvSendCargoDest.setText(tx + tx2 + tx3);
                                } else {
                                    tvSendCargoDest.setText(tx + tx3);
                                }
                                createOrder.setTo_province(tx);
                                createOrder.setTo_city(tx2);
                                createOrder.setTo_district(tx3);
                                // The destination street is cleared for the same reason as the
                                // origin street above.
                                createOrder.setTo_address("");
                                // 保存city信息
                                final CityInfoBean cityInfoBean = new CityInfoBean();
                                // As for the origin, the district center and adcode replace the
                                // city's when a district was picked.
                                if (!TextUtils.isEmpty(tx2)) {
                                    createOrder.setTo_lon(Double.parseDouble(cityInfo.getCenter().split(",")[0]));
                                    createOrder.setTo_lat(Double.parseDouble(cityInfo.getCenter().split(",")[1]));
                                    createOrder.setTo_adcode(cityInfo.getAdcode());
                                    cityInfoBean.setLongitude(Double.parseDouble(cityInfo.getCenter().split(",")[0]));
                                    cityInfoBean.setLatitude(Double.parseDouble(cityInfo.getCenter().split(",")[1]));
                                    cityInfoBean.setAdCode(cityInfo.getAdcode());
                                }
                                if (!TextUtils.isEmpty(tx3)) {
                                    createOrder.setTo_lon(Double.parseDouble(districtInfo.getCenter().split(",")[0]));
                                    createOrder.setTo_lat(Double.parseDouble(districtInfo.getCenter().split(",")[1]));
                                    createOrder.setTo_adcode(districtInfo.getAdcode());
                                    cityInfoBean.setLongitude(Double.parseDouble(districtInfo.getCenter().split(",")[0]));
                                    cityInfoBean.setLatitude(Double.parseDouble(districtInfo.getCenter().split(",")[1]));
                                    cityInfoBean.setAdCode(districtInfo.getAdcode());
                                }
                                // Stored so the next destination picker opens on this selection,
                                // replacing any indices found by the search.
                                destProvinceIndex = options1;
                                destCityIndex = options2;
                                destDistrictIndex = options3;
                                cityInfoBean.setProvince(tx);
                                cityInfoBean.setCity(tx2);
                                // Saves the destination to the recent list, which later feeds
                                // `toRecent`.
                                CityInfoCache.saveSendCargoToCity(cityInfoBean);
                            }
                        }

                        @Override
                        public void onHistorySelect(int index) {
                            if (selectOriginal) {
                                CityInfoBean cityInfoBean = fromRecent.get(index);
                                Logger.d("select==" + cityInfoBean.toString());
                                // The label shows only the province when it equals the city,
                                // otherwise province plus city; the district is stored but not
                                // shown.
                                if (cityInfoBean.getProvince().equals(cityInfoBean.getCity())) {
                                    tvSendCargoOriginal.setText(cityInfoBean.getProvince());
                                } else {
                                    tvSendCargoOriginal.setText(cityInfoBean.getProvince() + cityInfoBean.getCity());
                                }
                                createOrder.setFrom_province(cityInfoBean.getProvince());
                                createOrder.setFrom_city(cityInfoBean.getCity());
                                createOrder.setFrom_district(cityInfoBean.getDistrict());
                                createOrder.setFrom_address("");
                                createOrder.setFrom_adcode(cityInfoBean.getAdCode());
                                createOrder.setFrom_lat(cityInfoBean.getLatitude());
                                createOrder.setFrom_lon(cityInfoBean.getLongitude());

                                // Saves the chosen origin back to the origin history list under
                                // its key.
                                CityInfoCache.saveCityToList(cityInfoBean, "KEY_SEND_CARGO_FROM_CITY_INFO");
                            } else {
                                CityInfoBean cityInfoBean = toRecent.get(index);
                                Logger.d("select==" + cityInfoBean.toString());
                                if (cityInfoBean.getProvince().equals(cityInfoBean.getCity())) {
                                    tvSendCargoDest.setText(cityInfoBean.getProvince());
                                } else {
                                    tvSendCargoDest.setText(cityInfoBean.getProvince() + cityInfoBean.getCity());
                                }
                                createOrder.setTo_province(cityInfoBean.getProvince());
                                createOrder.setTo_city(cityInfoBean.getCity());
                                createOrder.setTo_district(cityInfoBean.getDistrict());
                                createOrder.setTo_address("");
                                createOrder.setTo_adcode(cityInfoBean.getAdCode());
                                createOrder.setTo_lat(cityInfoBean.getLatitude());
                                createOrder.setTo_lon(cityInfoBean.getLongitude());

                                // Re-saves the chosen destination through the same call used for
                                // new destination picks.
                                CityInfoCache.saveSendCargoToCity(cityInfoBean);
                            }
                        }
                    };
                    // `setData` returns the dialog, so the listener is attached to the same
                    // instance that is shown below.
                    cityDialog.setData(provinces, cities, districts).listener = onSelectListener;
                    if (selectOriginal) {
                        // Passes the stored indices, which are -1 when nothing has been chosen
                        // yet.
                        cityDialog.setSelection(originProvinceIndex, originCityIndex, originDistrictIndex);
                        cityDialog.title = getString(R.string.original_address);
                        cityDialog.historyItems = fromRecent;
                    } else {
                        cityDialog.setSelection(destProvinceIndex, destCityIndex, destDistrictIndex);
                        cityDialog.title = getString(R.string.destination);
                        cityDialog.historyItems = toRecent;
                    }
                    cityDialog.show(getSupportFragmentManager(), "city");
                } else {
                    Logger.d("加载数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Builds seven days of options on an IO thread. Days 1 to 6 offer morning and afternoon; today
     * after noon offers only the afternoon. It then shows a two-column picker preselected on the
     * label's previous value; confirming writes the label and the shipping time range.
     */
    @OnClick(R.id.tv_send_cargo_start_time)
    void onClickStartTime() {
        showLoading(getString(R.string.common_loading));

        // Local lists are captured by the background build and by the selection callback, so each
        // opening of the picker uses fresh options.
        final List<List<ShipmentTimeEntity>> slotOptions = new ArrayList<>();
        final List<ShipmentTimeEntity> dayOptions = new ArrayList<>();

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean success = false;
                if (null != dayOptions && null != slotOptions) {
                    success = true;

                    // Indices 0 to 6 give seven days, the same span `setShippingTime` accepts (day
                    // 0 base to day 6 base).
                    for (int i = 0; i <= 6; i++) {
                        dayOptions.add(TextHelper.createDaySlot(i));

                        // After noon, today gets a single slot from 12 h to 24 h, so today's slot
                        // index 0 means afternoon, while other days use the morning/afternoon
                        // pair.
                        if (i == 0 && DateUtils.isAfternoon(System.currentTimeMillis())) {
                            // 处理中午12点后的时间段
                            List<ShipmentTimeEntity> slt = new ArrayList<>();
                            ShipmentTimeEntity tm = new ShipmentTimeEntity();
                            tm.setStartMillis(DateUtils.hoursToMillis(12L));
                            tm.setEndMillis(DateUtils.hoursToMillis(24L));
                            tm.setTimeStr(AppContext.getContext().getString(com.honeywell.greenhouse.common.R.string.common_time_pm));
                            slt.add(tm);
                            slotOptions.add(slt);
                        } else {
                            slotOptions.add(TextHelper.createAmPmSlots());
                        }
                    }
                }
                e.onNext(success);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) { presenter.addDisposable(d); }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    // 上货时间, 选中上一次选中的时间
                    String dateTimeStr = tvStartTime.getText().toString();
                    String[] parts = dateTimeStr.split(" ");
                    if (parts.length == 3) {
                        int dayCount = dayOptions.size();
                        for (int i = 0; i < dayCount; i++) {
                            if (dayOptions.get(i).getPickerViewText().equals(parts[0] + " " + parts[1])) {
                                startDayIndex = i;
                            }
                        }
                        // The slot search uses the day index just found, so the slot must come
                        // from that day's list.
                        int slotCount = slotOptions.get(startDayIndex).size();
                        for (int i = 0; i < slotCount; i++) {
                            if (slotOptions.get(startDayIndex).get(i).getPickerViewText().equals(parts[2])) {
                                startSlotIndex = i;
                            }
                        }
                    } else if (parts.length == 2) {
                        startDayIndex = 0;
                        int slotCount = slotOptions.get(startDayIndex).size();
                        for (int i = 0; i < slotCount; i++) {
                            if (slotOptions.get(startDayIndex).get(i).getPickerViewText().equals(parts[1])) {
                                startSlotIndex = i;
                            }
                        }
                    }

                    a_2.a builder = new a_2.a(context, new a_2.b() {
                        @Override
                        public void a(int options1, int options2, int options3) {
                            ShipmentTimeEntity day = dayOptions.get(options1);
                            ShipmentTimeEntity slot = slotOptions.get(options1).get(options2);
                            tvStartTime.setText(day.getPickerViewText() + " " + slot.getPickerViewText());
                            // 设置订单时间
                            createOrder.setShipping_time_begin(day.getMillisTime() + slot.getStartMillis());
                            createOrder.setShipping_time_end(day.getMillisTime() + slot.getEndMillis());
                        }
                    }).a(R.layout.common_layout_picker_city, new com.bigkoo.pickerview.b.a() {
                        @Override
                        public void a(View v) {
                            ImageButton ibClose = (ImageButton) v.findViewById(R.id.ib_dialog_close);
                            Button btnSure = (Button) v.findViewById(R.id.btn_dialog_sure);
                            TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
                            tvTitle.setText(getString(R.string.start_time));
                            ibClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cityPicker.g();
                                }
                            });
                            btnSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cityPicker.b();
                                    cityPicker.g();
                                }
                            });
                        }
                    });
                    builder.y = true;
                    builder.p = true;
                    builder.j = getResources().getColor(R.color.commonCitySelectedColor);
                    // The shared `cityPicker` field is reassigned by each of the time, load and
                    // publish-target pickers.
                    cityPicker = builder.a();
                    // Days form the first column and each day's slot list the second; there is no
                    // third column.
                    cityPicker.a(dayOptions, slotOptions, null);
                    // Preselects the indices recovered from the label, or the defaults from
                    // `onCreate`.
                    if (startSlotIndex >= 0) {
                        cityPicker.b = startDayIndex;
                        cityPicker.c = startSlotIndex;
                        cityPicker.a();
                    }
                    cityPicker.e();
                } else {
                    Logger.d("加载数据失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Opens the truck length/type screen (request code 1) with the current values. Lengths are
     * sent as `Double.toString` text, e.g. 17.5 becomes "17.5" and an unset 0 becomes "0.0", and
     * the truck type is sent as its description.
     */
    @OnClick(R.id.tv_send_cargo_length_type)
    void onClickLength() {
        Intent intent = new Intent(SendCargoActivity.this, ChooseLengthTypeActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("length1", Double.toString(createOrder.getTruck_length_1()));
        bundle.putString("length2", Double.toString(createOrder.getTruck_length_2()));
        bundle.putString("length3", Double.toString(createOrder.getTruck_length_3()));
        bundle.putString("trunkType", OrderInfoFormatter.getTruckDesc(createOrder.getTruck_type()));

        intent.putExtras(bundle);
        startActivityForResult(intent, 1);

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Single-column picker over the `load_type` array; a pick stores its index and the value that
     * `OrderInfoFormatter` maps from the text.
     */
    @OnClick(R.id.tv_send_cargo_load)
    void onClickLoad() {
        String[] loadTypes = getResources().getStringArray(R.array.load_type);
        final List<String> loadOptions = new ArrayList<>();
        Collections.addAll(loadOptions, loadTypes);
        a_2.a builder = new a_2.a(context, new a_2.b() {
            @Override
            public void a(int options1, int options2, int options3) {
                tvLoad.setText(loadOptions.get(options1));
                loadTypeIndex = options1;
                createOrder.setCargo_trans_type(OrderInfoFormatter.getLoadValue(loadOptions.get(options1)));
            }
        });
        builder.k = getResources().getColor(R.color.commonWhite);
        builder.f = getString(R.string.common_cancel);
        builder.i = getResources().getColor(R.color.commonNormalText);
        builder.e = getString(R.string.common_sure);
        builder.h = getResources().getColor(R.color.commonBtnEnable);
        builder.n = 16;
        builder.o = 18;
        builder.x = 2;
        cityPicker = builder.a();
        cityPicker.a(loadOptions, null, null);
        // `showOrderDetail` sets this index to `cargo_trans_type` minus 1, e.g. type 2 preselects
        // row 1; after a fresh start it stays -1 and nothing is preselected.
        if (loadTypeIndex >= 0) {
            cityPicker.a(loadTypeIndex);
        }
        cityPicker.e();
    }

    /**
     * Opens the coupon chooser, preselecting the current coupon. The count comes from the
     * asynchronous load started in `onCreate`, so a tap before that load finishes shows the empty
     * hint.
     */
    @OnClick(R.id.tv_send_cargo_coupon)
    void onClickCoupon() {
        if (couponCount <= 0) { // 优惠券为空
            ToastUtils.showShort(getString(R.string.send_cargo_coupon_empty_hint));
            return;
        }
        ChooseCouponDialog dialog = new ChooseCouponDialog();
        dialog.preselectedId = userCouponId;
        dialog.listener = new ChooseCouponDialog.CouponChooseListener() {
            @Override
            public void onCouponChosen(CouponEntity coupon) {
                // A null choice clears the coupon: empty label, id -1 and an empty coupon number
                // on the order.
                if (null == coupon) {
                    tvCoupon.setText("");
                    userCouponId = -1;
                    createOrder.setCoupon_no("");
                    return;
                }
                applyCoupon(coupon);
            }
        };
        dialog.show(getSupportFragmentManager(), "coupon");
    }

    /**
     * Shared by the intent extra in `onCreate` and the chooser: stores the coupon number on the
     * order and the user coupon id for preselection, and shows the title plus the type text.
     */
    private void applyCoupon(CouponEntity coupon) {
        createOrder.setCoupon_no(coupon.getCoupon_no());
        userCouponId = coupon.getUser_coupon_id();
        tvCoupon.setText(getString(R.string.send_cargo_coupon_select, coupon.getTitle() + CouponEnum.getCouponTypeText(coupon.getType())));
    }

    /**
     * Opens the cargo type screen (request code 2) with the current type, weight and volume.
     */
    @OnClick(R.id.tv_send_cargo_info)
    void onClickType() {
        Intent intent = new Intent(SendCargoActivity.this, ChooseCargoTypeActivity.class);
        Bundle bundle = new Bundle();

        bundle.putString("cargoType", createOrder.getCargo_type());
        bundle.putDouble("cargoWeight", createOrder.getCargo_weight());
        bundle.putDouble("cargoVolume", createOrder.getCargo_volume());

        intent.putExtras(bundle);
        startActivityForResult(intent, 2);

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Offers the `publish_drivers` entries minus the second one, then branches on the chosen text.
     * "Own truck" queries own drivers and clears any driver. "Special driver" opens the driver
     * dialog. Any other text sets the label and clears the driver.
     */
    @OnClick(R.id.tv_send_cargo_publish_to_content)
    void onClickPublishTo() {
        String[] publishDrivers = getResources().getStringArray(R.array.publish_drivers);
        final List<String> publishOptions = new ArrayList<>();
        Collections.addAll(publishOptions, publishDrivers);
        // Removing index 1 shifts later entries up, so row indices here do not match the resource
        // array from the second entry onward.
        publishOptions.remove(1);
        a_2.a builder = new a_2.a(context, new a_2.b() {
            @Override
            public void a(int options1, int options2, int options3) {
                String choose = publishOptions.get(options1);
                // Requests the first page of own drivers (page 0, size 10) through the
                // presenter-bound observer. It clears the stored driver without changing the label
                // or `publishTypeIndex`.
                if (choose.equals(getString(R.string.own_trans_truck))) {
                    // 查询自有司机
                    CreateOrderPresenter orderPresenter = presenter;
                    HttpUtils httpUtils = HttpUtils.getInstance();
                    CreateOrderIgnoreObserver observer = new CreateOrderIgnoreObserver(orderPresenter);
                    httpUtils.listSelfManagedDrivers(0, 10, observer);
                    orderPresenter.addDisposable(observer);
                    createOrder.setDriver_id(-1);
                    createOrder.setDriver_mob_no("");
                    driverName = "";
                } else if (choose.equals(getString(R.string.special_driver))) {
                    AssignDriverDialogFragment dialogFragment = new AssignDriverDialogFragment();
                    dialogFragment.selectedUserId = createOrder.getDriver_id();
                    dialogFragment.driverName = driverName;
                    dialogFragment.presetPhone = createOrder.getDriver_mob_no();
                    dialogFragment.driverSelectListener = new AssignDriverDialogFragment.DriverSelectListener() {
                        @Override
                        public void onDriverSelected(int userId, String name, String phone) {
                            publishTypeIndex = 1;
                            driverName = name;
                            createOrder.setDriver_id(userId);
                            createOrder.setDriver_mob_no(phone);
                            tvPublishToContent.setText(getString(R.string.send_cargo_driver_name, name));
                        }
                    };
                    dialogFragment.show(getSupportFragmentManager(), "assignDriver");
                } else {
                    tvPublishToContent.setText(choose);
                    publishTypeIndex = options1;
                    createOrder.setDriver_id(-1);
                    createOrder.setDriver_mob_no("");
                    driverName = "";
                }
            }
        });
        builder.k = getResources().getColor(R.color.commonWhite);
        builder.f = getString(R.string.common_cancel);
        builder.i = getResources().getColor(R.color.commonNormalText);
        builder.e = getString(R.string.common_sure);
        builder.h = getResources().getColor(R.color.commonBtnEnable);
        builder.n = 16;
        builder.o = 18;
        builder.x = 2;
        cityPicker = builder.a();
        cityPicker.a(publishOptions, null, null);
        // `publishTypeIndex` starts at 0, so the first row is preselected on the first opening.
        if (publishTypeIndex >= 0) {
            cityPicker.a(publishTypeIndex);
        }
        cityPicker.e();
    }

    /**
     * Opens the consignee screen (request code 5) with the current name and phone.
     */
    @OnClick(R.id.tv_send_cargo_consignee)
    void onClickConsignee() {
        Intent intent = new Intent(SendCargoActivity.this, ConsigneeInfoActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("consigneeName", createOrder.getConsigneeName());
        bundle.putString("consigneePhone", createOrder.getConsigneePhone());

        intent.putExtras(bundle);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Appends the chip text to the comment, with a space when the comment already has text, and
     * moves the cursor to the end. Example: "abc" plus "def" gives "abc def" and the cursor at 7;
     * a result of 150 characters puts the cursor at 140.
     */
    @OnClick(R.id.tv_send_cargo_comment_1)
    void onClickComment1() {
        String orgComment = etComment.getText().toString();
        if (!TextUtils.isEmpty(orgComment)) {
            orgComment = orgComment + " ";
        }
        String newComment = orgComment + tvComment1.getText().toString();
        etComment.setText(newComment);
        int maxLen = newComment.length() >= maxCommentLength ? maxCommentLength : newComment.length();
        etComment.setSelection(maxLen);
    }
    /**
     * Same as the first chip, using the second chip's text.
     */
    @OnClick(R.id.tv_send_cargo_comment_2)
    void onClickComment2() {
        String orgComment = etComment.getText().toString();
        if (!TextUtils.isEmpty(orgComment)) {
            orgComment = orgComment + " ";
        }
        String newComment = orgComment + tvComment2.getText().toString();
        etComment.setText(newComment);
        int maxLen = newComment.length() >= maxCommentLength ? maxCommentLength : newComment.length();
        etComment.setSelection(maxLen);
    }
    /**
     * Same as the first chip, using the third chip's text.
     */
    @OnClick(R.id.tv_send_cargo_comment_3)
    void onClickComment3() {
        String orgComment = etComment.getText().toString();
        if (!TextUtils.isEmpty(orgComment)) {
            orgComment = orgComment + " ";
        }
        String newComment = orgComment + tvComment3.getText().toString();
        etComment.setText(newComment);
        int maxLen = newComment.length() >= maxCommentLength ? maxCommentLength : newComment.length();
        etComment.setSelection(maxLen);
    }
    /**
     * Same as the first chip, using the fourth chip's text.
     */
    @OnClick(R.id.tv_send_cargo_comment_4)
    void onClickComment4() {
        String orgComment = etComment.getText().toString();
        if (!TextUtils.isEmpty(orgComment)) {
            orgComment = orgComment + " ";
        }
        String newComment = orgComment + tvComment4.getText().toString();
        etComment.setText(newComment);
        int maxLen = newComment.length() >= maxCommentLength ? maxCommentLength : newComment.length();
        etComment.setSelection(maxLen);
    }

    /**
     * Checks the labels in order: origin, destination, cargo, start time, truck, loading method.
     * It copies the typed fields and sets the shipment type from the publish-target label. A type
     * 1 order (assigned driver) needs a confirmation naming the driver; otherwise the order is
     * sent straight to the presenter.
     */
    @OnClick(R.id.btn_send_cargo_publish)
    void onClickPublish() {
        if (TextUtils.isEmpty(tvSendCargoOriginal.getText().toString())) {
            ToastUtils.showShort(getString(R.string.choose_original_hint));
            return;
        }
        if (TextUtils.isEmpty(tvSendCargoDest.getText().toString())) {
            ToastUtils.showShort(getString(R.string.choose_dest_hint));
            return;
        }
        // Typed address additions and freight (0 when empty) are written before the later
        // checks. An early return still leaves them in createOrder.
        createOrder.setFrom_address_typed(etSendCargoOriginalAddition.getText().toString());
        createOrder.setTo_address_typed(etSendCargoDestAddition.getText().toString());
        if (TextUtils.isEmpty(tvCargoInfo.getText().toString())) {
            ToastUtils.showShort(getString(R.string.send_cargo_cargo_info_empty));
            return;
        }
        if (!TextUtils.isEmpty(etFee.getText().toString())) {
            // `parseDouble` accepts the freight text as entered; empty text stores 0.
            createOrder.setFreight(Double.parseDouble(etFee.getText().toString()));
        } else {
            createOrder.setFreight(0);
        }
        if (RegexUtils.containsEmoji(etOrderNo.getText().toString())) {
            ToastUtils.showShort(getString(R.string.send_cargo_odder_illegal));
            return;
        }
        // The nation code is set for every order here, then cleared below for social-capacity
        // orders.
        createOrder.setDriver_nation_code("+86");
        createOrder.setOrder_no_tpl(etOrderNo.getText().toString());
        createOrder.setComment(etComment.getText().toString());
        // Only the social capacity label gives shipment type 0, with driver id -1 and empty phone
        // and nation code; any other label text gives type 1.
        if (tvPublishToContent.getText().toString().equals(getString(R.string.social_trans_capacity))) {
            createOrder.setShipment_type(0);
            createOrder.setDriver_id(-1);
            createOrder.setDriver_mob_no("");
            createOrder.setDriver_nation_code("");
        } else {
            createOrder.setShipment_type(1);
        }

        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.showShort(getString(R.string.choose_load_time_hint));
            return;
        }
        if (TextUtils.isEmpty(tvLengthType.getText().toString())) {
            ToastUtils.showShort(getString(R.string.choose_type_length_hint));
            return;
        }

        if (TextUtils.isEmpty(tvLoad.getText().toString())) {
            ToastUtils.showShort(getString(R.string.choose_unload_type));
            return;
        }
        if (createOrder.getShipment_type() == 2 && otherPublishId <= 0) {
            ToastUtils.showShort(getString(R.string.pls_choose_other_publish));
            return;
        }

        // For type 1 the order is sent only when the confirmation's positive button is tapped; the
        // negative button just closes the dialog.
        if (createOrder.getShipment_type() == 1) {
            // 指派到司机
            final ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitleText((CharSequence) getString(R.string.send_cargo_choose_driver))
                    .setMessageText((CharSequence) getString(R.string.send_cargo_choose_driver_message, driverName))
                    .setCloseIcon(R.drawable.icon_close)
                    .showCancelButton()
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    })
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            presenter.createOrder(createOrder);
                        }
                    })
                    .show();
        } else {
            presenter.createOrder(createOrder);
        }
    }

    /**
     * Only `RESULT_OK` results are applied; the request codes are 1 truck, 2 cargo, 3 origin
     * search and 5 consignee.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Truck result: length 1 is always parsed, and empty lengths 2 and 3 are stored as 0.
            // Example: "9.6", "13", "" with type T gives the label "9.6/13", then the meter text,
            // then "/T".
            if (requestCode == 1) {
                Bundle bundle = data.getExtras();
                String trunkType = bundle.getString("trunkType");
                String len1 = bundle.getString("length1", "");
                String len2 = bundle.getString("length2", "");
                String len3 = bundle.getString("length3", "");

                createOrder.setTruck_type(OrderInfoFormatter.getTruckValue(trunkType));
                createOrder.setTruck_length_1(Double.parseDouble(len1));

                StringBuilder k = new StringBuilder();
                k.append(len1);
                if (!TextUtils.isEmpty(len2)) {
                    k.append("/");
                    k.append(len2);
                    createOrder.setTruck_length_2(Double.parseDouble(len2));
                } else {
                    createOrder.setTruck_length_2(0);
                }
                if (!TextUtils.isEmpty(len3)) {
                    k.append("/");
                    k.append(len3);
                    createOrder.setTruck_length_3(Double.parseDouble(len3));
                } else {
                    createOrder.setTruck_length_3(0);
                }
                k.append(getString(R.string.meter)).append("/").append(trunkType);
                tvLengthType.setText(k.toString());
            }
            // Cargo result: weight and volume come back as strings; empty values are stored as 0.
            // The label is then rebuilt from `createOrder`, so it reflects what will be sent.
            if (requestCode == 2) {
                Bundle bundle = data.getExtras();
                String cargoType = bundle.getString("cargoType");
                String cargoWeight = bundle.getString("cargoWeight");
                String cargoVolume = bundle.getString("cargoVolume");

                createOrder.setCargo_type(cargoType);
                if (!TextUtils.isEmpty(cargoWeight)) {
                    createOrder.setCargo_weight(Double.parseDouble(cargoWeight));
                } else {
                    createOrder.setCargo_weight(0);
                }
                if (!TextUtils.isEmpty(cargoVolume)) {
                    createOrder.setCargo_volume(Double.parseDouble(cargoVolume));
                } else {
                    createOrder.setCargo_volume(0);
                }
                tvCargoInfo.setText(OrderInfoFormatter.formatCargo(createOrder));
            }
            // Search result: unlike a region pick, this sets `from_address` to the chosen place
            // name and shows that name as the label. The origin picker indices are left unchanged.
            if (requestCode == 3) {
                AddressInfoEntity addressInfoEntity = data.getParcelableExtra("select_address");
                if (null != addressInfoEntity) {
                    Logger.d("onActivityResult", addressInfoEntity.toString());
                    tvSendCargoOriginal.setText(addressInfoEntity.getTipsName());
                    createOrder.setFrom_province(addressInfoEntity.getProvince());
                    createOrder.setFrom_city(addressInfoEntity.getCity());
                    createOrder.setFrom_district(addressInfoEntity.getDistrict());
                    createOrder.setFrom_address(addressInfoEntity.getTipsName());
                    createOrder.setFrom_lon(addressInfoEntity.getLongitude());
                    createOrder.setFrom_lat(addressInfoEntity.getLatitude());
                    createOrder.setFrom_adcode(addressInfoEntity.getAdCode());
                }
            }
            // Consignee result: the label first takes the phone and is replaced by the name when a
            // name was entered.
            if (requestCode == 5) {
                Bundle bundle = data.getExtras();
                String consigneeName = bundle.getString("consigneeName");
                String consigneePhone = bundle.getString("consigneePhone");
                createOrder.setConsigneeName(consigneeName);
                createOrder.setConsigneePhone(consigneePhone);

                tvConsignee.setText(consigneePhone);
                if (!TextUtils.isEmpty(consigneeName)) {
                    tvConsignee.setText(consigneeName);
                }
            }
        }
    }

    /**
     * Called when the presenter finishes creating the order. It opens the success screen on the
     * page matching the shipment type: created for 0 and 2, driver confirmed for 1, and no page
     * extra for other values. It passes `createOrder` as "orderInfo", then finishes this screen.
     */
    @Override
    public final void onActionDone() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(getPackageName(), SendCargoSuccessActivity.class.getName()));
        switch (createOrder.getShipment_type()) {
            case 0:
                // 社会运力
                intent.putExtra("centerPageIndex", CargoStatus.CREATED_ORDER.getValue());
                break;
            case 1:
                // 指定司机
                intent.putExtra("centerPageIndex", CargoStatus.CONFIRMED_DRIVER.getValue());
                break;
            case 2:
                intent.putExtra("centerPageIndex", CargoStatus.CREATED_ORDER.getValue());
                break;
            default:
                break;
        }
        intent.putExtra("orderInfo", createOrder);
        startActivity(intent);

        // Finishing removes this screen from the back stack, so Back on the success screen does
        // not return to the submitted form.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Copies an existing order into `createOrder`, preferring `orderInfo`. The order id is kept
     * only for drafts, so any other order is published as a new one. Shipping times go through
     * `setShippingTime` so out-of-range times fall back to the defaults.
     */
    private void fillFromOrder() {
        if (null != orderInfo) {
            createOrder.setTruck_type(orderInfo.getTruck_type());
            createOrder.setTruck_length_1(orderInfo.getTruck_length_1());
            createOrder.setTruck_length_2(orderInfo.getTruck_length_2());
            createOrder.setTruck_length_3(orderInfo.getTruck_length_3());

            createOrder.setCargo_type(orderInfo.getCargo_type());
            createOrder.setFrom_province(orderInfo.getFrom_province());
            createOrder.setFrom_city(orderInfo.getFrom_city());
            createOrder.setFrom_district(orderInfo.getFrom_district());
            createOrder.setFrom_adcode(orderInfo.getFrom_adcode());
            createOrder.setFrom_address(orderInfo.getFrom_address());
            createOrder.setTo_province(orderInfo.getTo_province());
            createOrder.setTo_city(orderInfo.getTo_city());
            createOrder.setTo_district(orderInfo.getTo_district());
            createOrder.setTo_adcode(orderInfo.getTo_adcode());
            setShippingTime(orderInfo.getShipping_time_begin(), orderInfo.getShipping_time_end());
            createOrder.setCargo_trans_type(orderInfo.getCargo_trans_type());

            createOrder.setFrom_lat(orderInfo.getFrom_lat());
            createOrder.setFrom_lon(orderInfo.getFrom_lon());
            createOrder.setTo_lat(orderInfo.getTo_lat());
            createOrder.setTo_lon(orderInfo.getTo_lon());
            createOrder.setConsigneeName(orderInfo.getConsignee());
            createOrder.setConsigneePhone(orderInfo.getConsignee_number());
            // 草稿订单
            if (orderInfo.getCargo_status() == CargoStatus.DRAFT_ORDER.getValue()) {
                createOrder.setOrder_id(orderInfo.getOrder_id());
            }
            // 货物信息
            createOrder.setCargo_weight(orderInfo.getCargo_weight());
            createOrder.setCargo_volume(orderInfo.getCargo_volume());
            // 司机信息
            createOrder.setDriver_id(orderInfo.getDriver_id());
            createOrder.setDriver_mob_no(orderInfo.getDriver_mob_no());
            createOrder.setDriver_nation_code(orderInfo.getDriver_nation_code());
        } else if (orderFullDetail != null) {
            // In this source the order and the driver come from separate getters, and the driver
            // fields are copied only when a driver is present.
            OrderEntity order = orderFullDetail.getOrder();
            createOrder.setTruck_type(order.getTruck_type());
            createOrder.setTruck_length_1(order.getTruck_length_1());
            createOrder.setTruck_length_2(order.getTruck_length_2());
            createOrder.setTruck_length_3(order.getTruck_length_3());

            createOrder.setCargo_type(order.getCargo_type());
            createOrder.setFrom_province(order.getFrom_province());
            createOrder.setFrom_city(order.getFrom_city());
            createOrder.setFrom_district(order.getFrom_district());
            createOrder.setFrom_adcode(order.getFrom_adcode());
            createOrder.setFrom_address(order.getFrom_address());
            createOrder.setTo_province(order.getTo_province());
            createOrder.setTo_city(order.getTo_city());
            createOrder.setTo_district(order.getTo_district());
            createOrder.setTo_adcode(order.getTo_adcode());
            setShippingTime(order.getShipping_time_begin(), order.getShipping_time_end());
            createOrder.setCargo_trans_type(order.getCargo_trans_type());

            createOrder.setFrom_lat(order.getFrom_lat());
            createOrder.setFrom_lon(order.getFrom_lon());
            createOrder.setTo_lat(order.getTo_lat());
            createOrder.setTo_lon(order.getTo_lon());
            createOrder.setConsigneeName(order.getConsignee());
            createOrder.setConsigneePhone(order.getConsignee_number());
            // 草稿订单
            if (order.getCargo_status() == CargoStatus.DRAFT_ORDER.getValue()) {
                createOrder.setOrder_id(order.getId());
            }
            // 司机信息
            DriverEntity driver = orderFullDetail.getDriver();
            if (driver != null) {
                createOrder.setDriver_id(driver.getId());
                createOrder.setDriver_mob_no(driver.getMob_no());
                createOrder.setDriver_nation_code(driver.getNation_code());
            }

            createOrder.setCargo_weight(order.getCargo_weight());
            createOrder.setCargo_volume(order.getCargo_volume());
        }
    }

    /**
     * Fills the labels from the preferred source. The origin display includes the stored street
     * address, while the destination uses an empty street, so only its region names are shown.
     * Freight is filled only when non-zero, leaving the field empty otherwise.
     */
    private void showOrderDetail() {
        if (orderInfo != null) {
            tvStartTime.setText(TextHelper.formatTimeRange(orderInfo.getShipping_time_begin(), orderInfo.getShipping_time_end()));

            AddressInfoEntity original = new AddressInfoEntity();
            original.setProvince(orderInfo.getFrom_province());
            original.setCity(orderInfo.getFrom_city());
            original.setTipsName(orderInfo.getFrom_address());
            original.setDistrict(orderInfo.getFrom_district());
            tvSendCargoOriginal.setText(original.getDisplayAddress());
            etSendCargoOriginalAddition.setText(orderInfo.getFrom_address_typed());

            AddressInfoEntity dest = new AddressInfoEntity();
            dest.setProvince(orderInfo.getTo_province());
            dest.setCity(orderInfo.getTo_city());
            dest.setTipsName("");
            dest.setDistrict(orderInfo.getTo_district());
            tvSendCargoDest.setText(dest.getDisplayAddress());
            etSendCargoDestAddition.setText(orderInfo.getTo_address_typed());

            tvLengthType.setText(OrderInfoFormatter.formatTruckLength(orderInfo));
            tvCargoInfo.setText(OrderInfoFormatter.formatCargo(orderInfo));
            tvLoad.setText(OrderInfoFormatter.getLoadDesc(orderInfo.getCargo_trans_type()));
            if (orderInfo.getFreight() != 0) {
                etFee.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(orderInfo.getFreight())));
            }
            // The index used to preselect the loading method is the stored type minus 1, e.g. type
            // 3 becomes row 2.
            loadTypeIndex = orderInfo.getCargo_trans_type() - 1;

            if (!TextUtils.isEmpty(orderInfo.getOrder_no_tpl())) {
                etOrderNo.setText(orderInfo.getOrder_no_tpl());
            }
            // Type 1 shows the assigned driver's name. Types 0 and 2 both show the social capacity
            // label, which publish maps back to type 0.
            if (orderInfo.getShipment_type() == 1) {
                tvPublishToContent.setText(getString(R.string.send_cargo_driver_name, orderInfo.getDriver_name()));
                driverName = orderInfo.getDriver_name();
            } else if (orderInfo.getShipment_type() == 0 || orderInfo.getShipment_type() == 2) {
                tvPublishToContent.setText(getString(R.string.social_trans_capacity));
            }
            // The label shows the consignee stored on the order, and the comment box is replaced
            // with the order's comment.
            tvConsignee.setText(orderInfo.getConsignee());
            etComment.setText(orderInfo.getComment());
        } else if (orderFullDetail != null) {
            // The full-detail source follows the same layout rules as the branch above, reading
            // order fields through `getOrder`.
            AddressInfoEntity original = new AddressInfoEntity();
            OrderEntity order = orderFullDetail.getOrder();
            original.setProvince(order.getFrom_province());
            original.setCity(order.getFrom_city());
            original.setTipsName(order.getFrom_address());
            original.setDistrict(order.getFrom_district());
            tvSendCargoOriginal.setText(original.getDisplayAddress());
            etSendCargoOriginalAddition.setText(order.getFrom_address_typed());
            AddressInfoEntity dest = new AddressInfoEntity();
            dest.setProvince(order.getTo_province());
            dest.setCity(order.getTo_city());
            dest.setTipsName("");
            dest.setDistrict(order.getTo_district());
            tvSendCargoDest.setText(dest.getDisplayAddress());
            etSendCargoDestAddition.setText(order.getTo_address_typed());
            tvStartTime.setText(TextHelper.formatTimeRange(order.getShipping_time_begin(), order.getShipping_time_end()));
            tvLengthType.setText(OrderInfoFormatter.formatTruckLength(order));
            tvCargoInfo.setText(OrderInfoFormatter.formatCargo(order));
            tvLoad.setText(OrderInfoFormatter.getLoadDesc(order.getCargo_trans_type()));
            loadTypeIndex = order.getCargo_trans_type() - 1;
            if (order.getFreight() != 0) {
                etFee.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getFreight())));
            }
            if (!TextUtils.isEmpty(order.getOrder_no_tpl())) {
                etOrderNo.setText(order.getOrder_no_tpl());
            }
            // 所选司机信息
            DriverEntity driver = orderFullDetail.getDriver();
            if (order.getShipment_type() == 1) {
                tvPublishToContent.setText(getString(R.string.send_cargo_driver_name, driver.getName()));
                driverName = driver.getName();
                // Sets the publish-target preselection to row 1 for an assigned driver, the same
                // value the driver dialog stores.
                publishTypeIndex = 1;
            } else if (order.getShipment_type() == 0 || order.getShipment_type() == 2) {
                tvPublishToContent.setText(getString(R.string.social_trans_capacity));
            }
            etComment.setText(order.getComment());
            tvConsignee.setText(order.getConsignee());
        }
    }

    // 填充上货时间
    private void setShippingTime(long startTime, long endTime) {
        // 判断 startTime 和 endTime 是否在选择器的范围内
        ShipmentTimeEntity startDay = TextHelper.createDaySlot(0);
        // Accepts stored times only if they lie within the picker's seven days: start at or after
        // day 0's base time and end at or before day 6's base time. This writes only
        // `createOrder`; the start-time label comes from `showOrderDetail`.
        ShipmentTimeEntity endDay = TextHelper.createDaySlot(6);
        // Example: an order whose start is before today's base time fails this check and is reset
        // to the defaults below.
        if (startTime >= startDay.getMillisTime() && endTime <= endDay.getMillisTime()) {
            createOrder.setShipping_time_begin(startTime);
            createOrder.setShipping_time_end(endTime);
        } else {
            // The fallback matches the defaults in `onCreate`: tomorrow 0 to 12 h after noon, or
            // today 12 to 24 h before noon.
            if (DateUtils.isAfternoon(System.currentTimeMillis())) {
                createOrder.setShipping_time_begin(TextHelper.createDaySlot(1).getMillisTime());
                createOrder.setShipping_time_end(TextHelper.createDaySlot(1).getMillisTime() + DateUtils.hoursToMillis(12L));
            } else {
                createOrder.setShipping_time_begin(TextHelper.createDaySlot(0).getMillisTime() + DateUtils.hoursToMillis(12L));
                createOrder.setShipping_time_end(TextHelper.createDaySlot(0).getMillisTime() + DateUtils.hoursToMillis(24L));
            }
        }
    }
}
