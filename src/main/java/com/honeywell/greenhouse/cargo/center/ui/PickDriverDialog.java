/*
 * Shows a full-width, cancelable dialog that lists the drivers linked to one cargo order, so the
 * user can open a driver's detail screen, dial the driver, or assign the driver to the order. The
 * dialog is built from either an order summary or a full order detail, and getOrderId and
 * getDriverLinkCount read whichever one was given. setupViews sizes the list, wires the listeners
 * and starts the first load. loadDrivers fetches page 0 in pages of ten, and onLoadMoreRequested
 * with loadMoreDrivers appends later pages into the shared driverList. The observer of the latest
 * list request is kept and disposed when the dialog leaves the window.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.DriverListAdapter;
import com.honeywell.greenhouse.cargo.center.model.DriverInfoEntity;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.entity.OrderFullDetailEntity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog is also the adapter's load-more listener, so scrolling to the footer calls
 * onLoadMoreRequested.
 */
public final class PickDriverDialog extends Dialog implements BaseQuickAdapter.RequestLoadMoreListener {

    private View contentView;
    private RelativeLayout titleLayout;
    private RecyclerView driverRecycler;
    private TextView titleText;
    private ImageButton closeButton;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout parentLayout;

    /**
     * The adapter is built over this list, and both load callbacks change it in place before
     * notifying the adapter.
     */
    List<DriverInfoEntity> driverList;
    DriverListAdapter driverAdapter;
    private LoadMoreFooter loadMoreFooter;

    private LinearLayoutManager layoutManager;

    private OrderInfoEntity order;

    private OrderFullDetailEntity orderDetail;

    /**
     * Holds the observer of the most recent driver-list request, whether a refresh or a load-more;
     * onDetachedFromWindow disposes it.
     */
    private BaseObserver observer;

    /**
     * Zero-based page number; requests ask for offset pageIndex*10, so page 2 starts at item 20.
     * It is reset to 0 on refresh, raised before a load-more, and lowered again if that load-more
     * fails.
     */
    private int pageIndex = 0;

    private int itemSpacing;

    Context context;

    /**
     * Optional; it is checked for null before onDriverPicked is called after a successful pick.
     */
    OnDriverPickedListener listener;

    /**
     * Each constructor sets one order field and leaves the other null; both then build the views,
     * which already starts the first network request.
     */
    public PickDriverDialog(Context context,OrderInfoEntity order) {
        super(context);
        this.context = context;
        this.order = order;
        setupViews(context);
    }

    public PickDriverDialog(Context context,OrderFullDetailEntity order) {
        super(context);
        this.context = context;
        this.orderDetail = order;
        setupViews(context);
    }

