/*
 * Lets the user edit a consignee's name and phone. onCreate fills the two fields from the
 * consigneeName and consigneePhone extras when those are non-empty. The confirm button returns
 * both texts as RESULT_OK extras under the same keys and then leaves through onBackPressed.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.orhanobut.logger.Logger;

public class ConsigneeInfoActivity extends ToolbarBaseActivity {

    @BindView(R.id.et_consignee_info_name)
    protected EditText etName;
    @BindView(R.id.et_consignee_info_phone)
    protected EditText etPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_info);
        setToolbarTitle(getString(R.string.send_cargo_consignee_info));
        String consigneeName = getIntent().getStringExtra("consigneeName");
        String consigneePhone = getIntent().getStringExtra("consigneePhone");
        if (!TextUtils.isEmpty(consigneeName)) {
            etName.setText(consigneeName);
        }
        if (!TextUtils.isEmpty(consigneePhone)) {
            etPhone.setText(consigneePhone);
        }
    }

    @OnClick(R.id.btn_consignee_info_sure)
    void onClickSure() {
        Logger.d("onClickSure");
        Intent intent = new Intent();
        // The texts are returned as typed, so an empty field gives an empty string rather than a
        // missing extra.
        intent.putExtra("consigneePhone", etPhone.getText().toString());
        intent.putExtra("consigneeName", etName.getText().toString());
        // The result is set before onBackPressed so that it is already in place when the screen
        // closes.
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

}
