/*
 * Wires SourceDetailActivity to its layout through ButterKnife. The constructor looks up each view
 * by id, assigns it to the activity's field, and attaches click listeners that call onClickOther
 * and onClickContact. The two clickable views are also kept in this object so unbind can detach
 * their listeners later. unbind may run only once: afterwards the activity's view fields are null,
 * and a second call throws.
 */
package com.honeywell.greenhouse.cargo.source.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.honeywell.greenhouse.cargo.misc.ui.view.MapContainerView;
import com.honeywell.greenhouse.cargo.R;

/**
 * Binds SourceDetailActivity's detail views, the contact button and the other-orders toggle; unbind clears them.
 */
public class SourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it already
   * ran.
   */
  private SourceDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own field for this view is cleared
   * separately.
   */
  private View viewOnClickContact;
  private View viewOnClickOther;

  /**
   * Must run on the main thread. source is the view whose subtree is searched for every id.
   */
  @UiThread
  public SourceDetailActivity_ViewBinding(final SourceDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that has both a field and a click handler, so that view is found once
    // and then cast.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, and the quoted field description appears in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_source_detail_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_source_detail_company, "field 'ivCompany'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_source_detail_down, "field 'ivDown'", ImageView.class);
    // The map views are bound like any other view; nothing here starts or configures the map.
    target.mapContainerView = Utils.findRequiredViewAsType(source, R.id.mcv_source_detail_map_container, "field 'mapContainerView'", MapContainerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_source_detail_map, "field 'mapView'", TextureMapView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_source_detail, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_source_detail, "field 'recyclerView'", RecyclerView.class);
    // The description names both the field and the method because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rl_source_detail_attachment, "field 'rlAttachmentLayout' and method 'onClickOther'");
    target.rlAttachmentLayout = Utils.castView(view, R.id.rl_source_detail_attachment, "field 'rlAttachmentLayout'", RelativeLayout.class);
    // Stored before the listener is set, so unbind can later detach this same view.
    viewOnClickOther = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so a burst
        // of taps calls onClickOther only once.
        target.onClickOther();
      }
    });
    // Plain fields follow in this order; the order only decides which missing id is reported
    // first.
    target.rlCurrentSource = Utils.findRequiredViewAsType(source, R.id.rl_source_detail_current, "field 'rlCurrentSource'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_comment, "field 'tvComment'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_company, "field 'tvCompanyName'", TextView.class);
    target.tvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_current_count, "field 'tvCurrentCount'", TextView.class);
    target.tvDestDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_dest_detail1, "field 'tvDestDetail1'", TextView.class);
    target.tvDestDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_dest_detail2, "field 'tvDestDetail2'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_from_to_distance, "field 'tvDistance'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_length, "field 'tvLength'", TextView.class);
    target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_load, "field 'tvLoad'", TextView.class);
    target.tvLoadTime = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_load_time, "field 'tvLoadTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_name, "field 'tvName'", TextView.class);
    target.tvOauthCompany = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_oauth_company, "field 'tvOauthCompany'", TextView.class);
    target.tvOrderNoTpl = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_no_tpl, "field 'tvOrderNoTpl'", TextView.class);
    target.tvOriginalDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_original_detail1, "field 'tvOriginalDetail1'", TextView.class);
    target.tvOriginalDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_original_detail2, "field 'tvOriginalDetail2'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_score, "field 'tvScore'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_send_num, "field 'tvSendNum'", TextView.class);
    target.tvTruckType = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_truck_type, "field 'tvTruckType'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_type, "field 'tvType'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_volume, "field 'tvVolume'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_source_detail_weight, "field 'tvWeight'", TextView.class);
    // The contact button is looked up last, so a failed lookup of any earlier id stops the
    // constructor before this listener exists.
    view = Utils.findRequiredView(source, R.id.btn_source_detail_contact, "field 'btnContact' and method 'onClickContact'");
    target.btnContact = Utils.castView(view, R.id.btn_source_detail_contact, "field 'btnContact'", Button.class);
    viewOnClickContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceDetailActivity target = this.target;
    // A second call finds null here and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound even if a later step throws.
    this.target = null;

    // Nulling each field drops the activity's references to its view tree.
    target.ivAvatar = null;
    target.ivCompany = null;
    target.ivDown = null;
    target.mapContainerView = null;
    target.mapView = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.rlAttachmentLayout = null;
    target.rlCurrentSource = null;
    target.tvComment = null;
    target.tvCompanyAddress = null;
    target.tvCompanyName = null;
    target.tvCurrentCount = null;
    target.tvDestDetail1 = null;
    target.tvDestDetail2 = null;
    target.tvDistance = null;
    target.tvLength = null;
    target.tvLoad = null;
    target.tvLoadTime = null;
    target.tvName = null;
    target.tvOauthCompany = null;
    target.tvOrderNoTpl = null;
    target.tvOriginalDetail1 = null;
    target.tvOriginalDetail2 = null;
    target.tvScore = null;
    target.tvSendNum = null;
    target.tvTruckType = null;
    target.tvType = null;
    target.tvVolume = null;
    target.tvWeight = null;
    target.btnContact = null;

    // Removing the listeners also releases the anonymous listener objects that captured the
    // activity.
    viewOnClickContact.setOnClickListener(null);
    viewOnClickContact = null;
    viewOnClickOther.setOnClickListener(null);
    viewOnClickOther = null;
  }
}
