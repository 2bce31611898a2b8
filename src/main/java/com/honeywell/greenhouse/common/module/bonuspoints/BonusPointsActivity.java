/*
 * Shows the owner's point balance and history, and opens the store. onCreate builds the views and
 * a ListView adapter bound to the records list. Each time the screen resumes, onResume makes two
 * independent requests: one sets the balance text, and the other replaces the contents of records
 * and refreshes the adapter. Returning from the store therefore reloads both. Only the history
 * request shows a loading dialog, while both requests report their errors as toasts.
 */
package com.honeywell.greenhouse.common.module.bonuspoints;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.adapter.CommonAdapter;
import com.honeywell.greenhouse.common.adapter.CommonViewHolder;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;
import com.honeywell.greenhouse.common.model.BonusPointRecord;
import com.honeywell.greenhouse.common.model.BonusPointTotal;
import com.honeywell.greenhouse.common.store.StoreActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.TextHelper;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner's points: balance, the list of changes, and the way into the points store.
 */
public class BonusPointsActivity extends ToolbarBaseActivity {
    protected TextView tvTotal;
    protected ListView lvHistory;
    /**
     * The adapter holds this same list, so onResume changes its contents in place rather than
     * replacing the reference. A new list would leave the adapter still showing the old one.
     */
    final List<BonusPointRecord> records = new ArrayList<>();
    private CommonAdapter<BonusPointRecord> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_bonus_points);
        setToolbarTitle(getString(R.string.bonus_points_title));
        tvTotal = findViewById(R.id.tv_bonus_points_total);
        lvHistory = findViewById(R.id.lv_bonus_points_history);
        adapter = new CommonAdapter<BonusPointRecord>(this, records, R.layout.common_layout_item_bonus_point) {
            @Override
            public void convert(int position, CommonViewHolder holder, BonusPointRecord item) {
                holder.setText(R.id.tv_item_bonus_point_msg, item.getChangeMsg());
                // Positive changes get an explicit plus sign, while negatives already carry their
                // own minus, e.g. 20 gains a leading "+" and -50 keeps its "-".
                holder.setText(R.id.tv_item_bonus_point_delta, (item.getDelta_credit() > 0 ? "+" : "") + item.getDelta_credit());
                holder.setText(R.id.tv_item_bonus_point_date, TextHelper.dateTimeFormat().format(item.getCreate_date()));
            }
        };
        lvHistory.setAdapter(adapter);
        findViewById(R.id.btn_bonus_points_store).setOnClickListener(v -> {
            // Starts the store with no extras. overridePendingTransition must come right after the
            // start call to apply to this transition.
            ActivityUtils.startActivityWithBundle(null, this, StoreActivity.class);
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Kept as a final local so the observer's callback can build the balance text with it.
        final Context context = this;
        RetrofitHelper.getInstance().getTotalPoints(new BaseObserver<BonusPointTotal>() {
            @Override
            public void onNext(BonusPointTotal total) {
                // store_item_points_num is a format string that takes the total as its argument.
                tvTotal.setText(context.getString(R.string.store_item_points_num, total.getTotal_credit()));
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }

            // Left empty, so the balance loads without a loading dialog and the history request
            // shows the only one.
            @Override
            public void showDialog() {
            }

            @Override
            public void hideDialog() {
            }
        });
        // Only one page is fetched, from offset 0 with a limit of 100, so at most 100 changes
        // appear.
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("offset", 0);
        pMap.put("limit", 100);
        // A PointsService proxy is created on every resume through the shared RetrofitHelper, and
        // toObserver links the history call to the observer below.
        RetrofitHelper.getInstance().toObserver(RetrofitHelper.getInstance().create(PointsService.class)
                .getPointsHistory(RetrofitHelper.wrapperBody(pMap)), new BaseObserver<List<BonusPointRecord>>() {
            @Override
            public void onNext(List<BonusPointRecord> list) {
                // Clearing before adding keeps repeated resumes from stacking duplicate rows.
                records.clear();
                records.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void showDialog() {
                showLoading(getString(R.string.common_loading));
            }

            @Override
            public void hideDialog() {
                hideLoading();
            }
        });
    }
}
