/* Stand-in for the AMap search SDK's RouteSearch: plans a drive route from the query itself (start, the
 * waypoints in order, target), measures it on the sphere and answers on the main thread, as the SDK's
 * asynchronous search does. No server and no road data: the route joins the points directly
 * (not the real library). */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    /** Average speed used for the duration, in metres per second (60 km/h). */
    private static final double SPEED = 60 * 1000 / 3600.0;
    private static final double EARTH_RADIUS = 6371000;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        /**
         * avoidPolygons and avoidRoad are dropped, so unlike the SDK no area or road is avoided.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        /**
         * Kept and returned but never shapes the route, where the SDK picks its driving strategy
         * from it.
         */
        public int getMode() {
            return mode;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The path is computed on the caller's thread and only the callback is posted, while the SDK
     * searches on a worker thread.
     */
    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        final DriveRouteResult result;
        final int code;
        if (query == null || query.getFromAndTo() == null || query.getFromAndTo().getFrom() == null
                || query.getFromAndTo().getTo() == null) {
            result = null;
            code = AMapException.CODE_AMAP_INVALID_PARAMS;
        } else {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(query.getFromAndTo().getFrom());
            if (query.getPassedByPoints() != null) {
                points.addAll(query.getPassedByPoints());
            }
            points.add(query.getFromAndTo().getTo());
            double distance = 0;
            for (int i = 1; i < points.size(); i++) {
                distance += distance(points.get(i - 1), points.get(i));
            }
            // Duration assumes a fixed 60 km/h over the great-circle sum, e.g. 10 km gives
            // round(10000 / 16.67) = 600 s.
            DrivePath path = new DrivePath(points, (float) distance, Math.round(distance / SPEED));
            result = new DriveRouteResult(query.getFromAndTo().getFrom(), query.getFromAndTo().getTo(),
                    Collections.singletonList(path));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }

    /** Great-circle distance in metres. */
    static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
