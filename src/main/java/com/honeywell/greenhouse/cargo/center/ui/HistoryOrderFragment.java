/*
 * Shows finished orders, those in confirmed-acceptance or evaluated status, in a paged list with
 * pull-to-refresh and load-more. loadData or a swipe calls refreshOrders, which resets the
 * presenter's page index and requests the first ten. onLoadMoreRequested advances the index and
 * requests the next ten. The OrderSearchView methods receive the outcome: showOrders builds the
 * adapter on the first data and replaces its list after that, while setHasMore, appendHasMore and
 * finishLoadMore update the footer and refresh state. The adapter and footer are created lazily in
 * showOrders, so refreshOrders null-checks them.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.order.OrderSearchContract;
import com.honeywell.greenhouse.cargo.center.order.OrderSearchLoadMoreCallback;
import com.honeywell.greenhouse.cargo.center.order.OrderSearchPresenter;
import com.honeywell.greenhouse.cargo.center.order.OrderSearchRefreshCallback;
import com.honeywell.greenhouse.cargo.center.adapter.OrderListAdapter;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryOrderFragment extends BaseFragment<OrderSearchPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, OrderSearchContract.OrderSearchView {
    @BindView(R.id.srl_fg_history_order)
    protected SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_fg_history_order)
    protected RecyclerView recyclerView;

    private OrderListAdapter orderAdapter;

    private LoadMoreFooter loadMoreView;

    public String category;

    public static HistoryOrderFragment newInstance(String category) {
        HistoryOrderFragment fg = new HistoryOrderFragment();
        fg.category = category;
        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_order;
    }

    @Override
    protected void initViews() {
        // The presenter is created before any request because refreshOrders and
        // onLoadMoreRequested both use its page index and register their callbacks with it.
        presenter = new OrderSearchPresenter(context, this);
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrders();
            }
        });
    }

    @Override
    protected void loadData() {
        // The spinner is shown by hand because calling setRefreshing(true) from code does not fire
        // the OnRefreshListener; setHasMore hides it again.
        srlRefresh.setRefreshing(true);
        refreshOrders();
    }

    private void refreshOrders() {
        // Load-more is turned off during a refresh so that no page request runs against a list
        // that is about to be replaced; setHasMore turns it back on. Both objects are still null
        // before the first showOrders.
        if (orderAdapter != null) orderAdapter.setEnableLoadMore(false);
        if (loadMoreView != null) loadMoreView.setLoadMoreEndGone(false);
        // The offset passed below is the page index itself, which is 0 after this reset and so
        // matches the start of the list. 10 is the page size that onLoadMoreRequested also uses.
        presenter.pageIndex = 0;
        int[] statuses = {CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), CargoStatus.EVALUATED.getValue()};
        HttpUtils httpUtils = HttpUtils.getInstance();
        int offset = presenter.pageIndex;
        OrderSearchRefreshCallback callback = new OrderSearchRefreshCallback(presenter);
        httpUtils.listOrder(statuses, offset, 10, callback);
        // Registering the callback with the presenter lets the presenter dispose of the pending
        // request.
        presenter.addDisposable(callback);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Stops any spinner started by loadData or a swipe, and re-enables the load-more that
        // refreshOrders turned off.
        if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
        orderAdapter.setEnableLoadMore(true);
        // A true flag ends load-more with the end footer hidden. A false flag marks the page
        // complete, so the next scroll to the bottom can request another page.
        if (hasMore) orderAdapter.loadMoreEnd(true);
        else orderAdapter.loadMoreComplete();
    }

    @Override
    public void onDataChanged() {
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendHasMore(boolean hasMore) {
        // Uses the same flag mapping as setHasMore. Swipe refresh, which onLoadMoreRequested
        // disabled, is turned back on whatever the result.
        if (hasMore) orderAdapter.loadMoreEnd(true);
        else orderAdapter.loadMoreComplete();
        srlRefresh.setEnabled(true);
    }

    @Override
    public void finishLoadMore() {
        // Puts the footer into its failure state and re-enables the swipe refresh that
        // onLoadMoreRequested disabled.
        orderAdapter.loadMoreFail();
        srlRefresh.setEnabled(true);
    }

    @Override
    public void showOrders(List<OrderInfoEntity> data) {
        // The first data builds the list: layout manager, adapter, a load-more listener bound to
        // this RecyclerView, an empty-state layout, and a footer kept in loadMoreView so
        // refreshOrders can reset it. An item click opens the order detail, carrying the order id
        // in the bundle, only if the verification check passes. The casts require the host context
        // to be an Activity.
        if (orderAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            orderAdapter = new OrderListAdapter(context, data);
            orderAdapter.setOnLoadMoreListener(HistoryOrderFragment.this, recyclerView);
            orderAdapter.setEmptyView(R.layout.layout_empty_history_order);
            loadMoreView = new LoadMoreFooter();
            orderAdapter.setLoadMoreView(loadMoreView);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (VerifyDialogHelper.checkVerified(context, false)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderAdapter.getData().get(position).getOrder_id());
                        ActivityUtils.startActivityWithBundle(bundle, (Activity) context, TransOrderDetailActivity.class);
                        ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            });
        } else {
            // Later results replace the whole list instead of appending to it.
            orderAdapter.setNewData(data);
        }
        // This is registered again on every call, and each new listener replaces the previous one.
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (VerifyDialogHelper.checkVerified(context, false)) {
                    OrderInfoEntity model = orderAdapter.getData().get(position);
                    final int status = model.getCargo_status();
                    switch (view.getId()) {
                        // The confirm button acts only on orders in confirmed-acceptance status.
                        // Because the bundle passed is null, the order reaches the evaluation
                        // screen only through the sticky EventBus event. postSticky keeps it as
                        // the latest event of its type, so a subscriber that registers later still
                        // receives it.
                        case R.id.btn_item_list_order_confirm:
                            if (status == CargoStatus.CONFIRMED_ACCEPTANCE.getValue()) {
                                OrderInfoEntity orderInfoEntity = orderAdapter.getData().get(position);
                                EventBus.getDefault().postSticky(orderInfoEntity);
                                ActivityUtils.startActivityWithBundle(null, (Activity) context, EvaluateDriverActivity.class);
                                ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                            break;
                        case R.id.iv_item_list_order_phone:
                            ActivityUtils.dial((Activity) context, orderAdapter.getData().get(position).getDriver_mob_no());
                            break;
                        case R.id.rl_item_list_order_contract:
                            OrderCountLoader.openContract(orderAdapter.getData().get(position), getActivity());
                            break;
                        case R.id.rl_item_list_order_contract_add:
                            OrderCountLoader.openReturnContract(orderAdapter.getData().get(position), getActivity());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // A total below ten means the first page was already short, so there is nothing more to
        // fetch and the footer ends hidden. Exactly ten or more items trigger another page
        // request.
        if (orderAdapter.getData().size() < 10) {
            orderAdapter.loadMoreEnd(true);
        } else {
            // Pull-to-refresh stays off while a page loads, so a reload cannot reset page
            // mid-request. appendHasMore or finishLoadMore turns it back on.
            srlRefresh.setEnabled(false);
            presenter.pageIndex++;
            int[] statuses = {CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), CargoStatus.EVALUATED.getValue()};
            HttpUtils httpUtils = HttpUtils.getInstance();
            // Example: with one full page loaded, pageIndex goes from 0 to 1 and the offset is 10;
            // the next request uses index 2 and offset 20.
            int offset = presenter.pageIndex * 10;
            OrderSearchLoadMoreCallback callback = new OrderSearchLoadMoreCallback(presenter);
            httpUtils.listOrder(statuses, offset, 10, callback);
            presenter.addDisposable(callback);
        }
    }
}
