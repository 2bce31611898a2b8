/*
 * Shows one transport order from the cargo owner's side: cargo and route details, the driver, up
 * to three contracts, a milestone list and a map marker at the driver's latest reported position.
 * A TransOrderDetailPresenter loads the data and calls back through the view contract.
 * showOrderDetail fills the fields and sets the button labels from the cargo status,
 * showStatusList creates the milestone adapter once, and onDetailLoaded refreshes that list and
 * places the marker. The text on the two bottom buttons also acts as state: the click handlers
 * compare it with string resources to choose between rating the driver, picking a driver, sending
 * another order and confirming delivery. The activity passes its lifecycle calls on to the map
 * view, and a new intent carrying a different order id reloads the page.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.order.OrderConfirmDeliveryObserver;
import com.honeywell.greenhouse.cargo.center.order.TransOrderDetailContract;
import com.honeywell.greenhouse.cargo.center.order.TransOrderDetailPresenter;
import com.honeywell.greenhouse.cargo.center.adapter.TransOrderStatusAdapter;
import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.DriverStatusText;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.ui.view.MapContainerView;
import com.honeywell.greenhouse.common.base.BaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.constant.DriverStatus;
import com.honeywell.greenhouse.common.model.ContractState;
import com.honeywell.greenhouse.common.model.IOrderInfo;
import com.honeywell.greenhouse.common.model.ShipmentTypeEnum;
import com.honeywell.greenhouse.common.model.entity.DriverEntity;
import com.honeywell.greenhouse.common.model.entity.OrderEntity;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;
import com.honeywell.greenhouse.common.ui.activity.AttachListActivity;
import com.honeywell.greenhouse.common.ui.activity.ReceiptListActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.ActivityWindowUtils;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.BitmapUtils;
import com.honeywell.greenhouse.common.utils.DateUtils;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TransOrderDetailActivity extends BaseActivity<TransOrderDetailPresenter> implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, TransOrderDetailContract.TransOrderDetailView {
    @BindView(R.id.tb_trans_order_detail)
    protected Toolbar toolbar;

    /**
     * Map view whose create, resume, pause, save and destroy calls are forwarded from this
     * activity's matching lifecycle methods.
     */
    @BindView(R.id.mv_trans_order_detail_map)
    protected TextureMapView mapView;
    /**
     * Milestone list; its adapter is created once, in showStatusList, and refreshed by
     * onDetailLoaded.
     */
    @BindView(R.id.rv_trans_order_detail)
    protected RecyclerView recyclerView;

    @BindView(R.id.iv_trans_order_detail_back)
    protected ImageView ivBack;
    @BindView(R.id.iv_trans_order_detail_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.tv_trans_order_detail_driver)
    protected TextView tvDriverName;
    @BindView(R.id.tv_trans_order_detail_phone)
    protected TextView tvPhone;

    @BindView(R.id.tv_trans_order_detail_weight)
    protected TextView tvWeight;
    @BindView(R.id.tv_trans_order_detail_volume)
    protected TextView tvVolume;
    @BindView(R.id.tv_trans_order_detail_load)
    protected TextView tvLoad;
    @BindView(R.id.tv_transorder_detail_fee_info)
    protected TextView tvFeeDisInfo;
    @BindView(R.id.tv_trans_order_detail_length)
    protected TextView tvLength;
    @BindView(R.id.tv_trans_order_detail_cargo_type)
    protected TextView tvCargoType;
    @BindView(R.id.tv_trans_order_detail_truck_type)
    protected TextView tvTruckType;

    @BindView(R.id.tv_trans_order_detail_original)
    protected TextView tvOriginal;
    @BindView(R.id.tv_trans_order_detail_dest)
    protected TextView tvDest;
    @BindView(R.id.tv_trans_order_original_address)
    protected TextView tvOriginalAddress;
    @BindView(R.id.tv_trans_order_dest_address)
    protected TextView tvDestAddress;
    @BindView(R.id.tv_trans_order_original_custom_address)
    protected TextView tvOriginalCustomAddress;
    @BindView(R.id.tv_trans_order_dest_custom_address)
    protected TextView tvDestCustomAddress;
    @BindView(R.id.tv_trans_order_detail_shipment_time)
    protected TextView tvShipTime;
    @BindView(R.id.tv_trans_order_detail_distance)
    protected TextView tvDistance;
    @BindView(R.id.tv_trans_order_no_tpl)
    protected TextView tvOrderNoTpl;
    @BindView(R.id.tv_trans_order_detail_status)
    protected TextView tvStatus;
    @BindView(R.id.tv_trans_order_detail_comment)
    protected TextView tvComment;
    @BindView(R.id.tv_trans_order_detail_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_trans_order_detail_contract_status)
    protected TextView tvContractStatus;
    @BindView(R.id.tv_trans_order_detail_contract_status_second)
    protected TextView tvContractStatusSecond;
    @BindView(R.id.tv_trans_order_detail_contract_status_third)
    protected TextView tvContractStatusThird;
    @BindView(R.id.tv_trans_order_detail_receipt_count)
    protected TextView tvReceiptCount;
    @BindView(R.id.tv_trans_order_detail_attachment_count)
    protected TextView tvAttachmentCount;
    @BindView(R.id.tv_trans_order_consignee)
    protected TextView tvConsignee;
    @BindView(R.id.tv_trans_order_consignee_phone)
    protected TextView tvConsigneePhone;

    /**
     * Secondary bottom button; onClickContactDriver decides what it does from its current label.
     */
    @BindView(R.id.btn_contact_driver)
    protected Button btnContactDriver;
    /**
     * Main bottom button; showOrderDetail, onDeliveryConfirmed and onActivityResult set its label,
     * and onClickConfirm branches on that label.
     */
    @BindView(R.id.btn_trans_order_detail)
    protected Button btnConfirm;

    @BindView(R.id.view_under_contract_second)
    protected View viewContractSecond;
    @BindView(R.id.view_under_contract_third)
    protected View viewContractThird;
    @BindView(R.id.view_under_contract)
    protected View viewUnderContract;
    @BindView(R.id.ll_trans_order_detail_contract_second)
    protected LinearLayout llContractSecond;
    @BindView(R.id.ll_trans_order_detail_contract_third)
    protected LinearLayout llContractThird;
    @BindView(R.id.ll_trans_order_bottom)
    protected LinearLayout llTransOrderBottom;

    @BindView(R.id.nsv_trans_order_detail)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.ctl_trans_order_detail)
    protected CollapsingToolbarLayout ctlToolbar;
    @BindView(R.id.rl_trans_order_detail_info)
    protected RelativeLayout rlTransOrderDriverInfo;
    @BindView(R.id.ll_trans_order_detail_contract)
    protected LinearLayout llContract;

    /**
     * Map wrapper that is given the scroll view in onCreate, so the map and the page scroll can
     * both handle touches.
     */
    @BindView(R.id.mcv_trans_order_detail_map_container)
    protected MapContainerView mapContainer;
    @BindView(R.id.fl_trans_order_milestone)
    protected FrameLayout flMileStone;
    @BindView(R.id.v_trans_order_milestone_bottom_line)
    protected View vMileStoneBottomLine;

    @BindView(R.id.ll_trans_order_detail_receipt)
    protected LinearLayout llReceipt;

    /**
     * Arrow that toggles between the collapsed and the full milestone list; its icon follows
     * milestoneExpanded.
     */
    @BindView(R.id.iv_trans_order_check_milestone)
    protected ImageView ivChekcMilestone;

    /**
     * Map instance taken once from mapView in onCreate and reused for the camera, the marker and
     * the info window listeners.
     */
    private AMap aMap;
    /**
     * The single driver-position marker; onDetailLoaded removes the old one before adding a new
     * one, so reloads never pile up markers.
     */
    private Marker mapMarker;
    /**
     * Stays null until showStatusList runs with the cargo status at or above CONFIRMED_DRIVER, and
     * onDetailLoaded does nothing to the list or the map while it is null.
     */
    private TransOrderStatusAdapter statusAdapter;

    /**
     * Local copy of the last loaded detail, set in showOrderDetail; the pick-driver, send-another
     * and contract handlers read it, while other handlers read presenter.orderDetail.
     */
    private OrderFullDetailEntity orderDetail;

    @Override
    protected final void dismissLoading() {
        ActivityWindowUtils.hideLoading(this);
    }

    @Override
    public final void onDeliveryConfirmed() {
        // Switches the main button to the rating label, so the next tap on it takes the
        // rate-driver branch of onClickConfirm.
        btnConfirm.setText(getString(R.string.evaluate_driver));
    }

    /**
     * True while the full milestone list is shown; OnClickCheckMileStone flips it.
     */
    private boolean milestoneExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_order_detail);
        unbinder = ButterKnife.bind(this);
        // The map view needs the saved state in its own onCreate before it is used; getMap is
        // called only after this.
        mapView.onCreate(savedInstanceState);

        tvTitle.setText(getString(R.string.order_detail));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The presenter is built after view binding, so its callbacks into this view always find
        // bound widgets.
        presenter = new TransOrderDetailPresenter(context, this);

        mapContainer.setScrollView(nestedScrollView);

        // Guard so the map is fetched only once per activity instance.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    @OnClick(R.id.iv_trans_order_detail_back)
    void onClickBack() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent first, so the getIntent call that follows returns the new
        // extras and not the ones the activity was first started with.
        setIntent(intent);
        Intent orderIntent = ((Activity) presenter.context).getIntent();
        // Both "orderId" and "order_id" are accepted; -1 marks a missing extra, so the second key
        // is tried only when the first one is absent or negative.
        int newOrderId = orderIntent.getIntExtra("orderId", -1);
        if (newOrderId < 0) {
            newOrderId = orderIntent.getIntExtra("order_id", -1);
        }
        // reload only when a different, valid order is passed in
        if (newOrderId > 0 && newOrderId != presenter.orderId) {
            presenter.orderId = newOrderId;
            presenter.reloadOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still intact.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Tapping the marker's info window opens the route screen for the same order id, with a
        // slide-left transition.
        Intent intent = new Intent(presenter.context, TransMapRouteActivity.class);
        intent.putExtra(TransMapRouteActivity.ORDER_ID_KEY, presenter.orderId);
        presenter.context.startActivity(intent);
        ((Activity) presenter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Builds the whole info window view for the marker; because getInfoContents returns null,
        // this view is the one the map shows.
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_custom_map_info, null);
        LinearLayout llInfoWindow = (LinearLayout) infoWindow.findViewById(R.id.ll_custom_map_info);
        TextView tvInfo = (TextView) infoWindow.findViewById(R.id.tv_custom_mao_info);
        ImageView ivStatus = (ImageView) infoWindow.findViewById(R.id.iv_custom_map_info);
        OrderStatusEntity currentStatus = presenter.currentStatus;
        if (currentStatus != null) {
            // The text is the status label, a comma, then the reported location, or a "no
            // location" string when the location is empty.
            String statusText = DriverStatusText.getStatusText(currentStatus.getStatus());


            if (TextUtils.isEmpty(currentStatus.getLocation())) {
                statusText += "," + getString(R.string.order_no_location);
            } else {
                statusText += "," + currentStatus.getLocation();
            }

            tvInfo.setText(statusText);
            // Picks the step icon for the status. WAIT_CONFIRM and WAIT_LOAD share the first icon,
            // and any value at or above UNLOAD_COMPLETE reuses the second one. If no branch
            // matches, the value stays 0, which clears the image.
            int iconRes = 0;
            if (currentStatus.getStatus() == DriverStatus.WAIT_CONFIRM.getValue() || currentStatus.getStatus() == DriverStatus.WAIT_LOAD.getValue()) {
                iconRes = R.drawable.ic_step1_white;
            } else if (currentStatus.getStatus() == DriverStatus.ARRIVE_LOAD.getValue()) {
                iconRes = R.drawable.ic_step2_white;
            } else if (currentStatus.getStatus() == DriverStatus.START_TRANS.getValue()) {
                iconRes = R.drawable.ic_step3_white;
            } else if (currentStatus.getStatus() == DriverStatus.ARRIVE_DEST.getValue()) {
                iconRes = R.drawable.ic_step4_load_white;
            } else if (currentStatus.getStatus() == DriverStatus.LEAVE_DEST.getValue()) {
                iconRes = R.drawable.ic_step5_white;
            } else if (currentStatus.getStatus() >= DriverStatus.UNLOAD_COMPLETE.getValue()) {
                iconRes = R.drawable.ic_step2_white;
            }
            ivStatus.setImageResource(iconRes);
            int status = currentStatus.getStatus();
            // Background bubble for each step. It is shifted one step past the icon mapping, so
            // WAIT_CONFIRM keeps the default bubble while WAIT_LOAD already uses the step-2
            // bubble.
            int resInt = R.drawable.ic_map_description;

            if (status == DriverStatus.WAIT_LOAD.getValue()) {
                resInt = R.drawable.ic_map_description_step2;
            } else if (status == DriverStatus.ARRIVE_LOAD.getValue()) {
                resInt = R.drawable.ic_map_description_step3;
            } else if (status == DriverStatus.START_TRANS.getValue()) {
                resInt = R.drawable.ic_map_description_step4;
            } else if (status == DriverStatus.ARRIVE_DEST.getValue()) {
                resInt = R.drawable.ic_map_description_step5;
            } else if (status == DriverStatus.LEAVE_DEST.getValue()) {
                resInt = R.drawable.ic_map_description_step6;
            } else if (status >= DriverStatus.UNLOAD_COMPLETE.getValue()) {
                resInt = R.drawable.ic_map_description_step3;
            }

            llInfoWindow.setBackgroundResource(resInt);
        }
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves the custom window from getInfoWindow in use.
        return null;
    }

    @Override
    public final void showStatusList(List<OrderStatusEntity> statuses) {
        // Milestones only exist once a driver is confirmed; before that this call changes nothing.
        if (presenter.getCargoStatus() >= CargoStatus.CONFIRMED_DRIVER.getValue()) {
            tvStatus.setText(getString(R.string.status_confirmed_order));

            // The adapter is built only on the first call and keeps the list it was given then;
            // later calls only reset the status text and may hide the milestone area.
            if (null == statusAdapter) {
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                statusAdapter = new TransOrderStatusAdapter(statuses);
                recyclerView.setAdapter(statusAdapter);
                // The click listener is empty, so tapping a milestone row has no effect.
                statusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
            }

            // With no statuses, the map and milestone area are hidden; onDetailLoaded shows them
            // again once the adapter has data.
            if (statuses.isEmpty()) {
                hideMilestone();
            }
        }
    }

    @Override
    public final void onDetailLoaded() {
        // Runs after each load. The map and milestone area are made visible only when the adapter
        // holds entries, and the marker is redrawn only when the presenter has a current status.
        if (presenter.getCargoStatus() >= CargoStatus.CONFIRMED_DRIVER.getValue()) {
            if (statusAdapter != null) {
                if (!statusAdapter.getData().isEmpty()) {
                    mapContainer.setVisibility(View.VISIBLE);
                    flMileStone.setVisibility(View.VISIBLE);
                    vMileStoneBottomLine.setVisibility(View.VISIBLE);
                }

                statusAdapter.notifyDataSetChanged();

                OrderStatusEntity currentStatus = presenter.currentStatus;
                if (currentStatus != null) {
                    double orderLat = currentStatus.getLat();
                    double orderLon = currentStatus.getLon();
                    if (mapMarker != null) {
                        mapMarker.remove();
                    }
                    // Moves the camera to the driver's last position at zoom 16, with no tilt and
                    // no rotation.
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(orderLat, orderLon), 16, 0, 0)));
                    // Registers this activity as both the info window click listener and the info
                    // window adapter, so getInfoWindow and onInfoWindowClick serve this marker.
                    aMap.setOnInfoWindowClickListener(this);
                    aMap.setInfoWindowAdapter(this);
                    MarkerOptions mo = new MarkerOptions();
                    mo.draggable(false);
                    mo.alpha(0.5f);
                    mo.setFlat(true);
                    // The marker icon is a bitmap captured from an inflated layout, drawn half
                    // transparent and flat, and anchored at its centre on the position.
                    mo.icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.captureView(View.inflate(this, R.layout.layout_amap_marker, null), false)));
                    mapMarker = aMap.addMarker(mo);
                    mapMarker.setPosition(new LatLng(orderLat, orderLon));
                    mapMarker.setAnchor(0.5f, 0.5f);
                    // Opens the info window right away, so the status bubble shows without a tap.
                    mapMarker.showInfoWindow();

                    tvStatus.setText(DriverStatusText.getStatusText(currentStatus.getStatus()));
                }
            }
        }
    }

    @OnClick(R.id.tv_trans_order_detail_phone)
    void onClickPhone() {
        // Tapping the masked phone number asks the presenter to call the driver.
        presenter.callDriver();
    }

    @OnClick(R.id.rl_trans_order_detail_info)
    void onClickInfo() {
        // Copies the driver fields and the latest status location and time into a serializable
        // DriverInfoEntity for the driver detail screen. If the presenter has no detail yet, an
        // empty entity is sent.
        Bundle bundle = new Bundle();
        DriverInfoEntity driverInfo = new DriverInfoEntity();
        if (presenter.orderDetail != null) {
            DriverEntity driver = presenter.orderDetail.getDriver();
            driverInfo.setDriver_id(driver.getId());
            driverInfo.setDriver_nation_code(driver.getNation_code());
            driverInfo.setDriver_mob_no(driver.getMob_no());
            driverInfo.setDriver_name(driver.getName());
            driverInfo.setDriver_truck_id(driver.getTruck_id());
            driverInfo.setDriver_avatar_url(driver.getAvatar_url());
            OrderStatusEntity currentStatus = presenter.currentStatus;
            if (currentStatus != null) {
                driverInfo.setDriver_location(currentStatus.getLocation());
                driverInfo.setDriver_location_update_time(currentStatus.getDatetime());
            }
            driverInfo.setDriver_ratings(driver.getDriver_ratings());
            driverInfo.setDriver_order_taken(presenter.orderDetail.getDriver_order_taken());
            driverInfo.setDriver_truck_type(driver.getDriver_truck_type());
            driverInfo.setDriver_truck_length(driver.getDriver_truck_length());
            driverInfo.setDriver_truck_loading_ability(driver.getDriver_truck_loading_ability());
            driverInfo.setDriver_register_date(driver.getDriver_register_date());
        }
        bundle.putSerializable("driverInfo", driverInfo);
        ActivityUtils.startActivityWithBundle(bundle, (Activity) presenter.context, DriverDetailActivity.class);
        ((Activity) presenter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.btn_trans_order_detail)
    void onClickConfirm() {
        // The branches are tried in order: rating label first, then the unconfirmed-driver status,
        // then the send-another label; anything else, such as the confirm-cargo label set for
        // CONFIRMED_DRIVER, falls to the delivery confirmation dialog.
        if (btnConfirm.getText().toString().equals(getString(R.string.evaluate_driver))) {
            // The detail is posted as a sticky event so the rating screen can pick it up after it
            // starts.
            EventBus.getDefault().postSticky(presenter.orderDetail);
            Context presenterContext = (Activity) presenter.context;
            Intent intent = new Intent("android.intent.action.VIEW");
            String packageName = presenterContext.getPackageName();
            intent.setComponent(new ComponentName(packageName, EvaluateDriverActivity.class.getName()));
            // Started for result with request code 1024, which onActivityResult matches to mark
            // the order as rated.
            if (presenterContext instanceof Activity) {
                ((Activity) presenterContext).startActivityForResult(intent, 1024);
            }
            ((Activity) presenter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else if (presenter.getCargoStatus() == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
            PickDriverDialog pickDriverDialog = null;
            // The dialog needs the local detail; before showOrderDetail has run, a tap in this
            // state does nothing.
            if (orderDetail != null) {
                pickDriverDialog = new PickDriverDialog(context, orderDetail);
            }

            if (pickDriverDialog != null) {
                pickDriverDialog.listener = new PickDriverDialog.OnDriverPickedListener() {
                    @Override
                    public final void onDriverPicked() {
                        // After a driver is chosen the whole detail is fetched again, so the
                        // status, the buttons and the milestones follow the new assignment.
                        presenter.reloadOrderDetail();
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                };

                pickDriverDialog.show();
            }

        } else if (btnConfirm.getText().toString().equals(getString(R.string.order_send_another))) {
            // Posts the current detail sticky so SendCargoActivity can use it for the new order.
            EventBus.getDefault().postSticky(orderDetail);
            ActivityUtils.startActivityWithExtras(null, this, SendCargoActivity.class);
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setTitleText(getString(R.string.order_center_confirm_cargo)).setMessageText(getString(R.string.order_delivery_hint))
                    .setCloseIcon(R.drawable.icon_close).showCancelButton().setNegativeListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    dialog.dismiss();
                }
            }).setPositiveListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // On confirm, the delivery call goes out with an observer bound to the
                    // presenter. The observer is also added to the presenter's disposables, so the
                    // presenter can dispose of it along with its other work.
                    dialog.dismiss();
                    TransOrderDetailPresenter detailPresenter = presenter;
                    HttpUtils httpUtils = HttpUtils.getInstance();
                    int orderId = detailPresenter.orderId;
                    OrderConfirmDeliveryObserver observer = new OrderConfirmDeliveryObserver(detailPresenter);
                    httpUtils.confirmDelivery(orderId, observer);
                    detailPresenter.addDisposable(observer);
                }
            }).show();
        }
    }

    @OnClick(R.id.btn_contact_driver)
    void onClickContactDriver() {
        // The action depends on the button's current label: call the driver, or start a new order
        // from this one; any other label does nothing.
        if (btnContactDriver.getText().toString().equals(getString(R.string.order_contact_driver)))
            presenter.callDriver();
        else if (btnContactDriver.getText().toString().equals(getString(R.string.order_send_another))) {
            EventBus.getDefault().postSticky(orderDetail);
            ActivityUtils.startActivityWithExtras(null, this, SendCargoActivity.class);
        }
    }

    @OnClick(R.id.fl_trans_order_struct)
    void OnClickView() {
        // Opens the attachment list for this order id.
        Intent intent = new Intent(this, AttachListActivity.class);
        intent.putExtra("orderId", presenter.orderId);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.fl_trans_order_receipt)
    void OnClickReceipt() {
        // Opens the receipt list for this order id.
        Intent intent = new Intent(this, ReceiptListActivity.class);
        intent.putExtra("orderId", presenter.orderId);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public final void showAttachmentCount(int count) {
        // The badge is shown only for a positive count; zero or a negative value hides it.
        if (count > 0) {
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText(Integer.toString(count));
        } else {
            tvAttachmentCount.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showDriverLinkCount(int count) {
        // Same badge rule for the receipt count: shown only when the count is above zero.
        if (count > 0) {
            tvReceiptCount.setVisibility(View.VISIBLE);
            tvReceiptCount.setText(Integer.toString(count));
        } else {
            tvReceiptCount.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_trans_order_check_milestone)
    public void OnClickCheckMileStone() {
        // Flips the state first, so the arrow and the list chosen below both reflect the new
        // state: up arrow with the full list, down arrow with the collapsed one.
        milestoneExpanded = !milestoneExpanded;
        if (milestoneExpanded) {
            ivChekcMilestone.setImageResource(R.drawable.ic_up_arrow);
        } else {
            ivChekcMilestone.setImageResource(R.drawable.ic_down_arrow);
        }

        // swap the shown milestones between the full and the collapsed list
        presenter.displayStatusList.clear();
        presenter.view.onDetailLoaded();
        if (milestoneExpanded) {
            presenter.displayStatusList.addAll(presenter.allStatuses);
        } else {
            presenter.displayStatusList.addAll(presenter.visibleStatuses);
        }
        presenter.view.onDetailLoaded();
    }

    @Override
    public final void showOrderDetail(OrderFullDetailEntity orderDetail) {
        this.orderDetail = orderDetail;
        // Every order field is filled only when the order object exists; the driver, contract and
        // button sections below run either way.
        OrderEntity order = orderDetail.getOrder();
        if (order != null) {
            if (!TextUtils.isEmpty(order.getCargo_type())) {
                tvCargoType.setText(order.getCargo_type());
            }
            // Zero weight or volume shows the placeholder character before the unit instead of a
            // number.
            if (order.getCargo_weight() != 0) {
                tvWeight.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getCargo_weight())) + getString(R.string.ton));
            } else {
                tvWeight.setText(getString(R.string.empty_character) + getString(R.string.ton));
            }

            if (order.getCargo_volume() != 0) {
                tvVolume.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getCargo_volume())) + getString(R.string.cube));
            } else {
                tvVolume.setText(getString(R.string.empty_character) + getString(R.string.cube));
            }

            if (order.getCargo_trans_type() != 0) {
                tvLoad.setText(OrderInfoFormatter.getLoadDesc(order.getCargo_trans_type()));
            }

            // Joins up to three truck lengths with "/" and adds the metre unit. A zero first
            // length becomes the placeholder, while zero second and third lengths are left out;
            // for example, lengths L1, 0, L3 give "L1/L3" followed by the unit.
            StringBuilder truckLengthBuilder = new StringBuilder();
            if (order.getTruck_length_1() != 0) {
                truckLengthBuilder.append(TextHelper.trimTrailingZeros("" + order.getTruck_length_1()));
            } else {
                truckLengthBuilder.append(context.getString(R.string.empty_character));
            }
            if (order.getTruck_length_2() != 0) {
                truckLengthBuilder.append("/").append(TextHelper.trimTrailingZeros("" + order.getTruck_length_2()));
            }
            if (order.getTruck_length_3() != 0) {
                truckLengthBuilder.append("/").append(TextHelper.trimTrailingZeros("" + order.getTruck_length_3()));
            }
            truckLengthBuilder.append(AppContext.getContext().getString(R.string.common_meter));
            tvLength.setText(truckLengthBuilder.toString());

            tvTruckType.setText(OrderInfoFormatter.getTruckDesc(order.getTruck_type()));
            tvOriginal.setText(order.getFrom_city() + order.getFrom_district());
            tvDest.setText(order.getTo_city() + order.getTo_district());

            tvDistance.setVisibility(View.VISIBLE);
            // Before acceptance the row shows the approximate distance in kilometres, for example
            // 12345 becomes "12.3" before trimming, or is made invisible when the distance is 0.
            // From acceptance on it shows the order's creation date and time instead.
            if (presenter.getCargoStatus() < CargoStatus.CONFIRMED_ACCEPTANCE.getValue()) {
                if (order.getDistance() != 0) {
                    String distanceStr = TextHelper.trimTrailingZeros(String.format(Locale.ENGLISH, "%.1f", order.getDistance() * 1.0 / 1000));
                    tvDistance.setText(getString(R.string.trans_deatil_about) + distanceStr + getString(R.string.km));
                } else {
                    tvDistance.setVisibility(View.INVISIBLE);
                }
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("M月dd号 | HH:mm");
                tvDistance.setText(dateFormat.format(order.getCreate_date()));
            }

            // The shipping start is shown as month and day followed by a morning or afternoon
            // label, using DateUtils.isAfternoon on the same timestamp.
            String shipTimeStr = DateUtils.formatDate(order.getShipping_time_begin(), new SimpleDateFormat("M月d号")) + " ";
            if (DateUtils.isAfternoon(order.getShipping_time_begin())) {
                shipTimeStr = shipTimeStr + context.getString(R.string.common_time_pm);
            } else {
                shipTimeStr = shipTimeStr + context.getString(R.string.common_time_am);
            }

            tvShipTime.setText(shipTimeStr);
            String origin = buildAddress(order, 0);
            tvOriginalAddress.setText(origin);
            String dest = buildAddress(order, 1);
            tvDestAddress.setText(dest);
            if (!TextUtils.isEmpty(order.getOrder_no_tpl())) {
                tvOrderNoTpl.setText(order.getOrder_no_tpl());
            }

            // Free-text addresses are hidden when empty. For signature shipments that have a typed
            // destination, the structured destination line is hidden so that only the typed one is
            // shown.
            if (TextUtils.isEmpty(order.getFrom_address_typed())) {
                tvOriginalCustomAddress.setVisibility(View.GONE);
            } else {
                tvOriginalCustomAddress.setText(order.getFrom_address_typed());
            }

            if (TextUtils.isEmpty(order.getTo_address_typed())) {
                tvDestCustomAddress.setVisibility(View.GONE);
            } else {
                tvDestCustomAddress.setText(order.getTo_address_typed());
                if (presenter.orderDetail.getOrder().getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue())
                    tvDestAddress.setVisibility(View.GONE);
            }

            tvComment.setText(order.getComment());

            // Builds "freight | distance". The freight part appears only when the freight is above
            // 0, and the separator only when that part was written. The distance part becomes a
            // "no location" string when the distance is not positive.
            StringBuilder feeDisInfoBuilder = new StringBuilder();

            if (order.getFreight() > 0) {
                feeDisInfoBuilder.append(getString(R.string.order_detail_freight));
                feeDisInfoBuilder.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getFreight())));
                feeDisInfoBuilder.append(getString(R.string.order_detail_freight_unit));
            }

            if (feeDisInfoBuilder.length() > 0) {
                feeDisInfoBuilder.append(" | ");
            }

            if (order.getDistance() > 0) {
                feeDisInfoBuilder.append(getString(R.string.trans_deatil_about));
                feeDisInfoBuilder.append(TextHelper.trimTrailingZeros(String.format(Locale.ENGLISH, "%.1f", order.getDistance() * 1.0 / 1000)));
                feeDisInfoBuilder.append(getString(R.string.km));
            } else {
                feeDisInfoBuilder.append(getString(R.string.order_no_location));
            }

            tvFeeDisInfo.setText(feeDisInfoBuilder.toString());

        }

        DriverEntity driver = orderDetail.getDriver();

        // Driver details are filled only when a driver is present and the cargo status is at or
        // above CONFIRMED_DRIVER.
        if (driver != null && presenter.getCargoStatus() >= CargoStatus.CONFIRMED_DRIVER.getValue()) {
            ImageLoader.loadAvatar(context, driver.getAvatar_url(), ivAvatar);
            new SimpleDateFormat("MM-dd HH:mm");
            tvDriverName.setText(driver.getName());
            String mobNo = driver.getMob_no();
            if (!TextUtils.isEmpty(mobNo)) {
                // Masks the middle four of eleven digits, for example 12345678901 becomes
                // 123****8901; any part that does not match the pattern is left as it is.
                mobNo = mobNo.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            }
            if (!TextUtils.isEmpty(driver.getTruck_id())) {
                // The truck id is added after a "/"; when there is no phone number, the string
                // concatenation writes "null" before it.
                mobNo += "/" + driver.getTruck_id();
            }
            tvPhone.setText(mobNo);
        }

        // Each contract block is shown only when that contract exists. Its status checks run in
        // order and each later match overwrites the text, so both-signed beats B rejected, then B
        // waiting or failed, then A rejected, then A waiting or failed. For example, A waiting
        // with B rejected shows the B-rejected text. When no state matches, the label keeps its
        // layout text.
        if (orderDetail.getS_contract() != null) {
            llContract.setVisibility(View.VISIBLE);
            viewUnderContract.setVisibility(View.VISIBLE);
            if (orderDetail.getS_contract().getA_state() == ContractState.WAIT_SIGN.getValue() || orderDetail.getS_contract().getA_state() == ContractState.SIGN_FAILED.getValue()) {
                tvContractStatus.setText(getString(R.string.contract_a_wait));
            }
            if (orderDetail.getS_contract().getA_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tvContractStatus.setText(getString(R.string.contract_a_reject));
            }
            if (orderDetail.getS_contract().getB_state() == ContractState.WAIT_SIGN.getValue() || orderDetail.getS_contract().getB_state() == ContractState.SIGN_FAILED.getValue()) {
                tvContractStatus.setText(getString(R.string.contract_b_wait));
            }
            if (orderDetail.getS_contract().getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tvContractStatus.setText(getString(R.string.contract_b_reject));
            }
            if ((orderDetail.getS_contract().getA_state() == ContractState.ALREADY_SIGN.getValue()) && (orderDetail.getS_contract().getB_state() == ContractState.ALREADY_SIGN.getValue())) {
                tvContractStatus.setText(getString(R.string.contract_a_b_signed));
            }
        }

        // Same status rules as the first contract, written to the second row.
        if (orderDetail.getD_contract() != null) {
            llContractSecond.setVisibility(View.VISIBLE);
            viewContractSecond.setVisibility(View.VISIBLE);
            if (orderDetail.getD_contract().getA_state() == ContractState.WAIT_SIGN.getValue() || orderDetail.getD_contract().getA_state() == ContractState.SIGN_FAILED.getValue()) {
                tvContractStatusSecond.setText(getString(R.string.contract_a_wait));
            }
            if (orderDetail.getD_contract().getA_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tvContractStatusSecond.setText(getString(R.string.contract_a_reject));
            }
            if (orderDetail.getD_contract().getB_state() == ContractState.WAIT_SIGN.getValue() || orderDetail.getD_contract().getB_state() == ContractState.SIGN_FAILED.getValue()) {
                tvContractStatusSecond.setText(getString(R.string.contract_b_wait));
            }
            if (orderDetail.getD_contract().getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tvContractStatusSecond.setText(getString(R.string.contract_b_reject));
            }
            if ((orderDetail.getD_contract().getA_state() == ContractState.ALREADY_SIGN.getValue()) && (orderDetail.getD_contract().getB_state() == ContractState.ALREADY_SIGN.getValue())) {
                tvContractStatusSecond.setText(getString(R.string.contract_a_b_signed));
            }
        }

        // Same status rules again, written to the third row.
        if (orderDetail.getR_contract() != null) {
            llContractThird.setVisibility(View.VISIBLE);
            viewContractThird.setVisibility(View.VISIBLE);
            if (orderDetail.getR_contract().getA_state() == ContractState.WAIT_SIGN.getValue() || orderDetail.getR_contract().getA_state() == ContractState.SIGN_FAILED.getValue()) {
                tvContractStatusThird.setText(getString(R.string.contract_a_wait));
            }
            if (orderDetail.getR_contract().getA_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tvContractStatusThird.setText(getString(R.string.contract_a_reject));
            }
            if (orderDetail.getR_contract().getB_state() == ContractState.WAIT_SIGN.getValue() || orderDetail.getR_contract().getB_state() == ContractState.SIGN_FAILED.getValue()) {
                tvContractStatusThird.setText(getString(R.string.contract_b_wait));
            }
            if (orderDetail.getR_contract().getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tvContractStatusThird.setText(getString(R.string.contract_b_reject));
            }
            if ((orderDetail.getR_contract().getA_state() == ContractState.ALREADY_SIGN.getValue()) && (orderDetail.getR_contract().getB_state() == ContractState.ALREADY_SIGN.getValue())) {
                tvContractStatusThird.setText(getString(R.string.contract_a_b_signed));
            }
        }

        // The receipt row is hidden and the driver info shown first, so each status branch below
        // only needs to set what differs from that baseline.
        llReceipt.setVisibility(View.GONE);
        int cargoStatus = presenter.getCargoStatus();
        rlTransOrderDriverInfo.setVisibility(View.VISIBLE);
        // CREATED_ORDER and UNCONFIRMD_DRIVER hide the driver info and the milestones. The first
        // offers only "send another"; the second puts "send another" on the secondary button and
        // the pick-driver prompt, formatted with the driver link count, on the main one.
        if (cargoStatus == CargoStatus.CREATED_ORDER.getValue()) {
            rlTransOrderDriverInfo.setVisibility(View.GONE);
            btnContactDriver.setVisibility(View.GONE);
            btnConfirm.setText(getString(R.string.order_send_another));
            hideMilestone();
        } else if (cargoStatus == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
            rlTransOrderDriverInfo.setVisibility(View.GONE);
            btnContactDriver.setVisibility(View.VISIBLE);
            btnContactDriver.setText(getString(R.string.order_send_another));
            btnConfirm.setText(String.format(getString(R.string.pick_driver_title), presenter.getDriverLinkCount()));
            hideMilestone();
        } else if (cargoStatus == CargoStatus.CONFIRMED_DRIVER.getValue()) {
            btnConfirm.setText(getString(R.string.order_center_confirm_cargo));
            btnContactDriver.setText(getString(R.string.order_send_another));
        } else if (cargoStatus == CargoStatus.CONFIRMED_ACCEPTANCE.getValue() || cargoStatus == CargoStatus.EVALUATED.getValue()) {
            if (cargoStatus == CargoStatus.CONFIRMED_ACCEPTANCE.getValue()) {
                btnConfirm.setText(getString(R.string.evaluate_driver));
                btnContactDriver.setText(getString(R.string.order_send_another));
            } else if (cargoStatus == CargoStatus.EVALUATED.getValue()) {
                btnContactDriver.setVisibility(View.GONE);
                btnConfirm.setText(getString(R.string.order_send_another));
            }
            llReceipt.setVisibility(View.VISIBLE);
        }

        // Signature shipments hide the whole bottom button bar, whatever the status.
        if (presenter.orderDetail.getOrder().getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue())
            llTransOrderBottom.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(orderDetail.getOrder().getConsignee())) {
            tvConsignee.setText(orderDetail.getOrder().getConsignee());
        }
        // The consignee number is drawn in the accent colour only when one is present, marking it
        // as tappable for onClickCallConsignee.
        if (!TextUtils.isEmpty(orderDetail.getOrder().getConsignee_number())) {
            tvConsigneePhone.setText(orderDetail.getOrder().getConsignee_number());
            tvConsigneePhone.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @OnClick(R.id.ll_trans_order_detail_contract)
    protected void onContractClick() {
        // Passes only the order id and the first contract to the contract opener.
        OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
        orderInfoEntity.setOrder_id(orderDetail.getOrder().getId());
        orderInfoEntity.setS_contract(orderDetail.getS_contract());
        OrderCountLoader.openContract(orderInfoEntity, this);
    }

    @OnClick(R.id.ll_trans_order_detail_contract_second)
    void onClickContractSecond() {
        // The second contract opens with the first contract passed along as well.
        OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
        orderInfoEntity.setOrder_id(orderDetail.getOrder().getId());
        orderInfoEntity.setS_contract(orderDetail.getS_contract());
        orderInfoEntity.setD_contract(orderDetail.getD_contract());
        OrderCountLoader.openContract(orderInfoEntity, this);
    }

    @OnClick(R.id.ll_trans_order_detail_contract_third)
    void onClickContractThird() {
        // The third contract opens through the return-contract path, with all three contracts
        // passed.
        OrderInfoEntity orderInfoEntity = new OrderInfoEntity();
        orderInfoEntity.setOrder_id(orderDetail.getOrder().getId());
        orderInfoEntity.setS_contract(orderDetail.getS_contract());
        orderInfoEntity.setD_contract(orderDetail.getD_contract());
        orderInfoEntity.setR_contract(orderDetail.getR_contract());
        OrderCountLoader.openReturnContract(orderInfoEntity, this);
    }

    @OnClick(R.id.ll_consignee)
    void onClickCallConsignee() {
        // Dials only when the label no longer equals the placeholder string.
        if (!tvConsigneePhone.getText().toString().equals(getString(R.string.empty_character))) {
            ActivityUtils.dial((Activity) context, tvConsigneePhone.getText().toString());
        }

    }

    /**
     * Hides the map, the milestone frame and its divider together; onDetailLoaded shows all three
     * again when milestones exist.
     */
    private void hideMilestone() {
        mapContainer.setVisibility(View.GONE);
        flMileStone.setVisibility(View.GONE);
        vMileStoneBottomLine.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is handled; a cancelled rating changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code used in onClickConfirm. The order is marked as rated
                // locally and the buttons are set the same way as the EVALUATED branch of
                // showOrderDetail, without reloading.
                case 1024:
                    int evaluatedStatus = CargoStatus.EVALUATED.getValue();
                    if (presenter.orderDetail != null) {
                        presenter.orderDetail.getOrder().setCargo_status(evaluatedStatus);
                    }
                    btnContactDriver.setVisibility(View.GONE);
                    btnConfirm.setText(getString(R.string.order_send_another));
                    break;
            }
        }
    }

    @NonNull
    private static String buildAddress(@NonNull IOrderInfo orderInfo, @IntRange(from = 0, to = 1) int type) {
        String address;
        if (type == 0) {
            address = orderInfo.getFrom_province();
            if (!orderInfo.getFrom_province().equals(orderInfo.getFrom_city())) {
                address += orderInfo.getFrom_city();
            }
            address += orderInfo.getFrom_district();
            if (!orderInfo.getFrom_district().equals(orderInfo.getFrom_address())) {
                address += orderInfo.getFrom_address();
            }
        } else {
            address = orderInfo.getTo_province();
            if (!orderInfo.getTo_province().equals(orderInfo.getTo_city())) {
                address += orderInfo.getTo_city();
            }
            address += orderInfo.getTo_district();
            if (!orderInfo.getTo_district().equals(orderInfo.getTo_address())) {
                address += orderInfo.getTo_address();
            }
        }
        return address;
    }
}
