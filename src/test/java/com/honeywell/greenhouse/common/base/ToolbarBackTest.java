/*
 * Opens CalculateDistanceActivity as a sample screen under the shared toolbar and checks the
 * toolbar title against the mine_calculate string. It then clicks the toolbar's left layout and
 * expects the activity to be finishing.
 */
package com.honeywell.greenhouse.common.base;

import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.mine.ui.CalculateDistanceActivity;
import com.honeywell.greenhouse.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A screen under the shared toolbar shows its title there, and the toolbar's back icon leaves it.
 */
public class ToolbarBackTest extends AppTest {

    @Test
    public void toolbarShowsTitleAndBackIconLeaves() {
        CalculateDistanceActivity activity = Robolectric.buildActivity(CalculateDistanceActivity.class).setup().get();

        TextView title = activity.findViewById(R.id.tv_toolbar_title);
        assertEquals(activity.getString(R.string.mine_calculate), title.getText().toString());

        // The click goes to the layout that holds the back icon, not to the icon itself.
        activity.findViewById(R.id.rl_toolbar_left_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
