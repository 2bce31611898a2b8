/*
 * Shows the paged list of orders whose cargo status is CONFIRMED_DRIVER and handles taps on their
 * rows and row buttons. The presenter requests the first page. Later pages are requested from this
 * fragment with HttpUtils.listOrder, 10 at a time, and the presenter's pageNumber field is the
 * shared page counter. The swipe gesture is turned off while a next page loads, and
 * setLoadMoreEnabled or onLoadMoreFailed turns it back on. Confirming a delivery either opens a
 * web page in CordovaWebActivity or sends confirmDelivery after a dialog. onLoadMoreDone shows a
 * success dialog that can switch the parent CenterFragment's tab.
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
import com.honeywell.greenhouse.cargo.center.order.OrderInfoListContract;
import com.honeywell.greenhouse.cargo.center.order.OrderListLoadMoreObserver;
import com.honeywell.greenhouse.cargo.center.order.TransOrderListPresenter;
import com.honeywell.greenhouse.cargo.center.order.OrderListRefreshObserver;
import com.honeywell.greenhouse.cargo.misc.access.OrderCountLoader;
import com.honeywell.greenhouse.cargo.misc.access.VerifyDialogHelper;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BaseFragment;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.ShipmentTypeEnum;
import com.honeywell.greenhouse.common.ui.activity.CordovaWebActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;
import com.honeywell.greenhouse.common.widget.ConfirmDialog;
import com.honeywell.greenhouse.common.widget.LoadMoreFooter;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 待完成订单
 */

public class TransOrderFragment extends BaseFragment<TransOrderListPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, OrderInfoListContract.OrderInfoListView {

    public String orderType;


    /**
     * Creates the fragment and sets type straight into orderType on the new instance.
     */
    public static TransOrderFragment newInstance(String type) {
        TransOrderFragment fragment = new TransOrderFragment();
        fragment.orderType = type;
        return fragment;
    }

    /**
     * Filled in and cleared by TransOrderFragment_ViewBinding, like recyclerView below.
     */
    @BindView(R.id.srl_fg_unfinished)
    protected SwipeRefreshLayout srlRefresh;

    @BindView(R.id.rv_fg_unfinished)
    protected RecyclerView recyclerView;

    /**
     * Created on the first showOrders call and null until then, which is why refreshData checks it
     * for null.
     */
    private OrderListAdapter adapter;

