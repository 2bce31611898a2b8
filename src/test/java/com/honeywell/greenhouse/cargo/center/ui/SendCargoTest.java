/*
 * Tests the send-cargo form end to end under Robolectric by driving SendCargoActivity and the
 * chooser screens and dialogs it opens, then reading back the orders that the test `server`
 * recorded for the logged-in owner. Each helper taps a field on the form, drives the chooser that
 * the tap starts, and hands that chooser's result code and intent back to the form through
 * `receiveResult`. Then `publish` taps the publish button. `click` runs `idle` after every tap, so
 * queued work is finished before the next step or assertion. `open` records each form's controller
 * in CONTROLLERS, so `closeIfFinished` can later take a finished form through pause, stop and
 * destroy.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.CreateOrderEntity;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.city.CityDialogPicker;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.ui.indexBar.widget.IndexBar;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishing a cargo order from the send-cargo form against the stand-in server: one test per job
 * of the form, each driving the screens as a user does.
 */
public class SendCargoTest extends AppTest {
    /**
     * Set before every test, and every `server.orders` lookup in the tests passes it.
     */
    private int ownerId;

    /**
     * Runs before each test, so each test works with an owner of its own; the `isEmpty` checks
     * depend on no earlier orders being recorded for that owner.
     */
    @Before
    public void login() {
        ownerId = loginNewOwner();
    }

