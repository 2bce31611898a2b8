/*
 * Drives the Source tab and the bill detail screen under Robolectric against the test server. Each
 * test logs in a fresh owner, has a second registered owner publish bills through publish, then
 * opens SourceDetailActivity or MainActivity and checks views, the origin saved in SpUtils, and
 * the order ids held by the tab's adapter. sourceTab, shownIds, pickOption and firstList are
 * shared by the tests, and idle follows clicks so queued main-looper work runs before the asserts.
 * The location test sets the amap.location system property, then clears it and LocationHelper's
 * cached fix time in finally, so later tests in the same JVM locate afresh.
 */
package com.honeywell.greenhouse.cargo.source.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.city.CityDialogPicker;
import com.honeywell.greenhouse.common.component.location.LocationHelper;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Source tab and a freight bill's detail, against the stand-in server: another owner publishes
 * bills, the logged-in owner browses them.
 */
public class SourceTest extends AppTest {

    /**
     * Origins as province, city, district and district adcode, the order in which publish reads
     * them by index 0 to 3.
     */
    static final String[] URUMQI = {"新疆维吾尔自治区", "乌鲁木齐市", "天山区", "650102"};
    static final String[] LHASA = {"西藏自治区", "拉萨市", "城关区", "540102"};

    /** A bill as another owner publishes it, from Urumqi (650102) to the given city. */
    static int publish(int ownerId, String toCity, String toAdcode, double truckLength) {
        return publish(ownerId, URUMQI, toCity, toAdcode, truckLength);
    }

    /**
     * Builds the form map that the server's publishOrder takes and returns the new bill's id. Only
     * the origin names, the destination city and adcode, and the truck length vary. The
     * destination province and city both get toCity and the district is empty, and the coordinates
     * stay fixed whatever the origin.
     */
    static int publish(int ownerId, String[] from, String toCity, String toAdcode, double truckLength) {
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", from[0]);
        f.put("from_city", from[1]);
        f.put("from_district", from[2]);
        f.put("from_address", "解放路1号");
        f.put("from_adcode", from[3]);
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
        // Loading starts one day (86400000 ms) after now, so it lies in the future when the tab
        // lists the bill.
        f.put("shipping_time_begin", System.currentTimeMillis() + 86400000L);
        return server.publishOrder(ownerId, f);
    }

