/* Stand-in for the AMap SDK's MapView: a plain view that draws the map's lines and markers on a flat
 * background (no tiles), shows the open info window as a child view, and turns taps into marker, info
 * window and map clicks (not the real library). */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private static final int DEFAULT_ICON_SIZE = 16;

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private Marker infoWindowMarker;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, while the real MapView needs onCreate before its map
     * works and follows the activity's other lifecycle calls.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The open info window view, or null. */
    public View getInfoWindowView() {
        return infoWindow;
    }

    void showInfoWindow(View window, final Marker marker) {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
        infoWindowMarker = marker;
        if (marker == null) {
            return;
        }
        if (window == null) {
            TextView text = new TextView(getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            window = text;
        }
        infoWindow = window;
        infoWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onInfoWindowClicked(marker);
            }
        });
        addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null && infoWindowMarker != null && infoWindowMarker.getPosition() != null) {
            float[] p = toScreen(infoWindowMarker.getPosition());
            int w = infoWindow.getMeasuredWidth();
            int h = infoWindow.getMeasuredHeight();
            int x = (int) p[0] - w / 2;
            int y = (int) (p[1] - iconHeight(infoWindowMarker) * infoWindowMarker.getAnchorV()) - h;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEDEAE2);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.polylines) {
            if (!line.isVisible()) {
                continue;
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            float[] last = null;
            for (LatLng point : line.getPoints()) {
                float[] p = toScreen(point);
                if (last != null) {
                    canvas.drawLine(last[0], last[1], p[0], p[1], paint);
                }
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] p = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcons().isEmpty() ? null : marker.getIcons().get(0).getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, p[0] - icon.getWidth() * marker.getAnchorU(), p[1] - icon.getHeight() * marker.getAnchorV(), paint);
            } else {
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(p[0], p[1] - DEFAULT_ICON_SIZE / 2f, DEFAULT_ICON_SIZE / 2f, paint);
            }
        }
    }

    /**
     * Only the lift of a finger counts, as a tap, and every event is consumed; no drag or pinch
     * moves the camera, unlike the real map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (marker.isClickable() && marker.getPosition() != null && hits(marker, event.getX(), event.getY())) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    /** Screen position of a point under the current camera; with no camera the view fits every marker and line. */
    public float[] toScreen(LatLng point) {
        CameraPosition camera = currentCamera();
        // The projection is linear, with the same pixels per degree north-south as east-west,
        // unlike the Mercator map of the real SDK; at zoom 10 that is 256 × 1024 / 360 ≈ 728 px
        // per degree.
        double scale = 256 * Math.pow(2, camera.zoom) / 360.0;
        float x = (float) (getWidth() / 2.0 + (point.longitude - camera.target.longitude) * scale);
        float y = (float) (getHeight() / 2.0 - (point.latitude - camera.target.latitude) * scale);
        return new float[]{x, y};
    }

    private LatLng fromScreen(float x, float y) {
        CameraPosition camera = currentCamera();
        double scale = 256 * Math.pow(2, camera.zoom) / 360.0;
        return new LatLng(camera.target.latitude - (y - getHeight() / 2.0) / scale,
                camera.target.longitude + (x - getWidth() / 2.0) / scale);
    }

    private CameraPosition currentCamera() {
        if (map.camera != null && map.camera.position != null) {
            return map.camera.position;
        }
        LatLngBounds bounds = map.camera != null ? map.camera.bounds : allPoints();
        int padding = map.camera != null ? map.camera.padding : DEFAULT_ICON_SIZE;
        if (bounds == null) {
            return new CameraPosition(new LatLng(39.90403, 116.407525), 10, 0, 0);
        }
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        double dLat = bounds.northeast.latitude - bounds.southwest.latitude;
        double dLon = bounds.northeast.longitude - bounds.southwest.longitude;
        double span = Math.max(dLat, dLon);
        int size = Math.max(1, Math.min(getWidth(), getHeight()) - 2 * padding);
        float zoom = span <= 0 ? 16 : (float) Math.max(3, Math.min(18, Math.log(size * 360.0 / 256.0 / span) / Math.log(2)));
        return new CameraPosition(center, zoom, 0, 0);
    }

    private LatLngBounds allPoints() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        boolean any = false;
        for (Marker marker : map.markers) {
            if (marker.getPosition() != null) {
                builder.include(marker.getPosition());
                any = true;
            }
        }
        for (Polyline line : map.polylines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
                any = true;
            }
        }
        return any ? builder.build() : null;
    }

    private boolean hits(Marker marker, float x, float y) {
        float[] p = toScreen(marker.getPosition());
        Bitmap icon = marker.getIcons().isEmpty() ? null : marker.getIcons().get(0).getBitmap();
        int w = icon == null ? DEFAULT_ICON_SIZE : icon.getWidth();
        int h = iconHeight(marker);
        float left = p[0] - w * marker.getAnchorU();
        float top = p[1] - h * marker.getAnchorV();
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }

    private static int iconHeight(Marker marker) {
        Bitmap icon = marker.getIcons().isEmpty() ? null : marker.getIcons().get(0).getBitmap();
        return icon == null ? DEFAULT_ICON_SIZE : icon.getHeight();
    }
}