    @Test
    public void publishesTwoOrdersWithTheirChoices() {
        SendCargoActivity form = open();
        pickCity(form, R.id.tv_send_cargo_original, "北京市", "北京市", "朝阳区");
        pickCity(form, R.id.tv_send_cargo_dest, "上海市", "上海市", "浦东新区");
        chooseCargo(form, "设备", "12.5", "");
        chooseLengthType(form, "高栏", "9.6");
        // Tapping row 1 of the load picker leads to `cargo_trans_type` 2 in the order, while the
        // second form, left untouched, sends 1.
        pickOption(form, R.id.tv_send_cargo_load, 1);
        ((EditText) form.findViewById(R.id.et_send_cargo_fee)).setText("1800");
        ((EditText) form.findViewById(R.id.et_send_cargo_order_no)).setText("A-1");
        chooseConsignee(form, "李四", "13700000000");
        // Tapping the first quick comment puts that string into `comment`, as checked below.
        click(form.findViewById(R.id.tv_send_cargo_comment_1));
        publish(form);

        // Index 0 holds the newest order: after the second publish, the same lookup returns the
        // Shenzhen order and the count is 2.
        Map<String, Object> first = server.orders(ownerId).get(0);
        assertEquals("北京市", first.get("from_province"));
        assertEquals("朝阳区", first.get("from_district"));
        assertEquals("110105", first.get("from_adcode"));
        assertEquals("浦东新区", first.get("to_district"));
        assertEquals("设备", first.get("cargo_type"));
        assertEquals(12.5, num(first.get("cargo_weight")), 0.001);
        assertEquals(2, (int) num(first.get("truck_type")));
        assertEquals(9.6, num(first.get("truck_length_1")), 0.001);
        // Only 9.6 was tapped in the chooser, yet `truck_length_2` comes back as 17.5. The second
        // order, which has no length chosen, sends 17.5 as `truck_length_1`.
        assertEquals(17.5, num(first.get("truck_length_2")), 0.001);
        assertEquals(2, (int) num(first.get("cargo_trans_type")));
        assertEquals(1800, num(first.get("freight")), 0.001);
        assertEquals("A-1", first.get("order_no_tpl"));
        assertEquals("李四", first.get("consignee"));
        assertEquals("13700000000", first.get("consignee_number"));
        assertEquals(form.getString(R.string.send_cargo_comment_1), first.get("comment"));
        // 0 for an order published without a driver; `assignsAVerifiedDriver` gets 1 instead.
        assertEquals(0, (int) num(first.get("shipment_type")));
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(SendCargoSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(CargoStatus.CREATED_ORDER.getValue(), success.getIntExtra("centerPageIndex", -1));
        // The success screen is built from the intent the form started, so its buttons can be
        // tapped as the user would.
        SendCargoSuccessActivity done = Robolectric.buildActivity(SendCargoSuccessActivity.class, success).setup().get();
        click(done.findViewById(R.id.btn_send_cargo_success_insurance));
        Intent insurance = shadowOf(done).getNextStartedActivity();
        assertEquals(CordovaWebActivity.class.getName(), insurance.getComponent().getClassName());
        // Only the start of the URL is checked: the path, the new order's id, then a slash.
        assertTrue(insurance.getStringExtra("url").startsWith("#/insurance-info-insured/" + (int) num(first.get("order_id")) + "/"));
        click(done.findViewById(R.id.btn_send_cargo_success_order));
        Intent main = shadowOf(done).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(CargoStatus.CREATED_ORDER.getValue(), main.getIntExtra("centerPageIndex", -1));

        // The second order takes the destination from the recent ones and keeps the defaults.
        SendCargoActivity second = open();
        // "不限" as the district leaves `from_district` empty, as checked below.
        pickCity(second, R.id.tv_send_cargo_original, "广东省", "深圳市", "不限");
        click(second.findViewById(R.id.tv_send_cargo_dest));
        // Tapping the dest field opens the city dialog, and history row 0 is the recent Shanghai
        // destination from the first order; `idle` follows because `click` is not used here.
        CityDialogPicker.pickHistory(cityDialog(second), 0);
        idle();
        // Empty weight with volume 30; the weight check below accepts the key being either absent
        // or zero.
        chooseCargo(second, "普货", "", "30");
        publish(second);

        Map<String, Object> next = server.orders(ownerId).get(0);
        assertEquals("深圳市", next.get("from_city"));
        assertEquals("", next.get("from_district"));
        assertEquals("440300", next.get("from_adcode"));
        assertEquals("上海市", next.get("to_city"));
        assertEquals(30, num(next.get("cargo_volume")), 0.001);
        assertFalse(next.containsKey("cargo_weight") && num(next.get("cargo_weight")) != 0);
        assertEquals(17.5, num(next.get("truck_length_1")), 0.001);
        assertEquals(1, (int) num(next.get("cargo_trans_type")));
        assertEquals(2, server.orders(ownerId).size());
    }

    /**
     * The origin is checked before the cargo. A blank form toasts the origin hint, a form with
     * both cities but no cargo toasts the cargo message, and neither attempt sends an order.
     */
    @Test
    public void emptyOriginOrCargoShowsItsMessageAndSendsNothing() {
        SendCargoActivity form = open();
        click(form.findViewById(R.id.btn_send_cargo_publish));
        assertEquals(form.getString(R.string.choose_original_hint), ShadowToast.getTextOfLatestToast());

        pickCity(form, R.id.tv_send_cargo_original, "北京市", "北京市", "不限");
        pickCity(form, R.id.tv_send_cargo_dest, "天津市", "天津市", "和平区");
        click(form.findViewById(R.id.btn_send_cargo_publish));
        assertEquals(form.getString(R.string.send_cargo_cargo_info_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders(ownerId).isEmpty());
    }

    /**
     * Closing the city dialog with its close icon must leave the origin text empty.
     */
    @Test
    public void closingTheCityDialogWithoutAPickKeepsTheForm() {
        SendCargoActivity form = open();
        click(form.findViewById(R.id.tv_send_cargo_original));
        click(cityDialog(form).getView().findViewById(R.id.iv_city_dialog_close));
        assertEquals("", ((TextView) form.findViewById(R.id.tv_send_cargo_original)).getText().toString());
    }

    @Test
    public void assignsAVerifiedDriver() {
        // `newPhone` gives a number that is then registered as a driver, while 13911112222 is not
        // registered, so the first attempt gets the "not registered" toast.
        String phone = newPhone();
        int driverId = server.registerDriver(phone, "张三", "沪A00001");
        SendCargoActivity form = filledForm();
        // Row 2 of the publish-to picker opens the assign-driver dialog under the tag
        // "assignDriver".
        pickOption(form, R.id.tv_send_cargo_publish_to_content, 2);
        AssignDriverDialogFragment dialog = (AssignDriverDialogFragment) form.getSupportFragmentManager().findFragmentByTag("assignDriver");
        assertNotNull(dialog);

        // The field gets focus before text is typed into it, as a user's tap would give it.
        dialog.etPhoneNumber.requestFocus();
        dialog.etPhoneNumber.setText("13911112222");
        click(dialog.getView().findViewById(R.id.btn_assign_driver_sure));
        assertEquals("该手机号未注册司机", ShadowToast.getTextOfLatestToast());

        dialog.etPhoneNumber.setText(phone);
        click(dialog.getView().findViewById(R.id.btn_assign_driver_sure));
        assertEquals(form.getString(R.string.send_cargo_driver_name, "张三"),
                ((TextView) form.findViewById(R.id.tv_send_cargo_publish_to_content)).getText().toString());

        // With a driver assigned, publishing first shows a confirm dialog and sends only after
        // `common_sure` is tapped, so `closeIfFinished` is called here rather than `publish`.
        click(form.findViewById(R.id.btn_send_cargo_publish));
        clickInDialog(ShadowDialog.getLatestDialog(), form.getString(R.string.common_sure));
        closeIfFinished(form);
        Map<String, Object> order = server.orders(ownerId).get(0);
        assertEquals(driverId, (int) num(order.get("driver_id")));
        assertEquals(1, (int) num(order.get("shipment_type")));
        // An order for an assigned driver sends the user to the CONFIRMED_DRIVER page, not
        // CREATED_ORDER.
        assertEquals(CargoStatus.CONFIRMED_DRIVER.getValue(),
                shadowOf(form).getNextStartedActivity().getIntExtra("centerPageIndex", -1));
    }

    @Test
    public void appliesAChosenCoupon() {
        // The chooser shows this coupon as "10元抵扣券", and the order carries "C" plus its id as
        // `coupon_no`.
        int couponId = server.giveCoupon(ownerId, "10元", 1);
        SendCargoActivity form = filledForm();
        click(form.findViewById(R.id.tv_send_cargo_coupon));
        ChooseCouponDialog dialog = (ChooseCouponDialog) form.getSupportFragmentManager().findFragmentByTag("coupon");
        ListView list = dialog.getView().findViewById(R.id.lv_coupon_list);
        assertEquals(1, list.getAdapter().getCount());
        // Selects row 0 with no item view, then confirms the choice with the dialog's button.
        list.performItemClick(null, 0, 0);
        click(dialog.getView().findViewById(R.id.btn_choose_copon_confrim));
        assertEquals(form.getString(R.string.send_cargo_coupon_select, "10元抵扣券"),
                ((TextView) form.findViewById(R.id.tv_send_cargo_coupon)).getText().toString());

        publish(form);
        assertEquals("C" + couponId, server.orders(ownerId).get(0).get("coupon_no"));
    }

    @Test
    public void picksThePickupAddressByKeywordInAChosenCity() {
        SendCargoActivity form = open();
        // The search icon starts ChooseFromLocationActivity for a result with request code 3; the
        // test builds that screen from the same intent and later hands its result back to the
        // form.
        click(form.findViewById(R.id.tv_send_cargo_original_search));
        ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(3, search.requestCode);
        ChooseFromLocationActivity chooser = Robolectric.buildActivity(ChooseFromLocationActivity.class, search.intent).setup().get();

        // A city from the indexed city list.
        click(chooser.findViewById(R.id.tv_choose_from_location_current_city));
        ShadowActivity.IntentForResult pickCity = shadowOf(chooser).getNextStartedActivityForResult();
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, pickCity.intent).setup().get();
        idle();
        IndexBar indexBar = cities.findViewById(R.id.ib_choose_city_index_bar);
        // Aims at the middle of the "G" slot: with n letters over height h, letter k spans k·h/n
        // to (k+1)·h/n, so (k+0.5)·h/n is its centre. For example, k=2, n=10, h=500 gives y=125.
        float y = (indexBar.indexData.indexOf("G") + 0.5f) * indexBar.getHeight() / indexBar.indexData.size();
        // A press shows the letter in the side hint. The matching release ends the touch, and
        // `idle` lets the list settle before the city is looked up.
        indexBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, indexBar.getWidth() / 2f, y, 0));
        assertEquals("G", ((TextView) cities.findViewById(R.id.tv_choose_city_sideBarHint)).getText().toString());
        indexBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, indexBar.getWidth() / 2f, y, 0));
        idle();
        // `findViewByText` finds the city's text view, and the click goes to its parent, the row
        // that holds it.
        View guangzhou = findViewByText(cities, "广州市");
        assertNotNull(guangzhou);
        click(((View) guangzhou.getParent()));
        // The chooser receives the cities screen's result under the intent it started, which
        // updates its current-city label.
        shadowOf(chooser).receiveResult(pickCity.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("广州市", ((TextView) chooser.findViewById(R.id.tv_choose_from_location_current_city)).getText().toString());

        ((EditText) chooser.findViewById(R.id.et_choose_from_location_input_location)).setText("物流园");
        // Lets the keyword search fill the candidate list before it is read.
        idle();
        ListView candidates = chooser.findViewById(R.id.lv_choose_from_location_candidate_location);
        assertTrue(candidates.getAdapter().getCount() > 0);
        candidates.performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("物流园", ((TextView) form.findViewById(R.id.tv_send_cargo_original)).getText().toString());

        pickCity(form, R.id.tv_send_cargo_dest, "上海市", "上海市", "黄浦区");
        chooseCargo(form, "普货", "5", "");
        publish(form);
        Map<String, Object> order = server.orders(ownerId).get(0);
        assertEquals("广州市", order.get("from_city"));
        assertEquals("物流园", order.get("from_address"));
        // Only the prefix of the adcode is checked, since the exact value depends on the candidate
        // picked.
        assertTrue(((String) order.get("from_adcode")).startsWith("4401"));
    }

    @Test
    public void sendAnotherFillsTheFormFromTheOrder() {
        SendCargoActivity form = filledForm();
        chooseConsignee(form, "王五", "13600000000");
        publish(form);
        int orderId = (int) num(server.orders(ownerId).get(0).get("order_id"));

        // The order's detail screen offers "send another" for a published order.
        Intent showDetail = new Intent(form, TransOrderDetailActivity.class).putExtra("orderId", orderId);
        TransOrderDetailActivity detail = Robolectric.buildActivity(TransOrderDetailActivity.class, showDetail).setup().get();
        idle();
        click(findViewByText(detail, detail.getString(R.string.order_send_another)));
        assertEquals(SendCargoActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A fresh form opened after "send another" already shows the copied origin as
        // province-level city plus district ("北京市朝阳区") and the copied consignee.
        SendCargoActivity again = open();
        assertEquals("北京市朝阳区", ((TextView) again.findViewById(R.id.tv_send_cargo_original)).getText().toString());
        assertEquals("王五", ((TextView) again.findViewById(R.id.tv_send_cargo_consignee)).getText().toString());
        publish(again);

        Map<String, Object> copy = server.orders(ownerId).get(0);
        // The copy is a new order, not the original one sent again.
        assertTrue(orderId != (int) num(copy.get("order_id")));
        assertEquals("朝阳区", copy.get("from_district"));
        assertEquals("浦东新区", copy.get("to_district"));
        assertEquals("设备", copy.get("cargo_type"));
        assertEquals("13600000000", copy.get("consignee_number"));
    }

    @Test
    public void aTappedCargoTypeStaysChosenWhenTheScreenRegainsFocus() {
        SendCargoActivity form = filledForm();
        click(form.findViewById(R.id.tv_send_cargo_info));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ActivityController<ChooseCargoTypeActivity> controller =
                Robolectric.buildActivity(ChooseCargoTypeActivity.class, request.intent).setup();
        // The chooser gets window focus before its grid is tapped, as in `chooseCargo` and
        // `chooseLengthType`.
        controller.windowFocusChanged(true);
        idle();
        tapCell(controller.get().findViewById(R.id.gv_choose_cargo_type), "普货");
        controller.windowFocusChanged(false);
        controller.windowFocusChanged(true);
        click(controller.get().findViewById(R.id.btn_choose_cargo_type));
        assertEquals("普货", shadowOf(controller.get()).getResultIntent().getStringExtra("cargoType"));
    }

    @Test
    public void theCargoChooserTakesATypeOffItsListAndCutsAnOverlongWeight() {
        // This order is recorded on the server directly, and "send another" on its detail screen
        // then fills the form from it.
        int orderId = server.publishOrder(ownerId, CenterOrdersTest.order("北京市"));
        Intent showDetail = new Intent(RuntimeEnvironment.getApplication(), TransOrderDetailActivity.class).putExtra("orderId", orderId);
        TransOrderDetailActivity detail = Robolectric.buildActivity(TransOrderDetailActivity.class, showDetail).setup().get();
        idle();
        click(findViewByText(detail, detail.getString(R.string.order_send_another)));
        SendCargoActivity again = open();

        click(again.findViewById(R.id.tv_send_cargo_info));
        ShadowActivity.IntentForResult request = shadowOf(again).getNextStartedActivityForResult();
        ActivityController<ChooseCargoTypeActivity> controller =
                Robolectric.buildActivity(ChooseCargoTypeActivity.class, request.intent).setup();
        controller.windowFocusChanged(true);
        idle();
        EditText weight = controller.get().findViewById(R.id.et_choose_cargo_type_weight);
        // "1234567890." has ten digits and a dot; the field keeps "123456789.", dropping the tenth
        // digit and keeping the dot.
        weight.setText("1234567890.");
        assertEquals("123456789.", weight.getText().toString());
        weight.setText("3");
        click(controller.get().findViewById(R.id.btn_choose_cargo_type));
        // No cell is tapped, so "普货" comes back from the chooser as it opened for the copied
        // order.
        assertEquals("普货", shadowOf(controller.get()).getResultIntent().getStringExtra("cargoType"));
    }

    @Test
    public void aFeeOrAdditionClearedAfterARefusedPublishIsNotSent() {
        SendCargoActivity form = filledForm();
        chooseConsignee(form, "李四", "13700000000");
        EditText fee = form.findViewById(R.id.et_send_cargo_fee);
        EditText addition = form.findViewById(R.id.et_send_cargo_dest_addition);
        EditText orderNo = form.findViewById(R.id.et_send_cargo_order_no);
        fee.setText("1800");
        addition.setText("3号门");
        // With this escaped order number the publish is refused, as the empty order list below
        // shows.
        orderNo.setText("A\uD83D\uDE00");
        publish(form);
        assertTrue(server.orders(ownerId).isEmpty());

        fee.setText("");
        addition.setText("");
        orderNo.setText("A-1");
        publish(form);
        Map<String, Object> order = server.orders(ownerId).get(0);
        // `num` turns an absent `freight` into 0, so an omitted key passes as well as an explicit
        // 0.
        assertEquals(0, num(order.get("freight")), 0.001);
        assertEquals("", order.get("to_address_typed"));
    }

    // ------------------------------------------------------------------ how a user drives the form

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /**
     * `setup` runs the form through create, start, resume and becoming visible. The controller is
     * stored for `closeIfFinished`, and `idle` lets startup work finish before the form is used.
     */
    private SendCargoActivity open() {
        ActivityController<SendCargoActivity> controller = Robolectric.buildActivity(SendCargoActivity.class).setup();
        CONTROLLERS.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** A form with origin, destination and cargo filled, the rest as it opens. */
    private SendCargoActivity filledForm() {
        SendCargoActivity form = open();
        pickCity(form, R.id.tv_send_cargo_original, "北京市", "北京市", "朝阳区");
        pickCity(form, R.id.tv_send_cargo_dest, "上海市", "上海市", "浦东新区");
        chooseCargo(form, "设备", "3", "");
        return form;
    }

    /**
     * The city dialog is a fragment tagged "city"; when none is added, `findFragmentByTag` gives
     * null and the cast passes it through.
     */
    private static CityDialog<?> cityDialog(SendCargoActivity form) {
        return (CityDialog<?>) form.getSupportFragmentManager().findFragmentByTag("city");
    }

    /**
     * The callers pass the names as province, city, district, in that order.
     */
    private static void pickCity(SendCargoActivity form, int viewId, String... names) {
        click(form.findViewById(viewId));
        CityDialogPicker.pick(cityDialog(form), names);
        idle();
    }

    /** Opens a picker of the form, taps a row of its first list and confirms. */
    private static void pickOption(SendCargoActivity form, int viewId, int row) {
        // The picker is the dialog that `ShadowDialog` saw last after the tap. Only the first
        // ListView in tree order is tapped, and the row number doubles as the item id.
        click(form.findViewById(viewId));
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> lists = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), ListView.class, lists);
        lists.get(0).performItemClick(null, row, row);
        clickInDialog(picker, form.getString(R.string.common_sure));
        idle();
    }

    /**
     * An empty string clears weight or volume. The chooser's result code and intent go back to the
     * form as they are, whatever they are.
     */
    private static void chooseCargo(SendCargoActivity form, String type, String weight, String volume) {
        click(form.findViewById(R.id.tv_send_cargo_info));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ActivityController<ChooseCargoTypeActivity> controller =
                Robolectric.buildActivity(ChooseCargoTypeActivity.class, request.intent).setup();
        controller.windowFocusChanged(true);
        idle();
        ChooseCargoTypeActivity chooser = controller.get();
        tapCell(chooser.findViewById(R.id.gv_choose_cargo_type), type);
        ((EditText) chooser.findViewById(R.id.et_choose_cargo_type_weight)).setText(weight);
        ((EditText) chooser.findViewById(R.id.et_choose_cargo_type_volume)).setText(volume);
        click(chooser.findViewById(R.id.btn_choose_cargo_type));
        shadowOf(form).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * Truck type and length are each tapped in their own grid by cell text before confirming.
     */
    private static void chooseLengthType(SendCargoActivity form, String type, String length) {
        click(form.findViewById(R.id.tv_send_cargo_length_type));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ActivityController<ChooseLengthTypeActivity> controller =
                Robolectric.buildActivity(ChooseLengthTypeActivity.class, request.intent).setup();
        controller.windowFocusChanged(true);
        idle();
        ChooseLengthTypeActivity chooser = controller.get();
        tapCell(chooser.findViewById(R.id.gv_choose_type), type);
        tapCell(chooser.findViewById(R.id.gv_choose_length), length);
        click(chooser.findViewById(R.id.btn_choose_length_confirm));
        shadowOf(form).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * The consignee screen is built from the form's request intent, and its name and phone fields
     * are filled before confirming.
     */
    private static void chooseConsignee(SendCargoActivity form, String name, String phone) {
        click(form.findViewById(R.id.tv_send_cargo_consignee));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ConsigneeInfoActivity chooser = Robolectric.buildActivity(ConsigneeInfoActivity.class, request.intent).setup().get();
        ((EditText) chooser.findViewById(R.id.et_consignee_info_name)).setText(name);
        ((EditText) chooser.findViewById(R.id.et_consignee_info_phone)).setText(phone);
        click(chooser.findViewById(R.id.btn_consignee_info_sure));
        shadowOf(form).receiveResult(request.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /**
     * A form that finishes after a successful publish is torn down. A refused publish, or one
     * waiting on a confirm dialog, leaves the form open for more input.
     */
    private static void publish(SendCargoActivity form) {
        click(form.findViewById(R.id.btn_send_cargo_publish));
        closeIfFinished(form);
    }

    /** A screen that finished goes through the rest of its lifecycle, as Android would do it. */
    private static void closeIfFinished(Activity activity) {
        // Activities not opened by `open`, such as the success screen, have no controller and are
        // skipped; `remove` makes a second call do nothing.
        if (activity.isFinishing() && CONTROLLERS.containsKey(activity)) {
            CONTROLLERS.remove(activity).pause().stop().destroy();
        }
    }

    /** Taps a view as a user does; the queued work (and ButterKnife's debounce reset) runs after it. */
    private static void click(View view) {
        // A missing view id fails here with an assertion rather than a NullPointerException inside
        // `performClick`.
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /**
     * Each adapter item is compared with `text` using `equals`, so only an item equal to that
     * string matches. `getChildAt(i)` is the i-th child on screen, which lines up with position i
     * only while the grid shows its first row.
     */
    private static void tapCell(View grid, String text) {
        GridView gridView = (GridView) grid;
        for (int i = 0; i < gridView.getAdapter().getCount(); i++) {
            if (text.equals(gridView.getAdapter().getItem(i))) {
                gridView.performItemClick(gridView.getChildAt(i), i, i);
                return;
            }
        }
        // Reached when no item equals the text; the test fails naming the missing cell.
        throw new AssertionError("no cell " + text);
    }

    private static void clickInDialog(Dialog dialog, String text) {
        View button = findViewByText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", button);
        click(button);
    }

    /**
     * Walks the tree depth-first, including `root` and adding a parent before its children, so
     * `out` is in tree order and the first match comes first.
     */
    private static <T extends View> void collect(View root, Class<T> type, List<T> out) {
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /**
     * An absent key reads as 0. Values are read through `Number`, so an integer and a decimal both
     * convert, while a non-number throws ClassCastException.
     */
    private static double num(Object value) {
        return value == null ? 0 : ((Number) value).doubleValue();
    }
}
