/*
 * Binds the activity's city label, candidate list, detail input and confirm button from the
 * inflated view. Taps on the label are routed to onClick and taps on the button to onViewClicked,
 * through debouncing listeners. unbind reverses every step and may run only once.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.common.R;

public class ChooseToLocationActivity_ViewBinding implements Unbinder {
  private ChooseToLocationActivity target;

  private View currentCityView;

  private View confirmButtonView;

  @UiThread
  public ChooseToLocationActivity_ViewBinding(final ChooseToLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose_to_location_current_city, "field 'tvCurrentCity' and method 'onClick'");
    target.tvCurrentCity = Utils.castView(view, R.id.tv_choose_to_location_current_city, "field 'tvCurrentCity'", TextView.class);
    // The raw views are kept so unbind can detach their listeners after the target fields are
    // nulled.
    currentCityView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a burst of taps starts one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvCandidateLocation = Utils.findRequiredViewAsType(source, R.id.lv_choose_to_location_candidate_location, "field 'lvCandidateLocation'", ListView.class);
    target.inputLocation = Utils.findRequiredViewAsType(source, R.id.et_choose_to_location_input_location, "field 'inputLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_detail_address_confirm, "field 'btDetailAddressConfirm' and method 'onViewClicked'");
    target.btDetailAddressConfirm = Utils.castView(view, R.id.bt_detail_address_confirm, "field 'btDetailAddressConfirm'", Button.class);
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseToLocationActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentCity = null;
    target.lvCandidateLocation = null;
    target.inputLocation = null;
    target.btDetailAddressConfirm = null;

    currentCityView.setOnClickListener(null);
    currentCityView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
