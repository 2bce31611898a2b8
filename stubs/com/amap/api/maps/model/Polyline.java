/* Stand-in for the AMap SDK's Polyline: a line drawn on the stand-in map (not the real library). */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private final int color;
    private final float width;
    private boolean visible = true;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.markerChanged(null);
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
