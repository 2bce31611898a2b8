/*
 * Tests an order's attachment and receipt lists and its e-contract flow under Robolectric. Each
 * test logs in an owner, creates an order already carrying a registered driver through
 * confirmedOrder, and seeds attachments or contracts on the server. It then opens the activity
 * with open and withOrder and checks views and server state. Screens hand on to the next through
 * started intents, which the tests take with shadowOf and open themselves. laidOut, webViewOf and
 * clickText supply laid-out lists, the contract web view and clicks by text.
 */
package com.honeywell.greenhouse.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.ui.TransOrderDetailActivity;
import com.honeywell.greenhouse.cargo.misc.model.UserManager;
import com.honeywell.greenhouse.common.component.imageselector.ImageSelectorActivity;
import com.honeywell.greenhouse.common.constant.NormalConst;
import com.honeywell.greenhouse.common.component.imageselector.PreviewActivity;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * An order's attachments and receipts, and its e-contracts, against the stand-in server.
 */
public class AttachmentsAndContractsTest extends AppTest {

    /**
     * Publishes an order whose driver_id is a newly registered driver, so the order has its driver
     * from the start, and returns the order id.
     */
    private static int confirmedOrder(int owner) {
        int driver = server.registerDriver(newPhone(), "张三", "沪A12345");
        Map<String, Object> f = new HashMap<>();
        f.put("from_province", "上海市");
        f.put("from_city", "上海市");
        f.put("from_district", "浦东新区");
        f.put("from_address", "张江路1号");
        f.put("from_lat", 31.2);
        f.put("from_lon", 121.6);
        f.put("to_province", "江苏省");
        f.put("to_city", "苏州市");
        f.put("to_district", "工业园区");
        f.put("to_address", "星湖街2号");
        f.put("to_lat", 31.3);
        f.put("to_lon", 120.7);
        f.put("cargo_type", "设备");
        f.put("truck_type", 1);
        f.put("shipment_type", 1);
        f.put("driver_id", driver);
        return server.publishOrder(owner, f);
    }

    /**
     * setup takes the activity through creation to resume; idle then lets queued server answers
     * reach the views before the caller asserts.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    private static Intent withOrder(Class<?> cls, int orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", orderId);
    }

    /**
     * Measures and lays out the list at 1000 by 4000 pixels so it creates view holders; without a
     * layout, findViewHolderForAdapterPosition can return null.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /**
     * Depth-first search that returns the first WebView under root, or null.
     */
    private static WebView webViewOf(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = webViewOf(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with the text in the message when no view shows it, and idles after the click so its
     * effects land before the next step.
     */
    private static void clickText(View root, String text) {
        View view = findViewByText(root, text);
        assertNotNull("no view with text " + text, view);
        view.performClick();
        idle();
    }

    @Test
    public void attachmentsListDeleteOwnAndUploadFromAlbum() throws Exception {
        int owner = loginNewOwner();
        int orderId = confirmedOrder(owner);
        // Two attachments of kind 1. The rows show them as types 1 and 2, and the second is the
        // owner's own, the one with the delete button.
        server.addAttachment(orderId, 1, true);
        server.addAttachment(orderId, 1, false);
        // the order list reads the user before it opens an order; that sets the user id the rows are matched with
        UserManager.getInstance().getUser();

        AttachListActivity activity = open(AttachListActivity.class, withOrder(AttachListActivity.class, orderId));
        RecyclerView list = laidOut(activity, R.id.rv_data);
        assertEquals(2, activity.attachAdapter.getData().size());
        assertEquals(1, activity.attachAdapter.getData().get(0).getItemType());
        assertEquals(2, activity.attachAdapter.getData().get(1).getItemType());

        // delete my own attachment
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_attach_item_me_delete).performClick();
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // After deletion the row stays but becomes type 3, while the server keeps only the other
        // attachment.
        assertEquals(3, activity.attachAdapter.getData().get(1).getItemType());
        assertEquals(1, server.attachments(orderId, 1).size());

        // add one from the album
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "cargo.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.ll_album).performClick();
        idle();
        Intent selectorIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), selectorIntent.getComponent().getClassName());
        ImageSelectorActivity selector = open(ImageSelectorActivity.class, selectorIntent);
        GridView grid = selector.findViewById(R.id.gv_image_selector);
        // cell 0 is the camera
        grid.performItemClick(null, 1, 1);
        // Done hands the chosen image to the preview screen, which holds the upload button.
        selector.findViewById(R.id.btn_image_selector_done).performClick();
        PreviewActivity preview = open(PreviewActivity.class, shadowOf(selector).getNextStartedActivity());
        preview.findViewById(R.id.btn_image_preview_upload).performClick();
        idle();

