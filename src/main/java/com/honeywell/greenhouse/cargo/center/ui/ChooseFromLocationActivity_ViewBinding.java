/*
 * Binds the origin screen's current-city label, candidate list and input field into
 * ChooseFromLocationActivity and wires their handlers through ButterKnife. The label gets a
 * debounced click that calls onClick, and the input gets a touch listener that calls
 * onTouchInputLocation. unbind must run once after construction; it nulls the three fields and
 * removes both listeners, and a second call throws.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honeywell.greenhouse.cargo.R;

/**
 * 选择始发地页面的视图绑定
 */
public class ChooseFromLocationActivity_ViewBinding implements Unbinder {
  private ChooseFromLocationActivity target;

  private View currentCityView;
  private View inputLocationView;

  /**
   * Lint is silenced because the touch listener does not call performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ChooseFromLocationActivity_ViewBinding(final ChooseFromLocationActivity target, View view) {
    this.target = target;

    View source;
    source = Utils.findRequiredView(view, R.id.tv_choose_from_location_current_city, "field 'tvCurrentCity' and method 'onClick'");
    target.tvCurrentCity = Utils.castView(source, R.id.tv_choose_from_location_current_city, "field 'tvCurrentCity'", TextView.class);
    currentCityView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    target.lvCandidateLocation = Utils.findRequiredViewAsType(view, R.id.lv_choose_from_location_candidate_location, "field 'lvCandidateLocation'", ListView.class);

    source = Utils.findRequiredView(view, R.id.et_choose_from_location_input_location, "field 'inputLocation' and method 'onTouchInputLocation'");
    target.inputLocation = Utils.castView(source, R.id.et_choose_from_location_input_location, "field 'inputLocation'", EditText.class);
    inputLocationView = source;
    source.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // The activity's false return lets the EditText keep its normal touch handling.
        return target.onTouchInputLocation(view, motionEvent);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFromLocationActivity target = this.target;
    // Fails on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentCity = null;
    target.lvCandidateLocation = null;
    target.inputLocation = null;

    currentCityView.setOnClickListener(null);
    currentCityView = null;
    inputLocationView.setOnTouchListener(null);
    inputLocationView = null;
  }
}
