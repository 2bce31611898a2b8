/*
 * Robolectric tests that drive the order centre through the main activity against the server
 * provided by AppTest. Each test logs in a new owner and seeds orders, drivers or messages on the
 * server. It then opens the Center tab and checks fragment adapters, tab badges, started intents,
 * dialogs, toasts and the server's stored order state. The helpers below open the tab, switch
 * sub-tabs and read badges. Steps that start loading are followed by idle() so queued work
 * finishes before the assertions.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.flyco.tablayout.widget.MsgView;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.OrderListAdapter;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.mine.ui.PersonalVerifyActivity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.msgcenter.MsgCenterActivity;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.SearchHistoryUtils;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order centre (Center tab) from the main screen against the stand-in server: lists by status
 * with badge counts and paging, delete, search, and the message centre.
 */
public class CenterOrdersTest extends AppTest {

    /**
     * These are the minimal publish fields the tests share: a fixed origin, and a destination city
     * that also serves as its province. Callers add or override keys such as shipment_type and
     * driver_id before publishing.
     */
    static Map<String, Object> order(String toCity) {
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", "上海市");
        f.put("from_city", "上海市");
        f.put("from_district", "浦东新区");
        f.put("to_province", toCity);
        f.put("to_city", toCity);
        f.put("to_district", "");
        f.put("cargo_type", "电子产品");
        f.put("truck_type", 1);
        f.put("shipment_type", 0);
        return f;
    }

