/*
 * Lets the user pick a cargo type from a grid and enter a weight and a volume, then returns them
 * to the caller as a result. onCreate fills the grid from the cargo_types string array, fills the
 * two fields from any extras and remembers the preset type. The first window focus gain maps that
 * preset onto selectedIndex and highlights its cell. Grid taps move the highlight by toggling the
 * enabled state of cells, and the confirm button reads selectedIndex and the fields to build the
 * result.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.TrunkTypeAdapter;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CustomGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCargoTypeActivity extends ToolbarBaseActivity {

    @BindView(R.id.gv_choose_cargo_type)
    protected CustomGridView gvType;

    @BindView(R.id.btn_choose_cargo_type)
    protected Button btnChooseType;

    @BindView(R.id.et_choose_cargo_type_weight)
    protected EditText etWeight;

    @BindView(R.id.et_choose_cargo_type_volume)
    protected EditText etVolume;

    /**
     * Mutable copy of the cargo_types array; the adapter shows it and onClickConfirm reads the
     * chosen entry from it, so both rely on the same order.
     */
    private List<String> cargoTypes;
    private TrunkTypeAdapter cargoTypeAdapter;

    /**
     * Index into cargoTypes of the highlighted cell and of the type returned on confirm; defaults
     * to the first entry.
     */
    int selectedIndex = 0;

    /**
     * Type passed in as the cargoType extra, or null when there are no extras; only read on the
     * first focus gain.
     */
    private String cargoType;

    /**
     * Guards onWindowFocusChanged so the incoming type is applied only on the first focus gain.
     */
    private boolean hasAppliedSelection = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_cargo_type);
        setToolbarTitle(getString(R.string.send_cargo_cargo_info));

        // Both fields pass the same limits to TextHelper.limitDecimalInput on every text change.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextHelper.limitDecimalInput(s, etWeight, 9, 6);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextHelper.limitDecimalInput(s, etVolume, 9, 6);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //初始化货物种类选择器
        String[] array = getResources().getStringArray(R.array.cargo_types);
        cargoTypes = new ArrayList<>();
        Collections.addAll(cargoTypes, array);
        cargoTypeAdapter = new TrunkTypeAdapter(this, cargoTypes);
        gvType.setAdapter(cargoTypeAdapter);

        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is the enabled state: the tapped cell is enabled and the previous
                // one disabled. For example, with selectedIndex 0, tapping position 2 enables cell
                // 2, disables child 0 and sets selectedIndex to 2. Tapping the current cell does
                // nothing.
                if (selectedIndex != position && view != null) {
                    view.setEnabled(true);
                    parent.getChildAt(selectedIndex).setEnabled(false);
                    selectedIndex = position;
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cargoType = bundle.getString("cargoType");

            // Bundle.getDouble returns 0 for a missing key, so 0 counts as not supplied and leaves
            // the field empty; otherwise the value is formatted through TextHelper and the cursor
            // is moved to the end.
            double cargoWeight = bundle.getDouble("cargoWeight");
            double cargoVolume = bundle.getDouble("cargoVolume");
            if (cargoWeight != 0) {
                etWeight.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(Double.valueOf(cargoWeight))));
                etWeight.setSelection(etWeight.getText().length());
            }

            if (cargoVolume != 0) {
                etVolume.setText(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(Double.valueOf(cargoVolume))));
                //将编辑框输入焦点设置到末尾处
                etVolume.setSelection(etVolume.getText().length());
            }
        }
    }

    @OnClick(R.id.btn_choose_cargo_type)
    void onClickConfirm() {
        // At least one of the two fields must hold text; with both empty only a toast is shown and
        // the activity stays open.
        if (TextUtils.isEmpty(etWeight.getText().toString()) && TextUtils.isEmpty(etVolume.getText().toString())) {
            ToastUtils.showShort(getString(R.string.weight_volume_empty));
        } else {
            String type = cargoTypes.get(selectedIndex);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cargoType", type);

            // Weight and volume go back as the raw field text under the same keys used for the
            // incoming doubles, and each is put only when non-empty, so the caller must handle
            // either key being absent.
            if (!TextUtils.isEmpty(etWeight.getText().toString())) {
                bundle.putString("cargoWeight", etWeight.getText().toString());
            }

            if (!TextUtils.isEmpty(etVolume.getText().toString())) {
                bundle.putString("cargoVolume", etVolume.getText().toString());
            }

            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on the first focus gain, when the grid already has children. Without a preset type,
        // the current selectedIndex cell is highlighted.
        if (hasAppliedSelection) {
            return;
        }
        // The flag is set before any work so later focus gains leave the user's grid choice alone.
        hasAppliedSelection = true;
        if (TextUtils.isEmpty(cargoType)){
            View selectedView = gvType.getChildAt(selectedIndex);
            selectedView.setEnabled(true);
        }else {
            // An unknown type keeps the current selectedIndex, and that cell is highlighted.
            int typeIndex = cargoTypes.indexOf(cargoType);
            if (typeIndex >= 0) {
                selectedIndex = typeIndex;
            }
            View selectedView = gvType.getChildAt(selectedIndex);
            if (selectedView != null){
                selectedView.setEnabled(true);
            }
        }

    }
}
