/*
 * Connects RouteFragment's layout views to its bound fields and wires taps on the global switch
 * and the add button to onClickSwitch and onClickAdd. The constructor does all lookups against the
 * given root view, and unbind reverses them once.
 */
package com.honeywell.greenhouse.cargo.route.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.widget.CustomGridView;

public class RouteFragment_ViewBinding implements Unbinder {
    private RouteFragment target;
    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewSwitch;
    private View viewAdd;

    @UiThread
    public RouteFragment_ViewBinding(final RouteFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, and the message names the
        // field.
        target.rlSwitch = Utils.findRequiredViewAsType(source, R.id.rl_fg_route_switch, "field 'rlSwitch'", RelativeLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fg_route, "field 'srlRefresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_fg_route_switch, "field 'ivSwitch' and method 'onClickSwitch'");
        target.ivSwitch = Utils.castView(view, R.id.iv_fg_route_switch, "field 'ivSwitch'", ImageView.class);
        viewSwitch = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap sends a single
        // switch request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickSwitch();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fg_route_content, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_fg_route_add, "field 'btnAdd' and method 'onClickAdd'");
        target.btnAdd = Utils.castView( view, R.id.btn_fg_route_add, "field 'btnAdd'", Button.class);
        viewAdd = view;
        // The same debouncing guards the add button against opening the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onClickAdd();
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_fg_route, "field 'gridView'", CustomGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteFragment target = this.target;

        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Clearing the fields lets the fragment drop its view references after unbinding.
        target.rlSwitch = null;
        target.srlRefresh = null;
        target.ivSwitch = null;
        target.recyclerView = null;
        target.btnAdd = null;
        target.gridView = null;

        viewSwitch.setOnClickListener(null);
        viewSwitch = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