        // The upload adds a second attachment on the server, and the preview returns to the list
        // by starting it and finishing itself.
        assertEquals(2, server.attachments(orderId, 1).size());
        Intent back = shadowOf(preview).getNextStartedActivity();
        assertEquals(AttachListActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void attachmentOpensFullScreenAndSavesToThePhone() throws Exception {
        int owner = loginNewOwner();
        int orderId = confirmedOrder(owner);
        server.addAttachment(orderId, 1, true);
        AttachListActivity activity = open(AttachListActivity.class, withOrder(AttachListActivity.class, orderId));
        RecyclerView list = laidOut(activity, R.id.rv_data);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_attach_item_other_image).performClick();
        // The big image appears asynchronously, so the test polls up to 50 rounds of 100 ms (about
        // five seconds), idling the looper each round.
        for (int i = 0; i < 50 && activity.findViewById(R.id.fl_big_parent).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_big_parent).getVisibility());

        activity.findViewById(R.id.iv_download).performClick();
        idle();
        // The saved image is looked for in NormalConst.DOWNLOAD_PATH.
        File[] saved = new File(NormalConst.DOWNLOAD_PATH).listFiles();
        assertTrue(saved != null && saved.length > 0);
    }

    @Test
    public void cameraPhotoGoesToThePreviewForUpload() throws Exception {
        int owner = loginNewOwner();
        int orderId = confirmedOrder(owner);
        AttachListActivity activity = open(AttachListActivity.class, withOrder(AttachListActivity.class, orderId));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

        activity.findViewById(R.id.ll_camera).performClick();
        // The camera is started for a result that nothing in the sandbox answers, so the test
        // writes the photo and delivers RESULT_OK itself.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the camera writes its photo where it was asked to
        try (FileOutputStream out = new FileOutputStream(AttachListActivity.cameraImagePath)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null because the photo path is the one the activity set before
        // starting the camera.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the photo path as its first image, along with the order id the upload
        // needs.
        assertEquals(AttachListActivity.cameraImagePath, preview.getStringArrayListExtra("imagesPreview").get(0));
        assertEquals(orderId, preview.getIntExtra("orderId", -1));
    }

    @Test
    public void receiptsShowTheDriversReceipts() {
        int owner = loginNewOwner();
        int orderId = confirmedOrder(owner);
        // One attachment of kind 2 and one of kind 1. The receipt list shows only one of them and
        // hides the bottom upload bar.
        server.addAttachment(orderId, 2, true);
        server.addAttachment(orderId, 1, true);

        ReceiptListActivity activity = open(ReceiptListActivity.class, withOrder(ReceiptListActivity.class, orderId));

        assertEquals(1, activity.attachAdapter.getData().size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_attach_bottom).getVisibility());
    }

    @Test
    public void contractIsSignedWithASavedSignature() {
        int owner = loginNewOwner();
        int orderId = confirmedOrder(owner);
        String contractId = server.addContract(orderId, "s");
        TransOrderDetailActivity detail = open(TransOrderDetailActivity.class, withOrder(TransOrderDetailActivity.class, orderId));
        // The contract entry on the detail shows because the order has a contract.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_trans_order_detail_contract).getVisibility());

        detail.findViewById(R.id.ll_trans_order_detail_contract).performClick();
        SignatureListActivity signatures = open(SignatureListActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView list = laidOut(signatures, R.id.recycler_view);
        // Selects the first saved signature, and btn_next then starts the signing screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        signatures.findViewById(R.id.btn_next).performClick();
        Intent signIntent = shadowOf(signatures).getNextStartedActivity();
        assertEquals(SignContractActivity.class.getName(), signIntent.getComponent().getClassName());
        open(SignContractActivity.class, signIntent);

        // Only opening the signing screen with that intent happened since the last tap, and the
        // contract's a_state is already 1.
        assertEquals(1, ((Number) server.contract(contractId).get("a_state")).intValue());

        // once the other side signed too, the contract opens in the viewer with its download
        server.driverSignContract(contractId);
        // The detail is reopened so it loads the contract's new state; the entry now starts the
        // viewer instead of the signature list.
        detail = open(TransOrderDetailActivity.class, withOrder(TransOrderDetailActivity.class, orderId));
        detail.findViewById(R.id.ll_trans_order_detail_contract).performClick();
        Intent viewIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContractViewActivity.class.getName(), viewIntent.getComponent().getClassName());
        ContractViewActivity viewer = open(ContractViewActivity.class, viewIntent);
        // The viewer's web view loads the contract's view_url from the server.
        assertEquals(server.contract(contractId).get("view_url"), shadowOf(webViewOf(viewer.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void contractIsRejectedWithAReason() {
        int owner = loginNewOwner();
        int orderId = confirmedOrder(owner);
        String contractId = server.addContract(orderId, "s");
        // Opened directly with hand-built extras instead of through the detail and the signature
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignContractActivity.class)
                .putExtra("orderId", orderId).putExtra("contractNum", 1).putExtra("contractId", contractId)
                .putExtra("contractSign", true).putExtra("signatureId", -1L);
        SignContractActivity activity = open(SignContractActivity.class, intent);

        ((View) findViewByText(activity, activity.getString(R.string.reject_sign)).getParent()).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText reason = dialog.findViewById(R.id.et_reject_sign_reason);
        reason.setText("价格不对");
        clickText(dialog, "确定");

        // Rejecting with a reason sets a_state to 3 and closes the signing screen.
        assertEquals(3, ((Number) server.contract(contractId).get("a_state")).intValue());
        assertTrue(activity.isFinishing());
    }
}
