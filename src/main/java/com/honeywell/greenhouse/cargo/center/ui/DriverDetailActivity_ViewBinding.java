/*
 * Connects DriverDetailActivity to its layout: the constructor looks up each bound id under the
 * given root view, stores it in the activity's matching field, and attaches click listeners that
 * forward the dial and text buttons to onClickDial and onClickText. unbind reverses this by
 * clearing the fields and the listeners, and it may run only once per binding.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.ui.view.RoundProgressView;
import com.honeywell.greenhouse.common.widget.CustomImageView;

public class DriverDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it as the already-cleared marker.
   */
  private DriverDetailActivity target;

  /**
   * The two button views are kept only so unbind can detach their listeners.
   */
  private View viewDial;

  private View viewText;

  @UiThread
  public DriverDetailActivity_ViewBinding(final DriverDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted description names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_driver_detail_avatar, "field 'ivAvatar'", CustomImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_phone, "field 'tvPhone'", TextView.class);
    target.tvLicence = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_licence, "field 'tvLicence'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvTruckAttr = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_truck_attr, "field 'tvTruckAttr'", TextView.class);
    target.rpvRate = Utils.findRequiredViewAsType(source, R.id.rpv_driver_detail_rate, "field 'rpvRate'", RoundProgressView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_total_order, "field 'tvTotalOrder'", TextView.class);
    target.tvRateNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_rate_num, "field 'tvRateNum'", TextView.class);
    target.tvStar5Num = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_star5_num, "field 'tvStar5Num'", TextView.class);
    target.tvStar4Num = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_star4_num, "field 'tvStar4Num'", TextView.class);
    target.tvStar3Num = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_star3_num, "field 'tvStar3Num'", TextView.class);
    target.tvStar2Num = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_star2_num, "field 'tvStar2Num'", TextView.class);
    target.tvStar1Num = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_star1_num, "field 'tvStar1Num'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_status, "field 'tvStatus'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_location, "field 'tvLocation'", TextView.class);
    target.tvLocationTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_detail_location_time, "field 'tvLocationTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_driver_detail_route, "field 'recyclerView'", RecyclerView.class);
    // The buttons only need their clicks, so they are looked up as plain View and not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_driver_detail_dial, "method 'onClickDial'");
    viewDial = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a double tap does not dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickDial();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_driver_detail_text, "method 'onClickText'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onClickText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDetailActivity target = this.target;
    // A second unbind call fails here instead of touching already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulling every bound field leaves the activity with no references into the view hierarchy
    // after unbind.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvLicence = null;
    target.tvRegisterTime = null;
    target.tvTruckAttr = null;
    target.rpvRate = null;
    target.tvTotalOrder = null;
    target.tvRateNum = null;
    target.tvStar5Num = null;
    target.tvStar4Num = null;
    target.tvStar3Num = null;
    target.tvStar2Num = null;
    target.tvStar1Num = null;
    target.tvStatus = null;
    target.tvLocation = null;
    target.tvLocationTime = null;
    target.recyclerView = null;

    // Removing the listeners drops the references the button views hold, through the anonymous
    // listeners, to the activity.
    viewDial.setOnClickListener(null);
    viewDial = null;
    viewText.setOnClickListener(null);
    viewText = null;
  }
}
