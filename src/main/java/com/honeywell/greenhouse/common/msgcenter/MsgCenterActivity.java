/*
 * Loads the message list once, when the screen is created, and shows it in a RecyclerView, with an
 * empty-state layout when there is nothing to show. Once the list arrives it asks MsgCenterService
 * for a fresh unread count, which that service posts on the RxBus for whoever shows the badge.
 * Nothing reloads the list while the screen stays open.
 */
package com.honeywell.greenhouse.common.msgcenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Message centre: the owner's messages, newest first. Opening it marks them read.
 */
public class MsgCenterActivity extends ToolbarBaseActivity {

    /**
     * Shared with the adapter and refilled in place in onNext.
     */
    private final List<MsgEntity> messages = new ArrayList<>();
    private BaseQuickAdapter<MsgEntity, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_msg_center);
        setToolbarTitle(getString(R.string.common_msg_center));

        // Built once and captured by convert, with minute precision and a 24-hour clock.
        // create_time is read by new Date as epoch milliseconds.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_msg_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MsgEntity, BaseViewHolder>(R.layout.common_layout_item_msg, messages) {
            @Override
            protected void convert(BaseViewHolder helper, MsgEntity item) {
                helper.setText(R.id.tv_item_msg_title, item.getTitle());
                helper.setText(R.id.tv_item_msg_content, item.getContent());
                helper.setText(R.id.tv_item_msg_time, format.format(new Date(item.getCreate_time())));
            }
        };
        // Binding first gives the adapter its RecyclerView, which the resource-id form of
        // setEmptyView uses when inflating the empty layout.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.common_layout_empty_msg);

        // Offset 0 and limit 100 fetch a single page of up to 100 messages.
        MsgCenterService.getInstance().listMessages(0, 100, new BaseObserver<List<MsgEntity>>() {
            @Override
            public void onNext(List<MsgEntity> list) {
                messages.clear();
                messages.addAll(list);
                adapter.notifyDataSetChanged();
                // The count is asked for only after the list loads, because listing marks the
                // listed messages read. Asking earlier could post the old, higher count.
                MsgCenterService.getInstance().requestUnreadCount();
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
        });
    }
}
