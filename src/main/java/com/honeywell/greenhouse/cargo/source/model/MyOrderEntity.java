/*
 * Holds one order row as a mutable bean: plain getters and setters over fields that default to
 * empty strings, zero numbers, or -1 for the order id and shipment type. The itemType value,
 * returned through MultiItemEntity.getItemType, lets a multi-item RecyclerView adapter from that
 * library pick a layout per row. The getters marked @Override satisfy IOrderInfo, so code written
 * against that interface can read route, cargo and truck data without knowing this class. Nothing
 * here checks values or links fields to each other, so callers may set them in any order.
 */
package com.honeywell.greenhouse.cargo.source.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.honeywell.greenhouse.common.model.IOrderInfo;

import java.io.Serializable;

public class MyOrderEntity implements MultiItemEntity,IOrderInfo,Serializable {

    /**
     * The three row kinds that itemType is meant to carry; getItemType hands the chosen one to the
     * adapter so it can pick a layout.
     */
    public static final int TRANS_ORDER = 1;
    public static final int PICKED_ORDER = 2;
    public static final int FINISHED_ORDER = 3;

    /**
     * A new instance counts as a picked order (2) until setItemType says otherwise.
     */
    private int itemType = PICKED_ORDER;

    /**
     * String fields start as "" rather than null, so a getter called before its setter returns an
     * empty string; a setter passed null replaces that default, and the getter then returns null.
     */
    private String order_no_tpl = "";
    /**
     * -1 is the value until setOrder_id runs, so callers can tell an order that was never filled
     * in from a real id. Unlike this field, cargoowner_id and the other int fields start at 0.
     */
    private int order_id = -1;
    private int cargoowner_id;
    private String cargo_owner_name = "";
    private String cargo_owner_nation_code = "";
    private String cargo_owner_mob_no = "";
    private String cargo_owner_avatar_url = "";
    /**
     * Long and int fields default to 0, so an unset time or count reads the same as a real zero.
     */
    private long cargo_owner_create_time;
    private int cargo_owner_order_count;
    private int bidding_status;
    private String from_province = "";
    private String from_city = "";
    private String from_district = "";
    private String from_address = "";
    private String to_province = "";
    private String to_city = "";
    private String to_district = "";
    private String to_address = "";
    private String cargo_type = "";
    /**
     * Rating, weight, volume and the truck lengths default to 0.0 and accept any double, including
     * negative or NaN values.
     */
    private double cargo_owner_avg_rating;
    private double cargo_weight;
    private double cargo_volume;
    private int truck_type;
    /**
     * Three separate length slots; nothing here orders them or requires any of them to be set.
     */
    private double truck_length_1;
    private double truck_length_2;
    private double truck_length_3;
    private int driver_status;
    private long order_publish_date;
    private long last_update_date;
    private String cargo_owner_company = "";
    private String from_adcode = "";
    private String to_adcode = "";
    /**
     * Starts at -1 like order_id, so an unset shipment type differs from a type coded 0.
     */
    private int shipment_type = -1;
    private String comment = "";

