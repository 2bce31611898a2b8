package com.honeywell.greenhouse.cargo.source.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

/**
 * The Source tab and a freight bill's detail, against the stand-in server: another owner publishes
 * bills, the logged-in owner browses them.
 */
public class SourceTest extends AppTest {

    /** A bill as another owner publishes it, from Urumqi (650100) to the given city. */
    static int publish(int ownerId, String toCity, String toAdcode, double truckLength) {
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", "新疆维吾尔自治区");
        f.put("from_city", "乌鲁木齐市");
        f.put("from_district", "天山区");
        f.put("from_address", "解放路1号");
        f.put("from_adcode", "650102");
        f.put("from_lat", 43.79);
        f.put("from_lon", 87.63);
        f.put("to_province", toCity);
        f.put("to_city", toCity);
        f.put("to_district", "");
        f.put("to_address", "人民路8号");
        f.put("to_adcode", toAdcode);
        f.put("to_lat", 39.9);
        f.put("to_lon", 116.4);
        f.put("cargo_type", "日用百货");
        f.put("cargo_weight", 8.5);
        f.put("cargo_volume", 30.0);
        f.put("truck_type", 1);
        f.put("truck_length_1", truckLength);
        f.put("freight", 3000.0);
        f.put("comment", "需要篷布");
        f.put("shipment_type", 0);
        f.put("shipping_time_begin", System.currentTimeMillis() + 86400000L);
        return server.publishOrder(ownerId, f);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsBillOwnerAndOtherBills() {
        loginNewOwner();
        String ownerPhone = newPhone();
        int other = server.registerOwner(ownerPhone, "abc12345", "赵货主");
        int first = publish(other, "北京市", "110000", 9.6);
        int second = publish(other, "天津市", "120000", 13);

        Intent intent = new Intent().putExtra("orderId", first);
        SourceDetailActivity activity = Robolectric.buildActivity(SourceDetailActivity.class, intent).setup().get();
        idle();

        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放路1号", text(activity, R.id.tv_source_detail_original_detail1));
        assertEquals("8.5吨", text(activity, R.id.tv_source_detail_weight));
        assertEquals("平板", text(activity, R.id.tv_source_detail_truck_type));
        assertEquals("赵货主", text(activity, R.id.tv_source_detail_name));
        // the map has the from and to markers and the current-position marker is optional
        assertFalse(activity.aMap.getMapScreenMarkers().isEmpty());
        // the owner's other bill: count and list; a row opens that bill's own detail without the list
        assertEquals("1", text(activity, R.id.tv_source_detail_current_count));
        RecyclerView others = activity.findViewById(R.id.rv_source_detail);
        assertEquals(1, others.getAdapter().getItemCount());
        others.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getIntExtra("orderId", -1));
        assertFalse(opened.getBooleanExtra("showList", true));
        // contact the owner: the dialer opens on the owner's phone
        activity.findViewById(R.id.btn_source_detail_contact).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ownerPhone, dial.getDataString());
    }
}