    /**
     * Kept so refreshData can reset the footer that showOrders installs on the adapter.
     */
    private LoadMoreFooter loadMoreView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unfinished;
    }

    @Override
    protected void initViews() {
        // The presenter is built here because refreshData calls into it, so it must exist before
        // loadData or a pull-down runs.
        presenter = new TransOrderListPresenter(context, this);
        srlRefresh.setColorSchemeResources(R.color.commonBtnEnable);
        // A pull-down gesture reloads the list from the first page.
        srlRefresh.setOnRefreshListener(() -> refreshData());
    }

    @Override
    protected void loadData() {
        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // refreshData is called directly.
        srlRefresh.setRefreshing(true);
        refreshData();
    }

    private void refreshData() {
        // Load-more is switched off while the first page reloads, so reaching the footer cannot
        // start a next-page request at the same time. setRefreshEnabled switches it back on.
        if (adapter != null) {
            adapter.setEnableLoadMore(false);
        }
        if (loadMoreView != null) {
            // Clears the footer's end-gone flag so the footer can be shown again for the new list.
            loadMoreView.setLoadMoreEndGone(false);
        }
        // The first-page request itself is left to the presenter.
        presenter.loadFirstPage();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        // Stops the spinner started by loadData or by a pull-down.
        if (srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }

        // Re-enables the load-more that refreshData switched off. When enable is true, paging is
        // ended and the footer hidden through loadMoreEnd(true). When it is false, the load is
        // marked complete, so reaching the bottom can request the next page.
        adapter.setEnableLoadMore(true);
        if (enable) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onOrdersRefreshed() {
        // Redraws every row from the adapter's current data without replacing that data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        // The footer is handled as in setRefreshEnabled: true ends paging with the footer hidden,
        // false allows another request. The swipe gesture that onLoadMoreRequested turned off is
        // enabled again.
        if (enable) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
        srlRefresh.setEnabled(true);
    }

    @Override
    public void onLoadMoreFailed() {
        // Puts the load-more footer into its failed state, from which a tap retries.
        adapter.loadMoreFail();
        // Undoes the swipe lock set in onLoadMoreRequested, so a failed page does not leave
        // pull-down disabled.
        srlRefresh.setEnabled(true);
    }

    @Override
    public void showOrders(List<OrderInfoEntity> orders) {
        // The layout manager, adapter, empty view, footer and item click handler are set up only
        // on the first call. A later call (a rebuilt view with a new presenter) hands the new list
        // to the adapter.
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new OrderListAdapter(context, orders);
            // Registers this fragment as the load-more listener, so reaching the footer calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setEmptyView(R.layout.layout_empty_order);
            // The footer is also stored in loadMoreView so refreshData can reset it later.
            adapter.setLoadMoreView(loadMoreView = new LoadMoreFooter());

            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
                // A tap does nothing unless checkVerified returns true.
                if (!VerifyDialogHelper.checkVerified(context, false)) {
                    return;
                }

                int status = ((OrderInfoEntity) adapter.getData().get(position)).getCargo_status();
                Bundle mBundle = new Bundle();
                // Only rows with status CONFIRMED_DRIVER open TransOrderDetailActivity, with the
                // order id under the key orderId. Taps on other rows are ignored.
                if (status == CargoStatus.CONFIRMED_DRIVER.getValue()) {
                    mBundle.putInt("orderId", ((OrderInfoEntity) adapter.getData().get(position)).getOrder_id());
                    ActivityUtils.startActivityWithBundle(mBundle, (Activity) context, TransOrderDetailActivity.class);
                    ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        } else {
            adapter.setNewData(orders);
        }

        // This listener is set outside the first-call branch, so each call replaces the previous
        // one.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (!VerifyDialogHelper.checkVerified(context, false)) {
                return;
            }

            int status = ((OrderInfoEntity) adapter.getData().get(position)).getCargo_status();

            switch (view.getId()) {
                case R.id.btn_item_list_order_confirm:
                    if (status == CargoStatus.CONFIRMED_DRIVER.getValue()) {
                        // Signature-type shipments are confirmed on a web page instead of in a
                        // dialog. For order id 42 the url becomes
                        // #/shensy-staff-agreement-detail/42, since Uri.encode leaves digits
                        // unchanged.
                        if (((OrderInfoEntity) adapter.getData().get(position)).getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue()) {
                            StringBuffer path = new StringBuffer();
                            path.append("#/shensy-staff-agreement-detail");

                            path.append("/").append(Uri.encode(Integer.valueOf(((OrderInfoEntity) adapter.getData().get(position)).getOrder_id()).toString()));

                            Intent intent = new Intent(context, CordovaWebActivity.class);
                            intent.putExtra("url", path.toString());
                            // Passes the host activity's class name as previousActivity.
                            intent.putExtra("previousActivity", getActivity().getClass().getName());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            // Other shipment types are confirmed through a dialog, and only its
                            // positive button sends the request.
                            ConfirmDialog dialog = new ConfirmDialog(context);
                            dialog.setTitleText(getString(R.string.order_center_confirm_cargo))
                                    .setMessageText(getString(R.string.order_delivery_hint))
                                    .setCloseIcon(R.drawable.icon_close).showCancelButton().setNegativeListener(l -> {
                                        dialog.dismiss();
                                    }).setPositiveListener(v -> {
                                        dialog.dismiss();
                                        TransOrderListPresenter listPresenter = presenter;
                                        HttpUtils httpUtils = HttpUtils.getInstance();
                                        // The id is read from presenter.orderList using the adapter
                                        // position, so that list must keep the same order as the
                                        // adapter data.
                                        int orderId = listPresenter.orderList.get(position).getOrder_id();
                                        // The result goes to an OrderListRefreshObserver holding
                                        // the presenter, and the observer is registered with that
                                        // presenter through addDisposable.
                                        OrderListRefreshObserver observer = new OrderListRefreshObserver(listPresenter);
                                        httpUtils.confirmDelivery(orderId, observer);
                                        listPresenter.addDisposable(observer);
                                    }).show();
                        }
                    }
                    break;
                case R.id.rl_item_list_order_contract_add:
                    // Both contract buttons pass the whole order and the host activity to
                    // OrderCountLoader.
                    OrderCountLoader.openReturnContract((OrderInfoEntity) adapter.getData().get(position), getActivity());
                    break;
                case R.id.rl_item_list_order_contract:
                    OrderCountLoader.openContract((OrderInfoEntity) adapter.getData().get(position), getActivity());
                    break;
                case R.id.iv_item_list_order_phone:
                    // Dials the driver's mobile number stored on the order.
                    ActivityUtils.dial((Activity) context, ((OrderInfoEntity) adapter.getData().get(position)).getDriver_mob_no());
                    break;

                case R.id.btn_item_list_order_contact_add:
                    // Builds the add-agreement route the same way as the signature case, as
                    // #/shensy-staff-add-agreement-detail/ followed by the encoded order id.
                    // Unlike the confirm button, there is no status check here.
                    StringBuffer path = new StringBuffer();
                    path.append("#/shensy-staff-add-agreement-detail");
                    path.append("/").append(Uri.encode(Integer.valueOf(((OrderInfoEntity) adapter.getData().get(position)).getOrder_id()).toString()));

                    Intent intent = new Intent(context, CordovaWebActivity.class);
                    intent.putExtra("url", path.toString());
                    intent.putExtra("previousActivity", getActivity().getClass().getName());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    break;
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        // The test is on the total number of rows. Fewer than 10 means the first page was not
        // full, so paging ends and the footer is hidden. For example, 7 rows end paging at once.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(true);
        } else {
            // Pull-down is disabled so a refresh cannot run during this page request.
            srlRefresh.setEnabled(false);
            TransOrderListPresenter listPresenter = presenter;
            // pageNumber is advanced before the request. If it was 0, it becomes 1, and the
            // request asks for 10 orders starting at offset 10.
            listPresenter.pageNumber++;
            // Only orders with status CONFIRMED_DRIVER are listed.
            int[] statuses = {CargoStatus.CONFIRMED_DRIVER.getValue()};
            HttpUtils httpUtils = HttpUtils.getInstance();
            int offset = listPresenter.pageNumber * 10;
            OrderListLoadMoreObserver observer = new OrderListLoadMoreObserver(listPresenter);
            httpUtils.listOrder(statuses, offset, 10, observer);
            listPresenter.addDisposable(observer);
        }
    }

    @Override
    public void onLoadMoreDone() {
        // Shows the delivery-confirmed dialog. The left button only closes it, and the right
        // button also has the parent select the CONFIRMED_ACCEPTANCE tab, which requires the
        // parent fragment to be a CenterFragment.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.showSuccessIcon().setTitleText(getString(R.string.order_confirm_delivery_success))
                .setMessageText(getString(R.string.order_tips_after_confirmed)).showCancelButton()
                .setLeftButtonText(getString(R.string.order_tips_known)).setNegativeListener(l -> {
                    dialog.dismiss();
                }).setRightButtonText(getString(R.string.order_tips_goto_look)).setPositiveListener(v -> {
                    dialog.dismiss();
                    ((CenterFragment) getParentFragment()).selectTabByStatus(CargoStatus.CONFIRMED_ACCEPTANCE.getValue());
                }).show();
    }

}
