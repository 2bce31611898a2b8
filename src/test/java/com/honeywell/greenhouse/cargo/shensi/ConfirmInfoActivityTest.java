/*
 * Robolectric tests that take one drafted order through the confirm-info form, against the server
 * fixture that ShensiTestSupport provides. Each test opens the form the way the app does: the
 * driver chooser looks up the driver, and its sure button starts the form. Helpers then fill the
 * form by clicking its views, answering the dialogs it shows and feeding results back for the
 * screens it starts. The camera reads a PNG frame named by the system property cargo.camera.frame,
 * which the @After method clears. Publish is then checked two ways: a refusal leaves the order's
 * driver_id at 0, while a sent order holds the amounts the form showed.
 */
package com.honeywell.greenhouse.cargo.shensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.ui.ChooseDriverActivity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.shensi.ui.ConfirmInfoActivity;
import com.honeywell.greenhouse.cargo.shensi.ui.SafeTemplateActivity2;
import com.honeywell.greenhouse.cargo.shensi.ui.ScanCodeActivity;
import com.honeywell.greenhouse.common.ui.activity.ChooseToLocationActivity;
import com.honeywell.greenhouse.common.ui.activity.DetailAddressActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.city.CityDialogPicker;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.UnloadEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Native graphics mode lets png() draw and compress a real bitmap, and lets the scanner decode the
 * QR frame written by scanContractNumber.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmInfoActivityTest extends ShensiTestSupport {
    /**
     * Set by openForm, and every helper reads it, so each test must call openForm first.
     */
    private ConfirmInfoActivity activity;

    @Before
    public void grantPermissions() {
        // Runs before each test so the scan and photo buttons go straight to their screens; the
        // fresh-install test denies CAMERA again after this.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noCamera() {
        // Without this, a frame left by one test would still be read by the scanner in the next
        // test.
        System.clearProperty("cargo.camera.frame");
    }

    /**
     * The parties as exclusiveDraft sets them up, a fixed price for the order's destination (local 50 per extra
     * point, insurance 100, 200 per ton) and two remote unload points; then the form opens as the Draft tab's
     * chain opens it: the driver screen finds the driver by mobile and its sure button starts the form.
     */
    private void openForm(int companyInvoice, String transportMode) {
        exclusiveDraft(companyInvoice, transportMode);
        server.addFixedPrice("项目一组", "客户" + orderId, "SP" + ownerId, "江苏省", "苏州市", "工业园区",
                50, 100, 200, 30, 1500);
        // Two remote points of 120 and 80 give the remote unload count of 2 the form shows and the
        // nonlocal_unload_total_price of 200 stored at send-out.
        addUnloadPoint(120);
        addUnloadPoint(80);
        ChooseDriverActivity chooser = Robolectric.buildActivity(ChooseDriverActivity.class,
                intent(ChooseDriverActivity.class).putExtra("orderInfo", orderInfo())).setup().get();
        ((EditText) chooser.findViewById(R.id.et_choose_driver_choose_driver)).setText(driverPhone);
        // The idle between query and sure lets the lookup answer arrive, so the sure button has a
        // driver to pass on.
        chooser.findViewById(R.id.btn_choose_driver_query).performClick();
        idle();
        chooser.findViewById(R.id.btn_choose_driver_sure).performClick();
        // The form is built from the very intent the chooser started, so it gets the chooser's
        // extras rather than hand-made ones; visible() attaches the views so clicks and dialogs
        // behave as on screen.
        activity = Robolectric.buildActivity(ConfirmInfoActivity.class, shadowOf(chooser).getNextStartedActivity())
                .setup().visible().get();
        // Lets the answers the form is waiting on at start arrive, so tests read filled fields
        // such as the insurance of 100.
        idle();
    }

    /** The driver settles as himself and makes invoices; the order has no transport mode: fee mode 2. */
    private void openForm() {
        // The tests map the arguments to fee modes as follows: (-1, "1000") is mode 1, (-1, "") is
        // mode 2, (0, "1000") is mode 3 and (0, "") is mode 4.
        openForm(-1, "");
    }

    /**
     * Stores a remote unload point for the order straight through RetrofitHelper, with its base
     * price and line total both set to fee.
     */
    private void addUnloadPoint(double fee) {
        UnloadEntity point = new UnloadEntity();
        point.setOrder_id(orderId);
        point.setProvince("浙江省");
        point.setCity("杭州市");
        point.setPrice_type(1);
        point.setBase_price(fee);
        point.setLine_total_price(fee);
        RetrofitHelper.getInstance().addUnloadPoint(point, new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(ResponseThrowable e) {
                // Turns a failed setup request into a test failure instead of a form that silently
                // lacks the point.
                throw new AssertionError(e.getMessage());
            }
        });
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after each click lets any request or posted work the click started finish before the
     * next step reads the form.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Writes a 40x30 single-colour PNG into the app's cache dir; the tests only check that the
     * upload reaches the server, not what the picture shows.
     */
    private static File png(String name) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Contract photo from the album, customer-number photo from the camera. */
    private void attachPhotos() throws Exception {
        click(R.id.iv_confirm_info_choose_pic);
        // The choose entry of the picture dialog starts an album pick for result; the result
        // carries the file Uri as its data.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_select_pic_choose).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("contract.png"))));

        click(R.id.iv_confirm_info_choose_no_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_select_pic_take).performClick();
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera request names its output file in EXTRA_OUTPUT, so the test puts a PNG at that
        // path itself and answers with null data, as a camera app does when it writes to that
        // file.
        File shot = new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The assert makes sure the picture really sits at the output path before the form reads
        // it.
        assertTrue(png("shot.png").renameTo(shot));
        shadowOf(activity).receiveResult(take, Activity.RESULT_OK, null);
    }

    /** The scanner the form opens reads the code held in front of the (stand-in) camera. */
    private void scanContractNumber(String code) throws Exception {
        File frame = File.createTempFile("frame", ".png");
        // Encodes the code as a 200x200 QR matrix; each set module is painted black and every
        // other pixel white, then the image is saved as PNG for the scanner to read.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(image, "png", frame);
        System.setProperty("cargo.camera.frame", frame.getPath());

        click(R.id.iv_confirm_info_scan);
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric does not run the started scanner or pass its result back, so the test builds
        // the scanner from the form's request and hands its result code and intent to the form.
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        idle();
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private void pickTodayAsArrival() {
        click(R.id.ll_confirm_info_arrive_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Pressing OK on the date dialog keeps the date it opens with, which the send-out test
        // only checks is after the epoch.
        findViewByText(picker.getWindow().getDecorView(), "OK").performClick();
    }

    private void pickWeightPrice() {
        click(R.id.ll_confirm_info_money_type);
        // The weight choice is what the order stores as price_type 2 and prices at 200 per ton.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_select_price_type_weight).performClick();
    }

    private void chooseTemplate(int snapshotId) {
        click(R.id.cv_confirm_info_safe_template);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Checks that the template card opens SafeTemplateActivity2; the reply's snapshot id is
        // what publish stores as template_snapshot_id.
        assertEquals(SafeTemplateActivity2.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(SafeTemplateActivity2.safeSnapshotIdExtra, snapshotId)
                .putExtra(SafeTemplateActivity2.safeTemplateIdExtra, 3)
                .putExtra(SafeTemplateActivity2.safeTemplateNameExtra, "装卸安全须知")
                .putExtra(SafeTemplateActivity2.currentTypeExtra, 0));
    }

    /** Everything the paper-contract send-out needs but the amounts; the freight is 200/t x 5 t + remote 120 + 80 = 1200. */
    private void fillForm() throws Exception {
        scanContractNumber("HT-0001");
        attachPhotos();
        type(R.id.et_confirm_info_customer_no, "KH-0001");
        type(R.id.et_confirm_info_total_count, "2");
        pickTodayAsArrival();
        pickWeightPrice();
        chooseTemplate(7);
    }

    /** Modes 1 and 2: pay 1200 and the prepay. */
    private void fillForm(String prepay) throws Exception {
        fillForm();
        // Pay 1200 matches the freight; receipt is left for the form to fill as pay minus prepay.
        type(R.id.et_confirm_info_pay, "1200");
        type(R.id.et_confirm_info_prepay, prepay);
    }

    /** Modes 3 and 4: the gas card, tyre, prepay and receipt. */
    private void fillCosts(String gas, String tyre, String prepay, String receipt) {
        type(R.id.et_confirm_info_gas_amount, gas);
        type(R.id.et_confirm_info_tyre, tyre);
        type(R.id.et_confirm_info_prepay, prepay);
        type(R.id.et_confirm_info_receipt, receipt);
    }

    /** The fee mode's rows: the gas card (else the pay row), the prepay's required marker, the prepay as seeded. */
    private void assertFeeRows(int gasCard, int prepayMust, String prepay) {
        assertEquals(gasCard, activity.findViewById(R.id.cv_confirm_info_gas).getVisibility());
        // The gas card row and the pay row are never shown together: when one is VISIBLE the other
        // must be GONE.
        assertEquals(gasCard == View.VISIBLE ? View.GONE : View.VISIBLE, activity.findViewById(R.id.ll_confirm_info_pay).getVisibility());
        // A VISIBLE marker means the prepay is required; the non-required modes leave it INVISIBLE
        // rather than GONE.
        assertEquals(prepayMust, activity.findViewById(R.id.tv_confirm_info_prepay_must).getVisibility());
        assertEquals(prepay, text(R.id.et_confirm_info_prepay));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Publish is refused with this message and nothing reaches the server. */
    private void assertRefused(int message) {
        click(R.id.btn_confirm_info_publish);
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
        // driver_id stays 0 as drafted, which shows that publish never sent the order out.
        assertEquals(0, ((Number) server.order(orderId).get("driver_id")).intValue());
    }

    /** Publish sends the order out to the driver with these amounts. */
    private void assertSentOut(double gas, double tyre, double pay, double prepay, double receipt) {
        click(R.id.btn_confirm_info_publish);
        Map<String, Object> order = server.order(orderId);
        assertEquals(driverId, ((Number) order.get("driver_id")).intValue());
        // The last value, 1200, is checked against total_actual_amount in every mode, and each
        // amount must match exactly with a delta of 0.
        double[] sent = {gas, tyre, pay, prepay, receipt, 1200};
        String[] keys = {"gas_amount", "pickup_spare_part_amount", "total_ship_amount", "first_pay_amount",
                "surplus_amount", "total_actual_amount"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], sent[i], ((Number) order.get(keys[i])).doubleValue(), 0);
        }
    }

    /**
     * Mode 2 end to end, where prepay 300 of pay 1200 leaves a receipt of 900.
     */
    @Test
    public void sendOutStoresWhatTheFormShowsAndReturnsToTheDraftTab() throws Exception {
        openForm();
        assertFeeRows(View.GONE, View.VISIBLE, "");
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_confirm_info_insurance)).getText().toString());
        assertEquals("2", ((EditText) activity.findViewById(R.id.et_confirm_info_remote_unload_count)).getText().toString());
        fillForm("300");
        assertEquals("900", ((EditText) activity.findViewById(R.id.et_confirm_info_receipt)).getText().toString());
        // The publish button's label carries the freight total, 1200.
        assertEquals(activity.getString(R.string.confirm_info_publish, "1200"),
                ((TextView) activity.findViewById(R.id.btn_confirm_info_publish)).getText().toString());

        click(R.id.btn_confirm_info_publish);

        Map<String, Object> order = server.order(orderId);
        assertEquals(driverId, ((Number) order.get("driver_id")).intValue());
        assertEquals("HT-0001", order.get("agreement_no"));
        assertEquals("KH-0001", order.get("customer_number"));
        assertEquals(2, ((Number) order.get("ncopies")).intValue());
        assertEquals(2, ((Number) order.get("price_type")).intValue());
        assertEquals(200.0, ((Number) order.get("base_price")).doubleValue(), 0);
        assertEquals(1200.0, ((Number) order.get("total_ship_amount")).doubleValue(), 0);
        assertEquals(300.0, ((Number) order.get("first_pay_amount")).doubleValue(), 0);
        assertEquals(900.0, ((Number) order.get("surplus_amount")).doubleValue(), 0);
        assertEquals(100.0, ((Number) order.get("actual_indemnity_amount")).doubleValue(), 0);
        assertEquals(200.0, ((Number) order.get("nonlocal_unload_total_price")).doubleValue(), 0);
        assertEquals(7, ((Number) order.get("template_snapshot_id")).intValue());
        assertTrue(((Number) order.get("arrival_appointment_date")).longValue() > 0);
        // Both pictures were uploaded, and the order holds ids the server can resolve to files.
        assertNotNull(server.file((String) order.get("protocol_url")));
        assertNotNull(server.file((String) order.get("customer_number_fid")));

        // After send-out the form opens the main screen on the Draft tab and finishes.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(CargoStatus.DRAFT_ORDER.getValue(), main.getIntExtra("centerPageIndex", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingContractNumberIsRefusedWithoutARequest() {
        openForm();
        // The contract number is checked first, so an untouched form is refused with its hint.
        assertRefused(R.string.confirm_info_contract_no_hint);
    }

    @Test
    public void prepayBelowTheInsuranceIsRefusedWithoutARequest() throws Exception {
        openForm();
        // 50 is below the insurance of 100, so the prepay check refuses it.
        fillForm("50");
        assertRefused(R.string.confirm_info_prepayy_amount_error);
    }

    @Test
    public void modeOneSeedsThePrepayWithTheInsuranceAndRefusesAPrepayAbovePay() throws Exception {
        // Mode 1 seeds the prepay with the insurance (100) and does not mark it required.
        openForm(-1, "1000");
        assertFeeRows(View.GONE, View.INVISIBLE, "100");
        fillForm("1300");
        // Receipt is pay minus prepay: 1200 - 1300 gives -100. The calculated total stays at 1200
        // and the pay check refuses the excess.
        assertEquals("-100", text(R.id.et_confirm_info_receipt));
        assertEquals("￥1200", text(R.id.tv_confirm_info_calc_price));
        assertRefused(R.string.confirm_info_pay_amount_error);

        // 1200 - 400 gives a receipt of 800, which sends out.
        type(R.id.et_confirm_info_prepay, "400");
        assertEquals("800", text(R.id.et_confirm_info_receipt));
        assertSentOut(0, 0, 1200, 400, 800);
    }

    @Test
    public void modeThreeWithoutInvoiceSumsGasTyrePrepayAndReceiptAndRefusesAnotherTotal() throws Exception {
        openForm(0, "1000");
        assertFeeRows(View.VISIBLE, View.INVISIBLE, "100");
        fillForm();
        // Mode 3 totals gas + tyre + prepay + receipt: 200 + 50 + 300 + 600 = 1150, which differs
        // from the freight of 1200 and is refused.
        fillCosts("200", "50", "300", "600");
        assertEquals("￥1150", text(R.id.tv_confirm_info_calc_price));
        assertRefused(R.string.confirm_info_money_not_match);

        // A receipt of 650 brings the sum to 1200, and the pay sent is 0 because this mode has no
        // pay row.
        type(R.id.et_confirm_info_receipt, "650");
        assertSentOut(200, 50, 0, 300, 650);
    }

    @Test
    public void eContractWithAnotherSettlementPartyNeedsAnAuthorizerAndIsGenerated() throws Exception {
        // An invoice flag of 1 is the case whose e-contract asks for an authorizer.
        openForm(1, "");
        fillForm("300");
        ((CheckBox) activity.findViewById(R.id.cb_confirm_info_econtract)).setChecked(true);
        // Checking the e-contract box reveals the authorizer row, and publish then refuses until
        // one is chosen.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_confirm_info_authorizer).getVisibility());
        click(R.id.btn_confirm_info_publish);
        assertEquals(activity.getString(R.string.confirm_info_authorizer_hint), ShadowToast.getTextOfLatestToast());

        click(R.id.ll_confirm_info_authorizer);
        // Confirms the authorizer dialog as it opens, without moving its picker.
        findViewByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.common_sure)).performClick();
        click(R.id.btn_confirm_info_publish);

        Map<String, Object> order = server.order(orderId);
        assertEquals("李经理", order.get("servprov_authorized_person_name"));
        // Once sent, the order carries the authorizer's name and a generated contract.
        assertNotNull(order.get("s_contract"));
    }

    @Test
    public void destinationAndDetailAddressComeBackFromTheirScreens() {
        openForm();
        // A second fixed price for the new destination; clearing the local count lets the test see
        // how an empty count is priced when that price arrives.
        server.addFixedPrice("项目一组", "客户" + orderId, "SP" + ownerId, "浙江省", "杭州市", "西湖区", 40, 80, 180, 25, 1200);
        type(R.id.et_confirm_info_local_unload_count, "");
        click(R.id.ll_confirm_info_city);
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseToLocationActivity location = Robolectric.buildActivity(ChooseToLocationActivity.class, choose).setup().get();
        location.findViewById(R.id.tv_choose_to_location_current_city).performClick();
        idle();
        // Picks the province, city and district in the location screen's city dialog, then types
        // the street; the form shows the four joined with no separator.
        CityDialogPicker.pick((CityDialog<?>) location.getSupportFragmentManager().findFragmentByTag("city"), "浙江省", "杭州市", "西湖区");
        ((EditText) location.findViewById(R.id.et_choose_to_location_input_location)).setText("文三路9号");
        location.findViewById(R.id.bt_detail_address_confirm).performClick();
        shadowOf(activity).receiveResult(choose, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        idle();
        assertEquals("浙江省杭州市西湖区文三路9号", ((TextView) activity.findViewById(R.id.tv_confirm_info_city)).getText().toString());
        // the fixed price of the new destination arrives while the local count is empty: one point, no fee
        assertEquals("0", ((EditText) activity.findViewById(R.id.et_confirm_info_local_unload_fee)).getText().toString());
        assertEquals(false, activity.findViewById(R.id.et_confirm_info_local_unload_fee).isEnabled());

        click(R.id.tv_confirm_detail_address);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The detail-address screen returns its full text, which replaces the address shown on the
        // form.
        DetailAddressActivity detailScreen = Robolectric.buildActivity(DetailAddressActivity.class, detail).setup().get();
        ((EditText) detailScreen.findViewById(R.id.et_detail_address_full)).setText("文三路9号3号门");
        detailScreen.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(detail, shadowOf(detailScreen).getResultCode(), shadowOf(detailScreen).getResultIntent());
        assertEquals("文三路9号3号门", ((TextView) activity.findViewById(R.id.tv_confirm_detail_address)).getText().toString());
    }

    @Test
    public void modeFourWithoutInvoiceNeedsTheGasCardAndARequiredPrepay() throws Exception {
        openForm(0, "");
        assertFeeRows(View.VISIBLE, View.VISIBLE, "");
        fillForm();
        // Mode 4 with no gas card: 0 + 50.5 + 300 + 749.5 = 1100, shown as the calculated total,
        // but the missing gas card is what publish refuses.
        fillCosts("", "50.5", "300", "749.5");
        assertEquals("￥1100", text(R.id.tv_confirm_info_calc_price));
        assertRefused(R.string.confirm_info_gas_amount_hint);

        // A gas card of 100 lifts the sum to exactly 1200.
        type(R.id.et_confirm_info_gas_amount, "100");
        assertEquals("￥1200", text(R.id.tv_confirm_info_calc_price));
        assertSentOut(100, 50.5, 0, 300, 749.5);
    }

    @Test
    public void onAFreshInstallTheScanAsksForTheCameraAndOpensOnceGranted() {
        // Undoes the grant from grantPermissions, so the scan button starts in the no-permission
        // state.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openForm();
        click(R.id.iv_confirm_info_scan);
        // the system's permission dialog, not the scanner
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting the permission alone starts nothing; the form opens the scanner from its
        // onRequestPermissionsResult with the granted code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
