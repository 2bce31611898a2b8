package com.honeywell.greenhouse.common.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.honeywell.greenhouse.common.R;

/**
 * The receipts of an order ("orderId"): the attachment list of list type 2, which the driver uploads, so the
 * owner only views them here.
 */
public class ReceiptListActivity extends AttachListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.listType = 2;
        tvTitle.setText(getString(R.string.common_receipt_list));
        findViewById(R.id.ll_attach_bottom).setVisibility(View.GONE);
    }
}