    /**
     * Casts to TextView, so an id naming another kind of view fails with ClassCastException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsBillOwnerAndOtherBills() {
        loginNewOwner();
        String ownerPhone = newPhone();
        int other = server.registerOwner(ownerPhone, "abc12345", "赵货主");
        // Both bills come from the same other owner, so the first bill's detail counts and lists
        // only the second as that owner's other bill.
        int first = publish(other, "北京市", "110000", 9.6);
        int second = publish(other, "天津市", "120000", 13);

        // The detail reads the bill id from the orderId extra, and no showList extra is passed
        // here.
        Intent intent = new Intent().putExtra("orderId", first);
        SourceDetailActivity activity = Robolectric.buildActivity(SourceDetailActivity.class, intent).setup().get();
        idle();

        // The origin line joins province, city, district and address with no separators.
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

    /** Starts the main screen and returns its Source tab (the first tab). */
    static SourceFragment sourceTab(MainActivity activity) {
        // Idles first so the main activity's fragments are attached. If none is a SourceFragment
        // it fails the test instead of returning null.
        idle();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SourceFragment) {
                return (SourceFragment) f;
            }
        }
        throw new AssertionError("no Source tab");
    }

    /**
     * Returns order ids in the adapter's data order, which is the order the tab shows them. Every
     * data item must be a MyOrderEntity or the cast fails.
     */
    static List<Integer> shownIds(SourceFragment fragment) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : fragment.adapter.getData()) {
            ids.add(((MyOrderEntity) o).getOrder_id());
        }
        return ids;
    }

    /** Taps an entry of the shown option picker by its text, then its sure button. */
    static void pickOption(String text) {
        // Works on the most recently shown dialog. Every entry equal to text is clicked, and the
        // sure button is pressed even when nothing matched.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = firstList(picker.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        picker.findViewById(R.id.btn_dialog_sure).performClick();
        idle();
    }

    /**
     * Depth-first search of the view tree for the first ListView that has an adapter. A ListView
     * without one is passed over and its children are searched. Returns null when none is found.
     */
    private static ListView firstList(View root) {
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = firstList(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sourceTabFiltersByOriginAndTruckShowsNewBillsAndCallsOwner() throws Exception {
        loginNewOwner();
        String ownerPhone = newPhone();
        int other = server.registerOwner(ownerPhone, "abc12345", "钱货主");
        // Two Lhasa bills with 13 m and 9.6 m trucks and one Urumqi bill: the origin filter must
        // drop the Urumqi bill, and the length filter later drops the 9.6 m one.
        int longTruck = publish(other, LHASA, "北京市", "110000", 13);
        int shortTruck = publish(other, LHASA, "天津市", "120000", 9.6);
        publish(other, URUMQI, "北京市", "110000", 13);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SourceFragment tab = sourceTab(activity);
        // origin: the city dialog over the province data; the choice is saved
        tab.tvOriginal.performClick();
        idle();
        // Picking 不限 on the district level selects the whole city, so the saved adcode is the
        // city's 540100 rather than a district's.
        CityDialogPicker.pick((CityDialog<?>) activity.getSupportFragmentManager().findFragmentByTag("city"),
                "西藏自治区", "拉萨市", "不限");
        idle();
        assertEquals("拉萨市", tab.tvOriginal.getText().toString());
        assertEquals("540100", SpUtils.getValue("sourceFromAdcode", ""));
        // The list holds the later-published shortTruck before longTruck, the same newest-first
        // order seen later with newer.
        assertEquals(Arrays.asList(shortTruck, longTruck), shownIds(tab));
        // reopened on the saved origin, another province tapped and the dialog closed: the origin stays
        tab.tvOriginal.performClick();
        idle();
        CityDialog<?> again = (CityDialog<?>) activity.getSupportFragmentManager().findFragmentByTag("city");
        // The two back taps climb from the level the dialog reopened on to the province level,
        // which is the level pick matches its first name against.
        again.getView().findViewById(R.id.tv_city_dialog_back).performClick();
        again.getView().findViewById(R.id.tv_city_dialog_back).performClick();
        idle();
        CityDialogPicker.pick(again, "北京市");
        again.getView().findViewById(R.id.iv_city_dialog_close).performClick();
        idle();
        assertEquals("拉萨市", tab.tvOriginal.getText().toString());
        assertEquals("540100", SpUtils.getValue("sourceFromAdcode", ""));
        // truck length from the picker
        tab.tvLength.performClick();
        pickOption("13");
        assertEquals("13米", tab.tvLength.getText().toString());
        assertEquals(Arrays.asList(longTruck), shownIds(tab));
        // a bill published since the last request shows up as a hint on the next visit; tapping it reloads
        Thread.sleep(5);
        int newer = publish(other, LHASA, "上海市", "310000", 13);
        // (answers arrive later than the request, as on a device: the quiet reload hides an old hint first)
        resetRx();
        // Hiding and then showing the tab counts as the next visit that checks for newer bills.
        tab.setUserVisibleHint(false);
        tab.setUserVisibleHint(true);
        // Polls up to 250 rounds of 20 ms (about five seconds), idling the looper each round,
        // until the hint shows. The assertion below fails if it never does.
        for (int i = 0; i < 250 && tab.tvNewHint.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        runRxInPlace();
        assertEquals(View.VISIBLE, tab.tvNewHint.getVisibility());
        assertEquals(activity.getString(R.string.source_new_source_hint, 1), tab.tvNewHint.getText().toString());
        // The hint alone leaves the list unchanged; the new bill appears only after the tap
        // reloads.
        assertEquals(Arrays.asList(longTruck), shownIds(tab));
        tab.tvNewHint.performClick();
        idle();
        assertEquals(Arrays.asList(newer, longTruck), shownIds(tab));
        // call the owner from a row; a row opens the bill's detail
        tab.recyclerView.getChildAt(0).findViewById(R.id.iv_item_cargo_source_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ownerPhone, dial.getDataString());
        tab.recyclerView.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(longTruck, detail.getIntExtra("orderId", -1));
    }

    @Test
    public void locatedCityDifferentFromSavedOriginIsOfferedAndApplied() throws Exception {
        loginNewOwner();
        // One Urumqi bill, so the list is not empty once the located origin is applied.
        publish(server.registerOwner(newPhone(), "abc12345"), URUMQI, "北京市", "110000", 9.6);
        // The saved origin is Lhasa, which differs from the city the location property below
        // supplies; that difference is what raises the prompt.
        SpUtils.putValue("sourceFromProvince", "西藏自治区");
        SpUtils.putValue("sourceFromCity", "拉萨市");
        SpUtils.putValue("sourceFromDistrict", "");
        SpUtils.putValue("sourceFromAdcode", "540100");
        System.setProperty("amap.location", "43.79,87.63,新疆维吾尔自治区,乌鲁木齐市,天山区,650102,乌鲁木齐市天山区解放路1号");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            SourceFragment tab = sourceTab(activity);
            idle();
            // Until the prompt is confirmed, the tab keeps the saved origin.
            assertEquals("拉萨市", tab.tvOriginal.getText().toString());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.findViewById(R.id.btn_confirm_dialog_positive).performClick();
            idle();
            assertEquals("乌鲁木齐市", tab.tvOriginal.getText().toString());
            // Applying the fix saves the city-level adcode 650100, not the fix's district adcode
            // 650102.
            assertEquals("650100", SpUtils.getValue("sourceFromAdcode", ""));
            assertFalse(shownIds(tab).isEmpty());
        } finally {
            System.clearProperty("amap.location");
            // the location helper reuses a fix for two minutes: let later tests locate afresh
            java.lang.reflect.Field lastFix = LocationHelper.class.getDeclaredField("lastFixTime");
            lastFix.setAccessible(true);
            lastFix.setLong(null, 0L);
        }
    }

    @Test
    public void sourceTabLoadsTheNextPageOfTen() {
        loginNewOwner();
        int other = server.registerOwner(newPhone(), "abc12345");
        String[] karamay = {"新疆维吾尔自治区", "克拉玛依市", "", "650200"};
        // Eleven bills, one more than a page of ten: the first load shows ten and loading more
        // adds exactly one.
        for (int i = 0; i < 11; i++) {
            publish(other, karamay, "北京市", "110000", 9.6);
        }
        SpUtils.putValue("sourceFromProvince", "新疆维吾尔自治区");
        SpUtils.putValue("sourceFromCity", "克拉玛依市");
        SpUtils.putValue("sourceFromAdcode", "650200");
        SourceFragment tab = sourceTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(10, shownIds(tab).size());
        // Called directly, as the list would call it on scrolling to its end.
        tab.onLoadMoreRequested();
        idle();
        assertEquals(11, shownIds(tab).size());
    }
}
