/*
 * Lists the cargo orders on one subscribed route, with pull-to-refresh and paging, and lets a
 * verified user open an order's details or call its cargo owner. OrderPresenter holds the routeId
 * and the current page. loadOrders and onLoadMoreRequested send listOrderOnRoute requests whose
 * observers are registered with the presenter. The OrderView callbacks (setNoMoreData,
 * setLoadMoreEnd, showOrders, refreshList) then update the list. The first page is fetched again
 * on every onResume, and nothing is requested while routeId is negative.
 */
package com.honeywell.greenhouse.cargo.route.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.route.presenter.OrderContract;
import com.honeywell.greenhouse.cargo.route.presenter.OrderPresenter;
import com.honeywell.greenhouse.cargo.route.presenter.RouteOrderRefreshObserver;
import com.honeywell.greenhouse.cargo.route.presenter.RouteOrderLoadMoreObserver;
import com.honeywell.greenhouse.cargo.source.adapter.SourceAdapter;
import com.honeywell.greenhouse.cargo.source.model.MyOrderEntity;
import com.honeywell.greenhouse.cargo.source.ui.SourceDetailActivity;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;

import java.util.List;

/**
 * desc：路线货源界面
 */
public class RouteSourceActivity extends ToolbarBaseActivity<OrderPresenter>
        implements BaseQuickAdapter.RequestLoadMoreListener, OrderContract.OrderView {

    @BindView(R.id.rv_route_source)
    protected RecyclerView recyclerView;

    /**
     * 刷新控件
     */
    @BindView(R.id.srl_route_source)
    protected SwipeRefreshLayout srlRefresh;


    /**
     * Null until the first showOrders call, which also creates loadMoreFooter.
     */
    private SourceAdapter orderAdapter;

    private LoadMoreFooter loadMoreFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_source);

        setToolbarTitle(getString(R.string.route_source_detail));

        // The presenter is created in onCreate, before onResume's first loadOrders uses it.
        presenter = new OrderPresenter(context, this);

        //设置刷新控件
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadOrders();
            }
        });
    }

    /**
     * Runs on first display and on every return, for example back from SourceDetailActivity, so
     * the first page is fetched each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //加载最开始的货源
        srlRefresh.setRefreshing(true);
        loadOrders();
    }

    /**
     * 重新加载第一页货源
     */
    final void loadOrders() {

        // Load-more is off during the reload and comes back on in setNoMoreData.
        if (null != orderAdapter) {

            orderAdapter.setEnableLoadMore(false);
        }

        if (null != loadMoreFooter) {

            loadMoreFooter.setLoadMoreEndGone(false);
        }

        OrderPresenter orderPresenter = (OrderPresenter) presenter;

        //没有有效的路线ID时不请求
        if (orderPresenter.routeId >= 0) {

            // Resetting page makes the next load-more ask with page 1, that is 10.
            orderPresenter.page = 0;
            RouteOrderRefreshObserver observer = new RouteOrderRefreshObserver(orderPresenter);
            // Asks for the first 10 orders of this route.
            HttpUtils.getInstance().listOrderOnRoute(orderPresenter.routeId, orderPresenter.page, 10, observer);
            orderPresenter.addDisposable(observer);
        }
    }

    /**
     * Stops the spinner, re-enables load-more, and hides the footer (true) when there is nothing
     * more, or resets it to idle.
     */
    @Override
    public final void setNoMoreData(boolean isNoMoreData) {

        if (srlRefresh.isRefreshing()) {

            srlRefresh.setRefreshing(false);
        }

        orderAdapter.setEnableLoadMore(true);

        if (isNoMoreData) {
            //隐藏加载进度，显示没有更多数据
            orderAdapter.loadMoreEnd(true);
        } else {

            orderAdapter.loadMoreComplete();
        }
    }

    @Override
    public final void refreshList() {

        orderAdapter.notifyDataSetChanged();
    }

    /**
     * After a load-more page, false keeps the end footer visible; pull-to-refresh, turned off in
     * onLoadMoreRequested, is enabled again.
     */
    @Override
    public final void setLoadMoreEnd(boolean isNoMoreData) {

        if (isNoMoreData) {

            orderAdapter.loadMoreEnd(false);
        } else {

            orderAdapter.loadMoreComplete();
        }

        srlRefresh.setEnabled(true);
    }

    @Override
    public final void showOrders(List<MyOrderEntity> list) {

        // Only the first call builds the adapter and its item click handling.
        if (null == orderAdapter) {

            //创建适配器、绑定事件
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            orderAdapter = new SourceAdapter(context, list);

            orderAdapter.setOnLoadMoreListener(this, recyclerView);

            orderAdapter.setEmptyView(R.layout.layout_empty_route_source);

            loadMoreFooter = new LoadMoreFooter();

            orderAdapter.setLoadMoreView(loadMoreFooter);

            recyclerView.setAdapter(orderAdapter);

            //点击列表条目
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The order id is passed as "orderId" to SourceDetailActivity only when
                    // checkVerified returns true.
                    if (VerifyDialogHelper.checkVerified(context, false)) {

                        Bundle bd = new Bundle();

                        bd.putInt("orderId",
                                ((MyOrderEntity) orderAdapter.getData().get(position)).getOrder_id());

                        //跳转到货源详情
                        ActivityUtils.startActivityWithBundle(bd,
                                (Activity) context, SourceDetailActivity.class);

                        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            });
        }

        //全部条目内的拨打电话监听
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Unlike the item click listener, this one is set on every showOrders call and
                // replaces the previous one.
                switch (view.getId()) {
                    case R.id.iv_item_cargo_source_phone://拨打电话

                        // Dialing the cargo owner's number goes through the same verification
                        // check as opening details.
                        if (VerifyDialogHelper.checkVerified(context, false)) {

                            ActivityUtils.dial((Activity) context,
                                    ((MyOrderEntity) orderAdapter.getData().get(position)).getCargo_owner_mob_no());
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

        // Fewer than 10 orders means the first page was not full, so the footer is hidden and no
        // request is sent.
        if (orderAdapter.getData().size() < 10) {

            orderAdapter.loadMoreEnd(true);
        } else {

            //加载更多的时候禁止刷新
            srlRefresh.setEnabled(false);

            OrderPresenter orderPresenter = (OrderPresenter) presenter;

            // With a negative routeId no request is sent and page keeps its value.
            if (orderPresenter.routeId >= 0) {

                orderPresenter.page++;
                RouteOrderLoadMoreObserver observer = new RouteOrderLoadMoreObserver(orderPresenter);
                // The first load-more sends 1 * 10 = 10 with a size of 10.
                HttpUtils.getInstance().listOrderOnRoute(orderPresenter.routeId, orderPresenter.page * 10, 10, observer);
                orderPresenter.addDisposable(observer);
            }
        }
    }
}
