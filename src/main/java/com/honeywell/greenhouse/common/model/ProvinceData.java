/*
 * Loads the province tree from assets once, caches it in provinceList, and on each call reshapes
 * it into the parallel lists the pickers use, or into a flat city list. Each getter clears the
 * lists it is given before filling them, and returns false without touching them when the asset
 * cannot be read. A failed load leaves provinceList null, so the next call tries again.
 */
package com.honeywell.greenhouse.common.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.honeywell.greenhouse.common.R;
import com.honeywell.greenhouse.common.utils.AppContext;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district data of the pickers, read once from assets/province_data.json (a JSON
 * array of provinces; each entry has name, adcode, center "lon,lat" and districts = the next
 * level). The getters fill three parallel lists: cities.get(p) are the cities of province p and
 * districts.get(p).get(c) the districts of that city. A city without districts gets one entry with
 * an empty name, which CityDialog treats as a leaf.
 */
public final class ProvinceData {

    private static final String ASSET_NAME = "province_data.json";

    /**
     * Created on the first getInstance call; the class-level lock keeps two threads from each
     * creating one.
     */
    private static ProvinceData instance;

    private List<DistrictInfo> provinceList;

    private ProvinceData() {
    }

    public static synchronized ProvinceData getInstance() {
        if (instance == null) {
            instance = new ProvinceData();
        }
        return instance;
    }

