/*
 * Stores seven views of RemoteUnloadListActivity, among them the list and empty-state layouts, the
 * total-money button, the recycler view and the refresh layout, and routes taps on two buttons to
 * the same onClickAdd handler. Only the two clickable views are kept in binding fields, because
 * unbind must detach their listeners after nulling all seven activity fields.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.common.R;

/**
 * Binds the list views; both add buttons open the add screen.
 */
public class RemoteUnloadListActivity_ViewBinding implements Unbinder {
  private RemoteUnloadListActivity target;

  /**
   * listAddView and addNowView hold the same views as btnListAdd and btnAddNow but stay reachable
   * for unbind after the target is dropped.
   */
  private View listAddView;

  private View addNowView;

  @UiThread
  public RemoteUnloadListActivity_ViewBinding(final RemoteUnloadListActivity target, View source) {
    this.target = target;

    View view;
    // Each button is found once, checked as a Button by castView, stored in the activity and given
    // a debounced listener; both listeners call onClickAdd, so the handler cannot tell which
    // button was tapped.
    view = Utils.findRequiredView(source, R.id.btn_list_add, "field 'btnListAdd' and method 'onClickAdd'");
    target.btnListAdd = Utils.castView(view, R.id.btn_list_add, "field 'btnListAdd'", Button.class);
    listAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_now, "field 'btnAddNow' and method 'onClickAdd'");
    target.btnAddNow = Utils.castView(view, R.id.btn_add_now, "field 'btnAddNow'", Button.class);
    addNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    // Plain lookups with no listeners; a missing id or a wrong type throws during construction.
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    target.btnTotalMoney = Utils.findRequiredViewAsType(source, R.id.btn_total_money, "field 'btnTotalMoney'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteUnloadListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnListAdd = null;
    target.btnAddNow = null;
    target.llEmpty = null;
    target.llList = null;
    target.btnTotalMoney = null;
    target.recyclerView = null;
    target.srlRefresh = null;

    listAddView.setOnClickListener(null);
    listAddView = null;
    addNowView.setOnClickListener(null);
    addNowView = null;
  }
}
