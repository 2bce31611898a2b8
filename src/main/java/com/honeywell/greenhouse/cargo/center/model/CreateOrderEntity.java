/*
 * Mutable Serializable bean that gathers the fields of one cargo order: origin and destination
 * region names, chosen and typed address text, coordinates, administrative codes, a shipping time
 * window, cargo and truck requirements, freight, a comment, driver contact, shipment type,
 * consignee and coupon. The region, address, cargo type, truck and size getters satisfy
 * IOrderInfo, so the object can be passed wherever that interface is read; the other getters
 * belong only to this class. Setters store values as given with no checks, and string fields start
 * empty rather than null.
 */
package com.honeywell.greenhouse.cargo.center.model;

import com.honeywell.greenhouse.common.model.IOrderInfo;

import java.io.Serializable;

public class CreateOrderEntity implements IOrderInfo, Serializable {
    //订单编号模板
    private String order_no_tpl = "";
    //始发地省份 订单中
    private String from_province = "";
    //始发地城市 订单中
    private String from_city = "";
    //始发地区/县 订单中
    private String from_district = "";
    //始发地 订单中
    private String from_address = "";
    //始发地输入
    private String from_address_typed = "";
    //始发地lat
    private double from_lat;
    //始发地lon
    private double from_lon;
    //始发地行政规划代码
    private String from_adcode = "";
    //目的地adcode
    private String to_adcode = "";
    //目的地省份 订单中
    private String to_province = "";
    //目的地城市 订单中
    private String to_city = "";
    //目的地区/县 订单中
    private String to_district = "";
    //目的地 订单中
    private String to_address = "";
    //目的地输入
    private String to_address_typed = "";
    //目的地lat
    private double to_lat;
    //目的地lon
    private double to_lon;
    //发货时间开始
    private long shipping_time_begin;
    //发货时间结束
    private long shipping_time_end;
    //货物类型 订单中
    private String cargo_type = "";
    //货物运输方式
    private int cargo_trans_type;
    //车型
    private int truck_type;
    //车长1
    private double truck_length_1;
    //车长2
    private double truck_length_2;
    //车长3
    private double truck_length_3;
    //货物重量
    private double cargo_weight;
    //货物体积
    private double cargo_volume;
    //运费
    private double freight;
    //备注
    private String comment = "";
    //司机ID
    private int driver_id = -1;
    //订单id
    private int order_id = -1;
    //司机手机号的国际区号 如：86
    private String driver_nation_code = "";
    //手机号码 司机手机号
    private String driver_mob_no = "";
    //运单类型
    private int shipment_type;
    //收货人姓名
    private String consigneeName = "";
    //收货人联系电话
    private String consigneePhone = "";
    //优惠券码
    private String coupon_no = "";

    /**
     * Returns the origin province stored by the setter below; like the other region fields, it is
     * an empty string until set.
     */
    @Override
    public String getFrom_province() {
        return from_province;
    }

    /**
     * No validation is done: a null argument is stored and then returned by the IOrderInfo getter.
     */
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

    /**
     * The address chosen for the order, kept apart from from_address_typed, which holds the input
     * text.
     */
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

    /**
     * Destination address for the order; the typed input is kept separately in to_address_typed.
     */
    @Override
    public String getTo_address() {
        return to_address;
    }

    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }

    /**
     * Start of the shipping window as a long, 0 until set; nothing here checks that it precedes
     * shipping_time_end.
     */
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

    @Override
    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    /**
     * Transport mode as an int code, 0 until set, and not part of IOrderInfo.
     */
    public int getCargo_trans_type() {
        return cargo_trans_type;
    }

    public void setCargo_trans_type(int cargo_trans_type) {
        this.cargo_trans_type = cargo_trans_type;
    }

    /**
     * The first of three truck length slots; each is an independent double that defaults to 0.
     */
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
     * Cargo weight and volume are plain doubles, 0 until set, with no unit fixed by this class.
     */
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

    /**
     * Freight is held as a double, with no rounding applied here.
     */
    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Truck type is an int code exposed through IOrderInfo; it is 0 until set.
     */
    @Override
    public int getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(int truck_type) {
        this.truck_type = truck_type;
    }

    /**
     * Order number template string, empty until set; nothing in this class fills it in.
     */
    public String getOrder_no_tpl() {
        return order_no_tpl;
    }

    public void setOrder_no_tpl(String order_no_tpl) {
        this.order_no_tpl = order_no_tpl;
    }

    /**
     * Raw origin input text, stored alongside the chosen from_address rather than replacing it.
     */
    public String getFrom_address_typed() {
        return from_address_typed;
    }

    public void setFrom_address_typed(String from_address_typed) {
        this.from_address_typed = from_address_typed;
    }

    public String getTo_address_typed() {
        return to_address_typed;
    }

    public void setTo_address_typed(String to_address_typed) {
        this.to_address_typed = to_address_typed;
    }

    /**
     * Coordinates are doubles that start at 0, so an unset origin reads as latitude 0, longitude
     * 0.
     */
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

    /**
     * Origin administrative division code as a string; the destination has its own to_adcode.
     */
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

    /**
     * Starts at -1 rather than Java's int default of 0, so a fresh object holds -1 until a driver
     * id is set.
     */
    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * The order id likewise starts at -1 until set.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    /**
     * Country calling code for the driver's phone, such as 86, kept apart from the number in
     * driver_mob_no.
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

    /**
     * Shipment type as an int code, 0 until set.
     */
    public int getShipment_type() {
        return shipment_type;
    }

    public void setShipment_type(int shipment_type) {
        this.shipment_type = shipment_type;
    }

    /**
     * The consignee name and phone fields use camelCase names, unlike the snake_case fields around
     * them.
     */
    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    /**
     * Coupon code, empty until set.
     */
    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }
}