    /** The main screen on its Center tab. */
    private static CenterFragment openCenter(MainActivity main) {
        // The tab item is found by its label text, and its parent, the clickable tab, is clicked.
        View tabs = main.findViewById(R.id.tl_main_bottom);
        ((View) findViewByText(tabs, main.getString(R.string.main_tab_center)).getParent()).performClick();
        idle();
        // The fragment manager is searched only after idle, by which time the tab switch has added
        // the Center fragment.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                return (CenterFragment) f;
            }
        }
        throw new AssertionError("no CenterFragment");
    }

    private static void selectTab(CenterFragment center, int index) {
        // The tab layout's child is clicked directly, and idle lets the newly selected page load
        // its list.
        center.commonTabLayout.getChildAt(index).performClick();
        idle();
    }

    private static String badge(CenterFragment center, int index) {
        MsgView msgView = center.commonTabLayout.getMsgView(index);
        // A hidden badge reads as an empty string, so a tab without a count is compared against
        // "".
        return msgView.getVisibility() == View.VISIBLE ? msgView.getText().toString() : "";
    }

    @Test
    public void listsOrdersByStatusWithBadgeCountsAndPaging() {
        // The seed data is 11 plain orders, one order grabbed by a driver and one exclusive push,
        // 13 orders in all.
        int owner = loginNewOwner();
        for (int i = 0; i < 11; i++) {
            server.publishOrder(owner, order("苏州市"));
        }
        int grabbed = server.publishOrder(owner, order("北京市"));
        server.driverGrab(grabbed, server.registerDriver(newPhone(), "张三", "沪A12345"));
        server.pushExclusiveOrder(owner, "沪B12345");

        CenterFragment center = openCenter(Robolectric.buildActivity(MainActivity.class).setup().get());
        AllOrderFragment all = (AllOrderFragment) center.fragments.get(0);
        // The first page holds 10 of the 13 orders.
        assertEquals(10, all.orderAdapter.getData().size());
        // Tab 2 counts the 11 untouched orders, and tabs 1 and 3 each count one of the other two.
        // Tab 4 shows no badge at all.
        assertEquals("1", badge(center, 1));
        assertEquals("11", badge(center, 2));
        assertEquals("1", badge(center, 3));
        assertEquals("", badge(center, 4));

        // the end of the list asks for page 2, which is appended
        all.recyclerView.scrollToPosition(all.orderAdapter.getItemCount() - 1);
        idle();
        // The second page appends the remaining 3, giving 10 + 3 = 13.
        assertEquals(13, all.orderAdapter.getData().size());

        selectTab(center, 2);
        UnPickedOrderFragment unpicked = (UnPickedOrderFragment) center.fragments.get(2);
        // The unpicked tab also loads one page of 10 of its 11 orders, and each of them must be in
        // the created status.
        assertEquals(10, unpicked.presenter.orders.size());
        for (OrderInfoEntity o : unpicked.presenter.orders) {
            assertEquals(CargoStatus.CREATED_ORDER.getValue(), o.getCargo_status());
        }
    }

    @Test
    public void centerPageIndexOpensTheTabOfThatStatus() {
        loginNewOwner();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extra carries a status value rather than a page number. The Center fragment must map
        // the confirmed-driver status to page and tab index 4.
        intent.putExtra("centerPageIndex", CargoStatus.CONFIRMED_DRIVER.getValue());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        CenterFragment center = openCenter(main);
        assertEquals(4, center.viewPager.getCurrentItem());
        assertEquals(4, center.commonTabLayout.getCurrentTab());
    }

    @Test
    public void aTabWhoseViewWasRebuiltShowsItsNewList() {
        int owner = loginNewOwner();
        server.publishOrder(owner, order("苏州市"));
        CenterFragment center = openCenter(Robolectric.buildActivity(MainActivity.class).setup().get());
        AllOrderFragment all = (AllOrderFragment) center.fragments.get(0);
        assertEquals(1, all.orderAdapter.getData().size());
        // The first presenter is kept so the test can prove that a new one is built later.
        Object firstPresenter = all.presenter;

        // far tabs lose their views; coming back builds a new view and presenter for the All tab
        selectTab(center, 5);
        // This order is published while the All tab's view is gone, so only a fresh load can show
        // it.
        server.publishOrder(owner, order("北京市"));
        selectTab(center, 0);

        // The fragment object itself is the same one, but its presenter is new and both lists now
        // hold the two orders.
        assertNotSame(firstPresenter, all.presenter);
        assertEquals(2, all.presenter.orders.size());
        assertEquals(2, all.orderAdapter.getData().size());
    }

    @Test
    public void deletingAnOrderRemovesItsRowAndLowersTheCount() {
        int owner = loginNewOwner();
        // The server and the in-app user are both given status 2 so they agree. With status 0, as
        // in the next test, the long press leads to verification instead.
        server.setOwnerStatus(owner, 2);
        UserManager.getInstance().getUser().setOwner_status(2);
        int first = server.publishOrder(owner, order("苏州市"));
        int second = server.publishOrder(owner, order("北京市"));

        CenterFragment center = openCenter(Robolectric.buildActivity(MainActivity.class).setup().get());
        selectTab(center, 2);
        UnPickedOrderFragment unpicked = (UnPickedOrderFragment) center.fragments.get(2);
        assertEquals("2", badge(center, 2));
        // The order shown first depends on the server's sort, so the test records it instead of
        // assuming which one it is.
        int shown = unpicked.presenter.orders.get(0).getOrder_id();

        // the long press is consumed, so no tap opens the detail under the dialog
        assertTrue(unpicked.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        // The long press opens a confirm dialog, and its positive button sends the delete.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm_dialog_positive).performClick();
        idle();

        // A deleted order reads back from the server as null.
        assertNull(server.order(shown));
        List<OrderInfoEntity> rows = ((OrderListAdapter) unpicked.recyclerView.getAdapter()).getData();
        assertEquals(1, rows.size());
        // The remaining row must be whichever of the two orders was not shown first.
        assertEquals(shown == first ? second : first, rows.get(0).getOrder_id());
        // The unpicked badge drops from 2 to 1 after the delete.
        assertEquals("1", badge(center, 2));
    }

    @Test
    public void anUnverifiedOwnerIsLedToVerificationInsteadOfDeleting() {
        int owner = loginNewOwner();
        server.setOwnerStatus(owner, 0);
        UserManager.getInstance().getUser().setOwner_status(0);
        int order = server.publishOrder(owner, order("苏州市"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CenterFragment center = openCenter(main);
        selectTab(center, 2);
        UnPickedOrderFragment unpicked = (UnPickedOrderFragment) center.fragments.get(2);

        unpicked.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The verification dialog is recognised by its title text in the dialog's window.
        assertTrue(findViewByText(dialog.getWindow().getDecorView(), main.getString(R.string.verify_dialog_title)) != null);
        dialog.findViewById(R.id.btn_confirm_dialog_positive).performClick();

        assertEquals(PersonalVerifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The order is still in the created status, so nothing was deleted.
        assertEquals(CargoStatus.CREATED_ORDER.getValue(), ((Number) server.order(order).get("cargo_status")).intValue());
    }

    @Test
    public void transTabConfirmsDeliveryAndItsSuccessDialogLeadsToHistory() {
        int owner = loginNewOwner();
        server.setOwnerStatus(owner, 2);
        UserManager.getInstance().getUser().setOwner_status(2);
        Map<String, Object> f = order("苏州市");
        // shipment_type 1 with a driver_id publishes the order already assigned, which places it
        // on the tab at index 4.
        f.put("shipment_type", 1);
        f.put("driver_id", server.registerDriver(newPhone(), "张三", "沪A12345"));
        int orderId = server.publishOrder(owner, f);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CenterFragment center = openCenter(main);
        selectTab(center, 4);
        TransOrderFragment trans = (TransOrderFragment) center.fragments.get(4);
        // a tap on the row opens its detail
        trans.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TransOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order id under the "orderId" extra.
        assertEquals(orderId, detail.getExtras().getInt("orderId"));

        // The row's confirm button opens a confirm dialog, and its positive button calls the
        // server.
        trans.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_list_order_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_positive).performClick();
        idle();
        // The server moves the order to confirmed acceptance.
        assertEquals(CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), ((Number) server.order(orderId).get("cargo_status")).intValue());

        // the success dialog's "go and look" button opens the History tab
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_positive).performClick();
        idle();
        // The History tab is pager page 5.
        assertEquals(5, center.viewPager.getCurrentItem());
    }

    @Test
    public void aSignatureOrderInTransitOpensItsAgreementPage() {
        int owner = loginNewOwner();
        server.setOwnerStatus(owner, 2);
        UserManager.getInstance().getUser().setOwner_status(2);
        Map<String, Object> f = order("苏州市");
        f.put("shipment_type", 3);
        int orderId = server.publishOrder(owner, f);
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        server.driverGrab(orderId, driver);
        // The driver grabs the order and is then picked through the app's HTTP client, which puts
        // the order in transit. Both observer callbacks are empty because only the server-side
        // effect matters.
        HttpUtils.getInstance().pickDriver(orderId, driver, new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CenterFragment center = openCenter(main);
        selectTab(center, 4);
        TransOrderFragment trans = (TransOrderFragment) center.fragments.get(4);
        // For shipment_type 3 the row's confirm button opens a web page instead of a dialog.
        trans.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_list_order_confirm).performClick();

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(CordovaWebActivity.class.getName(), page.getComponent().getClassName());
        // The page route ends in this order's id.
        assertEquals("#/shensy-staff-agreement-detail/" + orderId, page.getStringExtra("url"));
    }

    @Test
    public void searchNeedsTwoCharactersKeepsHistoryAndFindsTheOrder() {
        int owner = loginNewOwner();
        server.publishOrder(owner, order("苏州市"));
        server.publishOrder(owner, order("北京市"));

        // the Center tab's search icon opens the search screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openCenter(main).getView().findViewById(R.id.rl_toolbar_right_layout).performClick();
        // The search activity is built from the intent that the icon click started.
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        search.etSearch.setText("苏");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A one-character keyword is refused with a hint toast and starts nothing.
        assertEquals(search.getString(R.string.common_search_order_condition_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        search.etSearch.setText("苏州");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A two-character keyword opens the results screen.
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The keyword becomes the only history entry and shows as one child of the history layout.
        assertEquals(Arrays.asList("苏州"), SearchHistoryUtils.loadSearchHistory());
        assertEquals(1, search.autoLinearLayout.getChildCount());

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        idle();
        SearchResultFragment fragment = (SearchResultFragment) results.getSupportFragmentManager().findFragmentById(R.id.fg_search_result);
        // Only the order whose destination matches the keyword is found.
        assertEquals(1, fragment.orderAdapter.getData().size());
        assertEquals("苏州市", fragment.orderAdapter.getData().get(0).getTo_city());

        search.findViewById(R.id.iv_search_order_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_positive).performClick();
        // After the history is cleared through the delete icon and its confirm dialog, loading it
        // returns null rather than an empty list.
        assertNull(SearchHistoryUtils.loadSearchHistory());
        assertEquals(0, search.autoLinearLayout.getChildCount());
    }

    @Test
    public void searchingAStoredKeywordAgainKeepsAFullHistory() {
        loginNewOwner();
        List<String> history = new ArrayList<>();
        // The history is filled to 10 entries, in order from entry 0 to entry 9.
        for (int i = 0; i < 10; i++) {
            history.add("关键词" + i);
        }
        SearchHistoryUtils.saveSearchHistory(history);

        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        // Searching entry 5 again moves it to the front without dropping anything. The stored
        // order becomes 5,0,1,2,3,4,6,7,8,9, so the size stays 10 and entry 9 stays last.
        search.etSearch.setText("关键词5");
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        List<String> stored = SearchHistoryUtils.loadSearchHistory();
        assertEquals(10, stored.size());
        assertEquals("关键词5", stored.get(0));
        assertEquals("关键词9", stored.get(9));
    }

    @Test
    public void messageIconShowsTheUnreadCountAndOpensTheMessageCentre() {
        int owner = loginNewOwner();
        // One unread message should put "1" on the left badge.
        server.sendMessage(owner, "系统通知", "欢迎使用");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CenterFragment center = openCenter(main);
        assertEquals(View.VISIBLE, center.leftBadge.getVisibility());
        assertEquals("1", center.leftBadge.getText().toString());

        // The left toolbar icon starts the message centre.
        center.getView().findViewById(R.id.rl_toolbar_left_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MsgCenterActivity.class.getName(), next.getComponent().getClassName());

        MsgCenterActivity msgCenter = Robolectric.buildActivity(MsgCenterActivity.class, next).setup().get();
        idle();
        // The message body must appear in the message centre's list.
        assertTrue(findViewByText(msgCenter, "欢迎使用") != null);
        // read now: the badge goes
        assertEquals(View.GONE, center.leftBadge.getVisibility());
    }
}
