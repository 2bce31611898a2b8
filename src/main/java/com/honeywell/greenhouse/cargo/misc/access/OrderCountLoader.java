package com.honeywell.greenhouse.cargo.misc.access;

import android.app.Activity;
import android.os.Bundle;

import com.honeywell.greenhouse.cargo.center.model.OrderCount;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.component.MessageEvent;
import com.honeywell.greenhouse.common.component.RxBus;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.ContractInfo;
import com.honeywell.greenhouse.common.model.ContractState;
import com.honeywell.greenhouse.common.ui.activity.ContractViewActivity;
import com.honeywell.greenhouse.common.ui.activity.SignContractActivity;
import com.honeywell.greenhouse.common.ui.activity.SignatureListActivity;
import com.honeywell.greenhouse.common.utils.ActivityUtils;

/**
 * Order-centre helpers: the per-status order counts behind the tab badges, and opening an order's
 * contracts.
 */
public class OrderCountLoader {

    /** RxBus MessageEvent type of one status's order count; data is the OrderCount. */
    public static final long EVENT_ORDER_COUNT = 2007L;

    /**
     * Asks the server for the owner's order count of each status that has a badge and posts every
     * answer on the RxBus.
     */
    public static void refreshOrderCounts() {
        int[] statuses = {CargoStatus.DRAFT_ORDER.getValue(), CargoStatus.CREATED_ORDER.getValue(),
                CargoStatus.UNCONFIRMD_DRIVER.getValue(), CargoStatus.CONFIRMED_DRIVER.getValue()};
        for (int status : statuses) {
            HttpUtils.getInstance().getOwnerOrderCount(new int[]{status}, new BaseObserver<OrderCount>() {
                @Override
                public void onNext(OrderCount orderCount) {
                    MessageEvent event = new MessageEvent();
                    event.type = EVENT_ORDER_COUNT;
                    event.data = orderCount;
                    RxBus.getInstance().post(event);
                }

                @Override
                public void onError(ResponseThrowable e) {
                }

                @Override
                public void showDialog() {
                }

                @Override
                public void hideDialog() {
                }
            });
        }
    }

    /**
     * The joint contract: the consignee's (d) if there is one, else the shipper's (s).
     */
    public static void openContract(OrderInfoEntity order, Activity activity) {
        if (order.getD_contract() != null) {
            open(order.getOrder_id(), order.getD_contract(), 2, activity);
        } else {
            open(order.getOrder_id(), order.getS_contract(), 1, activity);
        }
    }

    /**
     * The return (supplementary) contract.
     */
    public static void openReturnContract(OrderInfoEntity order, Activity activity) {
        open(order.getOrder_id(), order.getR_contract(), 3, activity);
    }

    /**
     * A contract the owner (party A) still has to sign goes through the signature choice to
     * signing; any other one is shown.
     */
    private static void open(int orderId, ContractInfo contract, int contractNum, Activity activity) {
        if (contract == null) {
            return;
        }
        if (contract.getA_state() == ContractState.ALREADY_SIGN.getValue()
                && contract.getB_state() == ContractState.ALREADY_SIGN.getValue()) {
            // A contract both sides signed is shown with its download (e-contract viewer, view type 2).
            Bundle view = new Bundle();
            view.putInt("viewType", 2);
            view.putString("viewUrl", contract.getView_url());
            view.putString("dlUrl", contract.getDownload_url());
            ActivityUtils.startActivityWithBundle(view, activity, ContractViewActivity.class);
            return;
        }
        boolean sign = contract.getA_state() == ContractState.WAIT_SIGN.getValue()
                || contract.getA_state() == ContractState.SIGN_FAILED.getValue();
        Bundle bundle = new Bundle();
        bundle.putInt("orderId", orderId);
        bundle.putInt("contractNum", contractNum);
        bundle.putString("contractId", contract.getContract_id());
        bundle.putString("contractUrl", contract.getView_url());
        bundle.putBoolean("contractSign", sign);
        ActivityUtils.startActivityWithBundle(bundle, activity, sign ? SignatureListActivity.class : SignContractActivity.class);
    }
}
