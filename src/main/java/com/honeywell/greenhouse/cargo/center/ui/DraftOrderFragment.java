/*
 * Shows the user's draft orders in a pull-to-refresh list that loads ten at a time. Each request
 * goes through HttpUtils.listOrder with the DRAFT_ORDER status and a callback tied to
 * OrderListPresenter. The presenter holds the page index and the order list, and it answers
 * through this class's OrderListView methods. initViews must run before loadData, because every
 * request reads the presenter that initViews creates. While a swipe refresh runs, load-more is
 * turned off, and while a page is loading, swipe refresh is turned off.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.OrderListAdapter;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.OrderDeleteCallback;
import com.honeywell.greenhouse.cargo.center.order.OrderListContract;
import com.honeywell.greenhouse.cargo.center.order.OrderListPresenter;
import com.honeywell.greenhouse.cargo.center.order.OrderLoadMoreCallback;
import com.honeywell.greenhouse.cargo.center.order.OrderRefreshCallback;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.shensi.ui.ConfirmInfoActivity;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.util.List;

public class DraftOrderFragment extends BaseFragment<OrderListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener,
        OrderListContract.OrderListView {
    /**
     * Title for this fragment's tab, set by newInstance.
     */
    public String tabTitle;

    @BindView(R.id.rv_fg_draft_order)
    protected RecyclerView recyclerView;
    @BindView(R.id.srl_fg_draft_order)
    protected SwipeRefreshLayout srlFgDraftOrder;

    private OrderListAdapter orderAdapter;

    /**
     * Kept so that a refresh can reset the footer's end-gone flag before the new first page
     * arrives.
     */
    private LoadMoreFooter loadMoreView;


    public static DraftOrderFragment newInstance(String title) {
        DraftOrderFragment fragment = new DraftOrderFragment();
        fragment.tabTitle = title;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_draft;
    }

    @Override
    protected void initViews() {
        // Created here because requestOrders, the row listeners and onLoadMoreRequested all read
        // presenter.
        presenter = new OrderListPresenter(context, this);
        srlFgDraftOrder.setColorSchemeResources(R.color.commonBtnEnable);
        srlFgDraftOrder.setOnRefreshListener(() -> requestOrders());
    }


    @Override
    protected void loadData() {
        srlFgDraftOrder.setRefreshing(true);
        requestOrders();
    }

    private void requestOrders() {
        // A refresh turns off load-more until setHasMore enables it again. Both the adapter and
        // the footer are null until the first showOrders.
        if (orderAdapter != null) {
            orderAdapter.setEnableLoadMore(false);
        }
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreEndGone(false);
        }
        OrderListPresenter presenter = this.presenter;
        // A refresh always restarts at page 0, so the next load-more computes offset 10.
        presenter.pageIndex = 0;
        int[] statuses = {CargoStatus.DRAFT_ORDER.getValue()};
        HttpUtils httpUtils = HttpUtils.getInstance();
        int offset = presenter.pageIndex;
        OrderRefreshCallback callback = new OrderRefreshCallback(presenter);
        httpUtils.listOrder(statuses, offset, 10, callback);
        // The callback is registered with the presenter through addDisposable.
        presenter.addDisposable(callback);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Ends the spinner started by loadData or by a swipe, then re-enables the load-more that
        // requestOrders turned off.
        if (srlFgDraftOrder.isRefreshing()) {
            srlFgDraftOrder.setRefreshing(false);
        }
        orderAdapter.setEnableLoadMore(true);
        if (hasMore) {
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDataChanged() {
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendHasMore(boolean hasMore) {
        if (hasMore) {
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }
        // Swipe refresh was disabled by onLoadMoreRequested and is enabled again once the page
        // arrives.
        srlFgDraftOrder.setEnabled(true);
    }

    @Override
    public void finishLoadMore() {
        // A failed page marks the footer as failed and turns swipe refresh back on.
        orderAdapter.loadMoreFail();
        srlFgDraftOrder.setEnabled(true);
    }

    @Override
    public void showOrders(List<OrderInfoEntity> orders) {
        // The adapter and its listeners are built only on the first result; a later call (a rebuilt
        // view with a new presenter) hands the new list to the adapter. Later changes arrive
        // through onDataChanged and onItemRemoved.
        if (orderAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            orderAdapter = new OrderListAdapter(context, orders);
            orderAdapter.setOnLoadMoreListener(this, recyclerView);
            orderAdapter.setEmptyView(R.layout.layout_empty_unsend);
            loadMoreView=new LoadMoreFooter();
            orderAdapter.setLoadMoreView(loadMoreView);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnItemClickListener((adapter, view, position) -> {

            });
            orderAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                // A long press asks for confirmation before deleting. The order id is read from
                // presenter.orders at the pressed position, and OrderDeleteCallback receives that
                // same position.
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitleText((CharSequence) getString(R.string.order_center_delete))
                        .setMessageText((CharSequence) getString(R.string.order_delete_hint))
                        .setCloseIcon(R.drawable.icon_close)
                        .showCancelButton()
                        .setNegativeListener(v -> confirmDialog.dismiss())
                        .setPositiveListener(v -> {
                            confirmDialog.dismiss();
                            OrderListPresenter orderPresenter = presenter;
                            HttpUtils httpUtils = HttpUtils.getInstance();
                            int orderId = orderPresenter.orders.get(position).getOrder_id();
                            OrderDeleteCallback callback = new OrderDeleteCallback(orderPresenter, position);
                            httpUtils.deleteOrder(orderId, callback);
                            orderPresenter.addDisposable(callback);
                        })
                        .show();
                return false;
            });
            orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.rl_item_list_order_contract:
                        OrderCountLoader.openContract(orderAdapter.getData().get(position), getActivity());
                        break;
                    case R.id.btn_item_list_order_confirm:
                        OrderInfoEntity orderInfo = orderAdapter.getData().get(position);
                        // A positive driver_id means a driver is already set. In that case the
                        // order opens ConfirmInfoActivity with the driver and the snapshot's
                        // settlement id and invoice flag; otherwise the user first picks a driver
                        // in ChooseDriverActivity.
                        if (orderInfo.getDriver_id() > 0) {
                            Intent intent = new Intent(context, ConfirmInfoActivity.class);
                            intent.putExtra("orderInfo", orderInfo);
                            intent.putExtra("driverId", orderInfo.getDriver_id());
                            intent.putExtra("settlementId", orderInfo.getSnapshot().getSettlement().getId());
                            intent.putExtra("makingInvoice", orderInfo.getSnapshot().getSettlement().getMaking_invoice());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            Intent intent = new Intent(context, ChooseDriverActivity.class);
                            intent.putExtra("orderInfo", (Serializable) orderAdapter.getData().get(position));
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        break;
                    case R.id.iv_item_list_order_phone:
                        // Dials the driver's mobile number stored on the order.
                        ActivityUtils.dial((Activity) context, orderAdapter.getData().get(position).getDriver_mob_no());
                        break;
                    default:
                        break;
                }
            });
        } else {
            orderAdapter.setNewData(orders);
        }
    }

    @Override
    public void onItemRemoved(int position) {
        orderAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        // Fewer than ten rows means the first page was not full, so no request is made and the
        // list is marked as ended.
        if (orderAdapter.getData().size() < 10) {
            orderAdapter.loadMoreEnd(true);
        } else {
            // Swipe refresh is disabled while the page loads, so a refresh cannot reset pageIndex
            // in the middle of the request.
            srlFgDraftOrder.setEnabled(false);
            OrderListPresenter presenter = this.presenter;
            presenter.pageIndex++;
            int[] statuses = {CargoStatus.DRAFT_ORDER.getValue()};
            HttpUtils httpUtils = HttpUtils.getInstance();
            // Offset counts rows: after the first page, pageIndex goes from 0 to 1, which gives
            // offset 10 and rows 10 to 19.
            int offset = presenter.pageIndex * 10;
            OrderLoadMoreCallback callback = new OrderLoadMoreCallback(presenter);
            httpUtils.listOrder(statuses, offset, 10, callback);
            presenter.addDisposable(callback);
        }
    }
}
