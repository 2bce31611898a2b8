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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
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

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfirmInfoActivityTest extends ShensiTestSupport {
    private ConfirmInfoActivity activity;

    @Before
    public void prepareOrder() {
        exclusiveDraft();
        // fixed price for the order's destination: local 50 per extra point, insurance 100, 200 per ton
        server.addFixedPrice("项目一组", "客户" + orderId, "SP" + ownerId, "江苏省", "苏州市", "工业园区",
                50, 100, 200, 30, 1500);
        addUnloadPoint(120);
        addUnloadPoint(80);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void noCamera() {
        System.clearProperty("cargo.camera.frame");
    }

    /** Opens the form as the driver screen does; the stand-in's drivers settle themselves (settlement id = driver id). */
    private void openForm(long settlementId, int makingInvoice) {
        Intent intent = intent(ConfirmInfoActivity.class)
                .putExtra("orderInfo", orderInfo())
                .putExtra("driverId", driverId)
                .putExtra("settlementId", settlementId)
                .putExtra("makingInvoice", makingInvoice);
        activity = Robolectric.buildActivity(ConfirmInfoActivity.class, intent).setup().visible().get();
        idle();
    }

    private void openForm() {
        openForm(driverId, 1);
    }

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
                throw new AssertionError(e.getMessage());
            }
        });
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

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
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_select_pic_choose).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("contract.png"))));

        click(R.id.iv_confirm_info_choose_no_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_select_pic_take).performClick();
        Intent take = shadowOf(activity).getNextStartedActivityForResult().intent;
        File shot = new File(((Uri) take.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(png("shot.png").renameTo(shot));
        shadowOf(activity).receiveResult(take, Activity.RESULT_OK, null);
    }

    /** The scanner the form opens reads the code held in front of the (stand-in) camera. */
    private void scanContractNumber(String code) throws Exception {
        File frame = File.createTempFile("frame", ".png");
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
        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        idle();
        shadowOf(activity).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    private void pickTodayAsArrival() {
        click(R.id.ll_confirm_info_arrive_date);
        Dialog picker = ShadowDialog.getLatestDialog();
        findViewByText(picker.getWindow().getDecorView(), "OK").performClick();
    }

    private void pickWeightPrice() {
        click(R.id.ll_confirm_info_money_type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout_select_price_type_weight).performClick();
    }

    private void chooseTemplate(int snapshotId) {
        click(R.id.cv_confirm_info_safe_template);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SafeTemplateActivity2.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(SafeTemplateActivity2.safeSnapshotIdExtra, snapshotId)
                .putExtra(SafeTemplateActivity2.safeTemplateIdExtra, 3)
                .putExtra(SafeTemplateActivity2.safeTemplateNameExtra, "装卸安全须知")
                .putExtra(SafeTemplateActivity2.currentTypeExtra, 0));
    }

    /** Everything the paper-contract send-out needs; pay 1200 = 200/t x 5 t + remote 120 + 80. */
    private void fillForm(String prepay) throws Exception {
        scanContractNumber("HT-0001");
        attachPhotos();
        type(R.id.et_confirm_info_customer_no, "KH-0001");
        type(R.id.et_confirm_info_total_count, "2");
        pickTodayAsArrival();
        pickWeightPrice();
        type(R.id.et_confirm_info_pay, "1200");
        type(R.id.et_confirm_info_prepay, prepay);
        chooseTemplate(7);
    }

    @Test
    public void sendOutStoresWhatTheFormShowsAndReturnsToTheDraftTab() throws Exception {
        openForm();
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_confirm_info_insurance)).getText().toString());
        assertEquals("2", ((EditText) activity.findViewById(R.id.et_confirm_info_remote_unload_count)).getText().toString());
        fillForm("300");
        assertEquals("900", ((EditText) activity.findViewById(R.id.et_confirm_info_receipt)).getText().toString());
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
        assertNotNull(server.file((String) order.get("protocol_url")));
        assertNotNull(server.file((String) order.get("customer_number_fid")));

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(CargoStatus.DRAFT_ORDER.getValue(), main.getIntExtra("centerPageIndex", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingContractNumberIsRefusedWithoutARequest() {
        openForm();
        click(R.id.btn_confirm_info_publish);
        assertEquals(activity.getString(R.string.confirm_info_contract_no_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Number) server.order(orderId).get("driver_id")).intValue());
    }

    @Test
    public void prepayBelowTheInsuranceIsRefusedWithoutARequest() throws Exception {
        openForm();
        fillForm("50");
        click(R.id.btn_confirm_info_publish);
        assertEquals(activity.getString(R.string.confirm_info_prepayy_amount_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Number) server.order(orderId).get("driver_id")).intValue());
    }

    @Test
    public void eContractWithAnotherSettlementPartyNeedsAnAuthorizerAndIsGenerated() throws Exception {
        openForm(driverId + 100000L, 1);
        fillForm("300");
        ((CheckBox) activity.findViewById(R.id.cb_confirm_info_econtract)).setChecked(true);
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.ll_confirm_info_authorizer).getVisibility());
        click(R.id.btn_confirm_info_publish);
        assertEquals(activity.getString(R.string.confirm_info_authorizer_hint), ShadowToast.getTextOfLatestToast());

        click(R.id.ll_confirm_info_authorizer);
        findViewByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.common_sure)).performClick();
        click(R.id.btn_confirm_info_publish);

        Map<String, Object> order = server.order(orderId);
        assertEquals("李经理", order.get("servprov_authorized_person_name"));
        assertNotNull(order.get("s_contract"));
    }

    @Test
    public void destinationAndDetailAddressComeBackFromTheirScreens() {
        server.addFixedPrice("项目一组", "客户" + orderId, "SP" + ownerId, "浙江省", "杭州市", "西湖区", 40, 80, 180, 25, 1200);
        openForm();
        type(R.id.et_confirm_info_local_unload_count, "");
        click(R.id.ll_confirm_info_city);
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseToLocationActivity location = Robolectric.buildActivity(ChooseToLocationActivity.class, choose).setup().get();
        location.findViewById(R.id.tv_choose_to_location_current_city).performClick();
        idle();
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
        DetailAddressActivity detailScreen = Robolectric.buildActivity(DetailAddressActivity.class, detail).setup().get();
        ((EditText) detailScreen.findViewById(R.id.et_detail_address_full)).setText("文三路9号3号门");
        detailScreen.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(detail, shadowOf(detailScreen).getResultCode(), shadowOf(detailScreen).getResultIntent());
        assertEquals("文三路9号3号门", ((TextView) activity.findViewById(R.id.tv_confirm_detail_address)).getText().toString());
    }

    @Test
    public void withoutInvoiceThePriceIsGasTyrePrepayAndReceipt() {
        openForm(driverId, 0);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_confirm_info_pay).getVisibility());
        type(R.id.et_confirm_info_gas_amount, "100");
        type(R.id.et_confirm_info_tyre, "50.5");
        type(R.id.et_confirm_info_prepay, "300");
        type(R.id.et_confirm_info_receipt, "749.5");
        assertEquals("￥1200", ((TextView) activity.findViewById(R.id.tv_confirm_info_calc_price)).getText().toString());
    }

    @Test
    public void onAFreshInstallTheScanAsksForTheCameraAndOpensOnceGranted() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        openForm();
        click(R.id.iv_confirm_info_scan);
        // the system's permission dialog, not the scanner
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
