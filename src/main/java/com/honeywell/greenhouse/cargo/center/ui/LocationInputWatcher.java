/*
 * Reacts to edits of the origin input: each change marks the user as having typed and shows the
 * clear icon only while text is present. After each change, empty text clears the candidate list,
 * and a missing network shows a toast. Otherwise an address search runs, scoped by the current
 * city's adcode or, lacking one, its city name.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.AddressSearcher;
import com.honeywell.greenhouse.common.utils.NetworkUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;

final class LocationInputWatcher implements TextWatcher {
  LocationInputWatcher(ChooseFromLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    activity.userTyped = true;
    // onTouchInputLocation clears the text only when this right drawable is present.
    activity.clearIcon = TextUtils.isEmpty(sequence)?null:activity.getResources().getDrawable(R.drawable.ic_fromto_delete);
    if(activity.clearIcon != null) {
      // setCompoundDrawables uses the drawable's bounds, so they must be set or the icon draws
      // with empty bounds.
      activity.clearIcon.setBounds(0, 0, activity.clearIcon.getMinimumWidth(), activity.clearIcon.getMinimumHeight());
    }

    activity.inputLocation.setCompoundDrawables(null, null, activity.clearIcon, null);
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    String key = editable.toString();
    // An empty key clears the shared list in place; no search runs.
    if(TextUtils.isEmpty(key)) {
      activity.candidateLocations.clear();
      activity.candidateAdapter.notifyDataSetChanged();
    } else if(!NetworkUtils.isNetworkAvailable()) {
      ToastUtils.showShort(activity.getString(R.string.common_network_error));
    } else if(!TextUtils.isEmpty(activity.currentCity.getAdCode())) {
      AddressSearcher.create(activity, activity.candidateAdapter, activity.lvCandidateLocation).search(key, activity.currentCity.getAdCode());
    } else {
      AddressSearcher.create(activity, activity.candidateAdapter, activity.lvCandidateLocation).search(key, activity.currentCity.getCity());
    }

  }

  final ChooseFromLocationActivity activity;
}
