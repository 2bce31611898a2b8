/*
 * Shows the user's cargo orders in a list that supports pull-to-refresh and paging, and sends each
 * order's buttons to the right screen or server call. MyOrderPresenter holds the order list, the
 * page index and the disposables of running requests, and reports back to this fragment through
 * the MyOrderView methods. A refresh turns off load-more and calls presenter.loadOrders;
 * setHasMore then stops the spinner and turns load-more back on. A page request turns off
 * pull-to-refresh and sends the next offset to HttpUtils.listOrder; appendHasMore or
 * finishLoadMore turns it back on. The adapter is built by the first showOrders call, so the other
 * callbacks expect showOrders to have run first.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.honeywell.greenhouse.cargo.center.order.ConfirmDeliveryCallback;
import com.honeywell.greenhouse.cargo.center.order.MyOrderContract;
import com.honeywell.greenhouse.cargo.center.order.MyOrderDeleteCallback;
import com.honeywell.greenhouse.cargo.center.order.MyOrderLoadMoreCallback;
import com.honeywell.greenhouse.cargo.center.order.MyOrderPresenter;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.cargo.shensi.ui.ConfirmInfoActivity;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.ShipmentTypeEnum;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllOrderFragment extends BaseFragment<MyOrderPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, MyOrderContract.MyOrderView {

    @BindView(R.id.rv_fg_all_order)
    protected RecyclerView recyclerView;
    @BindView(R.id.srl_fg_all_order)
    protected SwipeRefreshLayout srlFgAllOrder;

    /**
     * Stays null until the first showOrders call. onLoadMoreRequested, onDataChanged and the
     * hasMore callbacks use it without a null check.
     */
    protected OrderListAdapter orderAdapter;
    protected LoadMoreFooter loadMoreFooter;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    private String orderType;

    /**
     * Static factory that creates the fragment and stores the given order type on it.
     */
    public static AllOrderFragment newInstance(String orderType) {
        AllOrderFragment allOrderFragment = new AllOrderFragment();
        allOrderFragment.orderType = orderType;
        return allOrderFragment;
    }

    @Override
    protected final void initViews() {
        // The presenter gets this fragment as its view, so its results come back through the
        // MyOrderView methods below.
        presenter = new MyOrderPresenter(context, this);

        srlFgAllOrder.setColorSchemeResources(R.color.commonBtnEnable);
        // A swipe runs the same path as the first load, except that the layout has already turned
        // on its own spinner.
        srlFgAllOrder.setOnRefreshListener(() -> refreshOrders());
    }

    protected void refreshOrders() {
        // 加载数据，先禁用自动加载更多，加载数据之后重新启用
        if (orderAdapter != null) {
            orderAdapter.setEnableLoadMore(false);
        }
        if (loadMoreFooter != null) {
            // Resets the footer before the list is reloaded.
            loadMoreFooter.setLoadMoreEndGone(false);
        }
        // Load-more stays off until setHasMore turns it back on.
        presenter.loadOrders();
    }

    @Override
    protected final void loadData() {
        // Starts the spinner by hand on the first load; setHasMore turns it off.
        srlFgAllOrder.setRefreshing(true);
        refreshOrders();
    }

    @Override
    public void onLoadMoreRequested() {
        // With fewer than 10 items the first page was not full, so the list ends here and no
        // request is made.
        if (orderAdapter.getData().size() < 10) {
            orderAdapter.loadMoreEnd(true);
        } else {
            // 禁用下拉刷新
            srlFgAllOrder.setEnabled(false);
            // Moves to the next page before the offset is computed. For example, pageIndex 0
            // becomes 1, which gives offset 10 and asks for items 10 to 19.
            presenter.pageIndex++;
            // The paged query asks for these six statuses.
            int[] statuses = {CargoStatus.DRAFT_ORDER.getValue(), CargoStatus.CREATED_ORDER.getValue(),
                    CargoStatus.UNCONFIRMD_DRIVER.getValue(), CargoStatus.CONFIRMED_DRIVER.getValue(),
                    CargoStatus.CONFIRMED_ACCEPTANCE.getValue(), CargoStatus.EVALUATED.getValue()};
            HttpUtils httpUtils = HttpUtils.getInstance();
            int offset = presenter.pageIndex * 10;
            MyOrderLoadMoreCallback observer = new MyOrderLoadMoreCallback(presenter);
            httpUtils.listOrder(statuses, offset, 10, observer);
            // Registering the observer with the presenter lets the presenter track this request
            // along with its other disposables.
            presenter.addDisposable(observer);
        }
    }

    @Override
    public final void onDataChanged() {
        // Redraws the whole list after the presenter changes its data.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setHasMore(boolean hasMore) {
        // Ends the spinner from the first load or from a pull.
        if (srlFgAllOrder.isRefreshing()) {
            srlFgAllOrder.setRefreshing(false);
        }
        // Turns load-more back on after refreshOrders turned it off.
        orderAdapter.setEnableLoadMore(true);
        if (hasMore) {
            // When the flag is true, paging ends and the end footer is hidden. When it is false,
            // the footer is reset so the next scroll to the bottom can ask for another page.
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }
    }

    /**
     * @param hasMore 是否没有更多结果
     */
    @Override
    public final void appendHasMore(boolean hasMore) {
        // Same meaning of hasMore as in setHasMore. Pull-to-refresh, disabled in
        // onLoadMoreRequested, is enabled again here and in finishLoadMore.
        if (hasMore) {
            orderAdapter.loadMoreEnd(true);
        } else {
            orderAdapter.loadMoreComplete();
        }
        srlFgAllOrder.setEnabled(true);
    }

    @Override
    public final void finishLoadMore() {
        // A failed page request shows the footer's failed state.
        orderAdapter.loadMoreFail();
        srlFgAllOrder.setEnabled(true);
    }

    @Override
    public void showOrders(List<OrderInfoEntity> orders) {
        // Only the first call builds the adapter, footer and listeners; a later call (a rebuilt view
        // with a new presenter) hands the new list to the adapter. Updates then reach the screen
        // through onDataChanged and onItemRemoved.
        if (orderAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            orderAdapter = new OrderListAdapter(context, orders);
            // Tying load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
            // the user scrolls to the footer.
            orderAdapter.setOnLoadMoreListener(this, recyclerView);
            // This layout is shown while the list has no orders.
            orderAdapter.setEmptyView(R.layout.layout_empty_all_order);
            loadMoreFooter = new LoadMoreFooter();
            orderAdapter.setLoadMoreView(loadMoreFooter);
            recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any tap does nothing unless VerifyDialogHelper.checkVerified passes.
                    if (!VerifyDialogHelper.checkVerified(context, false)) {
                        return;
                    }

                    OrderInfoEntity orderInfo = orderAdapter.getData().get(position);

                    // Draft orders open no detail screen on a row tap; only their button leads on.
                    if (orderInfo.getCargo_status() != CargoStatus.DRAFT_ORDER.getValue()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderId", orderInfo.getOrder_id());
                        // Opens the detail screen with just the order id in the bundle.
                        ActivityUtils.startActivityWithBundle(bundle, (Activity) context, TransOrderDetailActivity.class);
                        ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
            });
            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!VerifyDialogHelper.checkVerified(context, false)) {
                        return;
                    }
                    // The status chosen here decides what the confirm button does.
                    int cargo_status = orderAdapter.getData().get(position).getCargo_status();
                    switch (view.getId()) {
                        case R.id.btn_item_list_order_confirm:
                            // Orders still waiting for a driver open the driver picker, and
                            // picking a driver reloads the list from the first page.
                            if (cargo_status == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {

                                PickDriverDialog dialog = new PickDriverDialog(context, orderAdapter.getData().get(position));
                                dialog.listener = new PickDriverDialog.OnDriverPickedListener() {
                                    @Override
                                    public void onDriverPicked() {
                                        refreshOrders();
                                    }
                                };
                                dialog.show();
                            }
                            else if (cargo_status == CargoStatus.CONFIRMED_DRIVER.getValue()) {
                                //来车签电子协议
                                if (orderAdapter.getData().get(position).getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue()) {
                                    // Builds a web route from the order id. For example, order 42
                                    // gives "#/shensy-staff-agreement-detail/42", which
                                    // CordovaWebActivity opens.
                                    StringBuffer url = new StringBuffer();
                                    url.append("#/shensy-staff-agreement-detail");//来车签协议
                                    url.append("/");

                                    url.append(Uri.encode(Integer.valueOf(orderAdapter.getData().get(position).getOrder_id()).toString()));
                                    Intent intentWeb = new Intent(context, CordovaWebActivity.class);
                                    intentWeb.putExtra("url", url.toString());
                                    // Sends the class name of the host activity to the web screen
                                    // along with the route.
                                    intentWeb.putExtra("previousActivity", getActivity().getClass().getName());
                                    startActivity(intentWeb);
                                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                } else {

                                    // For other shipment types, the server is told about the
                                    // delivery only after the user confirms.
                                    final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                                    confirmDialog.setTitleText(getString(R.string.order_center_confirm_cargo))
                                            .setMessageText(getString(R.string.order_delivery_hint))
                                            .setCloseIcon(R.drawable.icon_close).showCancelButton()
                                            .setNegativeListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    confirmDialog.dismiss();
                                                }
                                            }).setPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            confirmDialog.dismiss();
                                            HttpUtils httpUtils = HttpUtils.getInstance();
                                            // The order id comes from the presenter's list at the
                                            // tapped position, not from the adapter's data.
                                            int orderId = presenter.orders.get(position).getOrder_id();
                                            ConfirmDeliveryCallback observer = new ConfirmDeliveryCallback(presenter);
                                            httpUtils.confirmDelivery(orderId, observer);
                                            presenter.addDisposable(observer);
                                        }
                                    }).show();

                                }
                            } else if (cargo_status == CargoStatus.CONFIRMED_ACCEPTANCE.getValue()) {
                                OrderInfoEntity orderInfo = orderAdapter.getData().get(position);
                                // A sticky post keeps the order in EventBus, so the evaluation
                                // screen can still read it when it subscribes after it starts.
                                EventBus.getDefault().postSticky(orderInfo);
                                ActivityUtils.startActivityWithBundle(null, (Activity) context, EvaluateDriverActivity.class);
                                ((Activity)context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                            else if(cargo_status == CargoStatus.DRAFT_ORDER.getValue()){
                                OrderInfoEntity orderInfo =  orderAdapter.getData().get(position);
                                // A draft that already has a driver goes straight to the confirm
                                // screen. A draft with no driver goes to driver selection first.
                                if(orderInfo.getDriver_id() > 0){

                                    Intent intent = new Intent(context, ConfirmInfoActivity.class);
                                    intent.putExtra("orderInfo", orderInfo);
                                    intent.putExtra("driverId", orderInfo.getDriver_id());
                                    // Reads the settlement id and invoice flag through the order's
                                    // snapshot, so that snapshot and its settlement must be
                                    // present.
                                    intent.putExtra("settlementId",orderInfo.getSnapshot().getSettlement().getId());
                                    intent.putExtra("makingInvoice",orderInfo.getSnapshot().getSettlement().getMaking_invoice());
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                                }else{
                                    //第一次进入
                                    Intent intent = new Intent(context, ChooseDriverActivity.class);
                                    // The order is passed whole as a Serializable extra.
                                    intent.putExtra("orderInfo",(Serializable) orderAdapter.getData().get(position));
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                }
                            }
                            break;
                        // Opens the add-agreement web route for this order, built the same way as
                        // the agreement route above.
                        case R.id.btn_item_list_order_contact_add: {
                            StringBuffer url = new StringBuffer();
                            url.append("#/shensy-staff-add-agreement-detail");//添加协议
                            url.append("/");
                            url.append(Uri.encode(Integer.valueOf(orderAdapter.getData().get(position).getOrder_id()).toString()));
                            Intent intentWeb = new Intent(context, CordovaWebActivity.class);
                            intentWeb.putExtra("url", url.toString());
                            intentWeb.putExtra("previousActivity", getActivity().getClass().getName());
                            startActivity(intentWeb);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        break;
                        case R.id.iv_item_list_order_phone:
                            // Dials the driver's mobile number stored on the order.
                            ActivityUtils.dial((Activity) context, orderAdapter.getData().get(position).getDriver_mob_no());
                            break;
                        case R.id.rl_item_list_order_contract:
                            //查看协议
                            OrderCountLoader.openContract( orderAdapter.getData().get(position),getActivity());
                            break;
                        case R.id.rl_item_list_order_contract_add:
                            //查看退货协议
                            OrderCountLoader.openReturnContract(orderAdapter.getData().get(position),getActivity());
                            break;
                        default:
                            break;
                    }
                }
            });
            orderAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                    // Long-press deletion is not gated by the verification check.
                    OrderInfoEntity orderInfo = orderAdapter.getData().get(position);

                    // 状态早于 CONFIRMED_DRIVER 的订单，长按可以“删除订单”
                    if (orderInfo.getCargo_status() < CargoStatus.CONFIRMED_DRIVER.getValue()) {
                        // Only orders whose status number is lower than CONFIRMED_DRIVER can be
                        // deleted.
                        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                        confirmDialog.setTitleText(getString(R.string.order_center_delete))
                                .setMessageText(getString(R.string.order_delete_hint))
                                .setCloseIcon(R.drawable.icon_close)
                                .showCancelButton()
                                .setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmDialog.dismiss();
                                    }
                                }).setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                HttpUtils httpUtils = HttpUtils.getInstance();
                                // The delete callback is given the row position along with the
                                // presenter.
                                int orderId = presenter.orders.get(position).getOrder_id();
                                MyOrderDeleteCallback observer = new MyOrderDeleteCallback(presenter, position);
                                httpUtils.deleteOrder(orderId, observer);
                                presenter.addDisposable(observer);
                            }
                        }).show();
                        // Returning true consumes the long press; for other orders, false lets the
                        // event go on.
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // A later call gives the new list to the existing adapter, so its listeners and footer
            // stay in place.
            orderAdapter.setNewData(orders);
        }
    }

    @Override
    public final void onItemRemoved(int position) {
        // Animates the removal of one row instead of redrawing the whole list.
        orderAdapter.notifyItemRemoved(position);
    }


}
