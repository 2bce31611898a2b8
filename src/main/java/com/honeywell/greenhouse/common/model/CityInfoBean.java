/*
 * Carries province, city, district, adcode and coordinates, and can be passed between Android
 * components as a Parcelable. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them: four strings, then latitude, then longitude. getTarget and
 * getViewText both return the city name.
 */
package com.honeywell.greenhouse.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.honeywell.greenhouse.common.component.city.TextItem;
import com.honeywell.greenhouse.common.ui.indexBar.bean.IndexBarItem;

/**
 * A city as the city pickers and the recent-city lists keep it. Indexed by the city name's pinyin.
 */
public class CityInfoBean extends IndexBarItem implements Parcelable, TextItem {
    private String province;
    private String city;
    private String district;
    private String adCode;
    private double latitude;
    private double longitude;

    /**
     * Leaves every string null and both coordinates at 0.0.
     */
    public CityInfoBean() {
    }

    /**
     * district stays null and the coordinates stay 0.0 here; ProvinceData sets longitude and
     * latitude right after calling this.
     */
    public CityInfoBean(String province, String city, String adCode) {
        this.province = province;
        this.city = city;
        this.adCode = adCode;
    }

    /**
     * Reads in the same order writeToParcel writes, so a new field must go into the same position
     * in both methods or every later value is read into the wrong field.
     */
    protected CityInfoBean(Parcel in) {
        province = in.readString();
        city = in.readString();
        district = in.readString();
        adCode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Required by Parcelable so instances and arrays can be rebuilt from a Parcel.
     */
    public static final Creator<CityInfoBean> CREATOR = new Creator<CityInfoBean>() {
        @Override
        public CityInfoBean createFromParcel(Parcel in) {
            return new CityInfoBean(in);
        }

        @Override
        public CityInfoBean[] newArray(int size) {
            return new CityInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(adCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public String getTarget() {
        return city;
    }

    @Override
    public String getViewText() {
        return city;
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

    /**
     * district has no setter, so outside the Parcel constructor it stays null.
     */
    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "CityInfoBean{province=" + province + ", city=" + city + ", district=" + district
                + ", adCode=" + adCode + ", lat=" + latitude + ", lon=" + longitude + "}";
    }
}
