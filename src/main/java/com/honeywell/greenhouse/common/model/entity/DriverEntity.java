/*
 * Carries a driver's profile inside an order's full detail: identity, contact, truck figures and
 * links to document photos. Every String field starts as an empty string and driver_ratings as a
 * five-slot array of zeros, so a freshly built driver has no null fields. It only offers getters.
 */
package com.honeywell.greenhouse.common.model.entity;

import java.io.Serializable;

/**
 * The driver of an order. driver_ratings holds the count of 1- to 5-star ratings (index 0 = one star).
 */
public class DriverEntity implements Serializable {
    private int id;
    private String name = "";
    private String mob_no = "";
    private String nation_code = "";
    private String truck_id = "";
    private String avatar_url = "";
    /**
     * Five slots, one per star count. The sum of the slots is the total number of ratings, e.g.
     * {0,0,1,2,7} is ten ratings, seven of them five-star.
     */
    private int[] driver_ratings = new int[5];
    private long driver_register_date;
    private int driver_truck_type;
    private double driver_truck_length;
    private double driver_truck_loading_ability;
    private String person_id_uri_front = "";
    private String person_id_uri_back = "";
    private String driver_license_uri = "";

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMob_no() {
        return mob_no;
    }

    public String getNation_code() {
        return nation_code;
    }

    public String getTruck_id() {
        return truck_id;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    /**
     * Returns the array itself rather than a copy, so a caller that writes into it changes this
     * driver's counts.
     */
    public int[] getDriver_ratings() {
        return driver_ratings;
    }

    public long getDriver_register_date() {
        return driver_register_date;
    }

    public int getDriver_truck_type() {
        return driver_truck_type;
    }

    public double getDriver_truck_length() {
        return driver_truck_length;
    }

    public double getDriver_truck_loading_ability() {
        return driver_truck_loading_ability;
    }

    public String getPerson_id_uri_front() {
        return person_id_uri_front;
    }

    public String getPerson_id_uri_back() {
        return person_id_uri_back;
    }

    public String getDriver_license_uri() {
        return driver_license_uri;
    }


}
