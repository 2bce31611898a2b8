/*
 * Shows the remote unload points of one order, lets the user add, edit or delete them when opened
 * in edit mode, and hands their count and summed price back to the caller on exit. onCreate reads
 * the order context from the launching intent, builds the presenter and the adapter, and wires the
 * edit area of an item to the add screen and long presses to a delete confirmation. onResume,
 * pull-to-refresh and reload all call fetchData, whose results arrive in showData, which switches
 * between the empty and list views and recomputes totalMoney. Both the back key and the toolbar
 * complete button leave through returnResult, which packs those figures into the result.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.ListActivity;
import com.honeywell.greenhouse.common.model.UnloadEntity;
import com.honeywell.greenhouse.common.presenter.UnloadListPresenter;
import com.honeywell.greenhouse.common.presenter.contract.UnloadListContract;
import com.honeywell.greenhouse.common.ui.adapter.UnloadAdapter;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程卸货点列表
 */

public class RemoteUnloadListActivity extends ListActivity<UnloadEntity, UnloadListPresenter>
        implements UnloadListContract.UnloadListView<UnloadEntity> {

    @BindView(R2.id.btn_list_add)
    protected Button btnListAdd;
    @BindView(R2.id.btn_add_now)
    protected Button btnAddNow;
    @BindView(R2.id.ll_empty)
    protected LinearLayout llEmpty;
    @BindView(R2.id.ll_list)
    protected LinearLayout llList;
    @BindView(R2.id.btn_total_money)
    protected Button btnTotalMoney;
    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R2.id.srlRefresh)
    protected SwipeRefreshLayout srlRefresh;

    /**
     * Order context taken from the launching intent and forwarded unchanged to
     * AddRemoteUnloadActivity; getStringExtra replaces these empty defaults with null when an
     * extra is absent.
     */
    String projectGroup = "";
    String customerName = "";
    String picker = "";
    /**
     * When false, both add buttons are hidden and long presses do nothing; the same flag is copied
     * into the adapter.
     */
    boolean editMode;
    /**
     * Set to -1 when the intent carries no orderId extra.
     */
    int orderId;
    /**
     * Sum of the line totals of the last list passed to showData; returnResult reports it.
     */
    private double totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remote_unload_list);
        setToolbarTitle(getString(R.string.confirm_info_remote_unload));

        orderId = getIntent().getIntExtra("orderId", -1);
        projectGroup = getIntent().getStringExtra("projectGroup");
        customerName = getIntent().getStringExtra("customerName");
        picker = getIntent().getStringExtra("picker");
        editMode = getIntent().getBooleanExtra("edit", false);
        listOrderId = orderId;
        if (editMode) {
            // The complete button ends the screen through the same path as the back key, so both
            // exits set the same result.
            setToolbarRightButton(getString(R.string.common_complete), 0, new OnClickAction() {
                @Override
                public void onClick() {
                    returnResult();
                }
            });
            btnListAdd.setVisibility(View.VISIBLE);
            btnAddNow.setVisibility(View.VISIBLE);
        } else {
            btnAddNow.setVisibility(View.GONE);
            btnListAdd.setVisibility(View.GONE);
        }

        presenter = new UnloadListPresenter(context, this);
        // The adapter and its listeners are set up only once; the presenter is created anew on
        // every onCreate.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setNestedScrollingEnabled(false);
            adapter = new UnloadAdapter(context, new ArrayList<>());
            ((UnloadAdapter) adapter).editMode = editMode;
            adapter.bindToRecyclerView(recyclerView);
            // The whole list is shown without load-more paging.
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);

            // Only a click on the edit area opens the add screen, in edit mode and carrying the
            // item; on return onResume refetches, so the edits appear.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                UnloadEntity item = (UnloadEntity) (adapter.getData().get(position));
                if (view.getId() == R.id.ll_item_unload_edit) {
                    Intent intent = new Intent(context, AddRemoteUnloadActivity.class);
                    intent.putExtra("edit", true);
                    intent.putExtra("entity", item);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("projectGroup", projectGroup);
                    intent.putExtra("customerName", customerName);
                    intent.putExtra("picker", picker);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            // The item is looked up by position again when the delete is confirmed; the listener
            // returns false in every case.
            adapter.setOnItemLongClickListener((quickAdapter, view, position) -> {
                if (editMode) {
                    ConfirmDialog deleteDialog = new ConfirmDialog(context);
                    deleteDialog.setTitleText(null)
                            .setCloseIcon(R.drawable.icon_close)
                            .setMessageText(getString(R.string.remote_unload_delete_hint))
                            .showCancelButton()
                            .setNegativeListener(v -> deleteDialog.dismiss())
                            .setPositiveListener(v -> {
                                deleteDialog.dismiss();
                                UnloadEntity item = (UnloadEntity) (adapter.getData().get(position));
                                presenter.deleteAddPoint(item.getId());
                            });
                    deleteDialog.show();
                }
                return false;
            });
        }

        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        // Pull-to-refresh runs the same fetch as onResume and reload.
        srlRefresh.setOnRefreshListener(() -> fetchData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, this also performs the first load, and it refreshes
        // the list after returning from the add or edit screen.
        fetchData();
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen finishes through returnResult so a result is set on this
        // exit too.
        returnResult();
    }

    @Override
    public void reload() {
        fetchData();
    }

    void returnResult() {
        Intent intent_record = new Intent();
        // unloadPoints is the number of items now in the adapter; unloadMoney is the total from
        // the last showData.
        intent_record.putExtra("unloadPoints", adapter.getData().size());
        intent_record.putExtra("unloadMoney", totalMoney);
        setResult(RESULT_OK, intent_record);
        // When backActivity is set, that named activity is started with a backToActivity flag
        // before this one finishes.
        if (!TextUtils.isEmpty(backActivity)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("backToActivity", true);
            ActivityUtils.startActivityByName(bundle, getPackageName(), backActivity);
        }
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Both buttons open the add screen without the edit flag or an entity, so it starts in create
     * mode.
     */
    @OnClick({R2.id.btn_list_add, R2.id.btn_add_now})
    void onClickAdd() {
        Intent intent = new Intent(context, AddRemoteUnloadActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("projectGroup", projectGroup);
        intent.putExtra("customerName", customerName);
        intent.putExtra("picker", picker);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void showData(List<UnloadEntity> data) {
        super.showData(data);
        if (data.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            llList.setVisibility(View.GONE);
        }
        // Reset before summing so repeated refreshes do not accumulate; for line totals 12.5 and
        // 3.25 the label is built from 15.75.
        totalMoney = 0;
        for (int i = 0; i < data.size(); i++) {
            UnloadEntity item = data.get(i);
            totalMoney += item.getLine_total_price();
            btnTotalMoney.setText(getString(R.string.remote_unload_total_money, TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(totalMoney))));
        }
    }

    /**
     * Supplies the swipe layout to the base ListActivity.
     */
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return srlRefresh;
    }
}
