/*
 * Shows an order's status history on a map: each status entry becomes a numbered marker whose icon
 * depends on its driver status, and when there are two or more entries an asynchronous driving
 * route through them is requested and drawn when it returns. The presenter delivers entries to
 * showOrderStatus, which adds the markers and starts the route search, and onDriveRouteSearched
 * draws the first returned path and hides the loading indicator. Marker selection is shared state:
 * onMarkerClick swaps in a highlighted icon and remembers the previous one, and a later marker or
 * map click restores it. Each marker's snippet carries status, timestamp and sequence number
 * joined by slashes, and the click handler and info window parse these back by position.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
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
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.order.OrderHistoryPresenter;
import com.honeywell.greenhouse.cargo.center.order.OrderStatusContract;
import com.honeywell.greenhouse.cargo.misc.access.DriverStatusText;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.location.RouteOverlay;
import com.honeywell.greenhouse.common.constant.DriverStatus;
import com.honeywell.greenhouse.common.model.entity.OrderStatusEntity;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransMapRouteActivity extends ToolbarBaseActivity<OrderHistoryPresenter> implements AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener, RouteSearch.OnRouteSearchListener, OrderStatusContract.OrderStatusView {
    public static final LatLng BEIJING_LOCATION = new LatLng(39.90403, 116.407525);
    public static final LatLng TIANJIN_LOCATION = new LatLng(39.103608, 117.182647);
    public static final LatLng JINAN_LOCATION = new LatLng(36.644568, 117.145721);
    public static final LatLng NANJING_LOCATION = new LatLng(32.05653, 118.831643);
    public static final LatLng SHANGHAI_LOCATION = new LatLng(31.238068, 121.501654);
    public static String ORDER_ID_KEY = "orderId";
    @BindView(R.id.map_trans_map_route)
    protected MapView mapView;
    private AMap aMap;
    /**
     * Marker currently showing the highlighted icon, or null; paired with originalIcon so
     * resetSelectedMarker can undo the highlight.
     */
    private Marker selectedMarker;
    private BitmapDescriptor originalIcon;
    /**
     * Stays null if construction fails in onCreate, which is why showOrderStatus checks it before
     * searching.
     */
    private RouteSearch routeSearch;
    private DriveRouteResult driveRouteResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_map_route);
        presenter = new OrderHistoryPresenter(context, this);
        // The MapView must receive onCreate with the saved state before getMap is used; the
        // lifecycle overrides below forward pause, resume, destroy and state saving to it in the
        // same way.
        mapView.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.order_map_route_title));
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        // If RouteSearch construction throws, the error is only logged and routeSearch stays null,
        // so markers still appear but no route is drawn.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (Exception e) {
            Logger.d("route search init failed: " + e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public final void showOrderStatus(List<OrderStatusEntity> orderStatusList) {
        int count = orderStatusList.size();

        // Walks the list from its end, so the last entry gets number 1 and the first gets number
        // count; with four entries A, B, C, D the markers read D=1, C=2, B=3, A=4.
        for(int index = count - 1; index >= 0; index--) {
            // The snippet packs status/datetime/number; getInfoWindow and onMarkerClick split it
            // on slashes and read the parts by position.
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(orderStatusList.get(index).getLat(), orderStatusList.get(index).getLon()))
                    .title(orderStatusList.get(index).getLocation())
                    .snippet(orderStatusList.get(index).getStatus() + "/" + orderStatusList.get(index).getDatetime() + "/" + (count - index));
            int status = orderStatusList.get(index).getStatus();
            int num = count - index;
            View view = LayoutInflater.from(context).inflate(R.layout.layout_route_marker, null);
            RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.rl_route_marker);
            TextView textView = (TextView)view.findViewById(R.id.tv_route_marker_num);
            // Default background, kept for any status matching none of the branches below;
            // UNLOAD_COMPLETE reuses the ARRIVE_LOAD icon.
            int bgId = R.drawable.ic_check1;

            if (status == DriverStatus.WAIT_LOAD.getValue()) {
                bgId = R.drawable.ic_check1;
            } else if (status == DriverStatus.ARRIVE_LOAD.getValue()) {
                bgId = R.drawable.ic_check2;
            } else if (status == DriverStatus.START_TRANS.getValue()) {
                bgId = R.drawable.ic_check3;
            } else if (status == DriverStatus.ARRIVE_DEST.getValue()) {
                bgId = R.drawable.ic_check4;
            } else if (status == DriverStatus.LEAVE_DEST.getValue()) {
                bgId = R.drawable.ic_check5;
            } else if (status == DriverStatus.UNLOAD_COMPLETE.getValue()) {
                bgId = R.drawable.ic_check2;
            }

            relativeLayout.setBackgroundResource(bgId);
            textView.setText(Integer.toString(num));
            // The inflated view, with its background and number set, is rendered into the marker's
            // bitmap icon.
            aMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromView(view)));
        }

        // The route runs from the last entry to the first, and the entries in between become
        // waypoints, again read from the end; continuing the example, it goes from D to A via C
        // then B.
        if(count >= 2) {
            LatLonPoint fromPoint = new LatLonPoint(orderStatusList.get(count - 1).getLat(), orderStatusList.get(count - 1).getLon());
            LatLonPoint toPoint = new LatLonPoint(orderStatusList.get(0).getLat(), orderStatusList.get(0).getLon());

            // The higher index is removed first so that index 0 still refers to the first entry;
            // this changes the caller's list.
            orderStatusList.remove(count - 1);
            orderStatusList.remove(0);
            List<LatLonPoint> waypoints = new ArrayList<>();
            for(int index = orderStatusList.size() - 1; index >= 0; index--) {
                waypoints.add(new LatLonPoint(orderStatusList.get(index).getLat(), orderStatusList.get(index).getLon()));
            }

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, waypoints, null, "");
            if (routeSearch != null) {
                // The result arrives in onDriveRouteSearched, which also hides the loading
                // indicator for this path.
                routeSearch.calculateDriveRouteAsyn(query);//异步
            }
        } else {
            // No search is started here, so loading is hidden directly; with zero entries the map
            // is left as is, and with one the camera centres on that point at zoom 16 with no tilt
            // or bearing.
            hideLoading();
            if (count == 1) {
                aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(orderStatusList.get(0).getLat(), orderStatusList.get(0).getLon()), 16, 0, 0)));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Any previously selected marker is restored first, so at most one marker is highlighted
        // at a time.
        resetSelectedMarker();
        marker.showInfoWindow();
        // The current icon is saved so resetSelectedMarker can put it back later.
        List<BitmapDescriptor> icons = marker.getIcons();
        if(icons != null && !icons.isEmpty()) {
            originalIcon = icons.get(0);
        }
        // The sequence number is the third snippet field, e.g. 3 from status/datetime/3.
        int num = Integer.parseInt(marker.getSnippet().split("/")[2]);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_route_marker, null);
        RelativeLayout relativeLayout = (RelativeLayout)view.findViewById(R.id.rl_route_marker);
        TextView textView = (TextView)view.findViewById(R.id.tv_route_marker_num);
        relativeLayout.setBackgroundResource(R.drawable.ic_check_selected);
        textView.setText(Integer.toString(num));
        textView.setTextColor(getResources().getColor(R.color.commonNormalText));
        marker.setIcon(BitmapDescriptorFactory.fromView(view));

        selectedMarker = marker;
        // Returning true marks the click as handled, so the map skips its default marker-click
        // behaviour; the info window was already opened explicitly above.
        return true;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
        // Something is drawn only on a success code with a non-null result that has at least one
        // path; every other case is only logged.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                if (driveRouteResult.getPaths().size() > 0) {
                    this.driveRouteResult = driveRouteResult;
                    // Only the first returned path is drawn, between the result's start and target
                    // positions.
                    DrivePath drivePath = this.driveRouteResult.getPaths()
                            .get(0);
                    RouteOverlay drivingRouteOverlay = new RouteOverlay(
                            context, aMap, drivePath,
                            this.driveRouteResult.getStartPos(),
                            this.driveRouteResult.getTargetPos());
                    drivingRouteOverlay.removeFromMap();
                    // The flag is set before addToMap so that it is in effect when the overlay
                    // adds its elements.
                    drivingRouteOverlay.nodeIconVisible = false;
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    drivingRouteOverlay.show();
                } else if (driveRouteResult != null && driveRouteResult.getPaths() == null) {
                    Logger.d("no result");
                }

            } else {
                Logger.d("no result");
            }
        } else {
            Logger.d("error==" + errorCode);
        }
        // Runs in every branch, ending the loading state that showOrderStatus left open when it
        // started the search.
        hideLoading();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.layout_route_map_info, null);
        TextView tvLoc = (TextView)view.findViewById(R.id.tv_route_map_location);
        TextView tvStatus = (TextView)view.findViewById(R.id.tv_route_map_status);
        TextView tvDate = (TextView)view.findViewById(R.id.tv_route_map_date);
        tvLoc.setText(marker.getTitle());

        // snippet format: status/datetime/number
        String[] snippets = marker.getSnippet().split("/");
        int status = Integer.parseInt(snippets[0]);
        long date = Long.parseLong(snippets[1]);

        SimpleDateFormat simpleDateFormat = TextHelper.dateTimeFormat();
        tvStatus.setText(DriverStatusText.getStatusText(status));
        tvDate.setText(simpleDateFormat.format(new Date(date)));
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        resetSelectedMarker();
    }

    /**
     * Does nothing when no marker is selected; otherwise restores the saved icon, closes the info
     * window and clears the selection.
     */
    private void resetSelectedMarker() {
        if(selectedMarker != null) {
            selectedMarker.setIcon(originalIcon);
            selectedMarker.hideInfoWindow();
            selectedMarker = null;
        }
    }
}
