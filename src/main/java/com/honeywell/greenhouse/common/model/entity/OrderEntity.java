/*
 * Holds the order block of an order's full detail, read-only except for the cargo status. The
 * getters marked @Override serve IOrderInfo, the shared view of cargo and route: cargo type,
 * weight, volume, truck type, the three truck lengths, and the province, city, district and
 * address of each end. Because of that interface, code written against IOrderInfo can take an
 * OrderEntity directly. The remaining getters expose fields the interface does not cover.
 */
package com.honeywell.greenhouse.common.model.entity;

import com.honeywell.greenhouse.common.model.IOrderInfo;
import java.io.Serializable;

/**
 * The order part of the full order detail (answer of freight-bill/full-detail). Gson field names are the JSON keys;
 * times are epoch milliseconds and the distance is in metres.
 */
public class OrderEntity implements IOrderInfo, Serializable {
    /**
     * Integer id of the order, kept apart from cargo_no, which is a long.
     */
    private int id;
    private int cargo_status;
    private int shipment_type;
    private int cargo_trans_type;
    private int truck_type;
    private int template_snapshot_id;
    private int ncopies;
    private int local_unload_points;
    private int price_type;
    private int servprov_authorized_person_id;
    private double cargo_weight;
    private double cargo_volume;
    /**
     * Three truck length slots, each 0.0 in a new instance, so a caller cannot tell an unused slot
     * from a length of zero.
     */
    private double truck_length_1;
    private double truck_length_2;
    private double truck_length_3;
    /**
     * Money amounts (freight, special_fee, local_unload_total_price, base_price) are kept as
     * separate doubles. Nothing here adds them up, so any total is the caller's to compute.
     */
    private double freight;
    /**
     * Start (from_) and end (to_) coordinates, each kept as separate latitude and longitude
     * doubles.
     */
    private double from_lat;
    private double from_lon;
    private double to_lat;
    private double to_lon;
    private double special_fee;
    private double local_unload_total_price;
    private double base_price;
    /**
     * In metres, so 12500.0 means 12.5 km; divide by 1000 to get kilometres.
     */
    private double distance;
    /**
     * Epoch milliseconds, like every long date here. begin and end bound the shipping time span,
     * e.g. new Date(shipping_time_begin) gives its start.
     */
    private long shipping_time_begin;
    private long shipping_time_end;
    private long create_date;
    private long arrival_appointment_date;
    /**
     * A long number, a different field from the int id.
     */
    private long cargo_no;
    /**
     * Every String field starts as an empty string, so a new instance returns "" rather than null
     * for any text.
     */
    private String cargo_type = "";
    private String from_province = "";
    private String from_city = "";
    private String from_district = "";
    private String from_address = "";
    /**
     * Each end has two address texts (from_address and from_address_typed, and likewise for to_)
     * plus an adcode string. Of these, only from_address and to_address belong to IOrderInfo.
     */
    private String from_address_typed = "";
    private String from_adcode = "";
    private String to_province = "";
    private String to_city = "";
    private String to_district = "";
    private String to_address = "";
    private String to_address_typed = "";
    private String to_adcode = "";
    private String order_no_tpl = "";
    private String comment = "";
    private String consignee = "";
    private String consignee_number = "";
    /**
     * The agreement and the customer number each come as a pair of strings, an _fid and a _url.
     */
    private String agreement_fid = "";
    private String agreement_url = "";
    private String customer_number = "";
    private String customer_number_fid = "";
    private String customer_number_url = "";
    private String sendout_comment = "";
    private String special_fee_comment = "";
    /**
     * This name and mobile, together with servprov_authorized_person_id, describe one person.
     */
    private String servprov_authorized_person_name = "";
    private String servprov_authorized_person_mobile = "";

    public int getId() {
        return id;
    }

    public int getCargo_status() {
        return cargo_status;
    }

    /**
     * Changes only this instance, since nothing here sends the new status anywhere. Every other
     * field keeps the value it was built with.
     */
    public void setCargo_status(int cargo_status) {
        this.cargo_status = cargo_status;
    }

    public int getShipment_type() {
        return shipment_type;
    }

    public int getCargo_trans_type() {
        return cargo_trans_type;
    }

    @Override
    public int getTruck_type() {
        return truck_type;
    }

    public int getTemplate_snapshot_id() {
        return template_snapshot_id;
    }

    public int getNcopies() {
        return ncopies;
    }

    public int getLocal_unload_points() {
        return local_unload_points;
    }

    public int getPrice_type() {
        return price_type;
    }

    public int getServprov_authorized_person_id() {
        return servprov_authorized_person_id;
    }

    @Override
    public double getCargo_weight() {
        return cargo_weight;
    }

    @Override
    public double getCargo_volume() {
        return cargo_volume;
    }

    @Override
    public double getTruck_length_1() {
        return truck_length_1;
    }

    @Override
    public double getTruck_length_2() {
        return truck_length_2;
    }

    @Override
    public double getTruck_length_3() {
        return truck_length_3;
    }

    public double getFreight() {
        return freight;
    }

    public double getFrom_lat() {
        return from_lat;
    }

    public double getFrom_lon() {
        return from_lon;
    }

    public double getTo_lat() {
        return to_lat;
    }

    public double getTo_lon() {
        return to_lon;
    }

    public double getSpecial_fee() {
        return special_fee;
    }

    public double getLocal_unload_total_price() {
        return local_unload_total_price;
    }

    public double getBase_price() {
        return base_price;
    }

    public double getDistance() {
        return distance;
    }

    public long getShipping_time_begin() {
        return shipping_time_begin;
    }

    public long getShipping_time_end() {
        return shipping_time_end;
    }

    public long getCreate_date() {
        return create_date;
    }

    public long getArrival_appointment_date() {
        return arrival_appointment_date;
    }

    public long getCargo_no() {
        return cargo_no;
    }

    @Override
    public String getCargo_type() {
        return cargo_type;
    }

    @Override
    public String getFrom_province() {
        return from_province;
    }

    @Override
    public String getFrom_city() {
        return from_city;
    }

    @Override
    public String getFrom_district() {
        return from_district;
    }

    @Override
    public String getFrom_address() {
        return from_address;
    }

    public String getFrom_address_typed() {
        return from_address_typed;
    }

    public String getFrom_adcode() {
        return from_adcode;
    }

    @Override
    public String getTo_province() {
        return to_province;
    }

    @Override
    public String getTo_city() {
        return to_city;
    }

    @Override
    public String getTo_district() {
        return to_district;
    }

    @Override
    public String getTo_address() {
        return to_address;
    }

    public String getTo_address_typed() {
        return to_address_typed;
    }

    public String getTo_adcode() {
        return to_adcode;
    }

    public String getOrder_no_tpl() {
        return order_no_tpl;
    }

    public String getComment() {
        return comment;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsignee_number() {
        return consignee_number;
    }

    public String getAgreement_fid() {
        return agreement_fid;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public String getCustomer_number_fid() {
        return customer_number_fid;
    }

    public String getCustomer_number_url() {
        return customer_number_url;
    }

    public String getSendout_comment() {
        return sendout_comment;
    }

    public String getSpecial_fee_comment() {
        return special_fee_comment;
    }

    public String getServprov_authorized_person_name() {
        return servprov_authorized_person_name;
    }

    public String getServprov_authorized_person_mobile() {
        return servprov_authorized_person_mobile;
    }


}
