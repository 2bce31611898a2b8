/*
 * Shows one cargo order with its owner on a screen that also holds a map with markers and a
 * driving route. onCreate sets up the map, an optional RouteSearch and a one-off location request
 * that marks the device position. The SourceDetailView.View methods take data in: showDetail fills
 * the text fields, adds origin and destination markers and starts an asynchronous drive query,
 * which returns in onDriveRouteSearched to draw the first path. Other orders appear only after the
 * attachment row is tapped, and the contact button dials the number in the presenter's stored
 * order detail. Every Activity lifecycle call is passed on to the map view.
 */
package com.honeywell.greenhouse.cargo.source.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.ui.view.MapContainerView;
import com.honeywell.greenhouse.cargo.source.presenter.SourceDetailPresenter;
import com.honeywell.greenhouse.cargo.source.presenter.SourceDetailView;
import com.honeywell.greenhouse.cargo.source.adapter.OtherOrderListAdapter;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.component.location.LocationHelper;
import com.honeywell.greenhouse.common.component.location.RouteOverlay;
import com.honeywell.greenhouse.common.model.IOrderInfo;
import com.honeywell.greenhouse.common.model.entity.CargoOwnerEntity;
import com.honeywell.greenhouse.common.model.entity.OrderEntity;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.DateUtils;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class SourceDetailActivity extends ToolbarBaseActivity<SourceDetailPresenter> implements AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener, SourceDetailView.View {

    @BindView(R.id.iv_source_detail_avatar)
    protected ImageView ivAvatar;
    @BindView(R.id.iv_source_detail_company)
    protected ImageView ivCompany;
    @BindView(R.id.iv_source_detail_down)
    protected ImageView ivDown;
    @BindView(R.id.mcv_source_detail_map_container)
    protected MapContainerView mapContainerView;
    @BindView(R.id.mv_source_detail_map)
    protected TextureMapView mapView;
    @BindView(R.id.nsv_source_detail)
    protected NestedScrollView nestedScrollView;
    @BindView(R.id.rv_source_detail)
    protected RecyclerView recyclerView;
    @BindView(R.id.rl_source_detail_attachment)
    protected RelativeLayout rlAttachmentLayout;
    @BindView(R.id.rl_source_detail_current)
    protected RelativeLayout rlCurrentSource;
    @BindView(R.id.tv_source_detail_comment)
    protected TextView tvComment;
    @BindView(R.id.tv_source_detail_company_address)
    protected TextView tvCompanyAddress;
    @BindView(R.id.tv_source_detail_company)
    protected TextView tvCompanyName;
    @BindView(R.id.tv_source_detail_current_count)
    protected TextView tvCurrentCount;
    @BindView(R.id.tv_source_detail_dest_detail1)
    protected TextView tvDestDetail1;
    @BindView(R.id.tv_source_detail_dest_detail2)
    protected TextView tvDestDetail2;
    @BindView(R.id.tv_source_detail_from_to_distance)
    protected TextView tvDistance;
    @BindView(R.id.tv_source_detail_length)
    protected TextView tvLength;
    @BindView(R.id.tv_source_detail_load)
    protected TextView tvLoad;
    @BindView(R.id.tv_source_detail_load_time)
    protected TextView tvLoadTime;
    @BindView(R.id.tv_source_detail_name)
    protected TextView tvName;
    @BindView(R.id.tv_source_detail_oauth_company)
    protected TextView tvOauthCompany;
    @BindView(R.id.tv_source_detail_no_tpl)
    protected TextView tvOrderNoTpl;
    @BindView(R.id.tv_source_detail_original_detail1)
    protected TextView tvOriginalDetail1;
    @BindView(R.id.tv_source_detail_original_detail2)
    protected TextView tvOriginalDetail2;
    @BindView(R.id.tv_source_detail_score)
    protected TextView tvScore;
    @BindView(R.id.tv_source_detail_send_num)
    protected TextView tvSendNum;
    @BindView(R.id.tv_source_detail_truck_type)
    protected TextView tvTruckType;
    @BindView(R.id.tv_source_detail_type)
    protected TextView tvType;
    @BindView(R.id.tv_source_detail_volume)
    protected TextView tvVolume;
    @BindView(R.id.tv_source_detail_weight)
    protected TextView tvWeight;
    @BindView(R.id.btn_source_detail_contact)
    protected Button btnContact;
    /**
     * Holds the last drive result that had at least one path and is written only in
     * onDriveRouteSearched.
     */
    private DriveRouteResult driveRouteResult;
    /**
     * Whether the other-orders list is showing; it starts collapsed and flips on each tap of the
     * attachment row.
     */
    private boolean expanded = false;
    /**
     * Set once in onCreate and then used by the location callback and showDetail without a null
     * check.
     */
    AMap aMap;
    /**
     * Stays null if the RouteSearch constructor throws; showDetail then skips the route query.
     */
    private RouteSearch routeSearch;
    /**
     * Null until the first showOtherOrders call, so it also marks whether the list has been built.
     */
    private OtherOrderListAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_detail);

        // The other-orders section stays hidden until showOtherOrders builds the list.
        rlCurrentSource.setVisibility(View.GONE);

        setToolbarTitle(getString(R.string.source_detail));
        // The map view must get its own onCreate with the saved state before getMap is called
        // below.
        mapView.onCreate(savedInstanceState);
        //init presenter
        presenter = new SourceDetailPresenter(context, this);

        //init view
        rlAttachmentLayout.setVisibility(View.GONE);//隐藏 用户附件模块

        mapContainerView.setScrollView(nestedScrollView);
        // The field is always null on a fresh onCreate, so this block sets the map up once for
        // each instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
            // A failure here is only logged; the screen still works, but no route is drawn.
            try {
                routeSearch = new RouteSearch(this);
                routeSearch.setRouteSearchListener(this);
            } catch (Exception e) {
                Logger.d("route search init failed: " + e);
            }
        }
        //在线定位 标注当前位置
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        String result = "定位成功==" + "  经度：" + aMapLocation.getLongitude() + " 纬度:" + aMapLocation.getLatitude() + "\n";
                        Logger.d(result);

                        String address = aMapLocation.getAddress();

                        Logger.d("位置===" + address);

                        double longitude = aMapLocation.getLongitude();
                        double latitude = aMapLocation.getLatitude();
                        String address1 = aMapLocation.getAddress();
                        MarkerOptions currentMarker = new MarkerOptions().draggable(false);
                        // The marker is added with empty options and then given its position,
                        // title and icon one by one.
                        Marker aMarker = aMap.addMarker(currentMarker);
                        aMarker.setPosition(new LatLng(latitude, longitude));
                        // getInfoWindow compares against this exact title to choose the custom
                        // layout, so both must use the same string resource.
                        aMarker.setTitle(getString(R.string.source_iam_here));
                        aMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location));
                        aMarker.setClickable(false);
                        aMarker.showInfoWindow();

                    } else {
                        //显示错误信息
                        String error = "定位失败 + code==" + aMapLocation.getErrorCode() + "  info==" + aMapLocation.getErrorInfo();
                        Logger.d(error);
                    }
                }
            }
        });
    }

    /**
     * Passes each lifecycle step on to the map view; it does not handle them by itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The map is destroyed before the base Activity tears down.
     */
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Fills the order section and starts the route only when the order is non-null. The owner
     * section below calls methods on getCargo_owner() without a null check.
     */
    @Override
    public final void showDetail(OrderFullDetailEntity data) {
        OrderEntity order = data.getOrder();
        if (order != null) {
            order.getFrom_address_typed();
            tvOriginalDetail1.setText(formatAddress(order, 0));
            order.getTo_address_typed();
            tvDestDetail1.setText(formatAddress(order, 1));

            if (!TextUtils.isEmpty(order.getCargo_type())) {
                tvType.setText(order.getCargo_type());
            }
            // A weight of exactly zero shows the empty_character placeholder before the ton unit.
            // Otherwise the value goes through formatSixDecimals and trimTrailingZeros.
            if (order.getCargo_weight() != 0.0) {
                String weight = TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getCargo_weight()));
                weight = weight + getString(R.string.common_ton);
                tvWeight.setText(weight);
            } else {
                tvWeight.setText(getString(R.string.empty_character) + getString(R.string.common_ton));
            }
            if (order.getCargo_volume() != 0.0) {
                String volume = TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getCargo_volume()));
                tvVolume.setText(volume + getString(R.string.common_cube));
            } else {
                tvVolume.setText(getString(R.string.empty_character) + getString(R.string.common_cube));
            }

            // The first length is always shown, and the second and third only when non-zero.
            // Example: 9.6, 13.0 and 0 give "9.6/13.0" followed by the meter unit, because a
            // double appends as Double.toString.
            StringBuilder lengthBuilder = new StringBuilder();
            lengthBuilder.append(order.getTruck_length_1());
            if (order.getTruck_length_2() != 0.0) {
                lengthBuilder.append("/").append(order.getTruck_length_2());
            }
            if (order.getTruck_length_3() != 0.0) {
                lengthBuilder.append("/").append(order.getTruck_length_3());
            }
            lengthBuilder.append(AppContext.getContext().getString(R.string.common_meter));
            tvLength.setText(lengthBuilder.toString());
            tvTruckType.setText(OrderInfoFormatter.getTruckDesc(order.getTruck_type()));
            if (!TextUtils.isEmpty(order.getOrder_no_tpl())) {
                tvOrderNoTpl.setText(order.getOrder_no_tpl());
            }
            // A transport type of 0 leaves the load text as the layout had it.
            if (order.getCargo_trans_type() != 0) {
                tvLoad.setText(OrderInfoFormatter.getLoadDesc(order.getCargo_trans_type()));
            }
            tvOriginalDetail2.setText(order.getFrom_address_typed());
            tvDestDetail2.setText(order.getTo_address_typed());

            // Month and day come in a Chinese pattern, then a space, then an am or pm suffix that
            // DateUtils.isAfternoon picks from the same begin time.
            SimpleDateFormat sdf = new SimpleDateFormat("M月d号");
            String loadDate = DateUtils.formatDate(order.getShipping_time_begin(), sdf) + " ";
            if (DateUtils.isAfternoon(order.getShipping_time_begin())) {
                loadDate = loadDate + context.getString(R.string.common_time_pm);
            } else {
                loadDate = loadDate + context.getString(R.string.common_time_am);
            }
            tvLoadTime.setText(loadDate);
            tvComment.setText(order.getComment());

            // Makes one line from freight and distance. The freight part and the " | " separator
            // appear only when freight is above 0. A distance of 0 or less shows the no-location
            // text, so freight alone gives "freight | no location".
            StringBuilder sb = new StringBuilder();
            if (order.getFreight() > 0) {
                sb.append(getString(R.string.order_detail_freight));
                sb.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(order.getFreight())));
                sb.append(getString(R.string.order_detail_freight_unit));
            }
            if (sb.length() > 0) {
                sb.append(" | ");
            }

            if (order.getDistance() > 0) {
                sb.append(getString(R.string.about));
                // Distance is in meters and becomes km with one decimal. Example: 12345 becomes
                // 12.345 and then "12.3". Locale.ENGLISH keeps the decimal point as '.' for
                // trimTrailingZeros.
                String dis = String.format(Locale.ENGLISH, "%.1f", (order.getDistance() * 1.0) / 1000);
                sb.append(TextHelper.trimTrailingZeros(dis));
                sb.append(getString(R.string.km));
            } else {
                sb.append(getString(R.string.order_no_location));
            }
            tvDistance.setText(sb.toString());

            double startLatitude = order.getFrom_lat();
            double startLongitude = order.getFrom_lon();
            double endLatitude = order.getTo_lat();
            double endLongitude = order.getTo_lon();

            // The origin and destination icons are ImageViews turned into bitmaps with fromView.
            // These markers are non-clickable and have no title.
            ImageView fromImageView = new ImageView(this);
            fromImageView.setImageResource(R.drawable.ic_map_from);
            MarkerOptions options = new MarkerOptions().draggable(false);
            Marker marker = aMap.addMarker(options);
            marker.setPosition(new LatLng(startLatitude, startLongitude));
            marker.setClickable(false);
            marker.setIcon(BitmapDescriptorFactory.fromView(fromImageView));

            ImageView toImageView = new ImageView(this);
            toImageView.setImageResource(R.drawable.ic_map_to);
            MarkerOptions options1 = new MarkerOptions().draggable(false);
            Marker marker1 = aMap.addMarker(options1);
            marker1.setPosition(new LatLng(endLatitude, endLongitude));
            marker1.setClickable(false);
            marker1.setIcon(BitmapDescriptorFactory.fromView(toImageView));

            LatLonPoint start = new LatLonPoint(startLatitude, startLongitude);
            LatLonPoint end = new LatLonPoint(endLatitude, endLongitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            // Asks for a drive route from origin to destination with mode 0, no waypoints, no
            // avoid areas and an empty avoid road. The answer comes back later in
            // onDriveRouteSearched.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
            if (routeSearch != null) {
                routeSearch.calculateDriveRouteAsyn(query);//异步路径规划驾车模式查询
            }
        }

        CargoOwnerEntity owner = data.getCargo_owner();
        // INVISIBLE keeps the label's space in the layout. The icon and name below use GONE, which
        // removes their space.
        if (TextUtils.isEmpty(owner.getCompany_name())) {
            tvOauthCompany.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(owner.getCompany_name())) {
            ivCompany.setVisibility(View.GONE);
            tvCompanyName.setVisibility(View.GONE);
        } else {
            ivCompany.setVisibility(View.VISIBLE);
            tvCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(owner.getCompany_name());
        }
        ImageLoader.loadAvatar(context, owner.getAvatar_url(), ivAvatar);
        tvName.setText(owner.getName());
        if (TextUtils.isEmpty(owner.getCompany_city())) {
            tvCompanyAddress.setVisibility(View.GONE);
        } else {
            tvCompanyAddress.setVisibility(View.VISIBLE);
            // When province and city are the same string, the province is dropped so the name is
            // not repeated. Example: province "X", city "X", district "D", address "A" gives
            // "XDA". This needs a non-null province whenever the city is non-empty.
            if (owner.getCompany_province().equals(owner.getCompany_city())) {
                String companyAddress = owner.getCompany_city() + owner.getCompany_district() + owner.getCompany_address();
                tvCompanyAddress.setText(companyAddress);
            } else {
                String companyAddress = owner.getCompany_province() + owner.getCompany_city() + owner.getCompany_district() + owner.getCompany_address();
                tvCompanyAddress.setText(companyAddress);
            }
        }

        // Count text is the send_cargo string, then the owner's order count, then the item unit.
        String sendNum = getString(R.string.send_cargo) + data.getCargo_owner_order_count() + getString(R.string.source_item);
        tvSendNum.setText(sendNum);

        // Rating uses one decimal, so 4.66 becomes "4.7". Unlike the distance, it uses the default
        // locale.
        String score = String.format("%.1f", data.getCargo_owner_avg_rating());
        tvScore.setText(score);
    }

    @Override
    public final void showOtherOrders(List<MyOrderEntity> otherOrders) {
        // The list is built only on the first call and later lists passed in are ignored;
        // notifyOtherOrdersChanged redraws the adapter's existing data. The section becomes visible once
        // the first data arrives.
        if (orderAdapter == null) {
            rlCurrentSource.setVisibility(View.VISIBLE);
            // With nested scrolling off, the outer NestedScrollView does all the scrolling and the
            // list is not a second scroll area.
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recyclerView.setNestedScrollingEnabled(false);
            orderAdapter = new OtherOrderListAdapter(otherOrders);
            recyclerView.setAdapter(orderAdapter);
            // A click reads the adapter's current data at that position. It opens another
            // SourceDetailActivity with orderId set and showList false, using a left-push
            // animation. This relies on context being an Activity.
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<MyOrderEntity> oders = orderAdapter.getData();
                    MyOrderEntity entity = oders.get(position);
                    int id = entity.getOrder_id();
                    Bundle data = new Bundle();
                    data.putBoolean("showList", false);
                    data.putInt("orderId", id);
                    ActivityUtils.startActivityWithBundle(data, (Activity) context, SourceDetailActivity.class);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }
    }

    @Override
    public final void notifyOtherOrdersChanged() {
        // Does nothing before showOtherOrders has made the adapter.
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The shown count is capped at 5, so 8 shows "5". Zero hides the badge with INVISIBLE, which
     * keeps its space, and any other value is shown as it is.
     */
    @Override
    public final void showOtherCount(int currentCount) {
        if (currentCount > 5) {
            currentCount = 5;
        }
        if (currentCount == 0) {
            tvCurrentCount.setVisibility(View.INVISIBLE);
        } else {
            tvCurrentCount.setVisibility(View.VISIBLE);
            tvCurrentCount.setText(Integer.toString(currentCount));
        }
    }

    /**
     * Dials only after the presenter has an orderDetail, using the presenter's context and the
     * owner's mobile number.
     */
    @OnClick(R.id.btn_source_detail_contact)
    void onClickContact() {
        SourceDetailPresenter detailPresenter = presenter;
        if (detailPresenter.orderDetail != null) {
            ActivityUtils.dial((Activity) detailPresenter.context, detailPresenter.orderDetail.getCargo_owner().getMob_no());
        }
    }

    /**
     * Only the marker titled with source_iam_here gets the inflated layout; for every other
     * marker, null means the map uses its default window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        //自定义InfoWindow样式
        if (marker.getTitle().equals(getString(R.string.source_iam_here))) {
            View view = getLayoutInflater().inflate(R.layout.layout_amap_current_location, null);
            return view;
        } else {
            return null;
        }
    }

    /**
     * Returns null, so no custom contents are supplied.
     */
    @Override
    public View getInfoContents(Marker marker) {
        //自定义InfoWindow内容
        return null;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    /**
     * Needs a success code, a non-null result and a non-empty path list, and draws only the first
     * path. Failure codes and a null result are logged. A non-null but empty path list ends
     * silently.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (!result.getPaths().isEmpty()) {
                    driveRouteResult = result;
                    DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    RouteOverlay drivingRouteOverlay = new RouteOverlay(
                            context, aMap, drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos());
                    // The overlay is built, node icons are turned off before addToMap, and
                    // removeFromMap runs before addToMap so the overlay is drawn once. zoomToSpan
                    // is the last step.
                    drivingRouteOverlay.initOverlay();
                    drivingRouteOverlay.nodeIconVisible = false;
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    Logger.d("no result");
                }
                
            } else {
                Logger.d("no result");
            }
        } else {
            Logger.d("error==" + rCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Each expand calls loadOtherOrders again and collapsing only hides the list. Example: tap one
     * loads, tap two hides, tap three loads again. ivDown's selected state follows expanded.
     */
    @OnClick(R.id.rl_source_detail_attachment)
    void onClickOther() {
        expanded = !expanded;
        if (expanded) {
            recyclerView.setVisibility(View.VISIBLE);
            presenter.loadOtherOrders();
            ivDown.setSelected(true);
        } else {
            recyclerView.setVisibility(View.GONE);
            ivDown.setSelected(false);
        }
    }

    @NonNull
    private static String formatAddress(@NonNull IOrderInfo order, int addressType) {
        String address;
        if (addressType == 0) {
            address = order.getFrom_province();
            if (!order.getFrom_province().equals(order.getFrom_city())) {
                address += order.getFrom_city();
            }
            address += order.getFrom_district();
            if (!order.getFrom_district().equals(order.getFrom_address())) {
                address += order.getFrom_address();
            }
        } else {
            address = order.getTo_province();
            if (!order.getTo_province().equals(order.getTo_city())) {
                address += order.getTo_city();
            }
            address += order.getTo_district();
            if (!order.getTo_district().equals(order.getTo_address())) {
                address += order.getTo_address();
            }
        }
        return address;
    }
}
