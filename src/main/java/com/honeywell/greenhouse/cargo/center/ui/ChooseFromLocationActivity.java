/*
 * Lets the user choose an origin address: onCreate settles the current city from the intent, else
 * from the saved recent city, else from a default city plus a location request. Typing is handled
 * by LocationInputWatcher, which searches addresses within that city into candidateLocations; a
 * tapped row is returned by CandidateLocationClickListener. Tapping the city label opens the city
 * picker, whose result replaces the city. The package-private fields are shared state that those
 * helper classes and CurrentCityLocationCallback read and write.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.location.LocationHelper;
import com.honeywell.greenhouse.common.model.AddressInfoEntity;
import com.honeywell.greenhouse.common.model.CityInfoBean;
import com.honeywell.greenhouse.common.ui.adapter.CandidateLocationAdapter;
import com.honeywell.greenhouse.common.utils.SpUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择始发地页面
 */
public class ChooseFromLocationActivity extends ToolbarBaseActivity {
    @BindView(R.id.lv_choose_from_location_candidate_location)
    protected ListView lvCandidateLocation;

    @BindView(R.id.et_choose_from_location_input_location)
    protected EditText inputLocation;

    @BindView(R.id.tv_choose_from_location_current_city)
    protected TextView tvCurrentCity;

    /**
     * Never null once onCreate finishes; the location callback updates this object in place.
     */
    CityInfoBean currentCity = null;

    /**
     * Set only by a successful location fix; controls saving the recent city and passing the city
     * to the picker.
     */
    boolean locateSucceeded = false;

    /**
     * Set when the city picker returns, so a late location result no longer overwrites the chosen
     * city.
     */
    boolean pickedFromResult = false;

    /**
     * Set on the first text change, which also stops a late location result from changing the
     * city.
     */
    boolean userTyped = false;

    Drawable clearIcon;

    CandidateLocationAdapter candidateAdapter;

    /**
     * Shared with the adapter and cleared in place, so the adapter sees every change.
     */
    List<AddressInfoEntity> candidateLocations;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_from_location);
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.from_location));

        currentCity = getIntent().getParcelableExtra("cityName");

        inputLocation.addTextChangedListener(new LocationInputWatcher(this));

        if (currentCity == null || TextUtils.isEmpty(currentCity.getCity())) {
            CityInfoBean recentCityInfo = null;
            //不存在定位城市信息，取出历史记录
            String recentFromCity = (String) SpUtils.getValue("KEY_LAST_FROM_CITY", "");
            // The saved value is "province@city" or "province@city@adcode"; for example "A@B"
            // gives province A, city B and an empty adcode. Other token counts are ignored, and
            // split drops trailing empties, so "A@B@" also gives two tokens.
            if (recentFromCity.indexOf("@") != -1) {
                String[] tokens = recentFromCity.split("@");
                if (tokens.length == 2) {
                    recentCityInfo = new CityInfoBean(tokens[0], tokens[1], "");
                } else if (tokens.length == 3) {
                    recentCityInfo = new CityInfoBean(tokens[0], tokens[1], tokens[2]);
                }
            }

            if (recentCityInfo != null && !TextUtils.isEmpty(recentCityInfo.getCity())) {
                currentCity = recentCityInfo;
                tvCurrentCity.setText(currentCity.getCity());
            } else {
                //无历史记录，使用默认
                currentCity = new CityInfoBean(getString(R.string.default_city_provice), getString(R.string.default_city_name), getString(R.string.default_city_adcode));
                tvCurrentCity.setText(currentCity.getCity());

                //需要发起定位
                LocationHelper.getInstance().requestLocation(new CurrentCityLocationCallback(this));
            }
        } else {
            tvCurrentCity.setText(currentCity.getCity());
        }

        lvCandidateLocation.setOnItemClickListener(new CandidateLocationClickListener(this));

        candidateLocations = new ArrayList<>();
        // The same list instance is passed in and set as data, so clearing it empties the view
        // after notifyDataSetChanged.
        candidateAdapter = new CandidateLocationAdapter(this, candidateLocations, R.layout.layout_item_candidate_location);
        candidateAdapter.setData(candidateLocations);
        lvCandidateLocation.setAdapter(candidateAdapter);
    }

    @OnTouch(R.id.et_choose_from_location_input_location)
    boolean onTouchInputLocation(View v, MotionEvent event) {
        //获取EditText的DRAWABLE_RIGHT图片的左边缘
        final int DRAWABLE_RIGHT = 2;
        // Index 2 is the right-hand drawable, which is the clear icon when text is present.
        Drawable dr = inputLocation.getCompoundDrawables()[DRAWABLE_RIGHT];
        if (dr != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release right of width minus right padding minus icon width counts as hitting
                // the icon; for width 600, padding 20 and icon 40, x must exceed 540.
                if (event.getX() > (inputLocation.getWidth() - inputLocation.getPaddingRight() - dr.getIntrinsicWidth())) {
                    inputLocation.setText("");
                }
            }
        }

        // Returning false leaves the touch to the EditText, so the cursor and keyboard still work.
        return false;
    }

    @OnClick(R.id.tv_choose_from_location_current_city)
    public void onClick(View view) {
        Intent intent = new Intent(this, ChooseCityActivity.class);
        // The current city is passed to the picker only after a successful fix.
        if (locateSucceeded) {
            intent.putExtra("province", currentCity.getProvince());
            intent.putExtra("city", currentCity.getCity());
        }
        intent.putExtra("type", "from");
        // 1806 is the request code that onActivityResult checks.
        startActivityForResult(intent, 1806);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1806) {
            // Set before the extras check, so a location result is ignored even when no city came
            // back.
            pickedFromResult = true;
            Bundle extra = data.getExtras();
            if(extra != null) {
                currentCity = extra.getParcelable("select_city");
            } else {
                Logger.d("bundle is null");
            }
            tvCurrentCity.setText(currentCity.getCity());
            // Clearing the input triggers LocationInputWatcher, which empties the candidate list
            // and marks the user as having typed.
            inputLocation.setText("");
            Logger.d("onActivityResult :" + currentCity.toString());
        }
    }
}
