/*
 * Holds the extra detail of one order as a mutable bean: comment, distance, shipping window, both
 * endpoints as text and coordinates, company data, rating and freight. Each field has a plain
 * getter and setter with no checks. Strings start as "" and numbers as zero. It keeps its own
 * from_address, to_address and last_update_date, and nothing here keeps them in step with the
 * same-named fields in MyOrderEntity.
 */
package com.honeywell.greenhouse.cargo.source.model;

import java.io.Serializable;

public class OrderDetailEntity implements Serializable {
    /**
     * String fields start as "" so getters never return null unless a setter stores null.
     */
    private String order_comment = "";
    /**
     * Distance is a whole number; a fractional value must be rounded before setOrder_distance
     * takes it.
     */
    private long order_distance;
    /**
     * The start and end of the shipping window are stored apart, and nothing checks that the start
     * comes before the end.
     */
    private long shipping_time_begin;
    private long shipping_time_end;
    private int cargo_trans_type;
    private String from_address = "";
    private String to_address = "";
    private int cargo_owner_status;
    private String company_name = "";
    /**
     * Four separate address slots; any of them may stay empty.
     */
    private String company_address_1 = "";
    private String company_address_2 = "";
    private String company_address_3 = "";
    private String company_address_4 = "";
    private long last_update_date;
    private int cargo_user_type;
    /**
     * Coordinates default to 0.0, so an unset point cannot be told from a real point at latitude
     * or longitude 0 without another flag.
     */
    private double from_lat;
    private double from_lon;
    /**
     * Kept beside from_address as its own string; the two are never compared or merged here.
     */
    private String from_address_typed = "";
    private double to_lat;
    private double to_lon;
    private String to_address_typed = "";
    /**
     * Rating and freight accept any double, including negative values, without checks.
     */
    private double rating;
    private double freight;
    /**
     * Defaults to 0, like the other long time fields, when no appointment is set.
     */
    private long arrival_appointment_date;

    public String getOrder_comment() {
        return order_comment;
    }

    public void setOrder_comment(String order_comment) {
        this.order_comment = order_comment;
    }

    public long getOrder_distance() {
        return order_distance;
    }

    public void setOrder_distance(long order_distance) {
        this.order_distance = order_distance;
    }

    public long getShipping_time_begin() {
        return shipping_time_begin;
    }

    public void setShipping_time_begin(long shipping_time_begin) {
        this.shipping_time_begin = shipping_time_begin;
    }

    public long getShipping_time_end() {
        return shipping_time_end;
    }

    public void setShipping_time_end(long shipping_time_end) {
        this.shipping_time_end = shipping_time_end;
    }

    public int getCargo_trans_type() {
        return cargo_trans_type;
    }

    public void setCargo_trans_type(int cargo_trans_type) {
        this.cargo_trans_type = cargo_trans_type;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    public int getCargo_owner_status() {
        return cargo_owner_status;
    }

    public void setCargo_owner_status(int cargo_owner_status) {
        this.cargo_owner_status = cargo_owner_status;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_address_1() {
        return company_address_1;
    }

    public void setCompany_address_1(String company_address_1) {
        this.company_address_1 = company_address_1;
    }

    public String getCompany_address_2() {
        return company_address_2;
    }

    public void setCompany_address_2(String company_address_2) {
        this.company_address_2 = company_address_2;
    }

    public String getCompany_address_3() {
        return company_address_3;
    }

    public void setCompany_address_3(String company_address_3) {
        this.company_address_3 = company_address_3;
    }

    public String getCompany_address_4() {
        return company_address_4;
    }

    public void setCompany_address_4(String company_address_4) {
        this.company_address_4 = company_address_4;
    }

    public long getLast_update_date() {
        return last_update_date;
    }

    public void setLast_update_date(long last_update_date) {
        this.last_update_date = last_update_date;
    }

    public int getCargo_user_type() {
        return cargo_user_type;
    }

    public void setCargo_user_type(int cargo_user_type) {
        this.cargo_user_type = cargo_user_type;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public void setFrom_lat(double from_lat) {
        this.from_lat = from_lat;
    }

    public double getFrom_lon() {
        return from_lon;
    }

    public void setFrom_lon(double from_lon) {
        this.from_lon = from_lon;
    }

    public String getFrom_address_typed() {
        return from_address_typed;
    }

    public void setFrom_address_typed(String from_address_typed) {
        this.from_address_typed = from_address_typed;
    }

    public double getTo_lat() {
        return to_lat;
    }

    public void setTo_lat(double to_lat) {
        this.to_lat = to_lat;
    }

    public double getTo_lon() {
        return to_lon;
    }

    public void setTo_lon(double to_lon) {
        this.to_lon = to_lon;
    }

    public String getTo_address_typed() {
        return to_address_typed;
    }

    public void setTo_address_typed(String to_address_typed) {
        this.to_address_typed = to_address_typed;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public long getArrival_appointment_date() {
        return arrival_appointment_date;
    }

    public void setArrival_appointment_date(long arrival_appointment_date) {
        this.arrival_appointment_date = arrival_appointment_date;
    }
}
