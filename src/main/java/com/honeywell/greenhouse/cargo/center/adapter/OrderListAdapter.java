/*
 * Binds OrderInfoEntity rows into the order list, choosing one of two row layouts by item type and
 * then filling contract badges, route, cargo, order number, driver details and the action button
 * in convert. Rows of item type DRAFT_ORDER use the exclusive layout and get a combined cargo
 * demand line plus a button whose label and enabled state come from the driver id and the
 * contracts. Every other row gets shipping time, an order type tag, a status label and a lower
 * section chosen by cargo status. Because row views are recycled, most branches set visibility on
 * both sides, and child click listeners are registered on every bind so the hosting screen
 * receives them through the base adapter.
 */
package com.honeywell.greenhouse.cargo.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.model.OrderInfoEntity;
import com.honeywell.greenhouse.common.component.ImageLoader;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.ContractInfo;
import com.honeywell.greenhouse.common.model.ContractState;
import com.honeywell.greenhouse.common.model.ShipmentTypeEnum;
import com.honeywell.greenhouse.common.utils.AppContext;
import com.honeywell.greenhouse.common.utils.DateUtils;
import com.honeywell.greenhouse.common.utils.OrderInfoFormatter;
import com.honeywell.greenhouse.common.utils.TextHelper;

import java.text.SimpleDateFormat;
import java.util.List;

