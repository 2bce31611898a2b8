/* Stand-in for the AMap SDK's AMap: the map model behind a stand-in MapView; keeps markers, lines, camera,
 * info window and listeners, and asks its view to redraw (not the real library). */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    CameraUpdate camera;
    InfoWindowAdapter infoWindowAdapter;
    OnInfoWindowClickListener infoWindowClickListener;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    Marker infoWindowMarker;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /**
     * The camera jumps at once here with no animation, unlike the real AMap, which animates the
     * move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        view.requestLayout();
        view.invalidate();
    }

    /** The camera position, or null while the camera waits to fit bounds or was never set. */
    public CameraPosition getCameraPosition() {
        return camera == null ? null : camera.position;
    }

    /**
     * This returns every added marker, on screen or not, while the real method gives only the
     * markers shown on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        if (infoWindowMarker != null) {
            infoWindowMarker.hideInfoWindow();
        }
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    // Stand-in internals called by Marker and Polyline.

    public void markerChanged(Marker marker) {
        view.requestLayout();
        view.invalidate();
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
        view.invalidate();
    }

    /** Builds the marker's window from the adapter (a plain title/snippet text when it gives none) and shows it. */
    public void showInfoWindowOf(Marker marker) {
        if (infoWindowMarker != null && infoWindowMarker != marker) {
            infoWindowMarker.infoWindowClosed();
        }
        infoWindowMarker = marker;
        View window = null;
        // When getInfoWindow gives null, the contents view is shown bare here, without the default
        // frame the real SDK puts around getInfoContents.
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        view.showInfoWindow(window, marker);
    }

    public void hideInfoWindowOf(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            view.showInfoWindow(null, null);
        }
    }

    void onInfoWindowClicked(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
