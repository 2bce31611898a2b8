/*
 * Serializable bean describing one driver: contact number split into country code and number,
 * name, truck id, avatar and location text, location update and registration times, a rating
 * history and overall rating, orders taken, and truck type, length and load capacity. Getters and
 * setters only store and return values; strings start empty and numbers start at 0.
 */
package com.honeywell.greenhouse.cargo.center.model;

import java.io.Serializable;

public class DriverInfoEntity implements Serializable {
    /**
     * 司机id
     */
    private int driver_id;

    /**
     * 手机号的国际区号 如：86
     */
    private String driver_nation_code="";

    /**
     * 手机号码
     */
    private String driver_mob_no="";

    /**
     * 司机名字
     */
    private String driver_name="";

    /**
     * 司机车辆id
     */
    private String driver_truck_id="";

    /**
     * 司机头像地址
     */
    private String driver_avatar_url="";

    /**
     * 司机位置信息
     */
    private String driver_location="";

    /**
     * 司机位置信息更新时间
     */
    private long driver_location_update_time;

    /**
     * 司机注册时间
     */
    private long driver_register_date;

    /**
     * 司机评分历史
     */
    private int[] driver_ratings;

    /**
     * 司机接单量
     */
    private int driver_order_taken;

    /**
     * 车型
     */
    private int driver_truck_type;

    /**
     * 司机评分
     */
    private double driver_rating;

    /**
     * 车长
     */
    private double driver_truck_length;

    /**
     * 车辆载重
     */
    private double driver_truck_loading_ability;


    /**
     * Unlike the order beans, the id here defaults to 0, not -1.
     */
    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * Country calling code such as 86, kept separate from driver_mob_no.
     */
    public String getDriver_nation_code() {
        return driver_nation_code;
    }

    public void setDriver_nation_code(String driver_nation_code) {
        this.driver_nation_code = driver_nation_code;
    }

    public String getDriver_mob_no() {
        return driver_mob_no;
    }

    public void setDriver_mob_no(String driver_mob_no) {
        this.driver_mob_no = driver_mob_no;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    /**
     * The truck id is a String, while driver_id is an int.
     */
    public String getDriver_truck_id() {
        return driver_truck_id;
    }

    public void setDriver_truck_id(String driver_truck_id) {
        this.driver_truck_id = driver_truck_id;
    }

    /**
     * The avatar address is stored as given; no URL check is made.
     */
    public String getDriver_avatar_url() {
        return driver_avatar_url;
    }

    public void setDriver_avatar_url(String driver_avatar_url) {
        this.driver_avatar_url = driver_avatar_url;
    }

    /**
     * Location is plain text; its freshness is tracked separately in driver_location_update_time.
     */
    public String getDriver_location() {
        return driver_location;
    }

    public void setDriver_location(String driver_location) {
        this.driver_location = driver_location;
    }

    /**
     * The update time and registration date are longs, 0 until set.
     */
    public long getDriver_location_update_time() {
        return driver_location_update_time;
    }

    public void setDriver_location_update_time(long driver_location_update_time) {
        this.driver_location_update_time = driver_location_update_time;
    }

    public long getDriver_register_date() {
        return driver_register_date;
    }

    public void setDriver_register_date(long driver_register_date) {
        this.driver_register_date = driver_register_date;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show in this object; it is
     * null until set.
     */
    public int[] getDriver_ratings() {
        return driver_ratings;
    }

    /**
     * Keeps the reference passed in rather than a copy.
     */
    public void setDriver_ratings(int[] driver_ratings) {
        this.driver_ratings = driver_ratings;
    }

    /**
     * Count of orders taken, an int that starts at 0.
     */
    public int getDriver_order_taken() {
        return driver_order_taken;
    }

    public void setDriver_order_taken(int driver_order_taken) {
        this.driver_order_taken = driver_order_taken;
    }

    /**
     * Truck type as an int code, 0 until set.
     */
    public int getDriver_truck_type() {
        return driver_truck_type;
    }

    public void setDriver_truck_type(int driver_truck_type) {
        this.driver_truck_type = driver_truck_type;
    }

    /**
     * The overall rating is a separate field; nothing here derives it from driver_ratings.
     */
    public double getDriver_rating() {
        return driver_rating;
    }

    public void setDriver_rating(double driver_rating) {
        this.driver_rating = driver_rating;
    }

    public double getDriver_truck_length() {
        return driver_truck_length;
    }

    public void setDriver_truck_length(double driver_truck_length) {
        this.driver_truck_length = driver_truck_length;
    }

    /**
     * Load capacity as a double, with no unit fixed by this class.
     */
    public double getDriver_truck_loading_ability() {
        return driver_truck_loading_ability;
    }

    public void setDriver_truck_loading_ability(double driver_truck_loading_ability) {
        this.driver_truck_loading_ability = driver_truck_loading_ability;
    }

}
