/*
 * Connects TransMapRouteActivity to its inflated layout by assigning the map view to the
 * activity's mapView field, and clears that field again on unbind.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.honeywell.greenhouse.cargo.R;

public class TransMapRouteActivity_ViewBinding implements Unbinder {
  private TransMapRouteActivity target;

  @UiThread
  public TransMapRouteActivity_ViewBinding(TransMapRouteActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or that view is not a MapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_trans_map_route, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransMapRouteActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
