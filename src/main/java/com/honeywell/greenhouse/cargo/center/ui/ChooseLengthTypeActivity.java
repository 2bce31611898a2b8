/*
 * Lets the user pick one truck type and up to three truck lengths from two grids filled from
 * string arrays, and returns the choice to the caller. A grid cell's enabled state is its
 * selection: the click handlers toggle it, onWindowFocusChanged enables the cells for the type and
 * lengths passed in the intent once the grids are laid out, and onClickConfirm reads the enabled
 * length cells back. selectedCount must match the number of enabled length cells, because both the
 * three-length limit and the number of returned lengths depend on it.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.TrunkTypeAdapter;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.CustomGridView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择车长车型页面
 *
 */
public class ChooseLengthTypeActivity extends ToolbarBaseActivity {

    @BindView(R.id.gv_choose_type)
    protected CustomGridView gvType;
    @BindView(R.id.gv_choose_length)
    protected CustomGridView gvLength;
    @BindView(R.id.btn_choose_length_confirm)
    protected Button btnConfirm;

    /**
     * Preselection sent by the caller. The lengths are passed through TextHelper.trimTrailingZeros
     * so they can be matched by indexOf against the option strings, and the type is used as given.
     * All four stay null when the intent has no extras.
     */
    private String length1;
    private String length2;
    private String length3;
    private String trunkType;

    private List<String> trunkTypes;

    private List<String> lengthOptions;


    /**
     * Number of length cells currently enabled. The click handler keeps it between 0 and 3, and
     * onClickConfirm reads it to decide how many lengthN extras to write.
     */
    int selectedCount;

    /**
     * Position of the single enabled type cell. It starts at 0, so the first type is chosen when
     * the caller passes none.
     */
    int selectedTypeIndex = 0;

    private TrunkTypeAdapter typeAdapter;

    private TrunkTypeAdapter lengthAdapter;

    /**
     * Makes onWindowFocusChanged apply the preselection only once; a second pass would add the
     * same lengths to selectedCount again.
     */
    private boolean hasAppliedSelection = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_length_type);
        setToolbarTitle(getString(R.string.length_type));


        Bundle b = getIntent().getExtras();
        if (b != null) {
            length1 = TextHelper.trimTrailingZeros(b.getString("length1"));
            length2 = TextHelper.trimTrailingZeros(b.getString("length2"));
            length3 = TextHelper.trimTrailingZeros(b.getString("length3"));
            trunkType = b.getString("trunkType");
        }
        String[] types = getResources().getStringArray(R.array.trunk_types);
        trunkTypes = new ArrayList<>();
        Collections.addAll(trunkTypes, types);
        typeAdapter = new TrunkTypeAdapter(this, trunkTypes);
        gvType.setAdapter(typeAdapter);
        // Moves the single enabled cell by enabling the clicked view and disabling the previous
        // one. Clicking the cell that is already chosen changes nothing.
        gvType.setOnItemClickListener((parent, view, position, id) -> {
            if (selectedTypeIndex != position) {
                view.setEnabled(true);
                parent.getChildAt(selectedTypeIndex).setEnabled(false);
                selectedTypeIndex = position;
            }
        });

        String[] lengths = getResources().getStringArray(R.array.send_trunk_lengths);

        lengthOptions = new ArrayList<>();
        Collections.addAll(lengthOptions, lengths);
        lengthAdapter = new TrunkTypeAdapter(this, lengthOptions);

        gvLength.setAdapter(lengthAdapter);
        gvLength.setOnItemClickListener((parent, view, position, id) -> {
            // An unselected cell can be turned on only while fewer than three lengths are chosen.
            // With three chosen, clicking a fourth only shows a toast, while clicking a chosen
            // cell turns it off and drops the count to 2.
            if (!view.isEnabled() && selectedCount >= 3) {
                ToastUtils.showShort(getString(R.string.trunk_length_toast));
            } else {
                if (!view.isEnabled()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                view.setEnabled(!view.isEnabled());
            }
        });

    }

    @OnClick(R.id.btn_choose_length_confirm)
    void onClickConfirm() {
        // With no length chosen the screen stays open and only shows a toast.
        if (selectedCount == 0) {
            ToastUtils.showShort(getString(R.string.trunk_length_unselected));
        } else {
            String selectedType = trunkTypes.get(selectedTypeIndex);
            List<String> selectedLengths = new ArrayList<>();
            int lengthCount = lengthAdapter.getCount();
            // Enabled cells are collected in grid order, so the result follows the option list and
            // not the click order: choosing option 5 and then option 2 returns option 2 as
            // length1.
            for (int i = 0; i < lengthCount; i++) {
                if (gvLength.getChildAt(i).isEnabled()) {
                    selectedLengths.add(lengthOptions.get(i));
                }
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("trunkType", selectedType);
            bundle.putString("length1", selectedLengths.get(0));
            // length2 and length3 are written only when that many lengths are chosen; otherwise
            // those keys are absent from the result.
            if (selectedCount > 1) {
                bundle.putString("length2", selectedLengths.get(1));
            }
            if (selectedCount > 2) {
                bundle.putString("length3", selectedLengths.get(2));
            }
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Selection is applied here rather than in onCreate because the grid children exist only
        // after layout, and getChildAt returns null before that.
        if (!hasAppliedSelection) {
            Logger.d("mTrunkType:" + trunkType + " mLength1:" + length1 + " mLength2:" + length2 + " mLength3:" +
                    length3);
            if (TextUtils.isEmpty(trunkType)) {
                gvType.getChildAt(selectedTypeIndex).setEnabled(true);
            } else {
                selectedTypeIndex = trunkTypes.indexOf(trunkType);
                View typeView = gvType.getChildAt(selectedTypeIndex);
                if (typeView != null) {
                    typeView.setEnabled(true);
                }
            }
            if (!TextUtils.isEmpty(length1)) {
                // A length missing from the option array gives indexOf -1, for which getChildAt
                // returns null, so it is skipped and not counted. Each length that is found adds
                // one to selectedCount.
                View lengthView = gvLength.getChildAt(lengthOptions.indexOf(length1));
                if (lengthView != null) {
                    lengthView.setEnabled(true);
                    selectedCount++;
                }
            }
            if (!TextUtils.isEmpty(length2)) {
                View lengthView = gvLength.getChildAt(lengthOptions.indexOf(length2));
                if (lengthView != null) {
                    lengthView.setEnabled(true);
                    selectedCount++;
                }
            }
            if (!TextUtils.isEmpty(length3)) {
                View lengthView = gvLength.getChildAt(lengthOptions.indexOf(length3));
                if (lengthView != null) {
                    lengthView.setEnabled(true);
                    selectedCount++;
                }
            }
            hasAppliedSelection = true;
        }
    }
}
