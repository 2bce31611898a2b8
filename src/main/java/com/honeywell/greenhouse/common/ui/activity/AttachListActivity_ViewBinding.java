// Generated code from Butter Knife. Do not modify!
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.component.photoview.PhotoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds AttachListActivity's toolbar, refresh layout, list, enlarged photo layer, and album,
 * camera and download buttons, each by one find and assign in the constructor and one clear in
 * unbind. The three clickable views are also kept in fields of their own so unbind can remove
 * their listeners.
 */
public class AttachListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AttachListActivity target;

  /**
   * The album button, kept for unbind.
   */
  private View view2131230900;

  /**
   * The camera button, kept for unbind.
   */
  private View view2131230901;

  /**
   * The download button, kept for unbind.
   */
  private View view2131230902;

  @UiThread
  public AttachListActivity_ViewBinding(AttachListActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachListActivity_ViewBinding(final AttachListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout that does
    // not match fails when binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'recyclerView'", RecyclerView.class);
    target.flBigParent = Utils.findRequiredViewAsType(source, R.id.fl_big_parent, "field 'flBigParent'", FrameLayout.class);
    target.bigPhotoView = Utils.findRequiredViewAsType(source, R.id.pv_big, "field 'bigPhotoView'", PhotoView.class);
    target.ivBigBg = Utils.findRequiredViewAsType(source, R.id.iv_big_bg, "field 'ivBigBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_album, "field 'llAlbum' and method 'onClickAlbum'");
    target.llAlbum = Utils.castView(view, R.id.ll_album, "field 'llAlbum'", LinearLayout.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, whereas the download handler takes no argument.
        target.onClickAlbum(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onClickCamera'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClickDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.srlRefresh = null;
    target.recyclerView = null;
    target.flBigParent = null;
    target.bigPhotoView = null;
    target.ivBigBg = null;
    target.llAlbum = null;
    target.llCamera = null;
    target.ivDownload = null;

    // Listeners are removed through the saved views because the activity's fields were cleared
    // just above.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
