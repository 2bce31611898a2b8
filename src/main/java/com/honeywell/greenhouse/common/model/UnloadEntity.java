/*
 * Holds one unload stop of an order, with getters and setters for every field, and address strings
 * start empty rather than null. Price fields are stored as given: nothing here recomputes
 * line_total_price from base_price and quantity, so code that changes either must also set the
 * total. For example, by weight at 120.0 per ton and 5.0 tons the total is 600.0, while a
 * whole-truck price of 800.0 stays 800.0.
 */
package com.honeywell.greenhouse.common.model;

import java.io.Serializable;

/**
 * 订单的一个异地卸货点。price_type 与发货单相同：1 整车、2 按重量、3 按体积；
 * line_total_price 是该卸点的费用（整车为单价，否则为单价乘以数量）。
 */
public class UnloadEntity implements Serializable {
    private int id;
    private int order_id;
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private String adcode = "";
    /**
     * No check limits this to 1 to 3; any int is stored.
     */
    private int price_type;
    private double base_price;
    private double quantity;
    private double line_total_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public int getPrice_type() {
        return price_type;
    }

    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }

    public double getBase_price() {
        return base_price;
    }

    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getLine_total_price() {
        return line_total_price;
    }

    public void setLine_total_price(double line_total_price) {
        this.line_total_price = line_total_price;
    }
}
