/*
 * Keeps short, most-recent-first city lists and the last picked cities in the preferences behind
 * SpUtils, each under a string key. Recent-city lists are stored as a JSON array of
 * "province@city@adCode" strings. saveCityToList and loadCityList instead store the beans as Gson
 * JSON, so a key must be read with the loader that matches the format it was written in. Each list
 * save first loads the current list, drops the oldest entry when the cap is reached, skips a city
 * whose name is already present, and writes the whole list back.
 */
package com.honeywell.greenhouse.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.honeywell.greenhouse.common.model.CityInfoBean;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 城市数据存储
 *
 */
public final class CityInfoCache {
    /**
     * 加载最近选择的城市  From
     *
     * @return 城市列表
     */
    public static ArrayList<CityInfoBean> loadRecentCities(String key) {
        // Returns null both when nothing is saved under the key and when the stored text is not a
        // valid JSON array, so callers must handle null as well as an empty list.
        try {
            ArrayList<CityInfoBean> cityInfoBeanList = null;
            String json = (String) SpUtils.getValue(key, "");
            Logger.d("get saved String : " + json);
            if (!TextUtils.isEmpty(json)) {
                JSONArray jsonArray = new JSONArray(json);
                cityInfoBeanList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tempString = (String) jsonArray.get(i);
                    // Entries without an "@" are skipped. String.split drops trailing empty
                    // pieces, so "Guangdong@Shenzhen@" yields two parts and becomes a bean with an
                    // empty adCode. Four or more parts are dropped.
                    if (tempString.indexOf("@") != -1) {
                        String array[] = tempString.split("@");
                        CityInfoBean cityInfoBean;
                        if (array.length == 2) {
                            cityInfoBean = new CityInfoBean(array[0], array[1], "");
                        } else if (array.length == 3) {
                            cityInfoBean = new CityInfoBean(array[0], array[1], array[2]);
                        } else {
                            cityInfoBean = null;
                        }
                        if (cityInfoBean != null) {
                            cityInfoBeanList.add(cityInfoBean);
                        }
                    }
                }
            }
            return cityInfoBeanList;
        } catch (JSONException e) {
            Logger.d(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存最近选择的城市
     *
     * @param key   缓存的key
     * @param value 缓存的类实例
     */
    public static void saveRecentCity(String key, CityInfoBean value) {
        // The loaded list is newest first, so removing its last element discards the oldest city.
        ArrayList arrayList = loadRecentCities(key);
        if (arrayList != null) {
            // The oldest entry is removed before the duplicate check. If the city turns out to be
            // present, the method returns without writing, so the stored list still keeps all six.
            if (arrayList.size() == 6) { // 最多存6条
                arrayList.remove(arrayList.size() - 1);
            }
            for (int i = 0; i < arrayList.size(); i++) {
                // Duplicates are matched on city name only. A repeat leaves the existing entry
                // where it is instead of moving it to the front.
                if ((value.getCity()).equals(((CityInfoBean) arrayList.get(i)).getCity())) {
                    return;
                }
            }
            arrayList.add(0, value);
        } else {
            arrayList = new ArrayList();
            arrayList.add(value);
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arrayList.size(); i++) {
            // Written in the same province@city@adCode form that loadRecentCities splits apart.
            jsonArray.put(((CityInfoBean) arrayList.get(i)).getProvince() + "@" + ((CityInfoBean) arrayList.get(i)).getCity() + "@" + ((CityInfoBean) arrayList.get(i)).getAdCode());
        }
        SpUtils.putValue(key, jsonArray.toString());
    }

    /**
     * 保存常用From 城市
     *
     * @param city 当前操作的city
     */
    public static void saveRecentFromCity(CityInfoBean city) {
        // Updates both the recent From list and the single last-From value.
        saveRecentCity("KEY_RECENT_FROM_CITY", city);
        saveLastFromCity(city);
    }

    /**
     * Unlike loadRecentCities, returns an empty list rather than null when the key holds nothing.
     */
    public static ArrayList<CityInfoBean> loadCityList(String key) {
        ArrayList<CityInfoBean> cityInfoBeanList = new ArrayList<>();
        String json = (String) SpUtils.getValue(key, "");
        if (TextUtils.isEmpty(json)) {
            return cityInfoBeanList;
        }
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityInfoBean>>() {
        }.getType());
    }

    /**
     * 保存下单时目的地城市
     * @param cityInfoBean 城市信息
     */
    public static void saveSendCargoToCity(CityInfoBean cityInfoBean) {
        saveCityToList(cityInfoBean, "KEY_SEND_CARGO_TO_CITY_INFO");
    }

    public static void saveCityToList(CityInfoBean cityInfoBean, String key) {
        ArrayList<CityInfoBean> cityInfoBeanList = loadCityList(key);
        if (cityInfoBeanList != null) {
            // Same capping and dedupe as saveRecentCity, but with a cap of three and Gson JSON as
            // the stored form.
            if (cityInfoBeanList.size() == 3) {
                // 最多存3条
                cityInfoBeanList.remove(cityInfoBeanList.size() - 1);
            }
            for (int i = 0; i < cityInfoBeanList.size(); i++) {
                if (cityInfoBean.getCity().equals(cityInfoBeanList.get(i).getCity())) {
                    return;
                }
            }
            cityInfoBeanList.add(0, cityInfoBean);
        } else {
            cityInfoBeanList = new ArrayList<>();
            cityInfoBeanList.add(cityInfoBean);
        }
        SpUtils.putValue(key, new Gson().toJson(cityInfoBeanList));
    }

    /**
     * 保存用户最后一次选择的出发地城市。
     *
     * @param city 城市信息
     */
    public static void saveLastFromCity(CityInfoBean city) {
        // Stored as one province@city@adCode string, with no list and no dedupe.
        SpUtils.putValue("KEY_LAST_FROM_CITY", city.getProvince() + "@" + city.getCity() + "@" + city.getAdCode());
    }

    /**
     * 保存用户最后一次选择的目的地城市。
     *
     * @param city 城市信息
     */
    public static void saveLastToCity(CityInfoBean city) {
        SpUtils.putValue("KEY_LAST_TO_CITY", city.getProvince() + "@" + city.getCity() + "@" + city.getAdCode());
    }

}
