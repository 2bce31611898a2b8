package com.honeywell.greenhouse.common.model;

import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;

import java.util.List;

/**
 * A header row of the city picker (location, recent cities): a title, a fixed index tag and,
 * for the recent row, its cities.
 */
public class HeaderCityInfoBean extends IndexBarItem {
    private final List<CityInfoBean> cityList;
    private final String title;

    public HeaderCityInfoBean(List<CityInfoBean> cityList, String title, String tag) {
        this.cityList = cityList;
        this.title = title;
        setBaseIndexTag(tag);
    }

    public List<CityInfoBean> getCityList() {
        return cityList;
    }

    @Override
    public String getTarget() {
        return title;
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSectionTitle() {
        return title;
    }
}
