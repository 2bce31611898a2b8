/*
 * Connects the confirm-info screen's layout to a ConfirmInfoActivity. The constructor finds each
 * required view inside a source view by resource id and casts it to the expected widget type. It
 * stores the view in the activity's fields and attaches click listeners that forward taps to the
 * activity's handler methods. Every view that gets a listener is also kept in a private field of
 * this binder, so unbind can later detach listeners even from views the activity holds no field
 * for. The expected order is to construct once and later call unbind exactly once, since a second
 * unbind throws.
 */
package com.honeywell.greenhouse.cargo.shensi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.photoview.PhotoView;

/**
 * Holds the bound activity plus one reference per clickable view. The widget references the
 * activity uses live on the activity itself; the View fields here exist only so their listeners
 * can be removed again.
 */
public class ConfirmInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * repeated call.
   */
  private ConfirmInfoActivity target;

  /**
   * Kept only so unbind can clear this view's listener. Every View field below follows the same
   * pattern, one per listener registered in the constructor.
   */
  private View scanView;

  private View contractPhotoView;

  private View contractNoPhotoView;

  private View publishView;

  private View choosePicView;

  private View picView;

  private View chooseNoPicView;

  private View noPicView;

  private View leftNaviView;

  private View safeTemplateView;

  private View contractView;

  /**
   * One of two views routed to onClickRemoteUnload. The other is remoteUnloadView, whose row has
   * no activity field.
   */
  private View remoteUnloadCountView;

  private View moneyTypeView;

  private View detailAddressView;

  private View authorizerView;

  private View remoteUnloadView;

  private View insuranceView;

  private View arriveDateView;

  private View cityView;

  /**
   * Forwards to onViewClicked, the same handler as the contract-photo edit text. The activity has
   * no field for this view, so this reference is the only way unbind can reach it.
   */
  private View choosePicOverlayView;

  private View chooseNoPicOverlayView;

  /**
   * Must run on the main thread. The source view has to contain every id used below. If a view is
   * missing or has the wrong type, Utils throws IllegalStateException and the constructor stops
   * partway, leaving the fields assigned before that point set on the activity.
   */
  @UiThread
  public ConfirmInfoActivity_ViewBinding(ConfirmInfoActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a listener, or a listener
    // alone.
    View view;
    // Throws if the id is absent under source; the description string is used only to build that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_confirm_info_scan, "field 'ivScan' and method 'onClickScan'");
    // Checks the found view against ImageView before assigning, so a layout type change fails here
    // at bind time rather than later in the activity.
    target.ivScan = Utils.castView(view, R.id.iv_confirm_info_scan, "field 'ivScan'", ImageView.class);
    scanView = view;
    // DebouncingOnClickListener ignores taps that arrive before the previously accepted click has
    // been re-enabled, so a quick double tap normally runs the handler once. The anonymous class
    // captures the constructor's target parameter, not this.target, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScan();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call and is used for views that need
    // a field but no listener.
    target.etContractNo = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_contract_no, "field 'etContractNo'", EditText.class);
    // Routes taps to onViewClicked with the tapped view passed along. The choose-pic overlay near
    // the end uses the same handler, and the passed view is the only thing that tells the two
    // sources apart.
    view = Utils.findRequiredView(source, R.id.et_confirm_info_contract_photo, "field 'etConfirmInfoContractPhoto' and method 'onViewClicked'");
    target.etConfirmInfoContractPhoto = Utils.castView(view, R.id.et_confirm_info_contract_photo, "field 'etConfirmInfoContractPhoto'", EditText.class);
    contractPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Mirrors the contract-photo binding: taps go to onViewNoClicked with the view, which the
    // no-pic overlay at the end also calls.
    view = Utils.findRequiredView(source, R.id.et_confirm_info_contract_no_photo, "field 'etConfirmInfoContractNoPhoto' and method 'onViewNoClicked'");
    target.etConfirmInfoContractNoPhoto = Utils.castView(view, R.id.et_confirm_info_contract_no_photo, "field 'etConfirmInfoContractNoPhoto'", EditText.class);
    contractNoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewNoClicked(v);
      }
    });
    // The fee and amount inputs from here on get fields only; any reaction to their content is
    // left to the activity.
    target.etConfirmInfoGasAmount = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_gas_amount, "field 'etConfirmInfoGasAmount'", EditText.class);
    target.etConfirmInfoTyre = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_tyre, "field 'etConfirmInfoTyre'", EditText.class);
    target.etConfirmInfoEtc = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_etc, "field 'etConfirmInfoEtc'", EditText.class);
    target.tvConfirmInfoInsurance = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_insurance, "field 'tvConfirmInfoInsurance'", TextView.class);
    target.etConfirmInfoPrepay = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_prepay, "field 'etConfirmInfoPrepay'", EditText.class);
    target.etConfirmInfoReceipt = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_receipt, "field 'etConfirmInfoReceipt'", EditText.class);
    target.etConfirmInfoProjectGroup = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_project_group, "field 'etConfirmInfoProjectGroup'", EditText.class);
    // Publish button: the view is stored on the activity as a Button and its taps call
    // onClickPublish with no argument.
    view = Utils.findRequiredView(source, R.id.btn_confirm_info_publish, "field 'btnConfirmInfoPublish' and method 'onClickPublish'");
    target.btnConfirmInfoPublish = Utils.castView(view, R.id.btn_confirm_info_publish, "field 'btnConfirmInfoPublish'", Button.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPublish();
      }
    });
    target.cvConfirmInfoGas = Utils.findRequiredViewAsType(source, R.id.cv_confirm_info_gas, "field 'cvConfirmInfoGas'", LinearLayout.class);
    target.etConfirmInfoPay = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_pay, "field 'etConfirmInfoPay'", EditText.class);
    target.tvConfirmInfoPrepayMust = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_prepay_must, "field 'tvConfirmInfoPrepayMust'", TextView.class);
    target.tvConfirmInfoReceiptMust = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_receipt_must, "field 'tvConfirmInfoReceiptMust'", TextView.class);
    target.llConfirmInfoDesc = Utils.findRequiredViewAsType(source, R.id.ll_confirm_info_desc, "field 'llConfirmInfoDesc'", LinearLayout.class);
    target.llConfirmInfoPay = Utils.findRequiredViewAsType(source, R.id.ll_confirm_info_pay, "field 'llConfirmInfoPay'", LinearLayout.class);
    // No cast step here: the found view is assigned as a plain View.
    target.viewPayDivider = Utils.findRequiredView(source, R.id.view_confirm_info_pay_divider, "field 'viewPayDivider'");
    view = Utils.findRequiredView(source, R.id.iv_confirm_info_choose_pic, "field 'ivChoosePic' and method 'onClickPic'");
    target.ivChoosePic = Utils.castView(view, R.id.iv_confirm_info_choose_pic, "field 'ivChoosePic'", ImageView.class);
    choosePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPic();
      }
    });
    // onClickPicBig receives the tapped view, like onClickNoPicBig below. The two choose-icon
    // handlers take no argument.
    view = Utils.findRequiredView(source, R.id.iv_confirm_info_pic, "field 'ivPic' and method 'onClickPicBig'");
    target.ivPic = Utils.castView(view, R.id.iv_confirm_info_pic, "field 'ivPic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPicBig(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_info_choose_no_pic, "field 'ivChooseNoPic' and method 'onClickNoPic'");
    target.ivChooseNoPic = Utils.castView(view, R.id.iv_confirm_info_choose_no_pic, "field 'ivChooseNoPic'", ImageView.class);
    chooseNoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_info_no_pic, "field 'ivNoPic' and method 'onClickNoPicBig'");
    target.ivNoPic = Utils.castView(view, R.id.iv_confirm_info_no_pic, "field 'ivNoPic'", ImageView.class);
    noPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNoPicBig(v);
      }
    });
    // The enlarged-photo container, its background and the PhotoView are bound without listeners;
    // showing or hiding them is up to the activity.
    target.flBigParent = Utils.findRequiredViewAsType(source, R.id.fl_confirm_info_big_parent, "field 'flBigParent'", FrameLayout.class);
    target.ivBigBg = Utils.findRequiredViewAsType(source, R.id.iv_confirm_info_bg, "field 'ivBigBg'", ImageView.class);
    target.bigPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_confirm_info_big, "field 'bigPhotoView'", PhotoView.class);
    // These two use toolbar ids rather than confirm_info ids, so the source view must also contain
    // the toolbar widgets or binding fails here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    // Back icon: taps call onClickBack.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_left_navi_icon, "field 'ivLeftButton' and method 'onClickBack'");
    target.ivLeftButton = Utils.castView(view, R.id.iv_toolbar_left_navi_icon, "field 'ivLeftButton'", ImageView.class);
    leftNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    // Both card views are cast to CardView and given listeners; the contract card's handler is
    // onClickConTract.
    view = Utils.findRequiredView(source, R.id.cv_confirm_info_safe_template, "field 'cvSafeTemplate' and method 'onClickSafeTemplate'");
    target.cvSafeTemplate = Utils.castView(view, R.id.cv_confirm_info_safe_template, "field 'cvSafeTemplate'", CardView.class);
    safeTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSafeTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_confirm_info_econtract, "field 'cvContract' and method 'onClickConTract'");
    target.cvContract = Utils.castView(view, R.id.cv_confirm_info_econtract, "field 'cvContract'", CardView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConTract();
      }
    });
    target.tvTemplate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_template, "field 'tvTemplate'", TextView.class);
    // The remote-unload count edit text forwards taps to onClickRemoteUnload. The
    // ll_confirm_info_remote_unload row bound further down calls the same method, so a tap on
    // either reaches one handler.
    view = Utils.findRequiredView(source, R.id.et_confirm_info_remote_unload_count, "field 'etRemoteUnloadCount' and method 'onClickRemoteUnload'");
    target.etRemoteUnloadCount = Utils.castView(view, R.id.et_confirm_info_remote_unload_count, "field 'etRemoteUnloadCount'", EditText.class);
    remoteUnloadCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemoteUnload();
      }
    });
    target.tvRemoteUnloadFee = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_remote_unload_fee, "field 'tvRemoteUnloadFee'", TextView.class);
    target.etBaseMoney = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_base_money, "field 'etBaseMoney'", EditText.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_money_type, "field 'tvMoneyType'", TextView.class);
    // The money-type row, not its tvMoneyType label, carries the listener, and its handler is
    // onClickPriceType.
    view = Utils.findRequiredView(source, R.id.ll_confirm_info_money_type, "field 'llMoneyType' and method 'onClickPriceType'");
    target.llMoneyType = Utils.castView(view, R.id.ll_confirm_info_money_type, "field 'llMoneyType'", LinearLayout.class);
    moneyTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceType();
      }
    });
    target.etLocalMoney = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_local_unload_fee, "field 'etLocalMoney'", EditText.class);
    target.etLocalCount = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_local_unload_count, "field 'etLocalCount'", EditText.class);
    target.etSpecialFee = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_special_fee, "field 'etSpecialFee'", EditText.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvCalcPrice = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_calc_price, "field 'tvCalcPrice'", TextView.class);
    target.etSpecialComment = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_special_comment, "field 'etSpecialComment'", EditText.class);
    // The e-contract checkbox is bound as a field only; no change listener is attached to it here.
    target.cbContract = Utils.findRequiredViewAsType(source, R.id.cb_confirm_info_econtract, "field 'cbContract'", CheckBox.class);
    target.tvContractStatus = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_contract_status, "field 'tvContractStatus'", TextView.class);
    target.etCustomerNo = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_customer_no, "field 'etCustomerNo'", EditText.class);
    target.tvInfoArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_arrive_date, "field 'tvInfoArriveDate'", TextView.class);
    target.tvInfoCity = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_city, "field 'tvInfoCity'", TextView.class);
    // The detail-address text view is both a field and a click target for onClickDetailAddress.
    view = Utils.findRequiredView(source, R.id.tv_confirm_detail_address, "field 'tvDetailAddress' and method 'onClickDetailAddress'");
    target.tvDetailAddress = Utils.castView(view, R.id.tv_confirm_detail_address, "field 'tvDetailAddress'", TextView.class);
    detailAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDetailAddress();
      }
    });
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_weight, "field 'etWeight'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_volume, "field 'etVolume'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_count, "field 'etCount'", EditText.class);
    target.etTotalCount = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_total_count, "field 'etTotalCount'", EditText.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_confirm_info_comment, "field 'etComment'", EditText.class);
    target.tvSpecialMust = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_special_comment_must, "field 'tvSpecialMust'", TextView.class);
    // The authorizer row is clickable, while tvAuthorizer, bound next, is field-only.
    view = Utils.findRequiredView(source, R.id.ll_confirm_info_authorizer, "field 'llAuthorizer' and method 'onClickAuthorizer'");
    target.llAuthorizer = Utils.castView(view, R.id.ll_confirm_info_authorizer, "field 'llAuthorizer'", LinearLayout.class);
    authorizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAuthorizer();
      }
    });
    target.tvAuthorizer = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_authorizer, "field 'tvAuthorizer'", TextView.class);
    target.llContractNo = Utils.findRequiredViewAsType(source, R.id.ll_confirm_info_contract_no, "field 'llContractNo'", LinearLayout.class);
    target.llContractPhoto = Utils.findRequiredViewAsType(source, R.id.ll_confirm_info_contract_photo, "field 'llContractPhoto'", LinearLayout.class);
    // Method-only bindings start here: the view gets a listener but no activity field, so the
    // description names only the method and the reference survives only in this binder.
    view = Utils.findRequiredView(source, R.id.ll_confirm_info_remote_unload, "method 'onClickRemoteUnload'");
    remoteUnloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRemoteUnload();
      }
    });
    // Insurance row: taps call onClickInsurance; tvConfirmInfoInsurance, bound earlier, is the
    // field-only text for it.
    view = Utils.findRequiredView(source, R.id.ll_confirm_info_insurance, "method 'onClickInsurance'");
    insuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickInsurance();
      }
    });
    // Arrive-date and city rows follow the same method-only pattern as the insurance row, calling
    // onClickArriveDate and onClickCity.
    view = Utils.findRequiredView(source, R.id.ll_confirm_info_arrive_date, "method 'onClickArriveDate'");
    arriveDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickArriveDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_confirm_info_city, "method 'onClickCity'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCity();
      }
    });
    // Overlay for the choose-pic area, sharing onViewClicked with the contract-photo edit text
    // bound near the top.
    view = Utils.findRequiredView(source, R.id.vv_confirm_info_choose_pic, "method 'onViewClicked'");
    choosePicOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Overlay for the choose-no-pic area, sharing onViewNoClicked with the contract-no-photo edit
    // text.
    view = Utils.findRequiredView(source, R.id.vv_confirm_info_choose_no_pic, "method 'onViewNoClicked'");
    chooseNoPicOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewNoClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local first so that clearing this.target on the next lines still leaves
    // the activity reachable for nulling its fields.
    ConfirmInfoActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every widget field the constructor assigned on the activity, so the activity no longer
    // holds references into the layout. Views bound with only a method have no field and are not
    // listed.
    target.ivScan = null;
    target.etContractNo = null;
    target.etConfirmInfoContractPhoto = null;
    target.etConfirmInfoContractNoPhoto = null;
    target.etConfirmInfoGasAmount = null;
    target.etConfirmInfoTyre = null;
    target.etConfirmInfoEtc = null;
    target.tvConfirmInfoInsurance = null;
    target.etConfirmInfoPrepay = null;
    target.etConfirmInfoReceipt = null;
    target.etConfirmInfoProjectGroup = null;
    target.btnConfirmInfoPublish = null;
    target.cvConfirmInfoGas = null;
    target.etConfirmInfoPay = null;
    target.tvConfirmInfoPrepayMust = null;
    target.tvConfirmInfoReceiptMust = null;
    target.llConfirmInfoDesc = null;
    target.llConfirmInfoPay = null;
    target.viewPayDivider = null;
    target.ivChoosePic = null;
    target.ivPic = null;
    target.ivChooseNoPic = null;
    target.ivNoPic = null;
    target.flBigParent = null;
    target.ivBigBg = null;
    target.bigPhotoView = null;
    target.tvTitle = null;
    target.ivLeftButton = null;
    target.cvSafeTemplate = null;
    target.cvContract = null;
    target.tvTemplate = null;
    target.etRemoteUnloadCount = null;
    target.tvRemoteUnloadFee = null;
    target.etBaseMoney = null;
    target.tvMoneyType = null;
    target.llMoneyType = null;
    target.etLocalMoney = null;
    target.etLocalCount = null;
    target.etSpecialFee = null;
    target.tvCustomerName = null;
    target.tvSupplierName = null;
    target.tvCalcPrice = null;
    target.etSpecialComment = null;
    target.cbContract = null;
    target.tvContractStatus = null;
    target.etCustomerNo = null;
    target.tvInfoArriveDate = null;
    target.tvInfoCity = null;
    target.tvDetailAddress = null;
    target.etWeight = null;
    target.etVolume = null;
    target.etCount = null;
    target.etTotalCount = null;
    target.etComment = null;
    target.tvSpecialMust = null;
    target.llAuthorizer = null;
    target.tvAuthorizer = null;
    target.llContractNo = null;
    target.llContractPhoto = null;

    // Each stored view is non-null here, because a constructor that fails to find a view throws
    // before a binder exists. Removing the listener stops the captured activity from being called
    // after unbind.
    scanView.setOnClickListener(null);
    scanView = null;
    contractPhotoView.setOnClickListener(null);
    contractPhotoView = null;
    contractNoPhotoView.setOnClickListener(null);
    contractNoPhotoView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    choosePicView.setOnClickListener(null);
    choosePicView = null;
    picView.setOnClickListener(null);
    picView = null;
    chooseNoPicView.setOnClickListener(null);
    chooseNoPicView = null;
    noPicView.setOnClickListener(null);
    noPicView = null;
    leftNaviView.setOnClickListener(null);
    leftNaviView = null;
    safeTemplateView.setOnClickListener(null);
    safeTemplateView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    remoteUnloadCountView.setOnClickListener(null);
    remoteUnloadCountView = null;
    moneyTypeView.setOnClickListener(null);
    moneyTypeView = null;
    detailAddressView.setOnClickListener(null);
    detailAddressView = null;
    authorizerView.setOnClickListener(null);
    authorizerView = null;
    // These four rows and the two overlays below are reachable only through this binder's fields,
    // so this is the only place their listeners are cleared.
    remoteUnloadView.setOnClickListener(null);
    remoteUnloadView = null;
    insuranceView.setOnClickListener(null);
    insuranceView = null;
    arriveDateView.setOnClickListener(null);
    arriveDateView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    choosePicOverlayView.setOnClickListener(null);
    choosePicOverlayView = null;
    chooseNoPicOverlayView.setOnClickListener(null);
    chooseNoPicOverlayView = null;
  }
}
