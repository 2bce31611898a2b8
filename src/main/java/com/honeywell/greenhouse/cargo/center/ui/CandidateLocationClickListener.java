/*
 * Handles a tap on a candidate address row: it completes the tapped address with the current
 * city's province and city, returns it to the caller as the activity result, and closes the
 * activity.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.utils.CityInfoCache;

final class CandidateLocationClickListener implements AdapterView.OnItemClickListener {
  CandidateLocationClickListener(ChooseFromLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Rows that report id -1 are ignored; any other id is used as an index into
    // candidateLocations, so the adapter's item ids must equal list positions.
    if(id != -1L) {
      AddressInfoEntity address = (AddressInfoEntity)activity.candidateLocations.get((int)id);
      address.setProvince(activity.currentCity.getProvince());
      address.setCity(activity.currentCity.getCity());
      address.convertDistrict();
      Intent intent = new Intent();
      intent.putExtra("select_address", address);
      activity.setResult(-1, intent);
      // The city is remembered as a recent origin only when it came from a successful location fix
      // and the user did not pick one from the city list.
      if(!activity.pickedFromResult && activity.locateSucceeded) {
        CityInfoCache.saveRecentFromCity(activity.currentCity);
      }

      activity.finish();
    }

  }

  final ChooseFromLocationActivity activity;
}
