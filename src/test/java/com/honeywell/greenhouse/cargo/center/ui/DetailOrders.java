/*
 * Test helpers for the order detail tests. publish stores a complete order on AppTest's server,
 * detail opens the detail activity for an order id and waits for it to load, and status reads the
 * order's stored status as an int. Only the static helpers are usable, since the constructor is
 * private.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;

import com.honeywell.greenhouse.testing.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Orders for the detail tests, published on the stand-in server as the app's publish call would.
 */
final class DetailOrders extends AppTest {
    /**
     * These are the pickup coordinates stored with each published order.
     */
    static final double FROM_LAT = 31.2;
    static final double FROM_LON = 121.6;

    private DetailOrders() {
    }

    /** Publishes an order of this owner; with a driver id it is assigned to that driver (driver confirmed). */
    static int publish(int ownerId, int driverId) {
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", "上海市");
        f.put("from_city", "上海市");
        f.put("from_district", "浦东新区");
        f.put("from_address", "张江路1号");
        f.put("from_adcode", "310115");
        f.put("from_lat", FROM_LAT);
        f.put("from_lon", FROM_LON);
        f.put("to_province", "江苏省");
        f.put("to_city", "苏州市");
        f.put("to_district", "工业园区");
        f.put("to_address", "星湖街2号");
        f.put("to_adcode", "320571");
        f.put("to_lat", 31.3);
        f.put("to_lon", 120.7);
        // The shipping window starts one hour (3,600,000 ms) and ends two hours (7,200,000 ms)
        // after the call.
        f.put("shipping_time_begin", System.currentTimeMillis() + 3600000L);
        f.put("shipping_time_end", System.currentTimeMillis() + 7200000L);
        f.put("truck_type", 1);
        f.put("truck_length_1", 9.6);
        f.put("cargo_type", "设备");
        f.put("cargo_weight", 10);
        f.put("cargo_volume", 20);
        f.put("freight", 1500);
        f.put("comment", "小心轻放");
        f.put("consignee", "李四");
        f.put("consignee_number", "13900009999");
        // A positive driver id gives shipment type 1 with that driver. Zero or -1 publishes an
        // open order of type 0 with no driver_id key.
        f.put("shipment_type", driverId > 0 ? 1 : 0);
        if (driverId > 0) {
            f.put("driver_id", driverId);
        }
        return server.publishOrder(ownerId, f);
    }

    static ActivityController<TransOrderDetailActivity> detail(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        // setup runs create, start and resume, and idle then lets the detail load finish before
        // the caller asserts.
        ActivityController<TransOrderDetailActivity> controller = Robolectric.buildActivity(TransOrderDetailActivity.class, intent).setup();
        idle();
        return controller;
    }

    static int status(int orderId) {
        // The value is read through Number because the order map holds untyped Object values.
        return ((Number) server.order(orderId).get("cargo_status")).intValue();
    }
}
