/*
 * Lets the user pick a destination: a province, city and district chosen in a CityDialog plus a
 * free-text detail, returned to the caller as the "select_address" extra with RESULT_OK. onCreate
 * seeds currentAddress from the "cityName" extra and fills the city label and the input from it.
 * Tapping the city label loads the region tree on an io thread, finds where the current address
 * sits in it, and then opens the dialog on the main thread at those indices. A pick in the dialog
 * rewrites currentAddress with its names, coordinates and adcode. The confirm button or a tap on a
 * candidate row ends the screen with the chosen address.
 */
package com.honeywell.greenhouse.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.R2;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.model.DistrictInfo;
import com.honeywell.greenhouse.common.model.ProvinceData;
import com.honeywell.greenhouse.common.ui.adapter.CandidateLocationAdapter;
import com.honeywell.greenhouse.common.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChooseToLocationActivity extends ToolbarBaseActivity {

    @BindView(R2.id.tv_choose_to_location_current_city)
    protected TextView tvCurrentCity;
    @BindView(R2.id.lv_choose_to_location_candidate_location)
    protected ListView lvCandidateLocation;
    @BindView(R2.id.et_choose_to_location_input_location)
    protected EditText inputLocation;
    @BindView(R2.id.bt_detail_address_confirm)
    protected Button btDetailAddressConfirm;
    /**
     * Rows behind the candidate ListView. The same list object is handed to the adapter, so
     * clearing it and then calling notifyDataSetChanged empties the view.
     */
    List<AddressInfoEntity> candidateLocations;
    CandidateLocationAdapter candidateAdapter;

    /**
     * The address being edited. It is replaced by the caller's "cityName" extra when one is
     * present, and it is changed in place by dialog picks and by confirm.
     */
    AddressInfoEntity currentAddress = new AddressInfoEntity();

    /**
     * A parallel region tree filled by ProvinceData. cityList.get(i) holds the cities of
     * provinceList.get(i), and districtList.get(i).get(j) holds the districts of that city, so one
     * (i, j, k) triple names a district across all three lists.
     */
    List<DistrictInfo> provinceList = new ArrayList<>();    //模型数据
    List<List<DistrictInfo>> cityList = new ArrayList<>();
    List<List<List<DistrictInfo>>> districtList = new ArrayList<>();

    /**
     * Preselection indices for the dialog. They stay -1 until the search finds a match or the user
     * picks, and they keep their last values between openings.
     */
    int provinceIndex = -1;  // 省对应的位置
    int cityIndex = -1;  // 市对应的位置
    int districtIndex = -1; // 县对应的位置
    //地址数据解析订阅
    private Disposable cityDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_to_location);
        setToolbarTitle(getString(R.string.choose_arrive_city));
        // Without this extra, the default empty entity stays in place.
        AddressInfoEntity newAddress = getIntent().getParcelableExtra("cityName");
        if (newAddress != null){
            currentAddress = newAddress;
        }

        inputLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lvCandidateLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, indexes candidateLocations, and an id of -1 is
                // ignored. The chosen entity takes the current province and city before
                // convertDistrict, and it is returned under the same key as a confirmed address.
                if (id !=-1){
                    AddressInfoEntity addressInfoEntity = candidateLocations.get((int) id);
                    addressInfoEntity.setProvince(currentAddress.getProvince());
                    addressInfoEntity.setCity(currentAddress.getCity());
                    addressInfoEntity.convertDistrict();
                    Intent intent = new Intent();
                    intent.putExtra("select_address",addressInfoEntity);
                    Logger.d("city ==" + addressInfoEntity.getCity());
                    Logger.d("district==" + addressInfoEntity.getDistrict());
                    Logger.d("adcode==" + addressInfoEntity.getAdCode());
                    Logger.d("longitude ==" + addressInfoEntity.getLongitude()+"  latitude==" + addressInfoEntity.getLatitude());
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }

            }
        });

        // 生成候选列表adapter
        candidateLocations = new ArrayList<>();
        candidateAdapter = new CandidateLocationAdapter(this, candidateLocations, R.layout.layout_item_candidate_location);
        candidateAdapter.setData(candidateLocations);
        lvCandidateLocation.setAdapter(candidateAdapter);
        // When the province and the city carry the same name, the label shows that name once
        // instead of twice.
        if (currentAddress.getProvince().equals(currentAddress.getCity())){
            tvCurrentCity.setText(currentAddress.getProvince());
        }else {
            tvCurrentCity.setText(currentAddress.getProvince() + currentAddress.getCity());
        }

        // The input starts as the district followed by the detail text. The cursor is then moved
        // to the end, so typing appends to it.
        inputLocation.setText(currentAddress.getDistrict()+currentAddress.getDetailAdd());
        inputLocation.setSelection(inputLocation.getText().length());

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R2.id.tv_choose_to_location_current_city)
    public void onClick(View view) {
        // The loading indicator is hidden again by onComplete or by onError.
        showLoading(getString(R.string.common_loading));
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                              @Override
                              public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                  // This runs on the io scheduler, so the three lists are filled
                                  // off the main thread and read only after onNext arrives on the
                                  // main thread.
                                  ProvinceData.getInstance().getData(provinceList,cityList,districtList);

                                  // 找出当前地址在省/市/县列表中的位置
                                  if (!TextUtils.isEmpty(currentAddress.getProvince())) {
                                      int provinceLen = cityList.size();
                                      // The labeled break leaves all three loops only when
                                      // province, city and district all match. For example, a
                                      // province at i=3, a city at j=2 and a district at k=5 give
                                      // (3, 2, 5). If the district is not found, the loop goes on:
                                      // provinceIndex and cityIndex stay set from the match and
                                      // districtIndex stays unchanged.
                                      search:
                                      for (int i = 0; i < provinceLen; i++) {
                                          int cityLen = cityList.get(i).size();
                                          if (provinceList.get(i).getName().equals(currentAddress.getProvince())) {
                                              provinceIndex = i;
                                              for (int j = 0; j < cityLen; j++) {
                                                  int districtLen = districtList.get(i).get(j).size();
                                                  if (cityList.get(i).get(j).getName().equals(currentAddress.getCity())) {
                                                      cityIndex = j;
                                                      for (int k = 0; k < districtLen; k++) {
                                                          if (districtList.get(i).get(j).get(k).getName().equals(currentAddress.getDistrict())) {
                                                              districtIndex = k;
                                                              break search;
                                                          }
                                                      }
                                                  }
                                              }
                                          }
                                      }

                                  }
                                  e.onNext(true);
                                  e.onComplete();
                              }
                          }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept so onDestroy can dispose it. Each tap replaces it with
                // the newest one.
                cityDisposable = d;
            }

            @Override
            public void onNext(Object value) {
                if (!(boolean) value){
                    Logger.d("加载数据失败");
                }else {
                    CityDialog<DistrictInfo> cityDialog = new CityDialog<>();
                    cityDialog.showHistory = false;
                    // setData returns the dialog itself, so the listener is assigned on the same
                    // instance that is shown below.
                    cityDialog.setData(provinceList, cityList, districtList).listener = new CityDialog.OnSelectListener() {
                        @Override
                        public void onHistorySelect(int history) {
                        }

                        @Override
                        public void onDataSelect(int option1, int option2, int option3) {

                            String province = provinceList.get(option1).getPickerViewText();
                            String city = cityList.get(option1).get(option2).getPickerViewText();
                            String district = districtList.get(option1).get(option2).get(option3).getPickerViewText();
                            // Placeholder entries for "no limit" and "nation" become empty
                            // strings, so an empty part means the user left that level open.
                            if (district.equals(getString(R.string.common_no_limit))){
                                district = "";
                            }
                            if (province.equals(getString(R.string.common_nation))){
                                province = "";
                            }
                            if (TextUtils.isEmpty(city) || city.equals(getString(R.string.common_no_limit))){
                                city = "";
                            }
                            // Equal province and city names, including when both are empty, are
                            // shown once.
                            if (city.equals(province)){
                                tvCurrentCity.setText(city);
                            }else {
                                tvCurrentCity.setText(province + city);
                            }
                            DistrictInfo districtItem = cityList.get(option1).get(option2);
                            DistrictInfo districtList2 = districtList.get(option1).get(option2).get(option3);
                            currentAddress.setCity(city);
                            currentAddress.setProvince(province);
                            currentAddress.setDistrict(district);
                            // The old detail text belonged to the previous region, so both the
                            // detail and the input are cleared.
                            currentAddress.setDetailAdd("");
                            inputLocation.setText("");
                            if (!TextUtils.isEmpty(city)){
                                // center is split on the comma as longitude, then latitude; for
                                // example, "116.40,39.90" gives longitude 116.40 and latitude
                                // 39.90. The city's centre and adcode are applied first and a
                                // non-empty district then overrides them, so the most specific
                                // level wins. With no city, the coordinates and adcode keep their
                                // previous values.
                                currentAddress.setLongitude(Double.parseDouble(districtItem.getCenter().split(",")[0]));
                                currentAddress.setLatitude(Double.parseDouble(districtItem.getCenter().split(",")[1]));
                                currentAddress.setAdCode(districtItem.getAdcode());
                            }
                            if (!TextUtils.isEmpty(district)){
                                currentAddress.setLongitude(Double.parseDouble(districtList2.getCenter().split(",")[0]));
                                currentAddress.setLatitude(Double.parseDouble(districtList2.getCenter().split(",")[1]));
                                currentAddress.setAdCode(districtList2.getAdcode());
                            }

                            // This pick becomes the preselection the next time the dialog opens.
                            provinceIndex = option1;
                            cityIndex = option2;
                            districtIndex = option3;
                            // Candidates from the old region no longer apply.
                            candidateLocations.clear();
                            candidateAdapter.notifyDataSetChanged();
                        }
                    };
                    // The dialog opens at the indices found by the search or set by the last pick;
                    // -1 values are passed through as they are.
                    cityDialog.setSelection(provinceIndex, cityIndex, districtIndex);
                    cityDialog.title = getString(R.string.common_choose_dest);
                    cityDialog.show(getSupportFragmentManager(), "city");
                }

            }

            @Override
            public void onError(Throwable e) {
                // If loading throws, the spinner is hidden and no dialog appears.
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });

    }

    @OnClick(R2.id.bt_detail_address_confirm)
    public void onViewClicked() {
        // The checks run in order, so missing detail text is reported before a missing city. The
        // whole input, including any district prefilled by onCreate, becomes detailAdd.
        if (inputLocation.getText().toString().isEmpty()){
            ToastUtils.showShort(getString(R.string.choose_city_detail));
        }else if (currentAddress.getCity() == null || currentAddress.getCity().isEmpty()){
            ToastUtils.showShort(getString(R.string.choose_city));
        }else {
            currentAddress.setDetailAdd(inputLocation.getText().toString());
            Intent intent = new Intent();
            intent.putExtra("select_address",currentAddress);
            Logger.d("city ==" + currentAddress.getCity());
            Logger.d("district==" + currentAddress.getDistrict());
            Logger.d("adcode==" + currentAddress.getAdCode());
            Logger.d("longitude ==" + currentAddress.getLongitude()+"  latitude==" + currentAddress.getLatitude());
            setResult(Activity.RESULT_OK,intent);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending main-thread callback from touching the views of a destroyed
        // activity.
        if (cityDisposable != null) {
            cityDisposable.dispose();
        }
        super.onDestroy();
    }
}
