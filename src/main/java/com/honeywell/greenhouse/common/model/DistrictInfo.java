package com.honeywell.greenhouse.common.model;

import com.honeywell.greenhouse.common.component.city.TextItem;

import java.util.List;

/**
 * A province, city or district of the area data in assets (province_data.json). center is
 * "longitude,latitude"; districts holds the next level down.
 */
public class DistrictInfo implements TextItem {
    private String name;
    private String adcode;
    private String center;
    private List<DistrictInfo> districts;

    public DistrictInfo() {
    }

    public DistrictInfo(String name, String adcode, String center) {
        this.name = name;
        this.adcode = adcode;
        this.center = center;
    }

    public String getName() {
        return name;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getCenter() {
        return center;
    }

    public List<DistrictInfo> getDistricts() {
        return districts;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String getViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
