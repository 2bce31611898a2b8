/*
 * A Parcelable address handed between screens. The parcel constructor reads the fields in exactly
 * the order writeToParcel writes them. convertDistrict trims a full area path down to the part
 * below province and city. Both display methods join the same area prefix, one with the place name
 * and one with the typed detail.
 */
package com.honeywell.greenhouse.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A picked address: area (province, city, district), the place name (tipsName, e.g. a POI), a
 * typed detail, adcode and coordinates.
 */
public class AddressInfoEntity implements Parcelable {
    /**
     * The strings start empty, but the setters accept null, which the area and display methods
     * skip.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String detailAdd = "";
    private String tipsName = "";
    private String adCode = "";
    /**
     * 0 until set; nothing here checks whether coordinates were given.
     */
    private double longitude;
    private double latitude;

    public AddressInfoEntity() {
    }

    /**
     * Must mirror writeToParcel: six strings in the same order, then longitude and latitude. Any
     * change in order shifts every later field.
     */
    protected AddressInfoEntity(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
        detailAdd = in.readString();
        tipsName = in.readString();
        adCode = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
    }

    /**
     * Required by Parcelable to rebuild instances from a Parcel.
     */
    public static final Creator<AddressInfoEntity> CREATOR = new Creator<AddressInfoEntity>() {
        @Override
        public AddressInfoEntity createFromParcel(Parcel in) {
            return new AddressInfoEntity(in);
        }

        @Override
        public AddressInfoEntity[] newArray(int size) {
            return new AddressInfoEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(detailAdd);
        dest.writeString(tipsName);
        dest.writeString(adCode);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    /**
     * A search result's district comes as the full area path (e.g. "广东省深圳市南山区"); this keeps
     * only the part below the province and city already set.
     */
    public void convertDistrict() {
        // A null district is left as it is.
        if (district == null) {
            return;
        }
        // The province is stripped before the city because the path starts with the province.
        // Given province 广东省, city 深圳市 and district 广东省深圳市南山区, the first step leaves 深圳市南山区 and
        // the second leaves 南山区. If the province does not match, the city check still runs.
        if (!TextUtils.isEmpty(province) && district.startsWith(province)) {
            district = district.substring(province.length());
        }
        if (!TextUtils.isEmpty(city) && district.startsWith(city)) {
            district = district.substring(city.length());
        }
    }

    /**
     * Joins province, city and district, skipping nulls.
     */
    private String area() {
        StringBuilder sb = new StringBuilder();
        if (province != null) {
            sb.append(province);
        }
        // A city equal to its province is written once. Province 北京市, city 北京市 and district 朝阳区
        // give 北京市朝阳区.
        if (city != null && !city.equals(province)) {
            sb.append(city);
        }
        if (district != null) {
            sb.append(district);
        }
        return sb.toString();
    }

    /**
     * Area followed by the place name; a city equal to its province is written once.
     */
    public String getDisplayAddress() {
        // A null place name adds nothing after the area.
        return area() + (tipsName == null ? "" : tipsName);
    }

    /**
     * Area followed by the typed detail.
     */
    public String getDisplayAddressWithDetail() {
        // A null detail adds nothing after the area.
        return area() + (detailAdd == null ? "" : detailAdd);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetailAdd() {
        return detailAdd;
    }

    public void setDetailAdd(String detailAdd) {
        this.detailAdd = detailAdd;
    }

    public String getTipsName() {
        return tipsName;
    }

    public void setTipsName(String tipsName) {
        this.tipsName = tipsName;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public String toString() {
        // Area parts are joined with slashes, and nulls print as "null".
        return "AddressInfoEntity{" + province + "/" + city + "/" + district + ", tipsName=" + tipsName
                + ", detailAdd=" + detailAdd + ", adCode=" + adCode + ", lon=" + longitude + ", lat=" + latitude + "}";
    }
}
