/*
 * Lets the user pick two places from a three-level province, city and district list, and posts
 * them as a new route. Each time a dialog is asked for, ProvinceData fills the lists off the main
 * thread; CityDialog then returns an index triple that onPlaceChosen maps back into those lists.
 * onPlaceChosen stores an adcode-and-names array for that end and shows a label. save refuses to
 * send until both ends are set, passes both arrays in order, and finishes with RESULT_OK only on
 * success. On error the screen stays open so the user can try again.
 */
package com.honeywell.greenhouse.cargo.route.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.misc.http.HttpUtils;
import com.honeywell.greenhouse.common.base.BasePresenter;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.city.CityDialog;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.ResponseThrowable;
import com.honeywell.greenhouse.common.model.DistrictInfo;
import com.honeywell.greenhouse.common.model.ProvinceData;
import com.honeywell.greenhouse.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a subscribed route: the origin and destination are chosen with the city dialog, then sent
 * with HttpUtils.addRoute; RESULT_OK tells RouteFragment it was added.
 */
public class AddRouteActivity extends ToolbarBaseActivity<BasePresenter> {

    /**
     * Set by RouteFragment's guide before it opens this screen: the origin dialog then opens at once.
     */
    public static boolean fromGuide;

    private TextView tvFrom;
    private TextView tvTo;
    /**
     * The three lists are parallel: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) holds the districts of that city. The dialog's index triples depend
     * on this.
     */
    private final List<DistrictInfo> provinces = new ArrayList<>();
    private final List<List<DistrictInfo>> cities = new ArrayList<>();
    private final List<List<List<DistrictInfo>>> districts = new ArrayList<>();
    /** adcode, province, city, district of each end; null until chosen */
    private String[] from;
    private String[] to;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_route);
        setToolbarTitle(getString(R.string.add_route_title));
        tvFrom = (TextView) findViewById(R.id.tv_add_route_from);
        tvTo = (TextView) findViewById(R.id.tv_add_route_to);
        tvFrom.setOnClickListener(v -> showCityDialog(true));
        tvTo.setOnClickListener(v -> showCityDialog(false));
        findViewById(R.id.btn_add_route_sure).setOnClickListener(v -> save());
        // The static flag is cleared before the dialog opens, so it fires only once; a later
        // onCreate, such as after the screen is recreated, sees false and does not reopen it.
        if (fromGuide) {
            fromGuide = false;
            showCityDialog(true);
        }
    }

    private void showCityDialog(final boolean isFrom) {
        // The loading dialog goes up before the background load; the success path and the error
        // path both hide it.
        showLoading(getString(R.string.common_loading));
        // getData runs on an io thread and fills the shared lists in place; its boolean result
        // decides whether a dialog is shown.
        Observable.fromCallable(() -> ProvinceData.getInstance().getData(provinces, cities, districts))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> {
                    hideLoading();
                    // On a false result the loading closes and no dialog appears, with no message
                    // to the user.
                    if (!ok) {
                        return;
                    }
                    CityDialog<DistrictInfo> dialog = new CityDialog<>();
                    // isFrom picks the title and, through the listener, which end the choice
                    // updates.
                    dialog.title = getString(isFrom ? R.string.add_route_from : R.string.add_route_to);
                    dialog.setData(provinces, cities, districts).listener = new CityDialog.OnSelectListener() {
                        @Override
                        public void onDataSelect(int index1, int index2, int index3) {
                            onPlaceChosen(isFrom, index1, index2, index3);
                        }

                        @Override
                        public void onHistorySelect(int index) {
                        }
                    };
                    dialog.show(getSupportFragmentManager(), "city");
                }, e -> hideLoading());
    }

    /**
     * A district of "no limit" keeps the route at the city: the city's adcode and no district.
     */
    final void onPlaceChosen(boolean isFrom, int index1, int index2, int index3) {
        DistrictInfo province = provinces.get(index1);
        DistrictInfo city = cities.get(index1).get(index2);
        DistrictInfo district = districts.get(index1).get(index2).get(index3);
        String districtName = district.getName();
        String adcode = district.getAdcode();
        // Example: picking the "no limit" entry under a city gives an empty districtName and the
        // city's adcode, so the route covers the whole city.
        if (TextUtils.isEmpty(districtName) || districtName.equals(getString(R.string.common_no_limit))) {
            districtName = "";
            adcode = city.getAdcode();
        }
        // The order adcode, province, city, district matches the order in which save passes each
        // end to addRoute.
        String[] place = {adcode, province.getName(), city.getName(), districtName};
        // The province is left out when its name equals the city's, so a place whose province and
        // city share a name shows that name once, followed by the district.
        String text = (province.getName().equals(city.getName()) ? "" : province.getName()) + city.getName() + districtName;
        if (isFrom) {
            from = place;
            tvFrom.setText(text);
        } else {
            to = place;
            tvTo.setText(text);
        }
    }

    private void save() {
        // Both ends must be chosen; either one still null stops the request with a toast.
        if (from == null || to == null) {
            ToastUtils.showShort(getString(R.string.add_route_choose_both));
            return;
        }
        HttpUtils.getInstance().addRoute(from[0], from[1], from[2], from[3], to[0], to[1], to[2], to[3],
                new BaseObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // RESULT_OK is set only here on success; onError shows a toast and leaves
                        // the screen open.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void showDialog() {
                        showLoading(getString(R.string.common_loading));
                    }

                    @Override
                    public void hideDialog() {
                        hideLoading();
                    }
                });
    }
}
