package com.honeywell.greenhouse.common.component.location;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned drive route on a map: the route line, start and end markers and, when nodeIconVisible is
 * set, a marker on every point between them.
 */
public class RouteOverlay {
    private static final int ROUTE_COLOR = Color.parseColor("#3B8CF4");

    private final Context context;
    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;

    /**
     * Whether the points between start and end get markers; read by addToMap.
     */
    public boolean nodeIconVisible = true;

    private final List<LatLng> routePoints = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public RouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint startPoint, LatLonPoint endPoint) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    /**
     * Collects the route's points from the path, falling back to start and end when the path has none.
     */
    public void initOverlay() {
        routePoints.clear();
        if (drivePath != null && drivePath.getPolyline() != null) {
            for (LatLonPoint point : drivePath.getPolyline()) {
                routePoints.add(toLatLng(point));
            }
        }
        if (routePoints.isEmpty()) {
            routePoints.add(toLatLng(startPoint));
            routePoints.add(toLatLng(endPoint));
        }
    }

    public void addToMap() {
        if (routePoints.isEmpty()) {
            initOverlay();
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(routePoints).color(ROUTE_COLOR).width(12f));
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(startPoint)).title("起点")));
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(endPoint)).title("终点")));
        if (nodeIconVisible) {
            for (int i = 1; i < routePoints.size() - 1; i++) {
                markers.add(aMap.addMarker(new MarkerOptions().position(routePoints.get(i))));
            }
        }
        // The route's own markers only mark it; taps go to the markers the screen put there.
        for (Marker marker : markers) {
            marker.setClickable(false);
        }
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Moves the camera so that the whole route is in view.
     */
    public void zoomToSpan() {
        if (routePoints.isEmpty()) {
            initOverlay();
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    /**
     * Makes the route line visible (after it was added).
     */
    public void show() {
        if (polyline != null) {
            polyline.setVisible(true);
        }
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