    /**
     * Synchronized on the instance so only one thread parses the asset; try-with-resources closes
     * the reader on both success and failure.
     */
    private synchronized List<DistrictInfo> load() {
        if (provinceList == null) {
            try (Reader reader = new InputStreamReader(AppContext.getContext().getAssets().open(ASSET_NAME), StandardCharsets.UTF_8)) {
                provinceList = new Gson().fromJson(reader, new TypeToken<List<DistrictInfo>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null lets every caller report failure, and because provinceList stays
                // null the load is retried next time.
                return null;
            }
        }
        return provinceList;
    }

    /**
     * Null districts become a fresh empty list so the loops need no null check; non-null districts
     * come back as the cached list itself.
     */
    private static List<DistrictInfo> children(DistrictInfo info) {
        return info.getDistricts() == null ? new ArrayList<DistrictInfo>() : info.getDistricts();
    }

    /**
     * Fills the lists; every district list starts with a "不限" entry (the city itself).
     */
    public boolean getData(List<DistrictInfo> provinces, List<List<DistrictInfo>> cities, List<List<List<DistrictInfo>>> districts) {
        return fill(provinces, cities, districts, true);
    }

    /**
     * Like getData, with a "全国" entry first and a "不限" entry heading every city and district
     * list.
     */
    public boolean getDataWithNation(List<DistrictInfo> provinces, List<List<DistrictInfo>> cities, List<List<List<DistrictInfo>>> districts) {
        List<DistrictInfo> data = load();
        if (data == null) {
            return false;
        }
        provinces.clear();
        cities.clear();
        districts.clear();
        String noLimit = AppContext.getContext().getString(R.string.common_no_limit);
        // The nation entry is built with a fixed adcode and center, not read from the asset.
        DistrictInfo nation = new DistrictInfo(AppContext.getContext().getString(R.string.common_nation), "100000", "116.3683244,39.915085");
        List<DistrictInfo> nationCities = new ArrayList<>();
        // The nation gets one empty-named city and, under it, one empty-named district, keeping
        // the indexes aligned: cities.get(0) and districts.get(0) both exist.
        nationCities.add(new DistrictInfo("", nation.getAdcode(), nation.getCenter()));
        List<List<DistrictInfo>> nationDistricts = new ArrayList<>();
        List<DistrictInfo> empty = new ArrayList<>();
        empty.add(new DistrictInfo("", nation.getAdcode(), nation.getCenter()));
        nationDistricts.add(empty);
        provinces.add(nation);
        cities.add(nationCities);
        districts.add(nationDistricts);
        for (DistrictInfo province : data) {
            provinces.add(province);
            List<DistrictInfo> cityList = new ArrayList<>();
            List<List<DistrictInfo>> districtLists = new ArrayList<>();
            // Index 0 of each province's cities is the "不限" entry for the whole province, so real
            // cities start at index 1 and districtLists needs a matching entry at 0; e.g. the
            // asset's second city is cityList.get(2) and districtLists.get(2).
            cityList.add(new DistrictInfo(noLimit, province.getAdcode(), province.getCenter()));
            List<DistrictInfo> provinceOnly = new ArrayList<>();
            provinceOnly.add(new DistrictInfo("", province.getAdcode(), province.getCenter()));
            districtLists.add(provinceOnly);
            for (DistrictInfo city : children(province)) {
                cityList.add(city);
                List<DistrictInfo> districtList = new ArrayList<>();
                // Unlike fill, a city with no districts gets only this "不限" entry, not an
                // empty-named one.
                districtList.add(new DistrictInfo(noLimit, city.getAdcode(), city.getCenter()));
                districtList.addAll(children(city));
                districtLists.add(districtList);
            }
            cities.add(cityList);
            districts.add(districtLists);
        }
        return true;
    }

    /**
     * Plain area data: no "不限" entries (for addresses that must be exact).
     */
    public boolean getDataWithoutLimit(List<DistrictInfo> provinces, List<List<DistrictInfo>> cities, List<List<List<DistrictInfo>>> districts) {
        return fill(provinces, cities, districts, false);
    }

    private boolean fill(List<DistrictInfo> provinces, List<List<DistrictInfo>> cities, List<List<List<DistrictInfo>>> districts,
                         boolean districtNoLimit) {
        List<DistrictInfo> data = load();
        if (data == null) {
            return false;
        }
        provinces.clear();
        cities.clear();
        districts.clear();
        String noLimit = AppContext.getContext().getString(R.string.common_no_limit);
        for (DistrictInfo province : data) {
            provinces.add(province);
            List<DistrictInfo> cityList = new ArrayList<>();
            List<List<DistrictInfo>> districtLists = new ArrayList<>();
            for (DistrictInfo city : children(province)) {
                cityList.add(city);
                List<DistrictInfo> districtList = new ArrayList<>();
                // A city without districts gets one empty-named entry, so the district column is
                // never empty and districts.get(p).get(c).get(0) always exists.
                if (children(city).isEmpty()) {
                    districtList.add(new DistrictInfo("", city.getAdcode(), city.getCenter()));
                } else {
                    // With the flag off the list holds only real districts; e.g. a city with 3
                    // districts gives 3 entries instead of 4.
                    if (districtNoLimit) {
                        districtList.add(new DistrictInfo(noLimit, city.getAdcode(), city.getCenter()));
                    }
                    districtList.addAll(children(city));
                }
                districtLists.add(districtList);
            }
            cities.add(cityList);
            districts.add(districtLists);
        }
        return true;
    }

    /**
     * Fills list with every city (a municipality counts as one city), with its adcode and center.
     */
    public boolean getCityInfoList(List<CityInfoBean> list) {
        List<DistrictInfo> data = load();
        if (data == null) {
            return false;
        }
        list.clear();
        for (DistrictInfo province : data) {
            for (DistrictInfo city : children(province)) {
                CityInfoBean bean = new CityInfoBean(province.getName(), city.getName(), city.getAdcode());
                // center is "lon,lat", so index 0 is longitude and index 1 latitude; a null center
                // or one without a comma throws out of the method, leaving list cleared and partly
                // filled.
                String[] lonLat = city.getCenter().split(",");
                bean.setLongitude(Double.parseDouble(lonLat[0]));
                bean.setLatitude(Double.parseDouble(lonLat[1]));
                list.add(bean);
            }
        }
        return true;
    }
}
