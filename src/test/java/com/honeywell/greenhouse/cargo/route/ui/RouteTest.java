/*
 * Drives the Route tab in MainActivity, AddRouteActivity and RouteSourceActivity under
 * Robolectric, and checks each effect both on screen and in the route lists of the `server` from
 * AppTest. Routes are subscribed through HttpUtils before the main screen is built, so the tab
 * loads them when it first shows. Every test except the guide test sets "addRouteFragmentShowed"
 * beforehand. The guide test shows that this flag becomes true once the guide appears. Helpers
 * switch to the tab, look a route up by id on the server, and send a touch to a chosen view, which
 * is needed to reach a button underneath the guide overlay.
 */
package com.honeywell.greenhouse.cargo.route.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.route.adapter.RouteAdapter;
import com.honeywell.greenhouse.cargo.source.adapter.SourceAdapter;
import com.honeywell.greenhouse.cargo.source.ui.SourceDetailActivity;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.city.CityDialogPicker;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.honeywell.greenhouse.testing.AppTest;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Route tab, adding a route and a route's freight bills, against the stand-in server.
 */
public class RouteTest extends AppTest {

    /** Subscribes the logged-in owner to a route through the app's own call. */
    private static void addRoute(String fromAdcode, String fromCity, String toAdcode, String toCity) {
        // fromCity and toCity are each passed as both province and city, and the districts are
        // left empty. onError throws, so a refused subscription fails the test.
        HttpUtils.getInstance().addRoute(fromAdcode, fromCity, fromCity, "", toAdcode, toCity, toCity, "",
                new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        throw new AssertionError(e.getMessage());
                    }
                });
    }

    /** Starts the main screen and taps its Route tab (the second tab). */
    private static RouteFragment routeTab(MainActivity activity) {
        // Lets the activity's startup work finish before the tab bar is tapped.
        idle();
        ((ViewGroup) activity.findViewById(R.id.tl_main_bottom)).getChildAt(1).performClick();
        // Runs the fragment transaction started by the tap, so the RouteFragment exists when the
        // fragments are searched.
        idle();
        // The tab's fragment is found by its type among the attached fragments.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RouteFragment) {
                return (RouteFragment) f;
            }
        }
        throw new AssertionError("no Route tab");
    }

    /**
     * Returns null once the route is gone from the owner's list, which is how a deletion is
     * proven.
     */
    private static Map<String, Object> serverRoute(int owner, int routeId) {
        for (Map<String, Object> m : server.routes(owner)) {
            // route_id is read through Number, because the map value may hold any numeric type.
            if (((Number) m.get("route_id")).intValue() == routeId) {
                return m;
            }
        }
        return null;
    }

    private static int num(Object o) {
        return ((Number) o).intValue();
    }

    /**
     * Builds a down event and, 50 ms later, an up event at the centre of target in window
     * coordinates, and dispatches both to receiver. This way a view lying over target gets the
     * touch the way a finger press would deliver it. receiver must be in the same window.
     */
    private static void tap(View target, View receiver) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // For example, a 200×80 view at (40, 600) is tapped at (140, 640).
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        receiver.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        receiver.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void routeTabListsSwitchesNotificationsDeletesAndOpensARoute() {
        int owner = loginNewOwner();
        // Set so the one-time guide does not show over the tab during this test.
        SpUtils.putValue("addRouteFragmentShowed", true);
        addRoute("310100", "上海市", "110100", "北京市");
        addRoute("540100", "拉萨市", "650100", "乌鲁木齐市");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteFragment tab = routeTab(activity);
        RouteAdapter adapter = (RouteAdapter) tab.recyclerView.getAdapter();
        assertEquals(2, adapter.getData().size());
        // The first row's route id is kept, so the same route can be found on the server after the
        // switch and delete steps.
        int newest = adapter.getData().get(0).getRoute_id();
        // one route's notification off
        tab.recyclerView.getChildAt(0).findViewById(R.id.iv_item_route_notify).performClick();
        idle();
        // The row's switch turns off notifications for that route alone on the server, and shows
        // the route_notify_off message.
        assertEquals(0, num(serverRoute(owner, newest).get("notification_switch")));
        assertNotNull(findViewByText(activity, activity.getString(R.string.route_notify_off)));
        // every route's notification off
        tab.ivSwitch.performClick();
        idle();
        // The master switch writes the owner-level flag on the server and clears the adapter's
        // notifyOn.
        assertEquals(0, num(server.user(owner).get("notification_switch")));
        assertFalse(adapter.notifyOn);
        // delete a route
        tab.recyclerView.getChildAt(0).findViewById(R.id.iv_item_route_delete).performClick();
        idle();
        // The route is removed on the server, and the adapter drops the row too, leaving 1.
        assertNull(serverRoute(owner, newest));
        assertEquals(1, adapter.getData().size());
        // a row opens the route's bills
        tab.recyclerView.getChildAt(0).findViewById(R.id.ll_item_route_main).performClick();
        // Tapping the row starts RouteSourceActivity, passing the route id as "routeId".
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteSourceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(adapter.getData().get(0).getRoute_id(), opened.getIntExtra("routeId", -1));
    }

    @Test
    public void routesPageByTenAndANinthIsRefused() {
        int owner = loginNewOwner();
        SpUtils.putValue("addRouteFragmentShowed", true);
        // Eleven routes fill the first page of 10 with 1 left over.
        for (int i = 0; i < 11; i++) {
            addRoute("310100", "上海市", "110100", "北京市");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteFragment tab = routeTab(activity);
        RouteAdapter adapter = (RouteAdapter) tab.recyclerView.getAdapter();
        assertEquals(10, adapter.getData().size());
        // Called directly rather than by scrolling. It loads the 11th route.
        tab.onLoadMoreRequested();
        idle();
        assertEquals(11, adapter.getData().size());

        // With 11 routes already subscribed, the add button starts no activity and shows
        // route_notify_full, and the server still holds 11 routes.
        tab.btnAdd.performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(findViewByText(activity, activity.getString(R.string.route_notify_full)));
        assertEquals(11, server.routes(owner).size());
    }

    @Test
    public void guideOpensAddRouteWhichSendsBothEnds() throws Exception {
        int owner = loginNewOwner();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the guide's 300 ms timer runs on its own thread, as on a device, so the tab is in place when it shows
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        RouteFragment tab = routeTab(activity);
        String hintText = activity.getString(R.string.route_guide_hint);
        // Polls every 20 ms for at most 150 rounds, about 3 s, and idles the looper each round so
        // that the posted result is handled.
        for (int i = 0; i < 150 && findViewByText(activity, hintText) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // Returns to in-place Rx for the rest of the test, so later calls finish synchronously
        // again.
        runRxInPlace();
        // the one-time guide over the add button; tapping the button through it opens Add Route
        View hint = findViewByText(activity, hintText);
        assertNotNull(hint);
        assertEquals(true, SpUtils.getValue("addRouteFragmentShowed", false));
        // The tap goes to the guide overlay, at the position of the add button. Passing through to
        // the button both dismisses the guide and starts AddRouteActivity.
        tap(tab.btnAdd, (View) hint.getParent());
        assertNull(findViewByText(activity, activity.getString(R.string.route_guide_hint)));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddRouteActivity.class.getName(), add.getComponent().getClassName());

        // Add Route opens on the origin dialog when it comes from the guide
        AddRouteActivity addRoute = Robolectric.buildActivity(AddRouteActivity.class, add).setup().get();
        idle();
        // The origin dialog is already open under the tag "city", because the activity was started
        // from the guide.
        CityDialogPicker.pick((CityDialog<?>) addRoute.getSupportFragmentManager().findFragmentByTag("city"),
                "西藏自治区", "拉萨市", "不限");
        idle();
        addRoute.findViewById(R.id.btn_add_route_sure).performClick();
        // Confirming with only the origin chosen shows the choose-both toast, and nothing is sent
        // to the server.
        assertEquals(addRoute.getString(R.string.add_route_choose_both), ShadowToast.getTextOfLatestToast());
        assertTrue(server.routes(owner).isEmpty());

        addRoute.findViewById(R.id.tv_add_route_to).performClick();
        idle();
        CityDialogPicker.pick((CityDialog<?>) addRoute.getSupportFragmentManager().findFragmentByTag("city"),
                "北京市", "北京市", "朝阳区");
        idle();
        addRoute.findViewById(R.id.btn_add_route_sure).performClick();
        idle();
        List<Map<String, Object>> routes = server.routes(owner);
        assertEquals(1, routes.size());
        // The origin is stored at city level (540100) and the destination at district level
        // (110105, 朝阳区), just as they were picked in the dialogs.
        assertEquals("540100", routes.get(0).get("from_adcode"));
        assertEquals("拉萨市", routes.get(0).get("from_city"));
        assertEquals("110105", routes.get(0).get("to_adcode"));
        assertEquals("朝阳区", routes.get(0).get("to_district"));
        assertTrue(addRoute.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(addRoute).getResultCode());
        // back on the tab: the added-route message
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertNotNull(findViewByText(activity, activity.getString(R.string.route_notify_add)));
    }

    @Test
    public void routeSourceListsTheRoutesBillsOpensOneAndCallsItsOwner() {
        loginNewOwner();
        String ownerPhone = newPhone();
        // A second owner publishes the bills. The logged-in owner only subscribes to the 三亚市 to
        // 北京市 route.
        int other = server.registerOwner(ownerPhone, "abc12345");
        addRoute("460200", "三亚市", "110100", "北京市");
        // Only this bill's destination falls under the route, which is why the route's bill list
        // shows 1 entry.
        int onRoute = publish(other, "110105");
        publish(other, "120101");
        SpUtils.putValue("addRouteFragmentShowed", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RouteFragment tab = routeTab(main);
        int routeId = ((RouteAdapter) tab.recyclerView.getAdapter()).getData().get(0).getRoute_id();

        // Carries the same "routeId" extra that a tap on the tab row passes.
        Intent intent = new Intent().putExtra("routeId", routeId);
        RouteSourceActivity activity = Robolectric.buildActivity(RouteSourceActivity.class, intent).setup().get();
        idle();
        assertEquals(1, ((SourceAdapter) activity.recyclerView.getAdapter()).getData().size());
        activity.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(onRoute, detail.getIntExtra("orderId", -1));
        activity.recyclerView.getChildAt(0).findViewById(R.id.iv_item_cargo_source_phone).performClick();
        // The phone icon dials the publishing owner's number, not the subscriber's.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ownerPhone, dial.getDataString());
    }

    /** Another owner's bill from Sanya (460202) to the given district. */
    private static int publish(int ownerId, String toAdcode) {
        // The keys are the server's own order field names, passed straight to server.publishOrder.
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", "海南省");
        f.put("from_city", "三亚市");
        f.put("from_district", "海棠区");
        f.put("from_adcode", "460202");
        f.put("to_province", "北京市");
        f.put("to_city", "北京市");
        f.put("to_district", "");
        f.put("to_adcode", toAdcode);
        f.put("cargo_type", "日用百货");
        f.put("cargo_weight", 8.5);
        f.put("truck_type", 1);
        f.put("truck_length_1", 9.6);
        return server.publishOrder(ownerId, f);
    }
}
