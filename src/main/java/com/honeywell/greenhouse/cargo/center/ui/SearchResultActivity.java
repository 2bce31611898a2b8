/*
 * Hosts the order search results: it sets the results layout and titles the toolbar with the
 * search-result string.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.os.Bundle;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;

public class SearchResultActivity extends ToolbarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        setToolbarTitle(getString(R.string.common_search_order_result));
    }
}
