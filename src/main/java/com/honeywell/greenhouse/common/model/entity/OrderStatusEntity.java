package com.honeywell.greenhouse.common.model.entity;

import java.io.Serializable;

/**
 * One driver status report of an order (a DriverStatus value with the position and time, epoch ms).
 * display marks a reached step in the detail's timeline.
 */
public class OrderStatusEntity implements Serializable {
    private int status;
    private double lat;
    private double lon;
    private String location = "";
    private long datetime;
    private boolean display;

    public int getStatus() {
        return status;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getLocation() {
        return location;
    }

    public long getDatetime() {
        return datetime;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }


}
