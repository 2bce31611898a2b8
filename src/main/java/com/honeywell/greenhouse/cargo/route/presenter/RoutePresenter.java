/*
 * Owns the route list and page counter that the route observers change directly. The constructor
 * hands routes to the view at once, and the observers edit this same list in place.
 */
package com.honeywell.greenhouse.cargo.route.presenter;

import android.content.Context;

import com.honeywell.greenhouse.cargo.route.model.RouteInfo;
import com.honeywell.greenhouse.common.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public final class RoutePresenter extends BasePresenter<Object, RouteContract.RouteView> {
    public int page = 0;
    public List<RouteInfo> routes = new ArrayList<>();

    public RoutePresenter(Context context, RouteContract.RouteView rootView) {
        super(context, rootView);
        view.showRoutes(routes);
    }
}
