/*
 * A mutable data holder: each private field has one getter that returns it and one setter that
 * overwrites it, with no validation, no conversion and no value derived from another field. The
 * fields cover the template snapshot and agreement, the order and driver, cargo measures and copy
 * count, the responsible person, the customer and carrier address with coordinates, and prices and
 * fees. A field that is never set keeps its declared default: an empty string for text and zero
 * for numbers. Related fields, such as a total and its parts, stay consistent only if whoever
 * fills the object makes them so.
 */
package com.honeywell.greenhouse.cargo.shensi.model;

/**
 * 创建安全模板并派车的数据请求
 */
public class SendoutEntity {
    /**
     * Defaults to 0 here, while TemplateDetail starts its template_snapshot_id at -1, so an unset
     * value reads differently in the two classes.
     */
    private int template_snapshot_id;//安全模板快照
    /**
     * Every String field starts as an empty string, so its getter returns "" rather than null
     * until a setter is called; a setter given null stores null.
     */
    private String protocol_url = "";//协议地址
    private String agreement_no = "";//协议ID
    /**
     * Id fields are int and default to 0, so an unset order or driver id reads as 0.
     */
    private int order_id;//订单id/运输订单的订单id
    private int driver_id;//司机 id
    /**
     * Weight and volume are doubles with no unit conversion; the value set is the value read.
     */
    private double cargo_weight;//货物重量
    private double cargo_volume;//货物体积
    /**
     * Stored as a raw long; this class applies no time zone or unit conversion to it.
     */
    private long arrival_appointment_date;//到场时间
    private int servprov_authorized_person_user_id;//承运人授权的负责人
    private String servprov_authorized_person_name = "";//负责人姓名
    private String servprov_authorized_person_mobile = "";//负责人联系方式
    /**
     * Defaults to 0; nothing here requires at least one copy.
     */
    private int ncopies;//派车份数、打印份数
    /**
     * Held as a long, unlike the int order and driver ids, so it can take values above
     * Integer.MAX_VALUE (2147483647).
     */
    private long cargo_no;//单证号
    private String sendout_comment = "";//派车备注
    private String customer_name = "";//客户名称
    private String servprov_gid = "";//运单所属承运人
    /**
     * This total and total_ship_amount are separate fields with separate setters, even though
     * their comments read alike; neither is derived from the other or from the fee fields.
     */
    private double total_actual_amount;//总计运费
    private String project_group = "";//项目组id
    private double base_price;//运输单价
    /**
     * The setter accepts any int. Only the comment gives 0 and 1 their meanings, and the unset
     * default 0 cannot be told apart from single-point mode.
     */
    private int price_type;//单价模式(0单点模式,1多点模式)
    /**
     * An int count that defaults to 0; nothing here computes local_unload_total_price from it.
     */
    private int local_unload_points;//本地卸车点数
    private double local_unload_total_price;//本地卸车费
    private double nonlocal_unload_total_price;//异地卸车费
    private double special_fee;//特殊费用
    private String special_fee_comment = "";//特殊费用备注
    /**
     * The id and the number are set independently, so a caller changing one must update the other
     * to keep them paired.
     */
    private String customer_number_fid = "";//客户单证号id
    private String customer_number = "";//客户单证号
    private String to_adcode = "";//承运人省市区行政区划编码
    private String to_province = "";//承运人省
    private String to_city = "";//承运人市
    private String to_district = "";//承运人区
    private String to_address = "";//承运人详细地址
    /**
     * Both coordinates default to 0.0, so an address with no location reads as latitude 0,
     * longitude 0.
     */
    private double to_lat;//承运人经纬度信息
    private double to_lon;//承运人经纬度信息
    private String to_address_typed = "";
    private double total_ship_amount;//总计运费
    /**
     * This total is not summed from pickup_spare_part_amount, gas_amount or etc_amount. Each is
     * stored as set, so parts of 100, 50 and 30 can sit beside a total of 0 if the total is never
     * set.
     */
    private double pickup_total_amount;//提货费用总计
    private double pickup_spare_part_amount;//提货零件费
    private double gas_amount;//提货汽柴油费
    private double etc_amount;//高速费
    private double actual_indemnity_amount;//赔偿费
    /**
     * first_pay_amount and surplus_amount are kept independently; setting one never changes the
     * other or any total.
     */
    private double first_pay_amount;//预付款
    private double surplus_amount;//剩余款
    /**
     * The accessors below follow a different order from the field declarations. Each getter
     * returns its field unchanged, and each setter overwrites it without validation.
     */
    public double getGas_amount() {
        return gas_amount;
    }
    public void setGas_amount(double gas_amount) {
        this.gas_amount = gas_amount;
    }
    public double getPickup_spare_part_amount() {
        return pickup_spare_part_amount;
    }
    public void setPickup_spare_part_amount(double pickup_spare_part_amount) {
        this.pickup_spare_part_amount = pickup_spare_part_amount;
    }
    public double getEtc_amount() {
        return etc_amount;
    }
    public void setEtc_amount(double etc_amount) {
        this.etc_amount = etc_amount;
    }
    public double getActual_indemnity_amount() {
        return actual_indemnity_amount;
    }
    public void setActual_indemnity_amount(double actual_indemnity_amount) {
        this.actual_indemnity_amount = actual_indemnity_amount;
    }
    public double getFirst_pay_amount() {
        return first_pay_amount;
    }
    public void setFirst_pay_amount(double first_pay_amount) {
        this.first_pay_amount = first_pay_amount;
    }
    public double getSurplus_amount() {
        return surplus_amount;
    }
    public void setSurplus_amount(double surplus_amount) {
        this.surplus_amount = surplus_amount;
    }
    public double getTotal_ship_amount() {
        return total_ship_amount;
    }
    public void setTotal_ship_amount(double total_ship_amount) {
        this.total_ship_amount = total_ship_amount;
    }
    public double getTotal_actual_amount() {
        return total_actual_amount;
    }
    public void setTotal_actual_amount(double total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }
    public double getPickup_total_amount() {
        return pickup_total_amount;
    }
    public void setPickup_total_amount(double pickup_total_amount) {
        this.pickup_total_amount = pickup_total_amount;
    }
    public String getProject_group() {
        return project_group;
    }
    public void setProject_group(String project_group) {
        this.project_group = project_group;
    }
    public int getTemplate_snapshot_id() {
        return template_snapshot_id;
    }
    public void setTemplate_snapshot_id(int template_snapshot_id) {
        this.template_snapshot_id = template_snapshot_id;
    }
    public String getCustomer_name() {
        return customer_name;
    }
    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }
    public String getServprov_gid() {
        return servprov_gid;
    }
    public void setServprov_gid(String servprov_gid) {
        this.servprov_gid = servprov_gid;
    }
    public double getBase_price() {
        return base_price;
    }
    public void setBase_price(double base_price) {
        this.base_price = base_price;
    }
    public int getPrice_type() {
        return price_type;
    }
    public void setPrice_type(int price_type) {
        this.price_type = price_type;
    }
    public int getLocal_unload_points() {
        return local_unload_points;
    }
    public void setLocal_unload_points(int local_unload_points) {
        this.local_unload_points = local_unload_points;
    }
    public double getLocal_unload_total_price() {
        return local_unload_total_price;
    }
    public void setLocal_unload_total_price(double local_unload_total_price) {
        this.local_unload_total_price = local_unload_total_price;
    }
    public double getNonlocal_unload_total_price() {
        return nonlocal_unload_total_price;
    }
    public void setNonlocal_unload_total_price(double nonlocal_unload_total_price) {
        this.nonlocal_unload_total_price = nonlocal_unload_total_price;
    }
    public double getSpecial_fee() {
        return special_fee;
    }
    /**
     * special_fee and special_fee_comment are set separately, so a fee can be stored with an empty
     * comment.
     */
    public void setSpecial_fee(double special_fee) {
        this.special_fee = special_fee;
    }
    public String getSpecial_fee_comment() {
        return special_fee_comment;
    }
    public void setSpecial_fee_comment(String special_fee_comment) {
        this.special_fee_comment = special_fee_comment;
    }
    public String getCustomer_number_fid() {
        return customer_number_fid;
    }
    public void setCustomer_number_fid(String customer_number_fid) {
        this.customer_number_fid = customer_number_fid;
    }
    public String getCustomer_number() {
        return customer_number;
    }
    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }
    public String getTo_adcode() {
        return to_adcode;
    }
    /**
     * The administrative code and the province, city and district names are separate fields;
     * setting the code does not fill in the names.
     */
    public void setTo_adcode(String to_adcode) {
        this.to_adcode = to_adcode;
    }
    public String getTo_province() {
        return to_province;
    }
    public void setTo_province(String to_province) {
        this.to_province = to_province;
    }
    public String getTo_city() {
        return to_city;
    }
    public void setTo_city(String to_city) {
        this.to_city = to_city;
    }
    public String getTo_district() {
        return to_district;
    }
    public void setTo_district(String to_district) {
        this.to_district = to_district;
    }
    public String getTo_address() {
        return to_address;
    }
    public void setTo_address(String to_address) {
        this.to_address = to_address;
    }
    public String getTo_address_typed() {
        return to_address_typed;
    }
    public void setTo_address_typed(String to_address_typed) {
        this.to_address_typed = to_address_typed;
    }
    public double getTo_lat() {
        return to_lat;
    }
    /**
     * Accepts any double; no range is enforced.
     */
    public void setTo_lat(double to_lat) {
        this.to_lat = to_lat;
    }
    public double getTo_lon() {
        return to_lon;
    }
    public void setTo_lon(double to_lon) {
        this.to_lon = to_lon;
    }
    public int getOrder_id() {
        return order_id;
    }
    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
    public int getDriver_id() {
        return driver_id;
    }
    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }
    public String getAgreement_no() {
        return agreement_no;
    }
    public void setAgreement_no(String agreement_no) {
        this.agreement_no = agreement_no;
    }
    public String getProtocol_url() {
        return protocol_url;
    }
    /**
     * Stored as the given string; no URL format is checked.
     */
    public void setProtocol_url(String protocol_url) {
        this.protocol_url = protocol_url;
    }
    public double getCargo_weight() {
        return cargo_weight;
    }
    public void setCargo_weight(double cargo_weight) {
        this.cargo_weight = cargo_weight;
    }
    public double getCargo_volume() {
        return cargo_volume;
    }
    public void setCargo_volume(double cargo_volume) {
        this.cargo_volume = cargo_volume;
    }
    public long getCargo_no() {
        return cargo_no;
    }
    /**
     * Accepts the full long range, negative values included.
     */
    public void setCargo_no(long cargo_no) {
        this.cargo_no = cargo_no;
    }
    public int getNcopies() {
        return ncopies;
    }
    public void setNcopies(int ncopies) {
        this.ncopies = ncopies;
    }
    public String getSendout_comment() {
        return sendout_comment;
    }
    public void setSendout_comment(String sendout_comment) {
        this.sendout_comment = sendout_comment;
    }
    public String getServprov_authorized_person_name() {
        return servprov_authorized_person_name;
    }
    public void setServprov_authorized_person_name(String servprov_authorized_person_name) {
        this.servprov_authorized_person_name = servprov_authorized_person_name;
    }
    public String getServprov_authorized_person_mobile() {
        return servprov_authorized_person_mobile;
    }
    public void setServprov_authorized_person_mobile(String servprov_authorized_person_mobile) {
        this.servprov_authorized_person_mobile = servprov_authorized_person_mobile;
    }
    public long getArrival_appointment_date() {
        return arrival_appointment_date;
    }
    /**
     * Overwrites the previous appointment value; a value that is never set reads as 0.
     */
    public void setArrival_appointment_date(long arrival_appointment_date) {
        this.arrival_appointment_date = arrival_appointment_date;
    }
    public int getServprov_authorized_person_user_id() {
        return servprov_authorized_person_user_id;
    }
    /**
     * The responsible person's id, name and mobile are three independent fields; setting the id
     * does not look up or fill in the name or mobile.
     */
    public void setServprov_authorized_person_user_id(int servprov_authorized_person_user_id) {
        this.servprov_authorized_person_user_id = servprov_authorized_person_user_id;
    }
}
