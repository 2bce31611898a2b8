/*
 * Shows a pull-to-refresh list of safety templates for one order, lets the user check one row, and
 * opens a web preview of a row. onCreate reads the order id and the preselected template id from
 * the intent, builds the list once, then starts the first load. The presenter answers through
 * showSafeTemplates, setLoadSucceeded, appendSafeTemplates, setHasMore and onLoadMoreFailed. The
 * row click handler and showSafeTemplates share selectedPosition and selectedTemplateId, so a
 * checked template stays checked after a refresh as long as its id is still in the list.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.shensi.presenter.SafeTemplateContract;
import com.honeywell.greenhouse.cargo.shensi.presenter.SafeTemplatePresenter;
import com.honeywell.greenhouse.cargo.shensi.adapter.SafeAdapter;
import com.honeywell.greenhouse.cargo.shensi.model.SafeTemplateEntity;
import com.honeywell.greenhouse.cargo.shensi.model.TemplateContentDetail;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.honeywell.greenhouse.common.widget.SwipeItemLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SafeTemplateActivity extends ToolbarBaseActivity<SafeTemplatePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, SafeTemplateContract.SafeTemplateView {

    @BindView(R.id.srl_safe_template)
    protected SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_safe_template_content)
    protected RecyclerView recyclerView;

    /**
     * selectedPosition is the index of the checked row in the adapter's data, -1 when none;
     * selectedTemplateId is that row's id, or the id preselected by the caller.
     */
    SafeAdapter adapter;
    private SafeTemplatePresenter presenter;
    private LoadMoreFooter loadMoreHelper;
    private int orderId;
    int selectedPosition = -1;
    int selectedTemplateId = -1;

    /**
     * Intent extra keys; this activity reads orderIdExtra and safeTemplateIdExtra.
     */
    public static String orderIdExtra = "orderId";
    public static String safeTemplateIdExtra = "safeTemplateId";
    public static String safeSnapshotIdExtra = "safeSnapshotId";
    public static String safeTemplateNameExtra = "safeTemplateName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_template);

        presenter = new SafeTemplatePresenter(context, this);
        setToolbarTitle(getString(R.string.confirm_info_safe_template));

        // Both ids default to -1 when absent; a -1 template id matches no row unless some template
        // has id -1, so showSafeTemplates falls back to the first row.
        orderId = getIntent().getIntExtra(orderIdExtra, -1);
        selectedTemplateId = getIntent().getIntExtra(safeTemplateIdExtra, -1);

        Logger.d("getid=="+selectedTemplateId);

        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        // A swipe reloads from the first page through the same path as the initial load.
        srlRefresh.setOnRefreshListener(this::loadTemplates);

        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(context));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            adapter = new SafeAdapter(new ArrayList<>());
            // The adapter is bound to the RecyclerView before setEmptyView, because the empty
            // layout is given as a resource id and is inflated against the bound view.
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(R.layout.layout_empty_route);
            adapter.setEnableLoadMore(false);
            recyclerView.setAdapter(adapter);

            // Child clicks are told apart by view id: the radio button checks the row, and the
            // preview area opens the web preview.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.rb_item_safe_template){
                        selectedPosition = position;
                        List<SafeTemplateEntity> data = SafeTemplateActivity.this.adapter.getData();
                        // Unchecks every other row so only one row is ever checked; for example,
                        // tapping position 2 of 4 rows clears rows 0, 1 and 3 and checks row 2.
                        for (int i = 0; i < data.size(); i ++) {
                            if (i != position) {
                                data.get(i).setSelected(false);
                            }
                        }
                        data.get(position).setSelected(true);
                        selectedTemplateId = data.get(position).getId();
                        // A full redraw is needed because the previously checked row can be
                        // anywhere in the list.
                        SafeTemplateActivity.this.adapter.notifyDataSetChanged();

                    }

                    if (view.getId() == R.id.ll_item_safe_template_preview){
                        int templeteId = SafeTemplateActivity.this.adapter.getData().get(position).getId();
                        // Builds a hash route for the web page, for example id 15 gives
                        // "#/shensy-safety-instructions/15/preview"; Uri.encode leaves the digits
                        // unchanged.
                        StringBuffer sb = new StringBuffer();
                        sb.append("#/shensy-safety-instructions");
                        sb.append("/").append(Uri.encode(Integer.valueOf(templeteId).toString()));
                        sb.append("/").append(Uri.encode("preview".toString()));

                        Intent intent = new Intent(context, CordovaWebActivity.class);
                        intent.putExtra("url", sb.toString());
                        // The caller's class name is passed along with the route in the "url"
                        // extra.
                        intent.putExtra("previousActivity", context.getClass().getName());
                        startActivity(intent);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            });
        }

        // setRefreshing(true) does not call the refresh listener, so the spinner is shown by hand
        // and the load is started directly.
        srlRefresh.setRefreshing(true);
        loadTemplates();
    }

    @OnClick(R.id.btn_safe_template_sure)
    void onClickSure () {
        // Rejects a missing or stale index with a toast, for example selectedPosition 3 when the
        // list now holds only 2 rows.
        if (selectedPosition < 0 || selectedPosition >= adapter.getData().size()) {
            ToastUtils.showShort(context.getString(R.string.confirm_info_template_empty));
        } else {
            SafeTemplateEntity safeTemplateEntity = adapter.getData().get(selectedPosition);

            int templateId = safeTemplateEntity.getId();
            int version = safeTemplateEntity.getTemplate_version();
        }
    }

    /**
     * Resets paging before asking the presenter for the first page: load-more is switched off and
     * the footer's end state is cleared.
     */
    final void loadTemplates() {
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.setLoadMoreEndGone(false);
        }
        presenter.loadFirstPage(orderId, 1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 10 rows means there is no further page, so the footer is ended and hidden;
        // otherwise pull-to-refresh is switched off while the next page loads and is switched back
        // on in setHasMore or onLoadMoreFailed.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            srlRefresh.setEnabled(false);
            presenter.loadNextPage(orderId, 1);
        }
    }


    @Override
    public void setLoadSucceeded(boolean complete) {
        if (srlRefresh != null && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }
        if (adapter == null) { return; }

        if (complete) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showSafeTemplates(List<SafeTemplateEntity> templates) {
        int size = templates.size();
        boolean isSetChecked = false;

        for (int i = 0; i <size; i++) {
            if (templates.get(i).getId() == selectedTemplateId) {
                templates.get(i).setSelected(true);
                selectedPosition = i;
                isSetChecked = true;
            }
        }

        // Fall back to the first template when the preselected one is not in the list
        if (!isSetChecked && size > 0) {
            templates.get(0).setSelected(true);
            selectedPosition = 0;
            selectedTemplateId =  templates.get(selectedPosition).getId();
        }

        adapter.setNewData(templates);

    }

    @Override
    public void showTemplateDetail(TemplateContentDetail detail) {

    }

    @Override
    public void appendSafeTemplates(List<SafeTemplateEntity> templates) {
        // Appended rows are not matched against selectedTemplateId.
        adapter.addData(templates);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
        // Turns pull-to-refresh back on after onLoadMoreRequested switched it off.
        srlRefresh.setEnabled(true);

    }

    @Override
    public void onLoadMoreFailed() {
        // Puts the footer into its failed state and turns pull-to-refresh back on.
        adapter.loadMoreFail();
        srlRefresh.setEnabled(true);
    }
}
