/*
 * Checks what the Mine tab of the main screen shows for different review states set on the test
 * server, and where its header leads. Each test logs in, changes the owner's state on the server,
 * then builds MainActivity and pages to the last tab, so the tab loads the changed state.
 * mineFragment finds the tab's fragment among the activity's fragments. That gives the badge test
 * the rightBadge field, which an event posted on RxBus is expected to update.
 */
package com.honeywell.greenhouse.cargo.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.CompanyVerifyPersonActivity;
import com.honeywell.greenhouse.cargo.mine.ui.MineFragment;
import com.honeywell.greenhouse.cargo.mine.ui.PersonalVerifyActivity;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.CargoType;
import com.honeywell.greenhouse.common.widget.NoScrollViewPager;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTest {

    private MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.vp_main_content);
        // The Mine tab is taken to be the pager's last page. The idle lets it load before anything
        // is read from it.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        return main;
    }

    private static MineFragment mineFragment(MainActivity main) {
        // The search goes by type; the first MineFragment found is returned, and finding none
        // fails the test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void failedReviewShowsTheCommentAndTheHeaderLeadsACompanyOwnerToCompanyVerification() {
        int ownerId = loginNewOwner();
        // The review is set with the values 9 and 2, a reason text and the company owner type. The
        // tab must show that reason in its address line.
        server.reviewOwner(ownerId, 9, "营业执照照片不清晰", 2, CargoType.COMPANY.getValue());
        MainActivity main = openMineTab();

        assertEquals(main.getString(R.string.verify_status_failed), text(main, R.id.tv_fg_mine_status));
        assertEquals("营业执照照片不清晰", text(main, R.id.tv_fg_mine_address));
        assertEquals(main.getString(R.string.verify_status_ca_failed), text(main, R.id.tv_fg_mine_ca_status));
        main.findViewById(R.id.ll_fg_mine_authentication).performClick();
        idle();
        // With the company type set, the header opens the first company step,
        // CompanyVerifyPersonActivity, rather than the personal screen.
        assertEquals(CompanyVerifyPersonActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifiedCompanyOwnerShowsTheCompanyWithoutARepeatedCity() {
        int ownerId = loginNewOwner();
        // Province and city are the same name here, and the address shown below must contain it
        // once: "上海市" + "浦东新区" + "张江路1号".
        HttpUtils.getInstance().updateCompanyInfo("上海货运有限公司", "上海市", "上海市", "浦东新区", "张江路1号", new BaseObserver<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(ResponseThrowable e) {
                // Any error from the update fails the test with the message it carries.
                throw new AssertionError(e.getMessage());
            }
        });
        // The review state is set after the company info, so it is the last change before the tab
        // loads.
        server.reviewOwner(ownerId, 2, "", 1, CargoType.COMPANY.getValue());
        MainActivity main = openMineTab();

        assertEquals(main.getString(R.string.verify_auth), text(main, R.id.tv_fg_mine_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fg_mine_company_status).getVisibility());
        assertEquals("上海货运有限公司", text(main, R.id.tv_fg_mine_company));
        assertEquals("上海市浦东新区张江路1号", text(main, R.id.tv_fg_mine_address));
        assertEquals(main.getString(R.string.verify_status_ca_success), text(main, R.id.tv_fg_mine_ca_status));
    }

    @Test
    public void tabShowsServerUserBadgeAndLeadsToVerification() {
        int ownerId = loginNewOwner();
        server.setOwnerStatus(ownerId, 0);
        MainActivity main = openMineTab();

        TextView status = main.findViewById(R.id.tv_fg_mine_status);
        assertEquals(main.getString(R.string.verify_status_unverify), status.getText().toString());
        assertEquals(main.getString(R.string.verify_status_ca_unverify), text(main, R.id.tv_fg_mine_ca_status));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_fg_mime_commit).getVisibility());
        // The grid holds five cells.
        assertEquals(5, ((GridView) main.findViewById(R.id.gv_fg_mime)).getAdapter().getCount());

        MessageEvent event = new MessageEvent();
        // An event of type 2011 with value 3 is expected to make the tab's right badge visible
        // with the text 3.
        event.type = 2011;
        event.value = 3;
        RxBus.getInstance().post(event);
        idle();
        TextView badge = mineFragment(main).rightBadge;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // Here, with no company type set, the header opens PersonalVerifyActivity.
        main.findViewById(R.id.ll_fg_mine_authentication).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PersonalVerifyActivity.class.getName(), next.getComponent().getClassName());
    }
}
