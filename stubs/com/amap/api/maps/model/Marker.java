/* Stand-in for the AMap SDK's Marker: a point on the stand-in map with an icon, title, snippet and info window (not the real library). */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;


public final class Marker {
    private final AMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private boolean clickable = true;
    private boolean infoWindowShown;

    /**
     * Only position, title, snippet and icon are taken from the options, and draggable, alpha and
     * flat are ignored, whereas the AMap SDK applies all of them to the new marker.
     */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.markerChanged(this);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.markerChanged(this);
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        ArrayList<BitmapDescriptor> icons = new ArrayList<>();
        if (icon != null) {
            icons.add(icon);
        }
        return icons;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        map.markerChanged(this);
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        map.showInfoWindowOf(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.hideInfoWindowOf(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** Marks the window closed when the map showed another marker's window instead. */
    public void infoWindowClosed() {
        infoWindowShown = false;
    }

    public void remove() {
        hideInfoWindow();
        map.removeMarker(this);
    }

}