    /**
     * Must run after the order field is set, because both the list height and the title count come
     * from getDriverLinkCount.
     */
    private void setupViews(Context context) {
        contentView = View.inflate(context, R.layout.dialog_pick_driver, null);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.sr_pick_driver);
        parentLayout = (LinearLayout) contentView.findViewById(R.id.ll_pick_driver_dialog_parent);
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.rl_pick_driver_dialog_title);
        driverRecycler = (RecyclerView) contentView.findViewById(R.id.rv_pick_driver);
        titleText = (TextView) contentView.findViewById(R.id.tv_pick_driver_dialog_title);
        closeButton = (ImageButton) contentView.findViewById(R.id.ib_pick_driver_dialog_close);

        // measure one driver row to size the list for at most three rows
        View firstItem = View.inflate(context,R.layout.layout_item_driver,null);
        // Measuring with 0, which is MeasureSpec.UNSPECIFIED, lets the row report its natural
        // height.
        firstItem.measure(0,0);
        int itemHeight = firstItem.getMeasuredHeight();

        int actualSize = getDriverLinkCount();
        int displaySize = actualSize;
        // With no linked drivers the list still keeps room for one row, so the dialog does not
        // shrink to just its title.
        if (displaySize == 0) {
            displaySize = 1;
        }

        ViewGroup.LayoutParams layoutParams = refreshLayout.getLayoutParams();
        itemSpacing = (int) context.getResources().getDimension(R.dimen.y10);
        // Height is rows times (row height plus spacing), capped at three rows. For example, with
        // a 100 px row, 10 px spacing and 5 linked drivers, the list is 3 * 110 = 330 px tall, and
        // 2 drivers give 220 px.
        if (displaySize < 3) {
            layoutParams.height = displaySize * (itemHeight + itemSpacing);
        } else {
            layoutParams.height = 3 * (itemHeight + itemSpacing);
        }

        // Adds a fixed y20 margin on top of the row total.
        layoutParams.height += (int) context.getResources().getDimension(R.dimen.y20);
        refreshLayout.setLayoutParams(layoutParams);

        // requestWindowFeature has to come before setContentView, because Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title shows the linked-driver count from the order, not the number of rows loaded so
        // far.
        titleText.setText(String.format(context.getString(R.string.pick_driver_title),getDriverLinkCount()));

        this.setContentView(contentView);
        // The width is set after setContentView so the dialog window spans the screen width.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(params);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.commonBtnEnable);
        // A pull to refresh reloads from page 0.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDrivers();
            }
        });

        driverList = new ArrayList<>();
        if (driverAdapter == null) {
            layoutManager = new LinearLayoutManager(context);
            driverRecycler.setLayoutManager(layoutManager);
            driverAdapter = new DriverListAdapter(context,driverList);
            loadMoreFooter = new LoadMoreFooter();
            driverAdapter.setLoadMoreView(loadMoreFooter);
            driverAdapter.setOnLoadMoreListener(this, driverRecycler);
            driverRecycler.setAdapter(driverAdapter);

            driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The tapped driver is passed to the detail screen as a Serializable extra
                    // under the key driverInfo; the context must be an Activity for this cast.
                    bundle.putSerializable("driverInfo",(DriverInfoEntity) driverAdapter.getData().get(position));
                    ActivityUtils.startActivityWithBundle(bundle,(Activity) context,DriverDetailActivity.class);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }
            });

            driverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                    switch (view.getId()) {
                        case R.id.iv_item_driver_phone:
                            // Dials the mobile number of the driver in that row.
                            ActivityUtils.dial((Activity) context,((DriverInfoEntity) driverAdapter.getData().get(position)).getDriver_mob_no());
                            break;
                        case R.id.btn_item_driver_accept:
                            // Assigns that row's driver to this order. The dialog is dismissed and
                            // the listener told only after the server reports success; on failure
                            // the error message is shown and the dialog stays open.
                            HttpUtils.getInstance().pickDriver(getOrderId(), driverList.get(position).getDriver_id(), new BaseObserver<Object>() {
                                @Override
                                public void onError(ResponseThrowable ex) {
                                    showToast(ex.getMessage());
                                }

                                @Override
                                public void onNext(Object entity) {
                                    showToast(context.getString(R.string.order_pick_driver_success));
                                    dismiss();
                                    if (listener != null) {
                                        listener.onDriverPicked();
                                    }
                                }

                                @Override
                                public void showDialog() {

                                }

                                @Override
                                public void hideDialog() {

                                }
                            });
                            break;
                    }
                }
            });
        }

        // setRefreshing(true) shows the spinner but does not fire the refresh listener, so
        // loadDrivers is called directly.
        refreshLayout.setRefreshing(true);
        loadDrivers();
    }

    @Override
    public void onLoadMoreRequested() {
        if (driverAdapter.getData().size() < 10) {
            driverAdapter.loadMoreEnd();
        } else {
            refreshLayout.setEnabled(false);
            pageIndex++;
            loadMoreDrivers();
        }
    }

    /**
     * Ends a refresh: stops the spinner, turns load-more back on, and maps hasMore true to
     * loadMoreEnd(true) and false to loadMoreComplete. Callers pass true for a page shorter than
     * ten, for zero linked drivers and when no order is set, and false after an error or a full
     * page.
     */
    public void onDriversLoaded(boolean hasMore) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        driverAdapter.setEnableLoadMore(true);
        if (hasMore) {
            driverAdapter.loadMoreEnd(true);
        } else {
            driverAdapter.loadMoreComplete();
        }
    }

    /**
     * Ends a load-more with the same hasMore mapping as onDriversLoaded, then turns
     * pull-to-refresh back on after onLoadMoreRequested turned it off.
     */
    public void onLoadMoreComplete(boolean hasMore) {
        if (hasMore) {
            driverAdapter.loadMoreEnd(true);
        } else {
            driverAdapter.loadMoreComplete();
        }
        refreshLayout.setEnabled(true);
    }

    /**
     * Turns load-more off during the refresh so the footer cannot start a page request at the same
     * time, and resets pageIndex. With no order, or with zero linked drivers, it finishes at once
     * without a request.
     */
    public void loadDrivers() {
        if (driverAdapter != null) {
            driverAdapter.setEnableLoadMore(false);
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.setLoadMoreEndGone(false);
        }
        pageIndex = 0;
        if (order == null && orderDetail == null) {
            onDriversLoaded(true);
        } else {
            int linkSize = getDriverLinkCount();
            int orderId = getOrderId();
            if (linkSize == 0) {
                onDriversLoaded(true);
                return;
            }

            observer = new BaseObserver<List<DriverInfoEntity>>() {
                @Override
                public void onError(ResponseThrowable ex) {
                    showToast(ex.getMessage());
                    onDriversLoaded(false);
                }

                @Override
                public void onNext(List<DriverInfoEntity> entity) {
                    // The fetched page replaces the whole list, because a refresh always starts
                    // from page 0.
                    if (!driverList.isEmpty()) {
                        driverList.clear();
                    }
                    driverList.addAll(entity);
                    driverAdapter.notifyDataSetChanged();
                    // A full page of ten may have more behind it; fewer than ten is treated as the
                    // last page.
                    if (entity.size() < 10) {
                        onDriversLoaded(true);
                    } else {
                        onDriversLoaded(false);
                    }
                }

                @Override
                public void showDialog() {

                }

                @Override
                public void hideDialog() {

                }
            };

            // pageIndex was just reset, so this asks for offset 0 with a limit of 10.
            HttpUtils.getInstance().listDriverSummary(orderId,pageIndex*10,10,observer);
        }
    }

    private void loadMoreDrivers() {
        // Uses the same order and link-count checks as loadDrivers before requesting the page at
        // pageIndex.
        if (order != null || orderDetail != null) {
            int linkSize = getDriverLinkCount();
            int orderId = getOrderId();
            if (linkSize != 0) {
                observer = new BaseObserver<List<DriverInfoEntity>>() {
                    @Override
                    public void onError(ResponseThrowable ex) {
                        showToast(ex.getMessage());
                        driverAdapter.loadMoreFail();
                        // Rolls pageIndex back so the next attempt asks for the same offset.
                        pageIndex--;
                        refreshLayout.setEnabled(true);
                    }

                    @Override
                    public void onNext(List<DriverInfoEntity> entity) {
                        // Appends rather than replaces; with pageIndex 1, for example, the request
                        // covered offsets 10 to 19.
                        driverList.addAll(entity);
                        driverAdapter.notifyDataSetChanged();
                        if (entity.size() < 10) {
                            onLoadMoreComplete(true);
                        } else {
                            onLoadMoreComplete(false);
                        }
                    }

                    @Override
                    public void showDialog() {

                    }

                    @Override
                    public void hideDialog() {

                    }
                };

                HttpUtils.getInstance().listDriverSummary(orderId,pageIndex*10,10,observer);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing the last list observer stops its callbacks from reaching the views after the
        // dialog is gone.
        if (observer != null) {
            observer.dispose();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    static void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Returns -1 when neither order field is set; each constructor sets only one of them.
     */
    final int getOrderId() {
        int orderId = -1;
        if (order != null) {
            orderId = order.getOrder_id();
        }
        if (orderDetail != null) {
            orderId = orderDetail.getOrder().getId();
        }
        return orderId;
    }

    /**
     * Returns 0 when neither field is set, and loadDrivers treats 0 as nothing to load.
     */
    private int getDriverLinkCount() {
        int linkSize = 0;
        if (order != null) {
            linkSize = order.getCargo_driver_link_count();
        }
        if (orderDetail != null) {
            linkSize = orderDetail.getCargo_driver_link_count();
        }
        return linkSize;
    }

    /**
     * Called after the server accepts a driver pick, once the dialog has been dismissed.
     */
    public interface OnDriverPickedListener {
        void onDriverPicked();
    }
}
