/*
 * Robolectric tests of the remote unload list for one drafted order, opened in edit mode with its
 * project group, customer and picker. The tests start the add/edit screen from the list, fill and
 * save it through savePoint, then read the stored points back from the server fixture. After each
 * save, the list is paused and resumed as when it returns to the front. The tests check the total
 * the list shows, the count and money it returns on back, and editing and deleting a row.
 */
package com.honeywell.greenhouse.cargo.shensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.ui.activity.AddRemoteUnloadActivity;
import com.honeywell.greenhouse.common.ui.activity.ChooseToLocationActivity;
import com.honeywell.greenhouse.common.ui.activity.RemoteUnloadListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class RemoteUnloadListActivityTest extends ShensiTestSupport {
    /**
     * Kept so savePoint can pause and resume the list after each save.
     */
    private ActivityController<RemoteUnloadListActivity> controller;
    private RemoteUnloadListActivity list;

    @Before
    public void openList() {
        exclusiveDraft();
        Intent intent = intent(RemoteUnloadListActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("projectGroup", "项目一组")
                .putExtra("customerName", "客户" + orderId)
                .putExtra("picker", "SP" + ownerId)
                .putExtra("edit", true);
        controller = Robolectric.buildActivity(RemoteUnloadListActivity.class, intent).setup().visible();
        list = controller.get();
        idle();
    }

    /** Fills and saves the add/edit screen the list started; a null address keeps the one it has. */
    private void savePoint(Intent started, String district, int priceTypeViewId, String basePrice, String quantity) {
        // The add screen is built from the intent the list started, so it gets the list's extras,
        // including the edit flag when editing.
        AddRemoteUnloadActivity add = Robolectric.buildActivity(AddRemoteUnloadActivity.class, started).setup().visible().get();
        idle();
        // A null district skips the address step, so an edited point keeps its stored address.
        if (district != null) {
            add.findViewById(R.id.ll_add_remote_unload_address).performClick();
            Intent choose = shadowOf(add).getNextStartedActivityForResult().intent;
            assertEquals(ChooseToLocationActivity.class.getName(), choose.getComponent().getClassName());
            AddressInfoEntity address = new AddressInfoEntity();
            address.setProvince("浙江省");
            address.setCity("杭州市");
            address.setDistrict(district);
            address.setDetailAdd("文三路1号");
            // Answers the location screen with a ready address rather than driving it.
            shadowOf(add).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("select_address", address));
            idle();
        }
        // A priceTypeViewId of 0 leaves the price type as the screen opened it.
        if (priceTypeViewId != 0) {
            add.findViewById(R.id.ll_add_remote_unload_price_type).performClick();
            ShadowDialog.getLatestDialog().findViewById(priceTypeViewId).performClick();
        }
        ((EditText) add.findViewById(R.id.et_add_remote_unload_base_price)).setText(basePrice);
        ((EditText) add.findViewById(R.id.et_add_remote_unload_quantity)).setText(quantity);
        add.findViewById(R.id.btn_add_remote_unload_save).performClick();
        idle();
        assertTrue(add.isFinishing());
        // Runs the list through pause and resume, as when the add screen closes, before the next
        // step reads the list or server.
        controller.pause().resume();
        idle();
    }

    private double lineTotal(int index) {
        // Points are read from the server by index, in the order they were saved.
        return ((Number) server.unloadPoints(orderId).get(index).get("line_total_price")).doubleValue();
    }

    @Test
    public void addedPointsAreSavedAndTheirTotalGoesBackToTheForm() {
        // An order with no points shows the empty view with its own add button.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        list.findViewById(R.id.btn_add_now).performClick();
        savePoint(shadowOf(list).getNextStartedActivity(), "西湖区", R.id.tv_layout_select_price_type_whole, "150", "");
        list.findViewById(R.id.btn_list_add).performClick();
        savePoint(shadowOf(list).getNextStartedActivity(), "滨江区", R.id.tv_layout_select_price_type_weight, "20", "3");

        List<Map<String, Object>> points = server.unloadPoints(orderId);
        assertEquals(2, points.size());
        assertEquals("西湖区", points.get(0).get("district"));
        // Whole-price with an empty quantity stores the base price, 150; by weight, 20 x 3 gives
        // 60; the list's total is 150 + 60 = 210.
        assertEquals(150.0, lineTotal(0), 0);
        assertEquals(60.0, lineTotal(1), 0);
        assertEquals(list.getString(R.string.remote_unload_total_money, "210"),
                ((TextView) list.findViewById(R.id.btn_total_money)).getText().toString());

        // Back returns RESULT_OK with the point count and the summed money for the form.
        list.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(2, shadowOf(list).getResultIntent().getIntExtra("unloadPoints", 0));
        assertEquals(210.0, shadowOf(list).getResultIntent().getDoubleExtra("unloadMoney", 0), 0);
    }

    @Test
    public void aPointCanBeEditedAndDeleted() {
        list.findViewById(R.id.btn_add_now).performClick();
        savePoint(shadowOf(list).getNextStartedActivity(), "西湖区", R.id.tv_layout_select_price_type_whole, "150", "");

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Measuring and laying out the RecyclerView makes it bind rows, so a view holder exists at
        // position 0.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_unload_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("edit", false));
        // Only the base price changes; the edit updates the same point, so the count stays at 1.
        savePoint(edit, null, 0, "180", "");
        assertEquals(1, server.unloadPoints(orderId).size());
        assertEquals(180.0, lineTotal(0), 0);

        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // A long press on the row asks for confirmation, and the dialog's positive button deletes
        // the point on the server.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        confirmDialog();
        idle();
        assertEquals(0, server.unloadPoints(orderId).size());
    }

    private void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog_positive).performClick();
    }
}
