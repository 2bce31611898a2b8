/*
 * Edits a detailed address as free text. The field is prefilled from the detail_address_info
 * extra, and on confirm the edited text is returned under the same key with RESULT_OK.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.BaseActivity;

public class DetailAddressActivity extends BaseActivity {
    @BindView(R2.id.toolbar_title)
    protected TextView tvTitle;
    @BindView(R2.id.et_detail_address_full)
    EditText mEtDetailAddressFull;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_address);
        unbinder = ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.confirm_info_detailed_address));
        // Prefill is skipped for a missing or empty extra, leaving the field as the layout defines
        // it.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("detail_address_info"))) {
            mEtDetailAddressFull.setText(getIntent().getStringExtra("detail_address_info"));
        }
    }

    @OnClick(R2.id.toolbar_return_iv)
    void onClickBack() {
        // Back goes through onBackPressed, so no result is set and the caller gets the default
        // canceled result.
        onBackPressed();
    }

    @OnClick(R2.id.btn_confirm)
    public void onViewClicked() {
        Intent i = new Intent();
        // The text is returned even when empty, so the caller receives an empty string rather than
        // no extra.
        i.putExtra("detail_address_info", mEtDetailAddressFull.getText().toString());
        setResult(RESULT_OK, i);
        finish();
    }
}
