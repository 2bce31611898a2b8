/*
 * Shows a city picker: a list of cities under header rows for the current location and, when the
 * cache has any, recent cities, with section titles and a side index bar. onCreate reads the type,
 * province and city extras, starts a location request, and installs the adapters and decorations
 * with only the location header. It then loads the city list on an io thread and finishes the
 * setup on the main thread. The location result and the load may arrive in either order, and
 * dataLoaded decides which of them re-adds the location header. A tap returns the chosen
 * CityInfoBean as select_city and records it in CityInfoCache according to the type.
 */
package com.honeywell.greenhouse.cargo.center.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honeywell.greenhouse.cargo.R;
import com.honeywell.greenhouse.cargo.center.adapter.CityAdapter;
import com.honeywell.greenhouse.cargo.center.adapter.HeaderCityAdapter;
import com.honeywell.greenhouse.cargo.center.adapter.HeaderFooterAdapter;
import com.honeywell.greenhouse.common.base.ToolbarBaseActivity;
import com.honeywell.greenhouse.common.component.location.LocationHelper;
import com.honeywell.greenhouse.common.model.CityInfoBean;
import com.honeywell.greenhouse.common.model.HeaderCityInfoBean;
import com.honeywell.greenhouse.common.model.ProvinceData;
import com.honeywell.greenhouse.common.model.TopHeaderCityBean;
import com.honeywell.greenhouse.common.ui.decoration.HairlineDividerItemDecoration;
import com.honeywell.greenhouse.common.ui.section.SectionDecoration;
import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;
import com.honeywell.greenhouse.common.ui.indexBar.widget.IndexBar;
import com.honeywell.greenhouse.common.utils.CityInfoCache;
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

public class ChooseCityActivity extends ToolbarBaseActivity {

    private Unbinder unbinder;
    //城市列表
    List<IndexBarItem> indexItems = new ArrayList<>();
    /**
     * Group headers built after the load: the locate-city entry first, then the recent-cities
     * entry when there is one.
     */
    List<HeaderCityInfoBean> headerCities = new ArrayList<>();
    /**
     * Cities shown by cityAdapter, filled and sorted after the load; click positions are mapped
     * back into this list.
     */
    List<CityInfoBean> cities = new ArrayList<>();

    private LinearLayoutManager layoutManager;
    private CityAdapter cityAdapter;
    HeaderFooterAdapter multiAdapter;

    SectionDecoration sectionDecoration;

    @BindView(R.id.ib_choose_city_index_bar)
    protected IndexBar ibIndexBar;

    @BindView(R.id.tv_choose_city_sideBarHint)
    protected TextView tvSideBarHint;

    @BindView(R.id.rv_choose_city)
    protected RecyclerView rv;

    /**
     * Value of the type extra; only "from" and "to" lead to CityInfoCache writes on a tap.
     */
    String cityType;
    String currentCity;
    String currentProvince;

