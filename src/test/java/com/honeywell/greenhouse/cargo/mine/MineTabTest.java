package com.honeywell.greenhouse.cargo.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.MineFragment;
import com.honeywell.greenhouse.cargo.mine.ui.PersonalVerifyActivity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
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
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        return main;
    }

    private static MineFragment mineFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no mine tab");
    }

    @Test
    public void tabShowsServerUserBadgeAndLeadsToVerification() {
        int ownerId = loginNewOwner();
        server.setOwnerStatus(ownerId, 0);
        MainActivity main = openMineTab();

        TextView status = main.findViewById(R.id.tv_fg_mine_status);
        assertEquals(main.getString(R.string.verify_status_unverify), status.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_fg_mime_commit).getVisibility());
        assertEquals(5, ((GridView) main.findViewById(R.id.gv_fg_mime)).getAdapter().getCount());

        MessageEvent event = new MessageEvent();
        event.type = 2011;
        event.value = 3;
        RxBus.getInstance().post(event);
        idle();
        TextView badge = mineFragment(main).rightBadge;
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        main.findViewById(R.id.ll_fg_mine_authentication).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PersonalVerifyActivity.class.getName(), next.getComponent().getClassName());
    }
}
