/*
 * Shows the activity_calculate_distance layout under a toolbar titled with mine_calculate, and
 * does nothing beyond that setup.
 */
package com.honeywell.greenhouse.cargo.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;

public class CalculateDistanceActivity extends ToolbarBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_distance);
        setToolbarTitle(getString(R.string.mine_calculate));
    }
}
