/*
 * Shows the confirmation screen after an order is created and offers two follow-ups: returning to
 * the main screen at a given page index, or opening a web page for buying insurance with the new
 * order's details. onCreate reads the order and the page index from the launching Intent. The
 * index is written to a static CordovaConfig field and is read again from the Intent when
 * returning. The insurance handler turns the stored order into a hash-route path of
 * slash-separated, URI-encoded segments.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.CreateOrderEntity;
import com.honeywell.greenhouse.cargo.misc.ui.activity.MainActivity;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.constant.CordovaConfig;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.DateUtils;

import java.text.SimpleDateFormat;

public class SendCargoSuccessActivity extends ToolbarBaseActivity {

    @BindView(R.id.btn_send_cargo_success_insurance) protected Button btnInsurance;
    @BindView(R.id.btn_send_cargo_success_order) protected Button btnOrder;

    /**
     * Order read from the launching Intent's "orderInfo" extra. It is null when the extra is
     * absent, and onClickInsurance then sends a shorter path.
     */
    private CreateOrderEntity orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_cargo_success);
        // unbinder and toolbarActionView are inherited fields. Binding must come after
        // setContentView so the layout's views exist.
        unbinder = ButterKnife.bind(this);
        setToolbarTitle(getString(R.string.hint_send_cargo_success));
        toolbarActionView.setVisibility(View.GONE);
        orderInfo = (CreateOrderEntity) getIntent().getSerializableExtra("orderInfo");
        // Writes process-wide static state that other screens can read. Falls back to the
        // CREATED_ORDER status value when the caller passed no index.
        CordovaConfig.BUY_INSURANCE_JUMP_CENTER_INDEX = getIntent().getIntExtra("centerPageIndex", CargoStatus.CREATED_ORDER.getValue());
    }

    @OnClick(R.id.btn_send_cargo_success_order)
    void onClickOrder() {
        Intent mIntent = new Intent(SendCargoSuccessActivity.this, MainActivity.class);
        // Applies the same default as onCreate, so MainActivity receives CREATED_ORDER's value if
        // the extra is missing.
        mIntent.putExtra("centerPageIndex", getIntent().getIntExtra("centerPageIndex", CargoStatus.CREATED_ORDER.getValue()));
        startActivity(mIntent);
        // finish removes this screen from the back stack. overridePendingTransition, called after
        // startActivity and finish, applies the slide animation to this transition.
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.btn_send_cargo_success_insurance)
    void onClickInsurance() {
        // With orderInfo null, the result is the route followed by "/%20", since Uri.encode turns
        // the single space into %20.
        StringBuffer path = new StringBuffer();
        path.append("#/insurance-info-insured");

        // Each getter must return non-null here because toString is called on it. Uri.encode
        // escapes '/' as %2F, so a value containing slashes still occupies one segment. For
        // example, an order ID of 15 appends "/15".
        if (orderInfo != null) {
            path.append("/");
            path.append(Uri.encode(Integer.valueOf(orderInfo.getOrder_id()).toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getFrom_province().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getFrom_city().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getFrom_district().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getFrom_adcode().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getTo_province().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getTo_city().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getTo_district().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getTo_adcode().toString()));
            path.append("/");
            path.append(Uri.encode(orderInfo.getCargo_type().toString()));
            path.append("/");
            // A weight of 2.5 appends "2.5". The literal after it is appended without encoding,
            // followed by a constant segment "1".
            path.append(Uri.encode(Double.valueOf(orderInfo.getCargo_weight()).toString()));
            path.append("\u5428/1/");
            // The formatted date contains slashes that Uri.encode turns into %2F, so the date
            // stays one segment. The raw long shipping time follows as the next segment.
            path.append(Uri.encode(DateUtils.formatDate(orderInfo.getShipping_time_begin(), new SimpleDateFormat("yyyy/MM/dd")).toString()));
            path.append("/");
            path.append(Uri.encode(Long.valueOf(orderInfo.getShipping_time_begin()).toString()));
        }

        // The template order number is the last segment in both branches. An empty or missing
        // value is replaced by an encoded space, so the final segment is never empty.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getOrder_no_tpl())) {
            path.append("/");
            path.append(Uri.encode(" ".toString()));
        } else {
            path.append("/");
            path.append(Uri.encode(orderInfo.getOrder_no_tpl().toString()));
        }

        // The path goes to CordovaWebActivity as its "url" extra, together with this class's name
        // under "previousActivity". Unlike onClickOrder, this screen is not finished.
        Intent mIntent = new Intent(SendCargoSuccessActivity.this, CordovaWebActivity.class);
        mIntent.putExtra("url", path.toString());
        mIntent.putExtra("previousActivity", this.getClass().getName());
        startActivity(mIntent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
