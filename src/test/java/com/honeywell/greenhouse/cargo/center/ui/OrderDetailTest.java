/*
 * Robolectric tests for the transport order detail screen and the screens it opens. Each test
 * builds on an order published through DetailOrders and on state pushed to the server, such as
 * driver status reports, grabs and attachments. The tests act through clicks on view ids or
 * visible texts and run pending work with idle. They then check shown texts, map markers, started
 * intents, dialogs, toasts and the server's stored status.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.DriverStatusText;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.constant.DriverStatus;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.testing.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs of an order's detail screen, from the server's data: detail, route map, pick a driver, confirm
 * delivery, evaluate, call, send another.
 */
public class OrderDetailTest extends AppTest {

    /**
     * The view is returned after idle, so callers see the state the click produced.
     */
    private static View click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
        return view;
    }

    private static View clickText(View root, String text) {
        View view = findViewByText(root, text);
        // A missing text fails with the text named, rather than with a null pointer on the click.
        assertNotNull("no view with text " + text, view);
        view.performClick();
        idle();
        return view;
    }

    private static String text(Activity activity, int id) {
        // The id must belong to a TextView, or the cast fails.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsOrderDriverTimelineAndMarker() {
        int owner = loginNewOwner();
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        int orderId = DetailOrders.publish(owner, driver);
        // One status report with a position drives both the shown status text and the map marker.
        server.driverStatus(orderId, DriverStatus.ARRIVE_LOAD.getValue(), 31.21, 121.61, "上海市浦东新区张江");
        server.addAttachment(orderId, 1, true);

        TransOrderDetailActivity activity = DetailOrders.detail(orderId).get();

        assertEquals("上海市浦东新区", text(activity, R.id.tv_trans_order_detail_original));
        assertEquals("苏州市工业园区", text(activity, R.id.tv_trans_order_detail_dest));
        assertEquals("张三", text(activity, R.id.tv_trans_order_detail_driver));
        assertEquals("李四", text(activity, R.id.tv_trans_order_consignee));
        assertEquals("1", text(activity, R.id.tv_trans_order_detail_attachment_count));
        assertEquals(DriverStatusText.getStatusText(DriverStatus.ARRIVE_LOAD.getValue()), text(activity, R.id.tv_trans_order_detail_status));
        // the map marks the latest status
        Marker marker = activity.mapView.getMap().getMapScreenMarkers().get(0);
        // The marker sits at the reported latitude, not at the order's origin.
        assertEquals(31.21, marker.getPosition().latitude, 1e-9);
        // The marker's info window is already open when the screen loads.
        assertTrue(marker.isInfoWindowShown());

        RecyclerView timeline = activity.findViewById(R.id.rv_trans_order_detail);
        // The timeline starts folded to one entry. The milestone icon toggles between every server
        // history entry and that single entry.
        assertEquals(1, timeline.getAdapter().getItemCount());
        click(activity, R.id.iv_trans_order_check_milestone);
        assertEquals(server.orderHistory(orderId).size(), timeline.getAdapter().getItemCount());
        click(activity, R.id.iv_trans_order_check_milestone);
        assertEquals(1, timeline.getAdapter().getItemCount());
    }

    @Test
    public void routeMapNumbersTheStatusesAndDrawsTheRouteThroughThem() {
        int owner = loginNewOwner();
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        int orderId = DetailOrders.publish(owner, driver);
        server.driverStatus(orderId, DriverStatus.START_TRANS.getValue(), 31.25, 121.0, "昆山");
        TransOrderDetailActivity detail = DetailOrders.detail(orderId).get();

        // Tapping the marker's info window opens the route map.
        detail.mapView.getInfoWindowView().performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TransMapRouteActivity.class.getName(), intent.getComponent().getClassName());
        TransMapRouteActivity map = Robolectric.buildActivity(TransMapRouteActivity.class, intent).setup().get();
        idle();

        // The server history count for the order equals the number of route vertices.
        int points = server.orderHistory(orderId).size();
        assertEquals(1, map.mapView.getMap().getPolylines().size());
        // route start, the statuses between, and the latest status
        assertEquals(points, map.mapView.getMap().getPolylines().get(0).getPoints().size());
        assertTrue(map.mapView.getMap().getMapScreenMarkers().size() >= points);

        // a tap on the newest status's marker opens its window with the status
        Marker latest = null;
        // Marker snippets end in "/n". The loop keeps the last marker whose snippet ends in the
        // history count, which is the newest status.
        for (Marker m : map.mapView.getMap().getMapScreenMarkers()) {
            if (m.getSnippet() != null && m.getSnippet().endsWith("/" + points)) {
                latest = m;
            }
        }
        // The tap lands 5 pixels above the marker's screen anchor, and a down and an up at the
        // same point act as a tap.
        float[] at = map.mapView.toScreen(latest.getPosition());
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1] - 5, 0));
        map.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0], at[1] - 5, 0));
        assertTrue(latest.isInfoWindowShown());
        assertNotNull(findViewByText(map.mapView.getInfoWindowView(), DriverStatusText.getStatusText(DriverStatus.START_TRANS.getValue())));
    }

    @Test
    public void pickingAnAnsweringDriverConfirmsHimAndReloadsTheDetail() {
        int owner = loginNewOwner();
        // Passing -1 publishes an open order with no driver.
        int orderId = DetailOrders.publish(owner, -1);
        int first = server.registerDriver(newPhone(), "张三", "沪A12345");
        int second = server.registerDriver(newPhone(), "王五", "沪B54321");
        server.driverGrab(orderId, first);
        server.driverGrab(orderId, second);
        TransOrderDetailActivity activity = DetailOrders.detail(orderId).get();
        // The driver info row stays hidden while no driver is set.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_trans_order_detail_info).getVisibility());

        click(activity, R.id.btn_trans_order_detail);
        PickDriverDialog dialog = (PickDriverDialog) ShadowDialog.getLatestDialog();
        // The pick dialog lists both drivers who grabbed the order.
        assertEquals(2, dialog.driverAdapter.getData().size());
        RecyclerView list = dialog.findViewById(R.id.rv_pick_driver);
        // The dialog's list is measured and laid out by hand so that view holders exist to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_driver_accept).performClick();
        idle();

        // Accepting the first row confirms that driver on the server, and the reloaded detail
        // shows the driver and the confirm-cargo button.
        assertEquals(CargoStatus.CONFIRMED_DRIVER.getValue(), DetailOrders.status(orderId));
        assertEquals(first, ((Number) server.order(orderId).get("driver_id")).intValue());
        assertEquals(activity.getString(R.string.order_center_confirm_cargo), text(activity, R.id.btn_trans_order_detail));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_trans_order_detail_info).getVisibility());
        assertEquals("张三", text(activity, R.id.tv_trans_order_detail_driver));
    }

    @Test
    public void pickDialogPagesAppendTheNextTenDrivers() {
        int owner = loginNewOwner();
        int orderId = DetailOrders.publish(owner, -1);
        for (int i = 0; i < 12; i++) {
            server.driverGrab(orderId, server.registerDriver(newPhone(), "司机" + i, "沪A1000" + i));
        }
        TransOrderDetailActivity activity = DetailOrders.detail(orderId).get();
        click(activity, R.id.btn_trans_order_detail);
        PickDriverDialog dialog = (PickDriverDialog) ShadowDialog.getLatestDialog();
        // The dialog's first page holds 10 of the 12 drivers.
        assertEquals(10, dialog.driverAdapter.getData().size());

        RecyclerView list = dialog.findViewById(R.id.rv_pick_driver);
        list.measure(0, 0);
        // A 100,000-pixel-tall layout reaches the end of the list, which requests the next page.
        // idle completes that load, giving 10 + 2 = 12.
        list.layout(0, 0, 1000, 100000);
        idle();

        assertEquals(12, dialog.driverAdapter.getData().size());
    }

    @Test
    public void driverProfileDialsAndTexts() {
        int owner = loginNewOwner();
        String phone = newPhone();
        int driver = server.registerDriver(phone, "张三", "沪A12345");
        int orderId = DetailOrders.publish(owner, driver);
        TransOrderDetailActivity detail = DetailOrders.detail(orderId).get();

        // The phone icon dials the driver's number through a tel: URI.
        click(detail, R.id.iv_trans_order_detail_phone);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getData().toString());

        // The driver info row opens the driver's profile screen.
        click(detail, R.id.rl_trans_order_detail_info);
        Intent profile = shadowOf(detail).getNextStartedActivity();
        DriverDetailActivity driverDetail = Robolectric.buildActivity(DriverDetailActivity.class, profile).setup().get();
        assertEquals("张三", text(driverDetail, R.id.tv_driver_detail_name));
        // The profile's text button opens an SMS to the same number.
        click(driverDetail, R.id.btn_driver_detail_text);
        Intent sms = shadowOf(driverDetail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + phone, sms.getData().toString());
    }

    @Test
    public void confirmDeliveryThenEvaluateTheDriver() {
        int owner = loginNewOwner();
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        int orderId = DetailOrders.publish(owner, driver);
        ActivityController<TransOrderDetailActivity> controller = DetailOrders.detail(orderId);
        TransOrderDetailActivity detail = controller.get();

        click(detail, R.id.btn_trans_order_detail);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog is confirmed by clicking its button text.
        clickText(confirm.getWindow().getDecorView(), "确定");
        assertEquals(CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), DetailOrders.status(orderId));
        // After confirmation the same button switches to evaluating the driver.
        assertEquals(detail.getString(R.string.evaluate_driver), text(detail, R.id.btn_trans_order_detail));

        click(detail, R.id.btn_trans_order_detail);
        // Evaluation is started for a result, which is fed back to the detail screen later.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ActivityController<EvaluateDriverActivity> evaluateController = Robolectric.buildActivity(EvaluateDriverActivity.class, intent).setup();
        EvaluateDriverActivity evaluate = evaluateController.get();
        assertEquals("张三", text(evaluate, R.id.tv_evaluate_driver_name));

        // Committing without a star is refused with a hint toast, and the status is unchanged.
        click(evaluate, R.id.btn_evaluate_driver_commit);
        assertEquals(evaluate.getString(R.string.common_evaluate_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), DetailOrders.status(orderId));

        click(evaluate, R.id.iv_evaluate_driver_star4);
        // After the fourth star is chosen, committing marks the order evaluated, shows a "+5"
        // points toast and finishes with RESULT_OK.
        click(evaluate, R.id.btn_evaluate_driver_commit);
        assertEquals(CargoStatus.EVALUATED.getValue(), DetailOrders.status(orderId));
        assertEquals(evaluate.getString(R.string.points_evaluate_success, "+5"), ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());

        // Delivering that result back to the detail screen turns its button into send-another.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(detail.getString(R.string.order_send_another), text(detail, R.id.btn_trans_order_detail));
        evaluateController.pause().stop().destroy();
    }

    @Test
    public void refusedConfirmationShowsTheServersMessage() {
        int owner = loginNewOwner();
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        int orderId = DetailOrders.publish(owner, driver);
        TransOrderDetailActivity detail = DetailOrders.detail(orderId).get();
        // meanwhile the order was confirmed elsewhere
        HttpUtils.getInstance().confirmDelivery(orderId, new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(ResponseThrowable e) {
            }
        });
        // The server now has the order in confirmed acceptance, while the screen still offers the
        // confirm button.
        assertEquals(CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), DetailOrders.status(orderId));

        click(detail, R.id.btn_trans_order_detail);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // The server's refusal message appears as a toast, and the button stays as it was.
        assertEquals("订单不在运输中", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.order_center_confirm_cargo), text(detail, R.id.btn_trans_order_detail));
    }

    @Test
    public void sendAnotherOpensThePublishFormWithThisOrder() {
        int owner = loginNewOwner();
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        int orderId = DetailOrders.publish(owner, driver);
        TransOrderDetailActivity detail = DetailOrders.detail(orderId).get();

        // This button starts the publish form and posts the order's full detail as a sticky event.
        click(detail, R.id.btn_contact_driver);

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SendCargoActivity.class.getName(), intent.getComponent().getClassName());
        // Removing the sticky event both returns it and keeps it from reaching later tests.
        OrderFullDetailEntity sticky = EventBus.getDefault().removeStickyEvent(OrderFullDetailEntity.class);
        assertEquals(orderId, sticky.getOrder().getId());
    }
}
