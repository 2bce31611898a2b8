/*
 * Receives the location result requested in ChooseFromLocationActivity.onCreate and updates that
 * activity's current city in place. A null result is ignored, as is any result that arrives after
 * the user picked a city or typed. A successful fix sets locateSucceeded, copies province, city
 * and adcode, and reruns the address search if the input already has text. A failed fix falls back
 * to LocationHelper's last known location without setting locateSucceeded.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.component.AddressSearcher;
import com.honeywell.greenhouse.common.component.location.LocationHelper;
import com.honeywell.greenhouse.common.utils.NetworkUtils;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

final class CurrentCityLocationCallback implements LocationHelper.LocationCallback {
  CurrentCityLocationCallback(ChooseFromLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onLocation(AMapLocation location) {
    // These flags keep a slow location result from overriding a choice the user already made.
    if(location != null && !activity.pickedFromResult && !activity.userTyped) {
      if(location.getErrorCode() == 0) {
        //定位成功才存定位城市
        activity.locateSucceeded = true;
        Logger.d("定位成功==  当前城市：" + location.getCity() + "\n");
        // The existing city object is modified rather than replaced.
        activity.currentCity.setProvince(location.getProvince());
        activity.currentCity.setCity(location.getCity());
        activity.currentCity.setAdCode(location.getAdCode());
        activity.tvCurrentCity.setText(activity.currentCity.getCity());
        if(!TextUtils.isEmpty(activity.inputLocation.getText().toString())) {
          String key = activity.inputLocation.getText().toString();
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
      } else {
        Logger.d("定位失败" + " + code==" + location.getErrorCode() + "  info==" + location.getErrorInfo());
        // locateSucceeded stays false here, so this city is neither saved as recent nor passed to
        // the city picker.
        AMapLocation lastLocation = LocationHelper.getInstance().getLastLocation();
        if(lastLocation != null) {
          activity.currentCity.setProvince(lastLocation.getProvince());
          activity.currentCity.setCity(lastLocation.getCity());
          activity.currentCity.setAdCode(lastLocation.getAdCode());
          activity.tvCurrentCity.setText(activity.currentCity.getCity());
        }
      }
    }

  }

  final ChooseFromLocationActivity activity;
}
