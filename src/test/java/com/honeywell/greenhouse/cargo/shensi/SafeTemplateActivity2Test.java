/*
 * Robolectric tests of the safety template picker, which has a text tab and a video tab. Templates
 * are added to the server fixture before the screen starts so its lists load them. tapRow finds a
 * template's row on a tab and clicks a child view, and the sure button then sends the choice. The
 * tests cover four cases: a valid text choice returns the new snapshot, a video row plays, an
 * expired template is refused, and a text choice is not sent from the video tab.
 */
package com.honeywell.greenhouse.cargo.shensi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.ui.SafeTemplateFragment;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.cargo.shensi.ui.SafeTemplateActivity2;
import com.honeywell.greenhouse.common.widget.MyJzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SafeTemplateActivity2Test extends ShensiTestSupport {
    private SafeTemplateActivity2 activity;

    @Before
    public void open() {
        // Only the draft is made here; start() stays separate so each test can add its templates
        // first.
        exclusiveDraft();
    }

    private void start() {
        activity = Robolectric.buildActivity(SafeTemplateActivity2.class,
                intent(SafeTemplateActivity2.class).putExtra(SafeTemplateActivity2.orderIdExtra, orderId)).setup().visible().get();
        idle();
    }

    private SafeTemplateFragment tab(int index) {
        // Relies on the fragment manager listing the tab fragments in tab order: 0 is text and 1
        // is video.
        return (SafeTemplateFragment) activity.getSupportFragmentManager().getFragments().get(index);
    }

    /** Taps a child view of the row showing this template on the given tab. */
    private void tapRow(int tabIndex, int templateId, int childId) {
        SafeTemplateFragment fragment = tab(tabIndex);
        List<SafeTemplateEntity> rows = fragment.adapter.getData();
        // If no row has the id, position stays -1 and the view-holder lookup finds nothing to
        // click.
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId() == templateId) {
                position = i;
            }
        }
        RecyclerView list = fragment.getView().findViewById(R.id.rv_safe_template_content);
        // Layout at 1000x2000 makes the RecyclerView bind enough rows for the target to have a
        // view holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        idle();
    }

    @Test
    public void chosenTextTemplateGoesBackWithItsNewSnapshot() {
        // Type 1 with no file is a text template.
        int templateId = server.addSafeTemplate("高温作业须知", 1, null);
        start();
        tapRow(0, templateId, R.id.rb_item_safe_template);
        activity.findViewById(R.id.btn_safe_template_sure).performClick();
        idle();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(templateId, result.getIntExtra(SafeTemplateActivity2.safeTemplateIdExtra, -1));
        // The snapshot id in the result is the one the server stored on the order, so choosing a
        // template also writes it to the order.
        assertEquals(((Number) server.order(orderId).get("template_snapshot_id")).intValue(),
                result.getIntExtra(SafeTemplateActivity2.safeSnapshotIdExtra, -1));
        assertEquals("高温作业须知", result.getStringExtra(SafeTemplateActivity2.safeTemplateNameExtra));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoTemplatePlaysInTheVideoTab() {
        // Type 2 with a file path is a video template, played from its tab.
        int templateId = server.addSafeTemplate("夜间行车视频", 2, "files/night.mp4");
        start();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_fg_center)).setCurrentItem(1);
        idle();
        tapRow(1, templateId, R.id.layout_item);

        MyJzvdStd player = tab(1).getView().findViewById(R.id.view_video);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player's source is either the file itself or a URL on the local host.
        assertTrue(player.jzDataSource.getCurrentUrl().toString().contains("night.mp4")
                || player.jzDataSource.getCurrentUrl().toString().startsWith("http://127.0.0.1"));
    }

    @Test
    public void expiredTemplateSaysSoAndStaysOpen() {
        int templateId = server.addSafeTemplate("旧版须知", 1, null);
        start();
        tapRow(0, templateId, R.id.rb_item_safe_template);
        // Expires the template after it is selected but before sure, so the check happens at send
        // time.
        server.expireTemplate(templateId);
        activity.findViewById(R.id.btn_safe_template_sure).performClick();
        idle();

        assertEquals(activity.getString(R.string.confirm_info_template_expired), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTextTemplateChosenOnTheTextTabIsNotSentFromTheVideoTab() {
        int templateId = server.addSafeTemplate("防滑须知", 1, null);
        start();
        tapRow(0, templateId, R.id.rb_item_safe_template);
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.vp_fg_center)).setCurrentItem(1);
        idle();
        activity.findViewById(R.id.btn_safe_template_sure).performClick();
        idle();

        assertEquals("请选择安全模版", ShadowToast.getTextOfLatestToast());
        // The order keeps -1, meaning no snapshot was written.
        assertEquals(-1, ((Number) server.order(orderId).get("template_snapshot_id")).intValue());
    }
}
