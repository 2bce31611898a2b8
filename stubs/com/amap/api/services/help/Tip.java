/* Stand-in for the AMap search SDK's Tip: one input-tip result (not the real library). */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiID;
    private final String name;
    private final String district;
    private final String adcode;
    private final String address;
    private final LatLonPoint point;

    public Tip(String poiID, String name, String district, String adcode, String address, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.district = district;
        this.adcode = adcode;
        this.address = address;
        this.point = point;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    /** Full area path, e.g. province + city + district. */
    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