public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderInfoEntity, BaseViewHolder> {
    /**
     * Used for string, colour and avatar lookups; the status label below goes through AppContext
     * instead.
     */
    private Context context;

    /**
     * dataList is handed to the base adapter as a raw List, so each element must be an
     * OrderInfoEntity and report one of the item types registered below.
     */
    public OrderListAdapter(Context context, List dataList) {
        super(dataList);
        this.context = context;
        // CONFIRM, FINISHED and UNCONFIRM orders share one layout, so convert has to reset each
        // view it touches for whatever state the recycled row showed last.
        addItemType(OrderInfoEntity.CONFIRM_ORDER, R.layout.layout_item_list_order);
        addItemType(OrderInfoEntity.FINISHED_ORDER, R.layout.layout_item_list_order);
        addItemType(OrderInfoEntity.UNCONFIRM_ORDER, R.layout.layout_item_list_order);
        addItemType(OrderInfoEntity.DRAFT_ORDER, R.layout.layout_item_list_exclusive_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoEntity item) {
        OrderInfoEntity entity = (OrderInfoEntity) item;
        // 联签合同信息
        if (entity.getS_contract() != null || entity.getD_contract() != null) {
            helper.getView(R.id.rl_item_list_order_contract).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_item_list_order_contract).setVisibility(View.GONE);
        }
        // When both exist d_contract wins over s_contract; the draft-row lookup further down uses
        // a different order (r, then d, then s).
        ContractInfo s_contract = null;
        if (entity.getD_contract() != null) {
            s_contract = entity.getD_contract();
        } else if (entity.getS_contract() != null) {
            s_contract = entity.getS_contract();
        }
        // Status text rule: an A state of WAIT_SIGN or SIGN_FAILED shows the sign prompt;
        // otherwise REJECT_CONTRACT from either party shows the reject label; anything else hides
        // it. The A checks run first, so an A state of WAIT_SIGN with B rejecting still shows the
        // sign prompt.
        if (s_contract != null) {
            TextView tv_status = helper.getView(R.id.tv_item_list_order_contract_status);
            if (s_contract.getA_state() == ContractState.WAIT_SIGN.getValue() || s_contract.getA_state() == ContractState.SIGN_FAILED.getValue()) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(context.getString(R.string.confirm_info_contract_sign));
            } else if (s_contract.getA_state() == ContractState.REJECT_CONTRACT.getValue() || s_contract.getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(context.getString(R.string.confirm_info_reject));
            } else {
                tv_status.setVisibility(View.GONE);
            }
        }
        // Registered on every bind, hidden or not, so a tap on the visible row reaches the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.rl_item_list_order_contract);

        // 补签合同
        if (entity.getR_contract() != null) {
            helper.getView(R.id.rl_item_list_order_contract_add).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.rl_item_list_order_contract_add).setVisibility(View.GONE);
        }
        ContractInfo r_contract = entity.getR_contract();
        if (r_contract != null) {
            TextView tv = helper.getView(R.id.tv_item_list_order_contract_status_add);
            if (r_contract.getA_state() == ContractState.WAIT_SIGN.getValue() || r_contract.getA_state() == ContractState.SIGN_FAILED.getValue()) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(context.getString(R.string.confirm_info_contract_sign));
            } else if (r_contract.getA_state() == ContractState.REJECT_CONTRACT.getValue() || r_contract.getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(context.getString(R.string.confirm_info_reject));
            } else {
                tv.setVisibility(View.GONE);
            }
        }
        helper.addOnClickListener(R.id.rl_item_list_order_contract_add);


        // 专属司机订单
        if (entity.getItemType() == OrderInfoEntity.DRAFT_ORDER) {
            // City and district are joined with no separator between them.
            helper.setText(R.id.tv_item_list_order_from, entity.getFrom_city() + entity.getFrom_district());
            helper.setText(R.id.tv_item_list_order_to, entity.getTo_city() + entity.getTo_district());
            // 交易需求
            helper.setText(R.id.tv_item_list_order_comment, entity.getComment());
            // Builds "type/weight ton/volume cube", putting the empty-character string in place of
            // a zero weight or zero volume; each non-zero number goes through TextHelper
            // formatting before its unit is appended.
            StringBuffer demandInfo = new StringBuffer();
            demandInfo.append(entity.getCargo_type()).append("/");
            if (entity.getCargo_weight() != 0) {
                demandInfo.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(Double.valueOf(entity.getCargo_weight())))).append(context.getString(R.string.ton)).append("/");
            } else {
                demandInfo.append(context.getString(R.string.empty_character)).append("/");
            }
            if (entity.getCargo_volume() != 0) {
                demandInfo.append(TextHelper.trimTrailingZeros(TextHelper.formatSixDecimals(Double.valueOf(entity.getCargo_volume())))).append(context.getString(R.string.common_cube));
            } else {
                demandInfo.append(context.getString(R.string.empty_character));
            }
            // Removes every "//" from the joined text; the separators appended above are single,
            // so this only changes text where a piece itself puts a slash next to one.
            helper.setText(R.id.tv_item_list_order_cargo_type, demandInfo.toString().replace("//", ""));
            helper.setText(R.id.tv_item_list_order_truck_license, entity.getAppointed_truck_id());
            // A null or empty order number shows the empty-character string; any other is
            // displayed through TextHelper.maskMiddle, not in full.
            if (TextUtils.isEmpty(entity.getOrder_no_tpl())) {
                helper.setText(R.id.tv_item_list_order_num, context.getString(R.string.empty_character));
            } else {
                helper.setText(R.id.tv_item_list_order_num, TextHelper.maskMiddle(entity.getOrder_no_tpl()));
            }
            // A positive driver id means a driver is already set, so the button offers to modify
            // the order instead of choosing a driver.
            if (entity.getDriver_id() > 0) { //已确认司机
                helper.setText(R.id.btn_item_list_order_confirm, context.getString(R.string.special_order_modify_order));
            } else {
                helper.setText(R.id.btn_item_list_order_confirm, context.getString(R.string.special_order_choose_driver));
            }
            // The confirm button and bottom divider are always made visible on this layout; only
            // the enabled state varies.
            helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_item_list_order_division_line_bottom).setVisibility(View.VISIBLE);
            // Enable rule: take the first of r, d, s contract that exists; the button is enabled
            // only if either party rejected that contract, and stays enabled when there is no
            // contract at all. For example a d_contract whose A state is WAIT_SIGN and that
            // neither party rejected disables it.
            ContractInfo userContract = null;
            if (entity.getR_contract() != null) {
                userContract = entity.getR_contract();
            } else if (entity.getD_contract() != null) {
                userContract = entity.getD_contract();
            } else if (entity.getS_contract() != null) {
                userContract = entity.getS_contract();
            }
            if (userContract != null) {
                if (userContract.getA_state() == ContractState.REJECT_CONTRACT.getValue() || userContract.getB_state() == ContractState.REJECT_CONTRACT.getValue()) {
                    helper.getView(R.id.btn_item_list_order_confirm).setEnabled(true);
                } else {
                    helper.getView(R.id.btn_item_list_order_confirm).setEnabled(false);
                }
            } else {
                helper.getView(R.id.btn_item_list_order_confirm).setEnabled(true);
            }
            // Both the button and the phone icon report clicks through the adapter; the screen
            // decides what each does.
            helper.addOnClickListener(R.id.btn_item_list_order_confirm);
            helper.addOnClickListener(R.id.iv_item_list_order_phone);
        } else { // 普通订单
            // Same unseparated city plus district join as the draft branch.
            helper.setText(R.id.tv_item_list_order_from, entity.getFrom_city() + entity.getFrom_district());
            helper.setText(R.id.tv_item_list_order_to, entity.getTo_city() + entity.getTo_district());
            // 时间
            if (entity.getShipping_time_begin() != 0 && entity.getShipping_time_end() != 0) {
                helper.getView(R.id.ll_item_list_order_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_list_order_shipment_time_fixed).setVisibility(View.VISIBLE);
                SimpleDateFormat sdf = new SimpleDateFormat("M月d号");
                StringBuilder date = new StringBuilder();
                date.append(DateUtils.formatDate(entity.getShipping_time_begin(), sdf)).append(" ");
                if (DateUtils.isAfternoon(entity.getShipping_time_begin())) {
                    date.append(context.getString(R.string.common_time_pm));
                } else {
                    date.append(context.getString(R.string.common_time_am));
                }
                helper.setText(R.id.tv_item_list_order_shipment_time, date.toString());
            } else {
                helper.getView(R.id.ll_item_list_order_time).setVisibility(View.GONE);
            }
            // Signature shipments override the time block after the check above: it is shown even
            // without times, the fixed label is hidden, and the comment text takes the place of
            // the date.
            if (entity.getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue()) {
                helper.getView(R.id.ll_item_list_order_time).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_item_list_order_shipment_time_fixed).setVisibility(View.GONE);
                helper.setText(R.id.tv_item_list_order_shipment_time, entity.getComment());
            }
            //草稿订单
            if (entity.getCargo_status() == CargoStatus.DRAFT_ORDER.getValue()) {
                helper.getView(R.id.tv_item_list_order_status).setBackgroundResource(R.drawable.round_tag_bg);
                helper.getView(R.id.tv_item_list_order_type).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_item_list_order_status)).setTextColor(context.getResources().getColor(R.color.textMainSelected));
                helper.setText(R.id.tv_item_list_order_type, context.getString(R.string.order_type_special));
            } else {
                helper.getView(R.id.tv_item_list_order_status).setBackgroundResource(R.drawable.round_tag_bg);
                helper.getView(R.id.tv_item_list_order_type).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_item_list_order_status)).setTextColor(context.getResources().getColor(R.color.textMainSelected));
                // order type
                if (entity.getShipment_type() == ShipmentTypeEnum.TYPE_SHARE.getValue()) {
                    helper.setText(R.id.tv_item_list_order_type, context.getString(R.string.order_type_share));
                } else if (entity.getShipment_type() == ShipmentTypeEnum.TYPE_ASSIGN.getValue()) {
                    helper.setText(R.id.tv_item_list_order_type, context.getString(R.string.order_type_assign));
                } else if (entity.getShipment_type() == ShipmentTypeEnum.TYPE_SELF_MANAGE.getValue()) {
                    helper.setText(R.id.tv_item_list_order_type, context.getString(R.string.order_type_self_managed));
                } else if (entity.getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue()) {
                    helper.setText(R.id.tv_item_list_order_type, context.getString(R.string.my_order_type_signature));
                }
            }
            //订单状态
            helper.setText(R.id.tv_item_list_order_status,
                    entity.getCargo_status() == CargoStatus.CREATED_ORDER.getValue() ? AppContext.getContext().getString(R.string.order_center_unpick) :
                            entity.getCargo_status() == CargoStatus.UNCONFIRMD_DRIVER.getValue() ? AppContext.getContext().getString(R.string.order_center_unconfirm) :
                                    entity.getCargo_status() == CargoStatus.CONFIRMED_DRIVER.getValue() ? AppContext.getContext().getString(R.string.order_center_trans) :
                                            entity.getCargo_status() == CargoStatus.CONFIRMED_ACCEPTANCE.getValue() ? AppContext.getContext().getString(R.string.order_center_confirm_accept) :
                                                    entity.getCargo_status() == CargoStatus.EVALUATED.getValue() ? AppContext.getContext().getString(R.string.order_center_evaluated) :
                                                            entity.getCargo_status() == CargoStatus.DRAFT_ORDER.getValue() ? AppContext.getContext().getString(R.string.order_center_list_draft) : null
            );
            // 货物类型
            if (TextUtils.isEmpty(entity.getCargo_type())) {
                helper.setText(R.id.tv_item_list_order_cargo_type, context.getString(R.string.empty_character));
            } else {
                helper.setText(R.id.tv_item_list_order_cargo_type, entity.getCargo_type());
            }

            // Truck length text comes from OrderInfoFormatter; a null or empty result shows the
            // empty-character string.
            if (TextUtils.isEmpty(OrderInfoFormatter.formatTruckLength(entity))) {
                helper.setText(R.id.tv_item_list_order_truck_type, context.getString(R.string.empty_character));
            } else {
                helper.setText(R.id.tv_item_list_order_truck_type, OrderInfoFormatter.formatTruckLength(entity));
            }
            if (TextUtils.isEmpty(entity.getOrder_no_tpl())) {
                helper.setText(R.id.tv_item_list_order_num, context.getString(R.string.empty_character));
            } else {
                helper.setText(R.id.tv_item_list_order_num, TextHelper.maskMiddle(entity.getOrder_no_tpl()));
            }
            //货物状态
            helper.getView(R.id.btn_item_list_order_contact_add).setVisibility(View.GONE);
            // Lower section by cargo status: draft, created, unconfirmed, then every value at or
            // above CONFIRMED_DRIVER's value via >=. A value below it that matches none of the
            // first three leaves these views as the recycled row had them.
            if (entity.getCargo_status() == CargoStatus.DRAFT_ORDER.getValue()) {
                // A draft with a driver shows the driver block, taking the plate from
                // driver_truck_id; without one the type tag becomes INVISIBLE, keeping its space,
                // and the driver block is removed. Either way the button offers driver selection.
                if (entity.getDriver_id() != 0) {
                    helper.getView(R.id.view_item_list_order_division_line).setVisibility(View.VISIBLE);
                    helper.getView(R.id.ll_item_list_order_driver_info).setVisibility(View.VISIBLE);
                    ImageLoader.loadAvatar(context, entity.getDriver_avatar_url(), ((ImageView) helper.getView(R.id.iv_item_list_order_driver_avatar)));
                    helper.setText(R.id.tv_item_list_order_driver_name, context.getString(R.string.pick_driver_name) + entity.getDriver_name());
                    helper.setText(R.id.tv_item_list_order_truck_license, entity.getDriver_truck_id());
                } else {
                    helper.getView(R.id.tv_item_list_order_type).setVisibility(View.INVISIBLE);

                    helper.getView(R.id.view_item_list_order_division_line).setVisibility(View.GONE);
                    helper.getView(R.id.ll_item_list_order_driver_info).setVisibility(View.GONE);
                }
                helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_item_list_order_confirm, context.getString(R.string.special_order_choose_driver));
                helper.getView(R.id.view_item_list_order_division_line_bottom).setVisibility(View.VISIBLE);
            } else if (entity.getCargo_status() == CargoStatus.CREATED_ORDER.getValue()) {
                // Created orders have no driver yet, so the driver block, button and both dividers
                // are all removed.
                helper.getView(R.id.view_item_list_order_division_line).setVisibility(View.GONE);
                helper.getView(R.id.ll_item_list_order_driver_info).setVisibility(View.GONE);
                helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.GONE);

                helper.getView(R.id.view_item_list_order_division_line_bottom).setVisibility(View.GONE);
            } else if (entity.getCargo_status() == CargoStatus.UNCONFIRMD_DRIVER.getValue()) {
                helper.getView(R.id.view_item_list_order_division_line).setVisibility(View.GONE);
                helper.getView(R.id.ll_item_list_order_driver_info).setVisibility(View.GONE);
                // 订单司机关系count
                helper.getView(R.id.view_item_list_order_division_line_bottom).setVisibility(View.VISIBLE);
                // The button appears only with at least one driver link, with the count formatted
                // into its label; for example a count of 3 is substituted into the
                // pick_driver_title string.
                if (entity.getCargo_driver_link_count() > 0) {
                    helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.VISIBLE);
                    helper.setText(R.id.btn_item_list_order_confirm, String.format(context.getString(R.string.pick_driver_title), entity.getCargo_driver_link_count()));
                } else {
                    helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.GONE);
                }
            } else if (entity.getCargo_status() >= CargoStatus.CONFIRMED_DRIVER.getValue()) {
                helper.getView(R.id.view_item_list_order_division_line).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_item_list_order_driver_info).setVisibility(View.VISIBLE);
                ImageLoader.loadAvatar(context, entity.getDriver_avatar_url(), ((ImageView) helper.getView(R.id.iv_item_list_order_driver_avatar)));
                helper.setText(R.id.tv_item_list_order_driver_name, context.getString(R.string.pick_driver_name) + entity.getDriver_name());
                // The plate comes from the snapshot's vehicle when a snapshot exists, otherwise
                // from driver_truck_id.
                if (entity.getSnapshot() != null) {
                    helper.setText(R.id.tv_item_list_order_truck_license, entity.getSnapshot().getVehicle().getTruck_id());
                } else {
                    helper.setText(R.id.tv_item_list_order_truck_license, entity.getDriver_truck_id());

                }
                helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_item_list_order_division_line_bottom).setVisibility(View.VISIBLE);
                // Within this range CONFIRMED_DRIVER offers agreement detail for signature
                // shipments or cargo confirmation otherwise; CONFIRMED_ACCEPTANCE offers driver
                // evaluation; any other status here hides the button, bottom divider and
                // add-contract button.
                if (entity.getCargo_status() == CargoStatus.CONFIRMED_DRIVER.getValue()) {
                    if (entity.getShipment_type() == ShipmentTypeEnum.TYPE_SIGNATURE.getValue()) {
                        helper.setText(R.id.btn_item_list_order_confirm, context.getString(R.string.cargo_agreement_detail));
                        if (entity.getR_contract() != null) {
                            helper.getView(R.id.btn_item_list_order_contact_add).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.btn_item_list_order_contact_add).setVisibility(View.GONE);
                        }
                    } else {
                        helper.setText(R.id.btn_item_list_order_confirm, context.getString(R.string.order_center_confirm_cargo));
                    }
                } else if (entity.getCargo_status() == CargoStatus.CONFIRMED_ACCEPTANCE.getValue()) {
                    helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.VISIBLE);
                    helper.setText(R.id.btn_item_list_order_confirm, context.getString(R.string.evaluate_driver));
                    helper.getView(R.id.btn_item_list_order_contact_add).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.btn_item_list_order_confirm).setVisibility(View.GONE);
                    helper.getView(R.id.view_item_list_order_division_line_bottom).setVisibility(View.GONE);
                    helper.getView(R.id.btn_item_list_order_contact_add).setVisibility(View.GONE);
                }
            }
            // Listeners are registered whether or not these views ended up visible.
            helper.addOnClickListener(R.id.btn_item_list_order_contact_add);
            helper.addOnClickListener(R.id.btn_item_list_order_confirm);
            helper.addOnClickListener(R.id.iv_item_list_order_phone);
        }
    }
}