    /**
     * Field names use underscores exactly as they stand, and the accessors copy them. Renaming a
     * field changes its Java serialization form, so instances serialized before the rename no
     * longer restore that field.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getCargoowner_id() {
        return cargoowner_id;
    }

    public void setCargoowner_id(int cargoowner_id) {
        this.cargoowner_id = cargoowner_id;
    }

    public String getCargo_owner_name() {
        return cargo_owner_name;
    }

    public void setCargo_owner_name(String cargo_owner_name) {
        this.cargo_owner_name = cargo_owner_name;
    }

    public String getCargo_owner_nation_code() {
        return cargo_owner_nation_code;
    }

    public void setCargo_owner_nation_code(String cargo_owner_nation_code) {
        this.cargo_owner_nation_code = cargo_owner_nation_code;
    }

    public String getCargo_owner_mob_no() {
        return cargo_owner_mob_no;
    }

    public void setCargo_owner_mob_no(String cargo_owner_mob_no) {
        this.cargo_owner_mob_no = cargo_owner_mob_no;
    }

    public String getCargo_owner_avatar_url() {
        return cargo_owner_avatar_url;
    }

    public void setCargo_owner_avatar_url(String cargo_owner_avatar_url) {
        this.cargo_owner_avatar_url = cargo_owner_avatar_url;
    }

    public long getCargo_owner_create_time() {
        return cargo_owner_create_time;
    }

    public void setCargo_owner_create_time(long cargo_owner_create_time) {
        this.cargo_owner_create_time = cargo_owner_create_time;
    }

    public int getCargo_owner_order_count() {
        return cargo_owner_order_count;
    }

    public void setCargo_owner_order_count(int cargo_owner_order_count) {
        this.cargo_owner_order_count = cargo_owner_order_count;
    }

    public int getBidding_status() {
        return bidding_status;
    }

    public void setBidding_status(int bidding_status) {
        this.bidding_status = bidding_status;
    }

    @Override
    public String getFrom_province() {
        return from_province;
    }

    public void setFrom_province(String from_province) {
        this.from_province = from_province;
    }

    @Override
    public String getFrom_city() {
        return from_city;
    }

    public void setFrom_city(String from_city) {
        this.from_city = from_city;
    }

    @Override
    public String getFrom_district() {
        return from_district;
    }

    public void setFrom_district(String from_district) {
        this.from_district = from_district;
    }

    @Override
    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    @Override
    public String getTo_province() {
        return to_province;
    }

    public void setTo_province(String to_province) {
        this.to_province = to_province;
    }

    @Override
    public String getTo_city() {
        return to_city;
    }

    public void setTo_city(String to_city) {
        this.to_city = to_city;
    }

    @Override
    public String getTo_district() {
        return to_district;
    }

    public void setTo_district(String to_district) {
        this.to_district = to_district;
    }

    @Override
    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    @Override
    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public double getCargo_owner_avg_rating() {
        return cargo_owner_avg_rating;
    }

    public void setCargo_owner_avg_rating(double cargo_owner_avg_rating) {
        this.cargo_owner_avg_rating = cargo_owner_avg_rating;
    }

    @Override
    public double getCargo_weight() {
        return cargo_weight;
    }

    public void setCargo_weight(double cargo_weight) {
        this.cargo_weight = cargo_weight;
    }

    @Override
    public double getCargo_volume() {
        return cargo_volume;
    }

    public void setCargo_volume(double cargo_volume) {
        this.cargo_volume = cargo_volume;
    }

    @Override
    public int getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(int truck_type) {
        this.truck_type = truck_type;
    }

    @Override
    public double getTruck_length_1() {
        return truck_length_1;
    }

    public void setTruck_length_1(double truck_length_1) {
        this.truck_length_1 = truck_length_1;
    }

    @Override
    public double getTruck_length_2() {
        return truck_length_2;
    }

    public void setTruck_length_2(double truck_length_2) {
        this.truck_length_2 = truck_length_2;
    }

    @Override
    public double getTruck_length_3() {
        return truck_length_3;
    }

    public void setTruck_length_3(double truck_length_3) {
        this.truck_length_3 = truck_length_3;
    }

    /**
     * Like bidding_status, this is a bare int with no set of allowed values defined in this class.
     */
    public int getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(int driver_status) {
        this.driver_status = driver_status;
    }

    public long getLast_update_date() {
        return last_update_date;
    }

    public void setLast_update_date(long last_update_date) {
        this.last_update_date = last_update_date;
    }

    public String getCargo_owner_company() {
        return cargo_owner_company;
    }

    public void setCargo_owner_company(String cargo_owner_company) {
        this.cargo_owner_company = cargo_owner_company;
    }


    /**
     * Implements MultiItemEntity: the adapter calls this for each row to choose its view type, so
     * the value should match one of the constants above.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Accepts any int without checking it, so a value other than 1, 2 or 3 reaches the adapter as
     * an unknown view type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFrom_adcode() {
        return from_adcode;
    }

    public void setFrom_adcode(String from_adcode) {
        this.from_adcode = from_adcode;
    }

    public String getTo_adcode() {
        return to_adcode;
    }

    public void setTo_adcode(String to_adcode) {
        this.to_adcode = to_adcode;
    }

    public int getShipment_type() {
        return shipment_type;
    }

    public void setShipment_type(int shipment_type) {
        this.shipment_type = shipment_type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrder_no_tpl() {
        return order_no_tpl;
    }

    public void setOrder_no_tpl(String order_no_tpl) {
        this.order_no_tpl = order_no_tpl;
    }

    public long getOrder_publish_date() {
        return order_publish_date;
    }

    public void setOrder_publish_date(long order_publish_date) {
        this.order_publish_date = order_publish_date;
    }
}
