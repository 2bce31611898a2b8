/*
 * Shows the orders still in the created status, waiting for a driver, with pull-to-refresh, paging
 * in tens, a tap to open the order detail and a long press to delete. Requests go out through
 * HttpUtils with observers built on the PendingOrderListPresenter, and each observer is registered
 * with presenter.addDisposable. The presenter holds the page number and the orders list. The
 * fragment implements OrderPendingView, whose methods here update the adapter and the refresh and
 * load-more state. loadData starts the first refresh, and onLoadMoreRequested fetches later pages.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.OrderListAdapter;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.PendingOrderListPresenter;
import com.honeywell.greenhouse.cargo.center.order.PendingOrderRefreshObserver;
import com.honeywell.greenhouse.cargo.center.order.PendingOrderLoadMoreObserver;
import com.honeywell.greenhouse.cargo.center.order.PendingOrderDeleteObserver;
import com.honeywell.greenhouse.cargo.center.order.OrderPendingContract;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class UnPickedOrderFragment
        extends BaseFragment<PendingOrderListPresenter>
        implements
        BaseQuickAdapter.RequestLoadMoreListener,
        OrderPendingContract.OrderPendingView {

    @BindView(R.id.rv_fg_unpicked_order)
    protected RecyclerView recyclerView;

    @BindView(R.id.srl_fg_unpicked_order)
    protected SwipeRefreshLayout srlFgUnpickedOrder;

    protected Unbinder ownUnbinder;

    private OrderListAdapter orderAdapter;

    private LoadMoreFooter loadMoreFooter;

    /**
     * Filter string passed to newInstance and stored as given.
     */
    public String statusFilter;

    public static UnPickedOrderFragment newInstance(String filter) {
        UnPickedOrderFragment fg = new UnPickedOrderFragment();
        fg.statusFilter = filter;
        return fg;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_unpicked;
    }

    @Override
    protected final void initViews() {
        // A new presenter is created each time the views are set up; the refresh listener reloads
        // from the first page.
        presenter = new PendingOrderListPresenter(context, this);

        srlFgUnpickedOrder.setColorSchemeResources(R.color.commonBtnEnable);
        srlFgUnpickedOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestOrders();
            }
        });
    }

    @Override
    protected final void loadData() {
        // setRefreshing(true) shows the spinner without firing the refresh listener, so the
        // request is started directly.
        srlFgUnpickedOrder.setRefreshing(true);
        requestOrders();
    }

    /**
     * Turns load-more off while the first page is fetched, so the footer cannot request a page
     * during the refresh.
     */
    private void requestOrders() {
        if (orderAdapter != null) {
            orderAdapter.setEnableLoadMore(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setLoadMoreEndGone(false);
        }
        // first page of orders that are still waiting for a driver
        presenter.page = 0;
        int[] statuses = {CargoStatus.CREATED_ORDER.getValue()};
        PendingOrderRefreshObserver observer = new PendingOrderRefreshObserver(presenter);
        HttpUtils.getInstance().listOrder(statuses, presenter.page, 10, observer);
        presenter.addDisposable(observer);
    }

    @Override
    public final void setPendingRefreshEnabled(boolean hasMore) {
        if (srlFgUnpickedOrder.isRefreshing()) {
            srlFgUnpickedOrder.setRefreshing(false);
        }

        orderAdapter.setEnableLoadMore(true);
        if (hasMore) {
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }
    }

    @Override
    public final void onPendingRefreshed() {
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setPendingLoadMoreEnabled(boolean loaded) {
        if (loaded) {
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }
        srlFgUnpickedOrder.setEnabled(true);
    }

    @Override
    public final void onPendingLoadMoreDone() {
        orderAdapter.loadMoreFail();
        srlFgUnpickedOrder.setEnabled(true);
    }

    /**
     * The adapter is built on the first call only. A later call (a rebuilt view with a new
     * presenter) hands the new list to the adapter.
     */
    @Override
    public final void showPendingList(List<OrderInfoEntity> orderList) {
        if (orderAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            orderAdapter = new OrderListAdapter(context, orderList);
            orderAdapter.setOnLoadMoreListener(this, recyclerView);
            // This layout is shown while the list has no orders.
            orderAdapter.setEmptyView(R.layout.layout_empty_unpicked_order);
            loadMoreFooter = new LoadMoreFooter();
            orderAdapter.setLoadMoreView(loadMoreFooter);
            recyclerView.setAdapter(orderAdapter);

            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
                    // Only a verified account can open the detail screen; the order id goes into
                    // the bundle under orderId.
                    if (VerifyDialogHelper.checkVerified(context,false)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId",orderAdapter.getData().get(position).getOrder_id());
                        ActivityUtils.startActivityWithBundle(bundle,(Activity) context,TransOrderDetailActivity.class);
                        ((Activity) context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                    }
                }
            });

            orderAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Only a verified account gets the delete confirmation.
                    if (VerifyDialogHelper.checkVerified(context,false)){
                        final ConfirmDialog dialog = new ConfirmDialog(context);
                        dialog.setTitleText((CharSequence) getString(R.string.order_center_delete))
                                .setMessageText((CharSequence) getString(R.string.order_delete_hint))
                                .setCloseIcon(R.drawable.icon_close)
                                .showCancelButton()
                                .setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // The order id is read from presenter.orders, not from
                                        // the adapter. The two must hold the same orders at the
                                        // same positions, or a different order is deleted.
                                        int orderId = presenter.orders.get(position).getOrder_id();
                                        PendingOrderDeleteObserver observer = new PendingOrderDeleteObserver(presenter, position);
                                        HttpUtils.getInstance().deleteOrder(orderId, observer);
                                        presenter.addDisposable(observer);
                                    }
                                })
                                .show();
                    }
                    // Returning true reports the long press as consumed.
                    return true;
                }
            });
        } else {
            orderAdapter.setNewData(orderList);
        }
    }

    @Override
    public final void onPendingRemoved(int position) {
        // Animates the removal of one row; the backing list must already have lost that item, or
        // the adapter's count and rows disagree.
        orderAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");

        if (orderAdapter.getData().size() < 10) {
            orderAdapter.loadMoreEnd(true);
        } else {
            srlFgUnpickedOrder.setEnabled(false);
            presenter.page++;
            int[] statuses = {CargoStatus.CREATED_ORDER.getValue()};
            PendingOrderLoadMoreObserver observer = new PendingOrderLoadMoreObserver(presenter);
            HttpUtils.getInstance().listOrder(statuses, presenter.page * 10, 10, observer);
            presenter.addDisposable(observer);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment keeps its own ButterKnife binder for the two views and releases it in
        // onDestroyView.
        ownUnbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets both bound views to null; they are bound again in the next onCreateView.
        ownUnbinder.unbind();
    }
}
