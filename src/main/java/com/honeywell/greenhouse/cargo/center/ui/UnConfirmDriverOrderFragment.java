/*
 * Shows the paged list of orders with status UNCONFIRMD_DRIVER and lets the user open an order,
 * assign a driver or delete it with a long press. Both the first page and later pages are
 * requested here through HttpUtils.listOrder, 10 orders at a time. The presenter's pageNumber
 * serves as the page counter, and observers holding the presenter receive the results. The view
 * callbacks below adjust the spinner, the load-more footer and the swipe gesture. During a
 * next-page request the swipe gesture is off until setLoadMoreEnabled or onLoadMoreDone turns it
 * back on.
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
import com.honeywell.greenhouse.cargo.center.adapter.OrderListAdapter;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.center.order.OrderDeleteObserver;
import com.honeywell.greenhouse.cargo.center.order.OrderPagingContract;
import com.honeywell.greenhouse.cargo.center.order.OrderPagingFirstPageObserver;
import com.honeywell.greenhouse.cargo.center.order.OrderPagingNextPageObserver;
import com.honeywell.greenhouse.cargo.center.order.OrderPagingPresenter;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 未分配订单
 */

public class UnConfirmDriverOrderFragment extends BaseFragment<OrderPagingPresenter> implements OrderPagingContract.OrderPagingView, BaseQuickAdapter.RequestLoadMoreListener {

    public String orderType;

    public static UnConfirmDriverOrderFragment newInstance(String type) {
        UnConfirmDriverOrderFragment fragment = new UnConfirmDriverOrderFragment();
        fragment.orderType = type;
        return fragment;
    }

    @BindView(R.id.rv_fg_unconfirm_driver_order)
    protected RecyclerView recyclerView;

    @BindView(R.id.srl_fg_unconfirm_driver_order)
    protected SwipeRefreshLayout srlFgUnpickedOrder;

    /**
     * Null until the first showOrderList call, which is why refreshData checks it.
     */
    private OrderListAdapter adapter;

