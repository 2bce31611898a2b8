/*
 * Connects the transport order detail layout to its activity. The constructor looks up each
 * required view by resource id inside source and stores it in a field on the activity. For
 * clickable views it also installs a debouncing listener that calls an activity method, and keeps
 * the view in a field of its own. unbind reverses this: it nulls the activity's view fields, then
 * detaches every listener. The constructor runs on the UI thread after the layout exists under
 * source, and unbind may run only once.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.ui.view.MapContainerView;

/**
 * Holds two sets of references: the activity, and the twelve views that carry click listeners.
 * Adding a clickable binding means adding a field here, a lookup and listener in the constructor,
 * and a matching detach in unbind.
 */
public class TransOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as "already cleared" and throws,
   * so this field is the guard against double unbinding.
   */
  private TransOrderDetailActivity target;

  /**
   * The listener-bearing views are kept here rather than reached through the activity. unbind
   * nulls the activity's fields before it detaches listeners, so those fields could not be used at
   * that point.
   */
  private View viewConfirm;

  private View viewBack;

  private View viewContactDriver;

  private View viewCheckMilestone;

  private View viewInfo;

  private View viewConsigneePhone;

  private View viewContract;

  private View viewContractSecondClick;

  private View viewContractThirdClick;

  private View viewReceipt;

  /**
   * No activity field receives this view, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View viewPhone;

  /**
   * Like viewPhone, this view is bound only to a method, so unbind can reach it only through this
   * field.
   */
  private View viewAttachment;

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws
   * IllegalStateException during construction. The quoted description strings appear only in that
   * error message, so the layout and the activity's field types must match exactly.
   */
  @UiThread
  public TransOrderDetailActivity_ViewBinding(final TransOrderDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. The untyped view is needed both for the
    // typed field cast and for the listener field.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It suits fields that need no
    // listener.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_trans_order_detail, "field 'nestedScrollView'", NestedScrollView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_trans_order_detail_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_driver, "field 'tvDriverName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_phone, "field 'tvPhone'", TextView.class);
    target.tvCargoType = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_cargo_type, "field 'tvCargoType'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_weight, "field 'tvWeight'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_volume, "field 'tvVolume'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_load, "field 'tvLoad'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_length, "field 'tvLength'", TextView.class);
    target.tvTruckType = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_truck_type, "field 'tvTruckType'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_original, "field 'tvOriginal'", TextView.class);
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_dest, "field 'tvDest'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_distance, "field 'tvDistance'", TextView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mcv_trans_order_detail_map_container, "field 'mapContainer'", MapContainerView.class);
    // Clickable views take two steps. findRequiredView gets the untyped view, then castView
    // narrows it for the activity field. The description names both the field and the method, so a
    // failure points at either.
    view = Utils.findRequiredView(source, R.id.btn_trans_order_detail, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_trans_order_detail, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set. It clears the flag, then posts a task to set it again. A second tap on confirm before
    // that task runs does not call onClickConfirm twice. Clicks on the other bound views in that
    // window are dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final constructor parameter, not this.target. Once installed, the listener
        // keeps calling the activity even after unbind nulls the field, which is why unbind must
        // also detach it.
        target.onClickConfirm();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_trans_order_detail_map, "field 'mapView'", TextureMapView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_trans_order_detail, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_trans_order_detail_back, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_trans_order_detail_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.ctlToolbar = Utils.findRequiredViewAsType(source, R.id.ctl_trans_order_detail, "field 'ctlToolbar'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_trans_order_detail, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_driver, "field 'btnContactDriver' and method 'onClickContactDriver'");
    target.btnContactDriver = Utils.castView(view, R.id.btn_contact_driver, "field 'btnContactDriver'", Button.class);
    viewContactDriver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContactDriver();
      }
    });
    target.tvAttachmentCount = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_attachment_count, "field 'tvAttachmentCount'", TextView.class);
    target.tvReceiptCount = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_receipt_count, "field 'tvReceiptCount'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_status, "field 'tvStatus'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_comment, "field 'tvComment'", TextView.class);
    target.tvOriginalAddress = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_original_address, "field 'tvOriginalAddress'", TextView.class);
    target.tvOriginalCustomAddress = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_original_custom_address, "field 'tvOriginalCustomAddress'", TextView.class);
    target.tvDestAddress = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_dest_address, "field 'tvDestAddress'", TextView.class);
    target.tvFeeDisInfo = Utils.findRequiredViewAsType(source, R.id.tv_transorder_detail_fee_info, "field 'tvFeeDisInfo'", TextView.class);
    target.tvDestCustomAddress = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_dest_custom_address, "field 'tvDestCustomAddress'", TextView.class);
    target.tvShipTime = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_shipment_time, "field 'tvShipTime'", TextView.class);
    // The field name and method name keep their spelling as they stand in the activity. The
    // description string must match them for the error text to be accurate.
    view = Utils.findRequiredView(source, R.id.iv_trans_order_check_milestone, "field 'ivChekcMilestone' and method 'OnClickCheckMileStone'");
    target.ivChekcMilestone = Utils.castView(view, R.id.iv_trans_order_check_milestone, "field 'ivChekcMilestone'", ImageView.class);
    viewCheckMilestone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickCheckMileStone();
      }
    });
    target.flMileStone = Utils.findRequiredViewAsType(source, R.id.fl_trans_order_milestone, "field 'flMileStone'", FrameLayout.class);
    // The activity field is typed View, so no cast is needed and plain findRequiredView is enough.
    target.vMileStoneBottomLine = Utils.findRequiredView(source, R.id.v_trans_order_milestone_bottom_line, "field 'vMileStoneBottomLine'");
    view = Utils.findRequiredView(source, R.id.rl_trans_order_detail_info, "field 'rlTransOrderDriverInfo' and method 'onClickInfo'");
    target.rlTransOrderDriverInfo = Utils.castView(view, R.id.rl_trans_order_detail_info, "field 'rlTransOrderDriverInfo'", RelativeLayout.class);
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInfo();
      }
    });
    target.llTransOrderBottom = Utils.findRequiredViewAsType(source, R.id.ll_trans_order_bottom, "field 'llTransOrderBottom'", LinearLayout.class);
    target.tvOrderNoTpl = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_no_tpl, "field 'tvOrderNoTpl'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_consignee, "field 'tvConsignee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trans_order_consignee_phone, "field 'tvConsigneePhone' and method 'onClickCallConsignee'");
    target.tvConsigneePhone = Utils.castView(view, R.id.tv_trans_order_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    viewConsigneePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCallConsignee();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trans_order_detail_contract, "field 'llContract' and method 'onContractClick'");
    target.llContract = Utils.castView(view, R.id.ll_trans_order_detail_contract, "field 'llContract'", LinearLayout.class);
    viewContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractClick();
      }
    });
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_contract_status, "field 'tvContractStatus'", TextView.class);
    target.viewUnderContract = Utils.findRequiredView(source, R.id.view_under_contract, "field 'viewUnderContract'");
    // The second and third contract rows follow the same pattern as the first. Each has its own
    // click method and its own listener-tracking field, so each needs a detach in unbind.
    view = Utils.findRequiredView(source, R.id.ll_trans_order_detail_contract_second, "field 'llContractSecond' and method 'onClickContractSecond'");
    target.llContractSecond = Utils.castView(view, R.id.ll_trans_order_detail_contract_second, "field 'llContractSecond'", LinearLayout.class);
    viewContractSecondClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContractSecond();
      }
    });
    target.tvContractStatusSecond = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_contract_status_second, "field 'tvContractStatusSecond'", TextView.class);
    target.viewContractSecond = Utils.findRequiredView(source, R.id.view_under_contract_second, "field 'viewContractSecond'");
    view = Utils.findRequiredView(source, R.id.ll_trans_order_detail_contract_third, "field 'llContractThird' and method 'onClickContractThird'");
    target.llContractThird = Utils.castView(view, R.id.ll_trans_order_detail_contract_third, "field 'llContractThird'", LinearLayout.class);
    viewContractThirdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContractThird();
      }
    });
    target.tvContractStatusThird = Utils.findRequiredViewAsType(source, R.id.tv_trans_order_detail_contract_status_third, "field 'tvContractStatusThird'", TextView.class);
    target.viewContractThird = Utils.findRequiredView(source, R.id.view_under_contract_third, "field 'viewContractThird'");
    view = Utils.findRequiredView(source, R.id.ll_trans_order_detail_receipt, "field 'llReceipt' and method 'OnClickReceipt'");
    target.llReceipt = Utils.castView(view, R.id.ll_trans_order_detail_receipt, "field 'llReceipt'", LinearLayout.class);
    viewReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReceipt();
      }
    });
    // This view is bound only to a method, with no activity field. The description therefore
    // mentions only onClickPhone.
    view = Utils.findRequiredView(source, R.id.iv_trans_order_detail_phone, "method 'onClickPhone'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPhone();
      }
    });
    // Like the phone icon, the attachment row is reached only through viewAttachment. Its click
    // goes to OnClickView.
    view = Utils.findRequiredView(source, R.id.ll_trans_order_detail_attachment, "method 'OnClickView'");
    viewAttachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local first, so the field can be nulled before the clearing work starts.
    TransOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the clearing steps means any later call meets the throw above, even if this
    // call fails partway through.
    this.target = null;

    // After this block, any activity code that reads a view field gets null. View work in the
    // activity must not run after unbind, or it will throw NullPointerException.
    target.nestedScrollView = null;
    target.ivAvatar = null;
    target.tvDriverName = null;
    target.tvPhone = null;
    target.tvCargoType = null;
    target.tvWeight = null;
    target.tvVolume = null;
    target.tvLoad = null;
    target.tvLength = null;
    target.tvTruckType = null;
    target.tvOriginal = null;
    target.tvDest = null;
    target.tvDistance = null;
    target.mapContainer = null;
    target.btnConfirm = null;
    target.mapView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ctlToolbar = null;
    target.recyclerView = null;
    target.btnContactDriver = null;
    target.tvAttachmentCount = null;
    target.tvReceiptCount = null;
    target.tvStatus = null;
    target.tvComment = null;
    target.tvOriginalAddress = null;
    target.tvOriginalCustomAddress = null;
    target.tvDestAddress = null;
    target.tvFeeDisInfo = null;
    target.tvDestCustomAddress = null;
    target.tvShipTime = null;
    target.ivChekcMilestone = null;
    target.flMileStone = null;
    target.vMileStoneBottomLine = null;
    target.rlTransOrderDriverInfo = null;
    target.llTransOrderBottom = null;
    target.tvOrderNoTpl = null;
    target.tvConsignee = null;
    target.tvConsigneePhone = null;
    target.llContract = null;
    target.tvContractStatus = null;
    target.viewUnderContract = null;
    target.llContractSecond = null;
    target.tvContractStatusSecond = null;
    target.viewContractSecond = null;
    target.llContractThird = null;
    target.tvContractStatusThird = null;
    target.viewContractThird = null;
    target.llReceipt = null;

    // Each listener's anonymous class holds the activity through the captured constructor
    // parameter. Detaching it stops the views from keeping the activity reachable and stops late
    // clicks from reaching an unbound activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContactDriver.setOnClickListener(null);
    viewContactDriver = null;
    viewCheckMilestone.setOnClickListener(null);
    viewCheckMilestone = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewConsigneePhone.setOnClickListener(null);
    viewConsigneePhone = null;
    viewContract.setOnClickListener(null);
    viewContract = null;
    viewContractSecondClick.setOnClickListener(null);
    viewContractSecondClick = null;
    viewContractThirdClick.setOnClickListener(null);
    viewContractThirdClick = null;
    viewReceipt.setOnClickListener(null);
    viewReceipt = null;
    // The phone icon and the attachment row are cleared only here, since no activity field refers
    // to them.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewAttachment.setOnClickListener(null);
    viewAttachment = null;
  }
}