    /**
     * Becomes true only at the end of a successful load; until then the location callback leaves
     * the adapter alone.
     */
    boolean dataLoaded = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        setToolbarTitle(getString(R.string.common_choose_city));
        unbinder = ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cityType = bundle.getString("type");
            currentProvince = bundle.getString("province");
            currentCity = bundle.getString("city");
        } else {
            Logger.d("bundle is null");
        }

        // On a result with error code 0 the located city replaces the one from the extras;
        // otherwise the last known location is used when there is one, and with a null result
        // nothing changes. Header 0 is re-added here only after the load, since before it onNext
        // re-adds it from currentCity.
        LocationHelper.getInstance().requestLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //解析定位结果，
                        String result =
                                "定位成功==  当前城市：" + aMapLocation.getCity() + "\n";
                        Logger.d(result);
                        currentCity = aMapLocation.getCity();
                        currentProvince = aMapLocation.getProvince();
                        if (dataLoaded) {
                            multiAdapter.addHeaderType(0, R.layout.layout_item_top_header,
                                    new TopHeaderCityBean(getString(R.string.current_location_city) + currentCity));
                            multiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        //如果定位失败，取上一次定位城市
                        Logger.d("定位失败" + " + code==" + aMapLocation.getErrorCode() + "  info==" + aMapLocation.getErrorInfo());
                        AMapLocation lastLocation = LocationHelper.getInstance().getLastLocation();
                        if (lastLocation != null) {
                            currentCity = lastLocation.getCity();
                            currentProvince = lastLocation.getProvince();
                            if (dataLoaded) {
                                multiAdapter.addHeaderType(0, R.layout.layout_item_top_header,
                                        new TopHeaderCityBean(getString(R.string.current_location_city) + currentCity));
                                multiAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        cityAdapter = new CityAdapter(cities);
        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is taken to count header rows, so subtracting the header
                // count gives the index into cities; with two headers, position 5 selects
                // cities.get(3).
                int cityPosition = position - multiAdapter.headerViews.size();
                // A "from" pick goes to the recent from-city list, and a "to" pick goes to both
                // the recent to-city list and the last to-city; any other type saves nothing.
                if ("from".equals(cityType)) {
                    CityInfoCache.saveRecentFromCity(cities.get(cityPosition));
                } else if ("to".equals(cityType)) {
                    CityInfoCache.saveRecentCity("KEY_RECENT_TO_CITY", cities.get(cityPosition));
                    CityInfoCache.saveLastToCity(cities.get(cityPosition));
                }
                Intent intent = new Intent();
                intent.putExtra("select_city", cities.get(cityPosition));
                setResult(Activity.RESULT_OK, intent);
                Logger.d("click " + cities.get(cityPosition));
                finish();
            }
        });
        multiAdapter = new HeaderFooterAdapter(cityAdapter) {

            @Override
            public void convert(BaseViewHolder holder, int viewType, Object item) {
                // Each city-header row gets a fresh three-column grid of its own city list, and
                // taps in that grid finish the activity directly.
                if (viewType == R.layout.layout_item_city_header) {
                    final HeaderCityInfoBean header = (HeaderCityInfoBean) item;
                    RecyclerView cityList = holder.getView(R.id.rvCity);
                    HeaderCityAdapter cityListAdapter = new HeaderCityAdapter(header.getCityList());
                    cityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            CityInfoBean item = header.getCityList().get(position);
                            Logger.d("click:" + item.toString());

                            // Header picks only update the last from or to city, not the recent
                            // lists written by taps in the main list.
                            if ("from".equals(cityType)) {
                                CityInfoCache.saveLastFromCity(item);
                            } else if ("to".equals(cityType)) {
                                CityInfoCache.saveLastToCity(item);
                            }

                            Intent intent = new Intent();
                            intent.putExtra("select_city", item);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
                    cityList.setAdapter(cityListAdapter);
                    cityList.setLayoutManager(new GridLayoutManager(context, 3));
                } else if (viewType == R.layout.layout_item_top_header) {
                    TopHeaderCityBean item1 = (TopHeaderCityBean) item;
                    holder.setText(R.id.tvCurrent, item1.getTxt());
                }
            }
        };

        //先行添加“当前城市”的headerView
        if (TextUtils.isEmpty(currentCity)) {
            multiAdapter.addHeaderType(0, R.layout.layout_item_top_header,
                    new TopHeaderCityBean(String.format(getString(R.string.current_location_city))));
        } else {
            multiAdapter.addHeaderType(0, R.layout.layout_item_top_header,
                    new TopHeaderCityBean(getString(R.string.current_location_city) + currentCity));
        }
        rv.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        rv.setAdapter(multiAdapter);

        //分组标题：高35dp，背景色，16sp黑色文字
        SectionDecoration decoration = new SectionDecoration(this, indexItems);
        // Converted to pixels for the section title height; at a density of 2.0 that gives 70 px.
        decoration.titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35.0F, getResources().getDisplayMetrics());
        // These colours are set through the class, so they apply to every SectionDecoration, not
        // only this one.
        SectionDecoration.titleBgColor = 0xFFEFEFEF;
        int titleTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16.0F, getResources().getDisplayMetrics());
        decoration.paint.setTextSize(titleTextSize);
        SectionDecoration.titleFontColor = context.getResources().getColor(android.R.color.black);
        // Evaluated now, while headerCities is still empty, so it is the current header count
        // minus one; the index bar below gets the same value.
        decoration.headerViewCount = multiAdapter.headerViews.size() - headerCities.size() - 1;
        sectionDecoration = decoration;
        rv.addItemDecoration(decoration);
        rv.addItemDecoration(new HairlineDividerItemDecoration(context));

        // 使用indexBar
        ibIndexBar.tvSideBarHint = tvSideBarHint;
        // needRealIndex makes onNext collect the index letters from the loaded data and rebuild
        // the index layout.
        ibIndexBar.needRealIndex = true;  //设置需要真实的索引
        ibIndexBar.init();
        ibIndexBar.layoutManager = layoutManager;  //设置RecyclerView的LayoutManager
        ibIndexBar.headerViewCount = multiAdapter.headerViews.size() - headerCities.size() - 1;

        // Filled on the io thread and read in onNext on the main thread, after the emitter reports
        // success.
        final List<CityInfoBean> loadedCities = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Fills loadedCities and reports success. On false, the failure is only logged
                // and dataLoaded stays false.
                boolean result = ProvinceData.getInstance().getCityInfoList(loadedCities);
                // Emits one value and then completes; an exception thrown from getCityInfoList
                // goes to onError, which only logs.
                emitter.onNext(result);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Logger.d("onSubscribe");
                    }

                    @Override
                    public void onNext(Boolean result) {
                        //当前城市已经添加在第一个头部
                        if (!result) {
                            Logger.d("加载数据失败");
                        } else {
                            // The locate-city header has no city list and is only added to
                            // headerCities, for the index bar and section titles; it gets no
                            // adapter row.
                            headerCities.add(new HeaderCityInfoBean(null, getString(R.string.locate_city), getString(R.string.locate_city_tag)));
                            List<CityInfoBean> recents = null;
                            if ("from".equals(cityType)) {
                                recents = CityInfoCache.loadRecentCities("KEY_RECENT_FROM_CITY");
                            } else if ("to".equals(cityType)) {
                                recents = CityInfoCache.loadRecentCities("KEY_RECENT_TO_CITY");
                            }

                            if (recents != null && !recents.isEmpty()) {
                                headerCities.add(new HeaderCityInfoBean(recents, getString(R.string.recent_cities), getString(R.string.recent_citys_tag)));
                                // headerCities.get(1) is the recent entry just added, and it
                                // becomes adapter header 1, right after the location header.
                                final HeaderCityInfoBean recent = headerCities.get(1);
                                multiAdapter.addHeaderType(1, R.layout.layout_item_city_header, recent);
                            }
                            indexItems.addAll(headerCities);

                            cities.addAll(loadedCities);
                            // The cities are sorted before they go into indexItems, so the list
                            // rows and the index data share the same order.
                            ibIndexBar.getDataHelper().sortList(cities);
                            // Re-adds header 0 in case the location arrived before the load, when
                            // the callback skipped it.
                            if (!TextUtils.isEmpty(currentCity)) {
                                multiAdapter.addHeaderType(0, R.layout.layout_item_top_header,
                                        new TopHeaderCityBean(getString(R.string.current_location_city) + currentCity));
                            }
                            multiAdapter.notifyDataSetChanged();
                            indexItems.addAll(cities);

                            //设置indexBar的数据并刷新索引
                            ibIndexBar.sourceData = indexItems;
                            // When the index bar's data is marked unsorted, the whole combined
                            // list is sorted, headers included; otherwise only pinyin and tags are
                            // assigned.
                            if (ibIndexBar.sourceData != null && !ibIndexBar.sourceData.isEmpty()) {
                                if (!ibIndexBar.sourceDataSorted) {
                                    ibIndexBar.dataHelper.sortList(ibIndexBar.sourceData);
                                } else {
                                    ibIndexBar.dataHelper.setPinyin(ibIndexBar.sourceData);
                                    ibIndexBar.dataHelper.assignTags(ibIndexBar.sourceData);
                                }
                                if (ibIndexBar.needRealIndex) {
                                    ibIndexBar.dataHelper.collectTags(ibIndexBar.sourceData, ibIndexBar.indexData);
                                    ibIndexBar.refreshIndexLayout();
                                }
                            }
                            ibIndexBar.invalidate();
                            // The section titles use the same combined list as the index bar.
                            sectionDecoration.dataList = indexItems;
                            // Set last so that any location result from here on re-adds the
                            // location header itself.
                            dataLoaded = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load is only logged; the list stays empty apart from the
                        // location header.
                        Logger.d("onError");
                    }

                    @Override
                    public void onComplete() {
                        Logger.d("onComplete");
                    }
                });
    }
}