    private LoadMoreFooter loadMoreView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unconfirm_driver;
    }

    @Override
    protected void initViews() {
        // The presenter is created here because refreshData reads and writes its fields.
        presenter = new OrderPagingPresenter(context, this);
        srlFgUnpickedOrder.setColorSchemeResources(R.color.commonBtnEnable);
        srlFgUnpickedOrder.setOnRefreshListener(() -> refreshData());
    }

    @Override
    protected void loadData() {
        // setRefreshing(true) does not fire the refresh listener, so the first page is requested
        // by calling refreshData directly.
        srlFgUnpickedOrder.setRefreshing(true);
        refreshData();
    }

    private void refreshData() {
        // Load-more is paused during the reload so a next-page request cannot overlap it.
        // setRefreshEnabled switches it back on.
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreEndGone(false);
        }
        OrderPagingPresenter pagingPresenter = presenter;
        // A refresh always restarts at page 0, so the request uses offset 0 and limit 10.
        // onLoadMoreRequested counts up from here.
        pagingPresenter.pageNumber = 0;
        int[] statuses = {CargoStatus.UNCONFIRMD_DRIVER.getValue()};
        HttpUtils httpUtils = HttpUtils.getInstance();
        int offset = pagingPresenter.pageNumber;
        // First-page results go to an OrderPagingFirstPageObserver holding the presenter, and the
        // observer is registered with the presenter through addDisposable.
        OrderPagingFirstPageObserver observer = new OrderPagingFirstPageObserver(pagingPresenter);
        httpUtils.listOrder(statuses, offset, 10, observer);
        pagingPresenter.addDisposable(observer);
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // Ends the spinner from loadData or a pull-down.
        if (srlFgUnpickedOrder.isRefreshing()) {
            srlFgUnpickedOrder.setRefreshing(false);
        }

        // Re-enables load-more. When enable is true, paging is ended with the footer hidden. When
        // it is false, the next page can be requested.
        adapter.setEnableLoadMore(true);
        if (enable) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onListRefreshed() {
        // Redraws every row from the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (enable) {
            // Same footer rule as setRefreshEnabled. It also lifts the swipe lock set in
            // onLoadMoreRequested.
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        srlFgUnpickedOrder.setEnabled(true);
    }

    @Override
    public void onLoadMoreDone() {
        // Puts the footer into its failed state and enables the swipe gesture again.
        adapter.loadMoreFail();
        srlFgUnpickedOrder.setEnabled(true);
    }

    @Override
    public void showOrderList(List<OrderInfoEntity> orders) {
        // The layout manager, adapter, footer, empty view and click handlers are created only on
        // the first call. Later calls just hand the new list to the adapter.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new OrderListAdapter(context, orders);
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setLoadMoreView(loadMoreView = new LoadMoreFooter());
            // Shown by the adapter when there are no orders.
            adapter.setEmptyView(R.layout.layout_empty_unconfirm_order);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                if (!VerifyDialogHelper.checkVerified(context, false)) {
                    return;
                }

                int status = ((OrderInfoEntity) adapter.getData().get(position)).getCargo_status();
                // Only rows with status UNCONFIRMD_DRIVER open TransOrderDetailActivity, with the
                // order id under the key orderId.
                if (status == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("orderId", ((OrderInfoEntity) adapter.getData().get(position)).getOrder_id());
                    ActivityUtils.startActivityWithBundle(mBundle, (Activity) context, TransOrderDetailActivity.class);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });

            // A long press offers to delete the order. It returns true, so the long press is
            // reported as consumed.
            adapter.setOnItemLongClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                // Only verified users get the delete dialog.
                if (VerifyDialogHelper.checkVerified(context, false)) {
                    ConfirmDialog dialog = new ConfirmDialog(context);
                    dialog.setTitleText(getString(R.string.order_center_delete))
                            .setMessageText(getString(R.string.order_delete_hint))
                            .setCloseIcon(R.drawable.icon_close).showCancelButton()
                            .setNegativeListener(l -> {
                                dialog.dismiss();
                            }).setPositiveListener(v -> {
                        dialog.dismiss();
                        OrderPagingPresenter pagingPresenter = presenter;
                        HttpUtils httpUtils = HttpUtils.getInstance();
                        // The id is read from presenter.orderList by adapter position, so that list
                        // must stay in step with the adapter data.
                        int orderId = pagingPresenter.orderList.get(position).getOrder_id();
                        // The adapter position is passed to the delete observer together with the
                        // presenter.
                        OrderDeleteObserver observer = new OrderDeleteObserver(pagingPresenter, position);
                        httpUtils.deleteOrder(orderId, observer);
                        pagingPresenter.addDisposable(observer);
                    }).show();
                }
                return true;
            });
        } else {
            adapter.setNewData(orders);
        }

        // Set outside the first-call branch, so each call replaces the previous listener.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (!VerifyDialogHelper.checkVerified(context, false)) {
                return;
            }

            int status = ((OrderInfoEntity) adapter.getData().get(position)).getCargo_status();
            switch (view.getId()) {
                case R.id.btn_item_list_order_confirm:
                    Logger.d("btn_item_list_order_confirm clicked, status:" + status);
                    // The pick-driver dialog opens only for orders that still have status
                    // UNCONFIRMD_DRIVER.
                    if (status == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
                        PickDriverDialog dialog = new PickDriverDialog(context, ((OrderInfoEntity) adapter.getData().get(position)));
                        // When the dialog calls its listener, the list is reloaded from page 0.
                        dialog.listener = () -> {
                            refreshData();
                        };
                        dialog.show();
                    }
                    break;
            }
        });
    }

    @Override
    public void removeOrderAt(int index) {
        // Only animates the removal of the row at index. The adapter's data must already lack that
        // order, or the row count and the data disagree.
        adapter.notifyItemRemoved(index);
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        // The test uses the total row count. Under 10 rows means the first page was not full, so
        // paging ends with the footer hidden.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            // Pull-down is disabled so a refresh cannot start while this page loads.
            srlFgUnpickedOrder.setEnabled(false);
            OrderPagingPresenter pagingPresenter = presenter;
            // After a refresh pageNumber is 0, so the first load-more makes it 1 with offset 10,
            // and the next makes it 2 with offset 20, each asking for 10 orders.
            pagingPresenter.pageNumber++;
            int[] statuses = {CargoStatus.UNCONFIRMD_DRIVER.getValue()};
            HttpUtils httpUtils = HttpUtils.getInstance();
            int offset = pagingPresenter.pageNumber * 10;
            OrderPagingNextPageObserver observer = new OrderPagingNextPageObserver(pagingPresenter);
            httpUtils.listOrder(statuses, offset, 10, observer);
            pagingPresenter.addDisposable(observer);
        }
    }
}
