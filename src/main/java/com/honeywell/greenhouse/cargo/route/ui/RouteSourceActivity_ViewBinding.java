/*
 * Connects RouteSourceActivity's refresh layout and list to their bound fields; unbind clears them
 * and may be called only once.
 */
package com.honeywell.greenhouse.cargo.route.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

public class RouteSourceActivity_ViewBinding implements Unbinder {
    private RouteSourceActivity target;

    @UiThread
    public RouteSourceActivity_ViewBinding(RouteSourceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_route_source, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_route_source, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteSourceActivity target = this.target;

        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.srlRefresh = null;
        target.recyclerView = null;
    }
}
