/*
 * Tests ChooseDriverActivity, where the owner of an exclusive draft order looks up a driver by
 * mobile number and then either goes on to send the order out or asks for a change of vehicle.
 * Before each test, exclusiveDraft() from ShensiTestSupport creates the order, and the screen is
 * opened with its orderInfo(). query types a number and presses the query button. Further tests
 * cover changing the number before confirming, an unregistered number, and reaching this screen
 * from the draft tab of MainActivity.
 */
package com.honeywell.greenhouse.cargo.shensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.ui.CenterFragment;
import com.honeywell.greenhouse.cargo.center.ui.ChooseDriverActivity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.cargo.shensi.ui.ConfirmInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;

public class ChooseDriverActivityTest extends ShensiTestSupport {
    private ChooseDriverActivity activity;

    @Before
    public void openScreen() {
        // Must run before the screen is built, so that orderInfo() describes the new draft.
        exclusiveDraft();
        activity = Robolectric.buildActivity(ChooseDriverActivity.class,
                intent(ChooseDriverActivity.class).putExtra("orderInfo", orderInfo())).setup().visible().get();
    }

    private void query(String mobile) {
        ((EditText) activity.findViewById(R.id.et_choose_driver_choose_driver)).setText(mobile);
        activity.findViewById(R.id.btn_choose_driver_query).performClick();
        // Lets the lookup's answer be shown before the caller checks the screen.
        idle();
    }

    @Test
    public void foundDriverShowsDetailsAndSureGoesOnToSendOut() {
        query(driverPhone);
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_choose_driver_name)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_choose_driver_image);
        // The found driver comes with 7 images in the grid.
        assertEquals(7, grid.getAdapter().getItemCount());
        // Without a measure and layout pass, the grid creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_item_note_image).performClick();
        View preview = activity.findViewById(R.id.vp_choose_driver_image_preview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Back closes the open preview first, instead of leaving the screen.
        activity.onBackPressed();
        assertEquals(View.GONE, preview.getVisibility());

        idle();
        activity.findViewById(R.id.btn_choose_driver_sure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(driverId, next.getIntExtra("driverId", -1));
        // the stand-in's drivers settle themselves: the settlement id is the driver's id
        assertEquals((long) driverId, next.getLongExtra("settlementId", -1L));
    }

    @Test
    public void sureAfterTheNumberIsChangedGoesOnWithTheNewNumbersDriver() {
        query(driverPhone);
        String otherPhone = newPhone();
        // The second driver has the order's appointed truck. Sure then uses the number currently
        // in the field rather than the driver found earlier.
        int otherId = server.registerDriver(otherPhone, "李四", (String) server.order(orderId).get("appointed_truck_id"));
        EditText field = activity.findViewById(R.id.et_choose_driver_choose_driver);
        field.setText(otherPhone);
        field.requestFocus();
        activity.findViewById(R.id.btn_choose_driver_sure).performClick();
        idle();
        assertEquals(otherId, shadowOf(activity).getNextStartedActivity().getIntExtra("driverId", -1));
    }

    @Test
    public void returnAsksServerToHaveTheDriverChangeVehicleForThisOrder() {
        query(driverPhone);
        activity.findViewById(R.id.btn_choose_driver_return).performClick();
        idle();
        // Return sets need_change_vehicle to 1 on the order.
        assertEquals(1, ((Number) server.order(orderId).get("need_change_vehicle")).intValue());
    }

    @Test
    public void unknownMobileShowsTheMessageAndNoDriver() {
        // This number is not registered, so the toast shows and a later sure starts nothing.
        query("13012345678");
        assertEquals("该手机号未注册司机", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_choose_driver_sure).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theDraftTabButtonOfAnExclusiveOrderWithoutDriverOpensThisScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.findViewById(R.id.tl_main_bottom);
        ((View) findViewByText(tabs, main.getString(R.string.main_tab_center)).getParent()).performClick();
        idle();
        // The Center tab's fragment is found by its type after the tab tap.
        CenterFragment center = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                center = (CenterFragment) f;
            }
        }
        ((android.view.ViewGroup) center.getView().findViewById(R.id.cl_fg_center)).getChildAt(1).performClick();
        idle();
        // The second child of the center layout opened the draft list, which is fragments.get(1).
        RecyclerView drafts = center.fragments.get(1).getView().findViewById(R.id.rv_fg_draft_order);
        drafts.measure(0, 0);
        // A layout pass creates the row view holders, which findViewHolderForAdapterPosition
        // needs.
        drafts.layout(0, 0, 1000, 2000);
        drafts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_list_order_confirm).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseDriverActivity.class.getName(), next.getComponent().getClassName());
        // The draft row hands its whole OrderInfoEntity to the screen as the "orderInfo" extra.
        assertEquals(orderId, ((OrderInfoEntity) next.getSerializableExtra("orderInfo")).getOrder_id());
    }
}
