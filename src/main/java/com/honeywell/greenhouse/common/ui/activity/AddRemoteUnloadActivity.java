/*
 * Keeps one UnloadEntity as its working copy: in edit mode it comes from the intent, otherwise it
 * is new. Every user choice writes into it, and save sends it to the add or edit endpoint and
 * closes the screen on success. Picking an address goes through ChooseToLocationActivity and
 * starts a fixed-price lookup keyed by project group, customer, picker and region. The price type
 * then decides which fixed price fills the locked base price field. Every change to price or
 * quantity recomputes the line total, which is rounded to two decimals and written back to the
 * entity together with the parsed inputs.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.model.FixedPrice;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 添加或编辑订单的一个异地卸货点：地址、计价方式、单价和数量，卸点费用随输入计算。
 * 地址有约定的固定价格时，单价取固定价格且不可改。保存后回到卸货点列表，列表在 onResume 时重新加载。
 */
public class AddRemoteUnloadActivity extends ToolbarBaseActivity {
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;

    TextView tvAddress;
    TextView tvPriceType;
    EditText etBasePrice;
    EditText etQuantity;
    View llQuantity;
    TextView tvLineTotal;

    /**
     * Taken from the intent's edit extra. It decides whether the form starts filled and whether
     * save edits or adds.
     */
    private boolean editMode;
    private UnloadEntity entity;
    private String projectGroup;
    private String customerName;
    /**
     * These three intent strings are used only as keys for the fixed price lookup.
     */
    private String picker;
    /**
     * Null until a lookup returns exactly one entry, and reset to null on each address change;
     * when non-null, it locks the base price field for price types other than 0.
     */
    private FixedPrice fixedPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remote_unload);
        setToolbarTitle(getString(R.string.remote_unload_add));
        tvAddress = findViewById(R.id.tv_add_remote_unload_address);
        tvPriceType = findViewById(R.id.tv_add_remote_unload_price_type);
        etBasePrice = findViewById(R.id.et_add_remote_unload_base_price);
        etQuantity = findViewById(R.id.et_add_remote_unload_quantity);
        llQuantity = findViewById(R.id.ll_add_remote_unload_quantity);
        tvLineTotal = findViewById(R.id.tv_add_remote_unload_line_total);

        editMode = getIntent().getBooleanExtra("edit", false);
        projectGroup = getIntent().getStringExtra("projectGroup");
        customerName = getIntent().getStringExtra("customerName");
        picker = getIntent().getStringExtra("picker");
        // In edit mode the entity extra must hold an UnloadEntity; otherwise entity is null and
        // the next line throws NullPointerException.
        entity = editMode ? (UnloadEntity) getIntent().getSerializableExtra("entity") : new UnloadEntity();
        // The order id comes from the intent in both modes and overrides whatever the edited
        // entity carried.
        entity.setOrder_id(getIntent().getIntExtra("orderId", -1));

        // One watcher serves both fields, so any edit, including this class's own setText calls,
        // reruns recalcLineTotal.
        TextWatcher recalc = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recalcLineTotal();
            }
        };
        etBasePrice.addTextChangedListener(recalc);
        etQuantity.addTextChangedListener(recalc);
        findViewById(R.id.ll_add_remote_unload_address).setOnClickListener(v -> chooseAddress());
        findViewById(R.id.ll_add_remote_unload_price_type).setOnClickListener(v -> choosePriceType());
        findViewById(R.id.btn_add_remote_unload_save).setOnClickListener(v -> save());

        // The price type is shown before the texts are set, so the watcher's recalculation already
        // uses the right quantity rule. The setText calls then write the parsed values back into
        // the entity.
        if (editMode) {
            tvAddress.setText(entity.getProvince() + entity.getCity() + entity.getDistrict() + entity.getAddress());
            showPriceType(entity.getPrice_type());
            etBasePrice.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(entity.getBase_price())));
            etQuantity.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(entity.getQuantity())));
            // Editing also looks up the fixed price for the stored region, which may lock and
            // overwrite the base price.
            loadFixedPrice();
        }
    }

    /**
     * Passes the current address to the picker under the cityName extra.
     */
    private void chooseAddress() {
        AddressInfoEntity address = new AddressInfoEntity();
        address.setProvince(entity.getProvince());
        address.setCity(entity.getCity());
        address.setDistrict(entity.getDistrict());
        address.setDetailAdd(entity.getAddress());
        address.setAdCode(entity.getAdcode());
        Intent intent = new Intent(this, ChooseToLocationActivity.class);
        intent.putExtra("cityName", address);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data changes anything; cancelling keeps the previous address
        // and fixed price.
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK && data != null) {
            // Expects the result to carry select_address; if that extra is missing, address is
            // null and the next line throws.
            AddressInfoEntity address = data.getParcelableExtra("select_address");
            entity.setProvince(address.getProvince());
            entity.setCity(address.getCity());
            entity.setDistrict(address.getDistrict());
            entity.setAddress(address.getDetailAdd());
            entity.setAdcode(address.getAdCode());
            tvAddress.setText(entity.getProvince() + entity.getCity() + entity.getDistrict() + entity.getAddress());
            // The old fixed price belonged to the previous region, so it is dropped and the field
            // is unlocked until the new lookup answers.
            fixedPrice = null;
            etBasePrice.setEnabled(true);
            loadFixedPrice();
        }
    }

    /**
     * 只有恰好一条固定价格时才采用，与发货确认页相同。
     */
    private void loadFixedPrice() {
        BaseObserver<List<FixedPrice>> observer = new BaseObserver<List<FixedPrice>>() {
            @Override
            public void onNext(List<FixedPrice> fixedPrices) {
                // An empty result and a result of two entries both give null, which
                // applyFixedPrice treats as having no fixed price.
                fixedPrice = fixedPrices.size() == 1 ? fixedPrices.get(0) : null;
                applyFixedPrice();
            }

            @Override
            public void onError(ResponseThrowable e) {
                // A failed lookup leaves fixedPrice unchanged, which after an address change means
                // null and an editable field.
                showToast(e.getMessage());
            }
        };
        RetrofitHelper.getInstance().getFixedPrice(projectGroup, customerName, picker,
                entity.getProvince(), entity.getCity(), entity.getDistrict(), observer);
    }

    private void applyFixedPrice() {
        // With no fixed price, or no price type chosen yet, the field becomes editable and keeps
        // its current text.
        if (fixedPrice == null || entity.getPrice_type() == 0) {
            etBasePrice.setEnabled(true);
            return;
        }
        // Type 2 takes the price per ton and type 3 the price per cube; any other non-zero type,
        // such as 1, takes the price per vehicle.
        double price = entity.getPrice_type() == 2 ? fixedPrice.getPrice_per_ton()
                : entity.getPrice_type() == 3 ? fixedPrice.getPrice_per_cube() : fixedPrice.getPrice_per_vehicle();
        etBasePrice.setEnabled(false);
        // Setting the text fires the watcher, so the line total follows the fixed price at once.
        etBasePrice.setText(TextHelper.formatSixDecimalsTrimmed(price));
    }

    private void choosePriceType() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.layout_select_price_type, null);
        // Weight maps to 2, volume to 3 and whole vehicle to 1, the codes that showPriceType and
        // applyFixedPrice test.
        v.findViewById(R.id.tv_layout_select_price_type_weight).setOnClickListener(view -> onPriceTypePicked(dialog, 2));
        v.findViewById(R.id.tv_layout_select_price_type_volume).setOnClickListener(view -> onPriceTypePicked(dialog, 3));
        v.findViewById(R.id.tv_layout_select_price_type_whole).setOnClickListener(view -> onPriceTypePicked(dialog, 1));
        dialog.setContentView(v);
        dialog.show();
    }

    private void onPriceTypePicked(BottomSheetDialog dialog, int priceType) {
        dialog.dismiss();
        // The type is stored first so applyFixedPrice picks the matching price. The total is
        // recomputed even when no fixed price rewrites the text, because switching to or from
        // whole vehicle changes the quantity that is used.
        showPriceType(priceType);
        applyFixedPrice();
        recalcLineTotal();
    }

    /**
     * 1 整车（不需要数量）、2 按重量、3 按体积。
     */
    private void showPriceType(int priceType) {
        entity.setPrice_type(priceType);
        // Codes outside 1 to 3 show an empty label, and the quantity row stays visible for them.
        tvPriceType.setText(priceType == 3 ? getString(R.string.remote_unload_volume)
                : priceType == 2 ? getString(R.string.remote_unload_weight)
                : priceType == 1 ? getString(R.string.remote_unload_whole) : "");
        // Whole vehicle hides the quantity row, and recalcLineTotal then uses a quantity of 1.
        llQuantity.setVisibility(priceType == 1 ? View.GONE : View.VISIBLE);
    }

    private void recalcLineTotal() {
        double base = parse(etBasePrice.getText().toString());
        // Whole vehicle counts as quantity 1 for the total but stores quantity 0, so a base of 800
        // gives a total of 800 with quantity 0.
        double quantity = entity.getPrice_type() == 1 ? 1 : parse(etQuantity.getText().toString());
        // Multiplied as doubles, then rounded half up to two decimals: base 1.25 and quantity 1.5
        // give 1.875, which is stored as 1.88.
        double total = BigDecimal.valueOf(base * quantity).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // The parsed inputs are written back on each recalculation, so save sends what the fields
        // show.
        entity.setBase_price(base);
        entity.setQuantity(entity.getPrice_type() == 1 ? 0 : quantity);
        entity.setLine_total_price(total);
        tvLineTotal.setText("￥" + TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(total)));
    }

    /**
     * Empty or unparsable text counts as 0, so a lone minus sign or dot gives 0 instead of an
     * exception.
     */
    private static double parse(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void save() {
        // The checks run in form order and stop at the first failure, so only one hint shows at a
        // time.
        if (TextUtils.isEmpty(entity.getProvince())) {
            ToastUtils.showShort(getString(R.string.remote_unload_address_hint));
        } else if (entity.getPrice_type() == 0) {
            ToastUtils.showShort(getString(R.string.confirm_info_money_type_hint));
        } else if (TextUtils.isEmpty(etBasePrice.getText().toString())) {
            ToastUtils.showShort(getString(R.string.confirm_info_base_money_hint));
        } else if (entity.getPrice_type() != 1 && TextUtils.isEmpty(etQuantity.getText().toString())) {
            ToastUtils.showShort(getString(R.string.remote_unload_quantity_hint));
        } else {
            // Recomputed right before sending, so the entity's base price, quantity and total come
            // from the fields as they now stand.
            recalcLineTotal();
            BaseObserver<Object> observer = new BaseObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    // On success the screen only closes; no result is set for the caller.
                    finish();
                }

                @Override
                public void onError(ResponseThrowable e) {
                    showToast(e.getMessage());
                }

                @Override
                public void showDialog() {
                    showLoading(getString(R.string.common_loading));
                }

                @Override
                public void hideDialog() {
                    hideLoading();
                }
            };
            // editMode from the intent picks the endpoint, and the same entity object is sent
            // either way.
            if (editMode) {
                RetrofitHelper.getInstance().editUnloadPoint(entity, observer);
            } else {
                RetrofitHelper.getInstance().addUnloadPoint(entity, observer);
            }
        }
    }
}
