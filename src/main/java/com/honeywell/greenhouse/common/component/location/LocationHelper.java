/*
 * A process-wide singleton around an AMap location client set up for a single high-accuracy fix
 * that includes an address. requestLocation answers at once with the client's last known location
 * if a successful fix happened within the last two minutes. Otherwise it queues the callback and
 * starts a run, unless one is already running. The listener records the time of each successful
 * fix, clears the running flag and hands the same result to every queued callback. requestLocation
 * and the listener share the pending list, the flag and the fix time under the instance lock.
 */
package com.honeywell.greenhouse.common.component.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.honeywell.greenhouse.common.utils.AppContext;

import java.util.ArrayList;

/**
 * 定位帮助类
 */
public class LocationHelper {
    // 定位结果回调
    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    // 单例
    private static volatile LocationHelper instance;

    /**
     * Starts at 0, so the first request always starts a new fix; it is static and therefore shared
     * by the single instance.
     */
    private static long lastFixTime; // 最后一次定位的时间

    /**
     * Callers waiting for the run in progress; the list is emptied after each result, so each
     * callback fires once.
     */
    private ArrayList<LocationCallback> pendingCallbacks; // 定位回调池

    private AMapLocationClient locationClient = null; // 定位客户度

    private AMapLocationClientOption clientOption = null; // 定位参数

    /**
     * Lets requests made during a run share its result instead of starting another run.
     */
    private boolean locating; // 是否正在请求定位

    private AMapLocationListener locationListener; // 定位结果监听

    private LocationHelper() {
        pendingCallbacks = new ArrayList<>();
        locationClient = null;
        clientOption = null;
        locating = false;

        // 定位结果监听
        locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                synchronized (LocationHelper.this) {
                    // An error code of 0 marks a successful fix; failed results still go to the
                    // waiting callbacks but leave the fix time unchanged, so the next request
                    // tries again.
                    if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                        // 更新最后定位的时间
                        lastFixTime = System.currentTimeMillis();
                    }

                    // 设置定位状态为false
                    locating = false;
                    // 触发回调池
                    if (!pendingCallbacks.isEmpty()) {
                        for (LocationCallback callback : pendingCallbacks) {
                            callback.onLocation(amapLocation);
                        }
                        pendingCallbacks.clear();
                    }
                }
            }
        };
        try {
            locationClient = new AMapLocationClient(AppContext.getContext());
        } catch (Exception e) {
            // The exception is rethrown unchecked before instance is assigned, so getInstance
            // fails and a later call tries to build the helper again.
            throw new IllegalStateException(e);
        }
        // 初始化定位客户端
        {
            AMapLocationClientOption option = new AMapLocationClientOption();
            {
                // Sets the working mode
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                // Does not prefer GPS positioning
                option.setGpsFirst(false);

                // Sets the timeout for the network request
                option.setHttpTimeOut(10000);
                option.setInterval(2000);

                // set if it is required to output address
                option.setNeedAddress(true);

                // Set whether to perform a single positioning
                option.setOnceLocation(true);

                option.setOnceLocationLatest(true);

                // Set to use the HTTP protocol
                AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

                // Disables the sensor
                option.setSensorEnable(false);

                option.setWifiScan(true);
                option.setLocationCacheEnable(true);
            }
            clientOption = option;

            // Sets the positioning parameters
            locationClient.setLocationOption(option);
            // Sets the location monitoring
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * @return 获取单例对象
     */
    public static LocationHelper getInstance() {
        // Double-checked locking on the volatile field builds the helper at most once, even when
        // several threads ask for it.
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 请求定位，两分钟内定位成功过则直接返回上次结果，否则重新定位
     *
     * @param callback 返回定位结果
     */
    public void requestLocation(LocationCallback callback) {
        synchronized (this) {
            // 两分钟内定位成功过则直接返回上次结果
            final long curr = System.currentTimeMillis();
            // 2 * 60 * 1000 = 120000 ms: after a success at time t, a request at t + 90 s gets the
            // last known location, while one at t + 150 s starts a new run.
            if (curr - lastFixTime < 2 * 60 * 1000) {
                callback.onLocation(locationClient.getLastKnownLocation());
            } else {
                // 设置客户端参数
                locationClient.setLocationOption(clientOption);

                // 将定位回调放入池中
                pendingCallbacks.add(callback);

                // 如果没在定位则开始定位
                if (!locating) {
                    locationClient.startLocation();
                    locating = true;
                }
            }
        }
    }

    /**
     * 获取最后一次定位结果
     *
     * @return 无则返回null
     */
    public AMapLocation getLastLocation() {
        final long curr = System.currentTimeMillis();
        // 最后一次定位结果和当前时间在5分钟之内，则返回定位结果
        if (curr - lastFixTime < 5 * 60 * 1000) {
            return locationClient.getLastKnownLocation();
        }
        return null;
    }
}
