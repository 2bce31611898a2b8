/*
 * Shows a pull-to-refresh, paged list of cargo orders filtered by origin, destination, truck type
 * and truck length, and lets the user change each filter through pickers. Every filter change
 * lands in loadOrders, which either asks SourceListPresenter for a fresh first page or fetches the
 * next page of 10 directly through HttpUtils. The presenter reports back through showOrders,
 * appendOrders, setRefreshEnd, setLoadMoreEnd and finishLoadMore. The origin is persisted in
 * SpUtils under the sourceFrom keys and restored in initViews, while the destination lives only in
 * fields. After each refresh, setRefreshEnd also checks the device location and may replace the
 * origin with the current city, falling back to the whole nation if that city returns no orders.
 */
package com.honeywell.greenhouse.cargo.source.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bigkoo.pickerview.a_2;
import com.bigkoo.pickerview.b.b;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.source.adapter.SourceAdapter;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.cargo.source.model.StringBean;
import com.honeywell.greenhouse.cargo.source.presenter.SourceContract;
import com.honeywell.greenhouse.cargo.source.presenter.LoadMoreObserver;
import com.honeywell.greenhouse.cargo.source.presenter.SourceListPresenter;
import com.honeywell.greenhouse.common.base.ToolbarBaseFragment;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.location.LocationHelper;
import com.honeywell.greenhouse.common.model.DistrictInfo;
import com.honeywell.greenhouse.common.model.ProvinceData;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SourceFragment
   extends ToolbarBaseFragment<SourceListPresenter>
   implements BaseQuickAdapter.RequestLoadMoreListener, SourceContract.SourceListView {
    @BindView(R.id.rv_fg_source) protected RecyclerView recyclerView;
    @BindView(R.id.srl_fg_source) protected SwipeRefreshLayout srlRefresh;
    @BindView(R.id.tv_fg_source_type) protected TextView tvType;
    @BindView(R.id.tv_fg_source_original) protected TextView tvOriginal;
    @BindView(R.id.tv_fg_source_dest) protected TextView tvDest;
    @BindView(R.id.tv_fg_source_length) protected TextView tvLength;
    @BindView(R.id.ll_fg_source_all) protected LinearLayout llAll;
    @BindView(R.id.tv_fg_source_new_hint) protected TextView tvNewHint;
    /**
     * Toolbar title text; set by newInstance and read back from the arguments bundle in initViews
     * when the field is still null.
     */
    public String fromSource;
    /**
     * Created once in initViews; the null check there keeps the same adapter and its item listener
     * across repeated view setups.
     */
    SourceAdapter adapter;

    /**
     * Parallel nested lists filled in showAddressPicker: cities.get(i) holds the cities of
     * provinces.get(i) and districts.get(i).get(j) the districts of cities.get(i).get(j), so one
     * index triple picks one entry at each level.
     */
    List<DistrictInfo> provinces = new ArrayList<>();
    List<List<DistrictInfo>> cities = new ArrayList<>();
    List<List<List<DistrictInfo>>> districts = new ArrayList<>();
    /**
     * Reassigned each time a truck picker opens; the close and confirm handlers read this field
     * rather than a local variable.
     */
    private a_2 pickerView;
    /**
     * Guards the picker click handlers against opening a second picker; set true after a truck
     * picker is shown and cleared by pickerDismissListener.
     */
    private boolean pickerShowing = false;
    /**
     * Origin filter, persisted by saveOrigin and restored in initViews; originAdcode is what the
     * search receives, while the names drive the label and the location comparison.
     */
    String originProvince = "";
    String originCity = "";
    String originDistrict = "";
    String originAdcode = "";
    /**
     * Destination filter, set only by the address picker and never persisted, so it starts empty
     * each time the fragment is created.
     */
    String destProvince = "";
    String destCity = "";
    String destDistrict = "";
    String destAdcode = "";
    /**
     * Positions of the last origin and destination choices, used to preselect the city dialog; the
     * origin ones are also recomputed from the saved names by restoreOriginIndexes.
     */
    int originProvinceIndex = 0, originCityIndex = 0, originDistrictIndex = 0;
    int destProvinceIndex = 0, destCityIndex = 0, destDistrictIndex = 0;
    /**
     * Positions of the last truck length and type choices, handed to the picker when it is
     * rebuilt.
     */
    private int lengthIndex = 0;
    private int typeIndex = 0;

    /**
     * Built lazily from string arrays on the first open of each picker and reused afterwards.
     */
    private List<StringBean> truckTypes;
    private List<StringBean> truckLengths;

    /**
     * 0 when the length picker is on its no-limit entry; otherwise the parsed number of metres.
     */
    private double truckLength;
    /**
     * Value from OrderInfoFormatter.getTruckValue for the chosen type text; 0 until a type is
     * chosen.
     */
    private int truckType;
    /**
     * locationHandled stops the location callback from touching the origin: it is set by
     * saveOrigin and by declining the prompt, and cleared only at the end of applyLocation.
     * locationPending marks that the origin just came from the device location, so the next
     * setRefreshEnd can fall back if that city has no orders.
     */
    boolean locationHandled = false;
    boolean locationPending = false;
    /**
     * True while the location confirm dialog is up, so repeated refreshes do not stack dialogs.
     */
    private boolean locationDialogShowing = false;
    private LoadMoreFooter loadMoreFooter;
    /**
     * Only the first loadData turns on the spinner and passes showDialog true.
     */
    private boolean firstLoad = true;
    private MainActivity mainActivity;
    /**
     * Attached to each truck picker after it is shown; its callback clears pickerShowing so
     * another picker can be opened.
     */
    private b pickerDismissListener = new b() {

        @Override
        public final void a() {
            pickerShowing = false;
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source;
    }

    @Override
    protected final void initViews() {
        // The host context must be a MainActivity, otherwise this cast throws ClassCastException.
        mainActivity = (MainActivity)context;
        // A new presenter is created on every initViews call, with this fragment as its view.
        presenter = new SourceListPresenter(context, this);

        // Covers a fragment recreated by the framework through the no-argument constructor, which
        // leaves the field null but keeps the arguments bundle set by newInstance.
        if (fromSource == null && getArguments() != null) {
            fromSource = getArguments().getString("fromSource");
        }
        setTitle(fromSource);
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                // Swipe refresh reloads the first page with showDialog true, which also disables
                // load-more until setRefreshEnd re-enables it.
                loadOrders(true, true);
            }
        });

        recyclerView.setVisibility(View.VISIBLE);
        llAll.setVisibility(View.GONE);

        // Restore the persisted origin so searches after a restart use the last chosen or located
        // place; the defaults are empty strings, meaning no origin filter.
        originProvince = (String) SpUtils.getValue("sourceFromProvince", "");
        originCity = (String) SpUtils.getValue("sourceFromCity", "");
        originDistrict = (String) SpUtils.getValue("sourceFromDistrict", "");
        originAdcode = (String) SpUtils.getValue("sourceFromAdcode", "");

        // Each non-empty level overwrites the label, so it ends on the most specific saved level:
        // with province and city saved and district empty, the city is shown.
        if (!TextUtils.isEmpty(originProvince)) {
            tvOriginal.setText(originProvince);
        }
        if (!TextUtils.isEmpty(originCity)) {
            tvOriginal.setText(originCity);
        }
        if (!TextUtils.isEmpty(originDistrict)) {
            tvOriginal.setText(originDistrict);
        }

        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            adapter = new SourceAdapter(context, new ArrayList<>());
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEmptyView(R.layout.layout_empty_source);
            loadMoreFooter = new LoadMoreFooter();
            adapter.setLoadMoreView(loadMoreFooter);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view,
                   int position) {
                    // Opening details requires VerifyDialogHelper.checkVerified to pass; otherwise
                    // this listener does nothing.
                    if (VerifyDialogHelper.checkVerified(context, false)) {
                        Bundle params = new Bundle();
                        // Passes the tapped row's order id to SourceDetailActivity under the
                        // orderId key.
                        params.putInt("orderId",
                           ((MyOrderEntity)SourceFragment.this.adapter.getData().get(position)).getOrder_id());
                        ActivityUtils.startActivityWithBundle(params, (Activity)context, SourceDetailActivity.class);
                        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            });

        }

        // Registered outside the null check, so it is replaced each time initViews runs; only the
        // phone icon is handled, and only after the same verification check, dialling the order
        // owner's mobile number.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
               int position) {
                if (VerifyDialogHelper.checkVerified(context, false)) {
                    switch (view.getId()) {
                    case R.id.iv_item_cargo_source_phone:
                        ActivityUtils.dial((Activity)context,
                           ((MyOrderEntity)SourceFragment.this.adapter.getData().get(position)).getCargo_owner_mob_no());
                        break;
                    default:
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected final void loadData() {
        hideLeftNaviIcon();
        // The first load turns the spinner on itself because no swipe gesture started it; later
        // loads pass showDialog false, leaving load-more enabled during the search.
        if (firstLoad) {
            firstLoad = false;
            srlRefresh.setRefreshing(true);
            loadOrders(true, true);
        } else {
            loadOrders(true, false);
        }
    }

    @Override
    public final void setRefreshEnd(final boolean gone) {
        // The current location is requested again each time a refresh ends; the callback may
        // replace the origin and start another refresh.
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {

            @Override
            public final void onLocation(final AMapLocation aMapLocation) {
                Logger.d("checkPositionChange");
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // Skipped when the origin is already settled, a prompt is open, or the
                        // adcode is missing or shorter than six characters, which applyLocation
                        // needs in order to cut off its last two digits.
                        if (locationHandled || locationDialogShowing || TextUtils.isEmpty(aMapLocation.getAdCode())
                           || aMapLocation.getAdCode().length() < 6) {
                            return;
                        }
                        // With no saved origin the located city is taken silently; otherwise the
                        // user is asked only when the province or city differs from the saved
                        // ones, and nothing happens when both match.
                        if (TextUtils.isEmpty(originProvince)) {
                            applyLocation(aMapLocation);
                        } else {
                            if (!aMapLocation.getProvince().equals(originProvince) ||
                               !aMapLocation.getCity().equals(originCity)) {
                                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                locationDialogShowing = true;
                                // Clearing the flag on any dismissal lets a later refresh prompt
                                // again, unless the user declined.
                                confirmDialog.setOnDismissListener(dialog -> locationDialogShowing = false);
                                confirmDialog.setTitleText(getString(R.string.app_name)).setMessageText(
                                   getString(R.string.source_location_hint,
                                      aMapLocation.getCity())).
                                   setCloseIcon(R.drawable.icon_close).showCancelButton().setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        confirmDialog.dismiss();
                                        // Declining marks the location handled; only applyLocation
                                        // clears the flag, and it is reached only past the check
                                        // above, so this fragment instance does not prompt again.
                                        locationHandled = true;
                                    }
                                }).setPositiveListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        confirmDialog.dismiss();
                                        applyLocation(aMapLocation);
                                    }
                                }).show();
                            }
                        }
                    } else {
                        // A non-zero error code is only logged; the origin is left as it was.
                        Logger.e("定位失败===" + aMapLocation.getErrorCode() + "  info=="
                           + aMapLocation.getErrorInfo(), new Object[0]);
                    }
                }
            }
        });
        if (srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
        // loadOrders disabled load-more for dialog-driven refreshes, so it is switched back on
        // here.
        adapter.setEnableLoadMore(true);
        // After a refresh, the end footer is hidden when there is no more data. After load-more
        // (setLoadMoreEnd), it is left visible.
        if (gone) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        recyclerView.scrollToPosition(0);
        // Runs only for the refresh started by applyLocation: if the located city has no orders,
        // the origin falls back to the whole nation with an empty adcode and all indexes 0, the
        // list reloads and the origin is persisted. Clearing locationPending first limits this to
        // one fallback per located origin.
        if (locationPending) {
            locationPending = false;
            if (adapter.getData().isEmpty()) {
                ToastUtils.showShort(getString(R.string.common_source_location_hint));
                originAdcode = "";
                originProvince = getString(R.string.source_nation);
                originCity = "";
                originDistrict = "";
                tvOriginal.setText(getString(R.string.source_nation));
                originProvinceIndex = 0;
                originCityIndex = 0;
                originDistrictIndex = 0;
                loadOrders(true, true);
                saveOrigin();
            }
        }
    }

    private void applyLocation(final AMapLocation aMapLocation) {
        // Use the city-level adcode: the last two digits are replaced by "00"
        String cityCode = aMapLocation.getAdCode();
        // The check in setRefreshEnd guarantees the adcode has at least six characters here.
        // For example, "330106" becomes "330100", so the saved origin is the whole city rather
        // than the district.
        cityCode = cityCode.substring(0, cityCode.length() - 2) + "00";
        originProvince = aMapLocation.getProvince();
        originCity = aMapLocation.getCity();
        originDistrict = "";
        tvOriginal.setText(originCity);
        originAdcode = cityCode;
        // Set before loadOrders so that the next setRefreshEnd knows this origin came from the
        // location.
        locationPending = true;
        loadOrders(true, true);
        // saveOrigin sets locationHandled true and the next line clears it again, so after
        // accepting a location the prompt can still appear if the device later reports another
        // province or city.
        saveOrigin();
        locationHandled = false;
    }

    @OnClick(R.id.tv_fg_source_new_hint)
    void onClickRefresh() {
        srlRefresh.setRefreshing(true);
        loadOrders(true, true);
    }

    @Override
    public final void showOrders(List<MyOrderEntity> items, boolean isRefresh) {
        // A refresh replaces the list. A non-refresh result adds no rows; it only fades in a hint
        // carrying the number of orders received, for example 3, and the user taps the hint to
        // reload.
        if (isRefresh) {
            adapter.setNewData(items);
        } else {
            if (items.size() > 0) {
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                tvNewHint.startAnimation(animation);
                tvNewHint.setVisibility(View.VISIBLE);
                tvNewHint.setText(
                   getString(R.string.source_new_source_hint, items.size()));
            }
        }
    }

    @Override
    public final void appendOrders(List<MyOrderEntity> items) {
        // Adds a page fetched by the load-more path of loadOrders after the existing rows.
        adapter.addData(items);
    }

    @Override
    public final void setLoadMoreEnd(boolean gone) {
        // Called after a load-more page: true ends paging with the end footer kept visible, false
        // readies the footer for another page. Swipe refresh, disabled in onLoadMoreRequested, is
        // re-enabled either way.
        if (gone) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        srlRefresh.setEnabled(true);
    }

    @Override
    public final void finishLoadMore() {
        // Marks the load-more attempt as failed in the adapter and re-enables swipe refresh, which
        // onLoadMoreRequested had disabled.
        adapter.loadMoreFail();
        srlRefresh.setEnabled(true);
    }

    @Override
    public final void showCity(String city, String code) {
        tvOriginal.setText(city);
        originCity = city;
        originAdcode = code;
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than ten rows means the first page was not full, so there is nothing more to
        // fetch. Pull-to-refresh stays disabled while a page loads and is enabled again in
        // setLoadMoreEnd.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            srlRefresh.setEnabled(false);
            loadOrders(false, true);
        }
    }

    @OnClick(R.id.tv_fg_source_original)
    void onClickOriginal() {
        // The pickerShowing check also applies here, though showAddressPicker itself never sets
        // the flag.
        if (!pickerShowing) {
            showAddressPicker(true);
        }
    }

    @OnClick(R.id.tv_fg_source_dest)
    void onClickDest() {
        if (!pickerShowing) {
            showAddressPicker(false);
        }
    }

    @OnClick(R.id.tv_fg_source_length)
    void onClickLengths() {
        if (!pickerShowing) {
            if (truckLengths == null) {
                String[] lengthsValues = getResources().
                   getStringArray(R.array.trunk_lengths);
                truckLengths = new ArrayList<>();
                for (String lengths : lengthsValues) {
                    StringBean bean = new StringBean(lengths);
                    truckLengths.add(bean);
                }
            }
            a_2.a builder = new a_2.a(context, new a_2.b() {
                @Override
                public final void a(int options1, int options2, int options3) {
                    // options1 is the position in truckLengths; options2 and options3 are not
                    // read.
                    String text = truckLengths.get(options1).getPickerViewText();
                    lengthIndex = options1;
                    // The no-limit entry resets the label and sends length 0. Any other entry must
                    // parse as a double: "9.6" gives truckLength 9.6 and the label "9.6" followed
                    // by the metre suffix.
                    if (text.equals(getString(R.string.source_no_limit))) {
                        tvLength.setText(getString(R.string.source_truck_length));
                        truckLength = 0;
                    } else {
                        tvLength.setText(text + getString(R.string.source_meter));
                        truckLength = Double.parseDouble(text);
                    }
                    // Any change restarts the search from the first page.
                    loadOrders(true, true);
                }
            }).a(R.layout.common_layout_picker_city, new com.bigkoo.pickerview.b.a() {
                @Override
                public void a(View view) {
                    // Sets up the shared picker layout with the length title; both buttons act on
                    // the pickerView field, which by then holds this picker.
                    ImageButton ibClose = (ImageButton)view.findViewById(R.id.ib_dialog_close);
                    Button btnSure = (Button)view.findViewById(R.id.btn_dialog_sure);
                    TextView tvTitle = (TextView)view.findViewById(R.id.tv_dialog_title);
                    tvTitle.setText(getString(R.string.source_choose_truck_length));
                    ibClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (pickerView != null) {
                                pickerView.g();
                            }
                        }
                    });
                    btnSure.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            pickerView.b();
                            if (pickerView != null) {
                                pickerView.g();
                            }
                        }
                    });
                }
            });
            builder.y = true;
            builder.p = true;
            builder.j = getResources().getColor(R.color.commonCitySelectedColor);
            pickerView = builder.a();

            // The picker is rebuilt on every open and receives truckLengths and lengthIndex;
            // pickerShowing then blocks further pickers until pickerDismissListener runs.
            pickerView.a(truckLengths, null, null);
            pickerView.a(lengthIndex);
            pickerView.e();
            pickerShowing = true;
            pickerView.l = pickerDismissListener;
        }
    }

    @OnClick(R.id.tv_fg_source_type)
    void onClickType() {
        if (!pickerShowing) {
            // Same lazy build as the length list, from the trunk_types array.
            if (truckTypes == null) {
                String[] typeValues = getResources().
                   getStringArray(R.array.trunk_types);
                truckTypes = new ArrayList<>();
                for (String type : typeValues) {
                    StringBean bean = new StringBean(type);
                    truckTypes.add(bean);
                }
            }
            a_2.a builder = new a_2.a(context, new a_2.b() {
                @Override
                public final void a(int options1, int options2, int options3) {
                    String text = truckTypes.get(options1).getPickerViewText();
                    typeIndex = options1;
                    if (text.equals(getString(R.string.source_no_limit))) {
                        tvType.setText(getString(R.string.source_truck_type));
                    } else {
                        tvType.setText(text);
                    }
                    // Unlike length, the type value always comes from
                    // OrderInfoFormatter.getTruckValue, the no-limit entry included; only the
                    // label is special-cased.
                    truckType = OrderInfoFormatter.getTruckValue(text);
                    loadOrders(true, true);
                }
            }).a(R.layout.common_layout_picker_city, new com.bigkoo.pickerview.b.a() {
                @Override
                public void a(View view) {
                    ImageButton ibClose = (ImageButton)view.findViewById(R.id.ib_dialog_close);
                    Button btnSure = (Button)view.findViewById(R.id.btn_dialog_sure);
                    TextView tvTitle = (TextView)view.findViewById(R.id.tv_dialog_title);
                    // Same layout as the length picker, with the type title.
                    tvTitle.setText(getString(R.string.source_choose_truck_type));
                    ibClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            if (pickerView != null) {
                                pickerView.g();
                            }
                        }
                    });
                    btnSure.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            pickerView.b();
                            if (pickerView != null) {
                                pickerView.g();
                            }
                        }
                    });
                }
            });
            builder.y = true;
            builder.p = true;
            builder.j = getResources().getColor(R.color.commonCitySelectedColor);
            pickerView = builder.a();

            // Rebuilt on every open with truckTypes and typeIndex, guarded by pickerShowing like
            // the length picker.
            pickerView.a(truckTypes, null, null);
            pickerView.a(typeIndex);
            pickerView.e();
            pickerShowing = true;
            pickerView.l = pickerDismissListener;
        }
    }

    private void showAddressPicker(boolean isOrigin) {
    	// The indicator is hidden in onComplete or onError; a false result still completes, so it
    	// is hidden in that case too.
    	showLoading(getString(R.string.common_loading));
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e)
               throws Exception {
                // Runs on the io scheduler: fills the three lists, then maps the saved origin
                // names back to indexes before the dialog is built on the main thread.
                Boolean isDataOK = ProvinceData.getInstance().
                   getDataWithNation(provinces, cities, districts);
                restoreOriginIndexes();
                e.onNext(isDataOK);
                e.onComplete();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Handed to the presenter's addDisposable, as the load-more observer in loadOrders
                // is.
                presenter.addDisposable(d);
            }

            @Override
            public void onNext(Boolean isDataOK) {

                // A failed data load only logs; no dialog appears.
                if (!isDataOK) {
                    Logger.d("加载数据失败");
                } else {
                    CityDialog<DistrictInfo> dialog = new CityDialog<DistrictInfo>();
                    dialog.showHistory = false;
                    dialog.setData(provinces, cities, districts).listener = new CityDialog.OnSelectListener() {
                        @Override
                        public void onDataSelect(int options1, int options2,
                           int options3) {
                            // Names are read at all three levels up front; an empty or no-limit
                            // name at city or district level means that level was not chosen.
                            String provinceStr = provinces.get(options1).getPickerViewText();
                            String cityStr = cities.get(options1).get(options2).getPickerViewText();
                            String districtStr = districts.get(options1).get(options2).get(options3).getPickerViewText();
                           Logger.d("option===" + originProvinceIndex + "===" + originCityIndex + "=="
                                + originDistrictIndex);
                            if (isOrigin) {
                                // The adcode starts at the province and is replaced by the city's
                                // and then the district's when those levels are chosen, so the
                                // most specific chosen level is searched; the label follows the
                                // same order.
                                originAdcode = provinces.get(options1).getAdcode();
                                originProvince = provinceStr;
                                tvOriginal.setText(provinceStr);
                                if (!TextUtils.isEmpty(cityStr) && !cityStr.equals(
                                   getString(R.string.source_no_limit))) {
                                    originAdcode = cities.get(options1).get(options2).getAdcode();
                                    originCity = cityStr;
                                    tvOriginal.setText(originCity);
                                } else {
                                    originCity = "";
                                }
                                if (!TextUtils.isEmpty(districtStr) && !districtStr.equals(
                                   getString(R.string.source_no_limit))) {
                                    originAdcode = districts.get(options1).get(options2).get(options3).getAdcode();
                                    originDistrict = districtStr;
                                    tvOriginal.setText(originDistrict);
                                } else {
                                    originDistrict = "";
                                }
                                // Origin indexes are kept and the origin is persisted via
                                // saveOrigin, which also stops the location prompt from overriding
                                // this manual choice.
                                originProvinceIndex = options1;
                                originCityIndex = options2;
                                originDistrictIndex = options3;
                                saveOrigin();
                            } else {
                                destAdcode = provinces.get(options1).getAdcode();
                                // The nation and destination placeholder entries leave
                                // destProvince empty, though destAdcode still takes that entry's
                                // adcode.
                                destProvince = (provinceStr.equals(getString(R.string.source_nation))
                                   || provinceStr.equals(getString(R.string.source_dest))) ?
                                   "" : provinceStr;
                                tvDest.setText(provinceStr);
                                if (!TextUtils.isEmpty(cityStr) && !cityStr.equals(
                                   getString(R.string.source_no_limit))) {
                                    destAdcode = cities.get(options1).get(options2).getAdcode();
                                    destCity = cityStr;
                                    tvDest.setText(destCity);
                                } else {
                                    destCity = "";
                                }
                                if (!TextUtils.isEmpty(districtStr) && !districtStr.equals(
                                   getString(R.string.source_no_limit))) {
                                    destAdcode = districts.get(options1).get(options2).get(options3).getAdcode();
                                    destDistrict = districtStr;
                                    tvDest.setText(destDistrict);
                                } else {
                                    destDistrict = "";
                                }
                                // Destination indexes stay in memory only; nothing is persisted
                                // for the destination.
                                destProvinceIndex = options1;
                                destCityIndex = options2;
                                destDistrictIndex = options3;
                            }
                            // Either side's choice restarts the search from the first page.
                            loadOrders(true, true);
                        }

                        @Override
                        public void onHistorySelect(int index) {

                        }
                    };
                    dialog.title = getString(isOrigin ?  R.string.source_choose_original :
                        R.string.source_choose_dest);
                    // Preselects the dialog on the last choice for the side being edited; the
                    // origin indexes were refreshed by restoreOriginIndexes just before.
                    if (isOrigin) {
                        dialog.setSelection(originProvinceIndex,
                           originCityIndex, originDistrictIndex);
                    } else {
                        dialog.setSelection(destProvinceIndex,
                           destCityIndex, destDistrictIndex);
                    }
                    dialog.show(getFragmentManager(), "city");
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

    private void loadOrders(boolean clear, boolean showDialog) {
        // A clear load starts over from the first page through the presenter; load-more is paused
        // only when showDialog is true, and the footer's end-gone flag is reset to false before
        // the search.
        if (clear) {
            if (adapter != null && showDialog) {
                adapter.setEnableLoadMore(false);
            }
            if (loadMoreFooter != null) {
                loadMoreFooter.setLoadMoreEndGone(false);
            }
            presenter.searchOrders(originAdcode, destAdcode, truckType, truckLength, showDialog);
            // A visible new-orders hint is faded out once the search has started; posting defers
            // the animation to the view's message queue.
            if (tvNewHint.getVisibility() == View.VISIBLE) {
                tvNewHint.post(new Runnable() {
                    @Override
                    public void run() {
                        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setDuration(500);
                        tvNewHint.startAnimation(animation);
                        tvNewHint.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            // Request the next page of 10 orders
            SourceListPresenter sourcePresenter = presenter;
            // The page counter lives on the presenter and is incremented before the offset is
            // computed, so if it was 0 the request asks for 10 rows from offset 10.
            sourcePresenter.page++;
            HttpUtils httpUtils = HttpUtils.getInstance();
            int offset = sourcePresenter.page * 10;
            LoadMoreObserver observer = new LoadMoreObserver(sourcePresenter);
            // The observer receives the result and is also registered with the presenter as a
            // disposable.
            httpUtils.searchOrder(originAdcode, destAdcode, 0L, truckType, truckLength, offset, 10, observer);
            sourcePresenter.addDisposable(observer);
        }
    }

    /**
     * Persists the four origin values under the keys initViews reads, and sets locationHandled so
     * the location callback leaves this origin alone until applyLocation clears the flag.
     */
    final void saveOrigin() {
        locationHandled = true;
        SpUtils.putValue("sourceFromProvince", originProvince);
        SpUtils.putValue("sourceFromCity", originCity);
        SpUtils.putValue("sourceFromDistrict", originDistrict);
        SpUtils.putValue("sourceFromAdcode", originAdcode);
    }

    /**
     * Maps the saved origin names back to list positions by exact name match, level by level, and
     * returns only after a district matches. Otherwise each matching province and city still
     * updates its index and the scan goes on: with province at 3, city at 2 and no district
     * matching the saved name, the indexes become 3 and 2 and the district index keeps its old
     * value. With no saved province nothing changes.
     */
    private void restoreOriginIndexes() {
        if (!TextUtils.isEmpty(originProvince)) {
            // cities.size() bounds the province loop, which relies on cities holding one entry per
            // province.
            int citySize = cities.size();
            for (int i = 0; i < citySize; i++) {
                int districtSize = cities.get(i).size();
                if (provinces.get(i).getName().equals(originProvince)) {
                    originProvinceIndex = i;
                    for (int j = 0; j < districtSize; j++) {
                        int thirdSize = districts.get(i).get(j).size();
                        if (cities.get(i).get(j).getName().equals(originCity)) {
                            originCityIndex = j;
                            for (int k = 0; k < thirdSize; k++) {
                                if (districts.get(i).get(j).get(k).getName().
                                   equals(originDistrict)) {
                                    originDistrictIndex = k;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the title both in the field and in the arguments bundle, so initViews can recover it
     * after the framework recreates the fragment.
     */
    public static SourceFragment newInstance(String fromSource) {
        SourceFragment fragment = new SourceFragment();
        fragment.fromSource = fromSource;
        Bundle args = new Bundle();
        args.putString("fromSource", fromSource);
        fragment.setArguments(args);
        return fragment;
    }

}
