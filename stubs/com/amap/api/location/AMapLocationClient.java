/* Stand-in for the AMap location SDK's AMapLocationClient. Location is a device: this client reports the
 * position given by the setting "amap.location" (a system property) as
 * "lat,lon,province,city,district,adcode,address", e.g.
 * "31.2304,121.4737,上海市,上海市,黄浦区,310101,上海市黄浦区人民大道200号". Without the setting it reports
 * error 12 (no location available). Results arrive on the main thread (not the real library). */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each startLocation posts one read of the setting and reports once, whatever the interval; the
 * real client keeps reporting at the option's interval until stopped. Here onceLocation only
 * clears the started flag after that one report, and the Context given to the constructor is
 * ignored.
 */
public class AMapLocationClient {
    public static final String LOCATION_SETTING = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation lastKnownLocation;
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                AMapLocation location = readSetting();
                if (location.getErrorCode() == 0) {
                    lastKnownLocation = location;
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return lastKnownLocation;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation readSetting() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty(LOCATION_SETTING);
        String[] parts = setting == null ? new String[0] : setting.split(",", -1);
        if (parts.length < 7) {
            location.setErrorCode(12);
            location.setErrorInfo("no location: setting " + LOCATION_SETTING + " is missing or incomplete");
            return location;
        }
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setErrorCode(12);
            location.setErrorInfo("no location: bad coordinates in " + LOCATION_SETTING);
            return location;
        }
        location.setProvince(parts[2].trim());
        location.setCity(parts[3].trim());
        location.setDistrict(parts[4].trim());
        location.setAdCode(parts[5].trim());
        location.setAddress(parts[6].trim());
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
