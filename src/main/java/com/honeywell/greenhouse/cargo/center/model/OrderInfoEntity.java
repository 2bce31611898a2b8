/*
 * Holds one cargo order as a flat set of private fields, each with a getter and setter. The fields
 * cover route, cargo and truck needs, the assigned driver, carpool mate, contracts, pricing and
 * settlement. No setter validates or derives anything: each stores its argument as given. Each
 * instance getter returns its field unchanged, except getItemType, which recomputes a list view
 * type from cargo_status on every call. Through MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, that view type, one of the four order constants, lets a
 * multi-type list adapter pick a row layout for the order's stage, while Serializable lets the
 * whole object be written out.
 */
package com.honeywell.greenhouse.cargo.center.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.honeywell.greenhouse.common.constant.CargoStatus;
import com.honeywell.greenhouse.common.model.BasePointResult;
import com.honeywell.greenhouse.common.model.ContractInfo;
import com.honeywell.greenhouse.common.model.IOrderInfo;
import com.honeywell.greenhouse.common.model.shensi.OrderSnapEntity;

import java.io.Serializable;

/**
 * function：订单信息
 */
public class OrderInfoEntity extends BasePointResult implements MultiItemEntity, IOrderInfo, Serializable {

    //订单状态
    public static final int UNCONFIRM_ORDER = 1;//待接单
    public static final int CONFIRM_ORDER = 2;//已接单，待验收
    public static final int FINISHED_ORDER = 3;//已确认收货
    public static final int DRAFT_ORDER = 4;//已撤回，草稿订单状态

    /**
     * Sizes, weights and money amounts are plain doubles that default to 0.0, so an unset value
     * cannot be told apart from a real zero, and no rounding or unit conversion happens in this
     * class.
     */
    private double cargo_volume;//货物体积
    private double freight;//货物运费
    /**
     * The three truck lengths are separate fields rather than an array, and any slot that was
     * never set reads as 0.0.
     */
    private double truck_length_1;//需求车长1
    private double truck_length_2;//需求车长2
    private double truck_length_3;//需求车长3
    private double cargo_weight;//货物重量
    private int cargo_trans_type;
    private int[] driver_ratings;
    private double driver_rating;
    private double driver_truck_length;//车长
    private double driver_truck_loading_ability;
    /**
     * The three contracts start null and are held by reference. Java serialization of this order
     * also writes each non-null contract, so writing throws NotSerializableException if
     * ContractInfo does not implement Serializable.
     */
    private ContractInfo s_contract;//真正发货方合同
    private ContractInfo d_contract;//真正收货方合同
    private ContractInfo r_contract;//调度方合同
    /**
     * Every String field except order_no_tpl starts as "", so a new instance returns empty text
     * rather than null. A setter given null still stores null over that default.
     */
    private String agreement_no = "";//委托协议编号
    private String agreement_url = "";//委托协议下载链接

    /**
     * base_price, the unload point count and the two unload totals are stored independently.
     * Nothing here recomputes a total from base_price times the count, and the same goes for
     * point_fee, so a caller changing one value has to update the related ones itself.
     */
    private double base_price;//固定点位单价，单位元/点
    private int price_type;//价格类型
    private int local_unload_points;//本地卸货点位个数
    private double local_unload_total_price;//本地点位卸货的总价
    private double nonlocal_unload_total_price;//非本地点位卸货的总价

    private String customer_name = "";//客户名称
    private String servprov_gid = "";//服务商-id

    private long create_time;
    //货源信息
    private int order_id = -1;//订单id
    /**
     * Any int is stored here; nothing checks that the value is one of the three the comment lists.
     */
    private int shipment_type;//0为下单的货源，1为营运自有车，2为推送的货源
    /**
     * distance is a whole-number long, so any fraction is lost before it reaches this object, and
     * it is not computed from the coordinates below.
     */
    private long distance;
    private String order_no = "";
    /**
     * order_no_tpl has no initializer, so unlike order_no it is null on a new instance until its
     * setter runs.
     */
    private String order_no_tpl;//单号模板
    private String from_province = "";
    private String from_city = "";
    private String from_district = "";
    private String from_address = "";
    private String from_adcode = "";
    private String to_province = "";
    private String to_city = "";
    private String to_district = "";
    private String to_address = "";
    private String to_adcode = "";
    private String cargo_type = "";
    private int truck_type;
    /**
     * Coordinates default to 0.0, so an order whose points were never set reads as latitude 0,
     * longitude 0, and no range check such as latitude within -90 to 90 is made on set.
     */
    private double from_lat;//起点纬度
    private double from_lon;//起点经度
    private double to_lat;//终点纬度
    private double to_lon;//终点经度
    /**
     * cargo_status holds the raw CargoStatus code that getItemType reads on each call, so a new
     * value passed to setCargo_status changes the row type the next time the list asks for it.
     */
    private int cargo_status;
    private String from_address_typed = "";
    private String to_address_typed = "";
    private String comment = "";
    //货源信息--end

    //司机抢单完成后才有
    private int cargo_driver_link_count;
    /**
     * driver_id defaults to 0, unlike order_id's -1, so an order without an assigned driver reads
     * as driver id 0.
     */
    private int driver_id;
    private String driver_nation_code = "";
    private String driver_mob_no = "";
    private String driver_name = "";
    private String driver_truck_id = "";
    private String driver_avatar_url = "";
    private String driver_location = "";
    private long driver_update_time;//最新位置时间
    private int driver_order_taken;//接单量
    private int driver_truck_type;//车类型
    private long driver_register_date;//注册时间
    private long confirm_driver_date;//确认司机时间


    /**
     * The begin and end times are set separately, and nothing enforces that begin is at or before
     * end.
     */
    private long shipping_time_begin;
    private long shipping_time_end;
    private String consignee = "";//收件人
    private String consignee_number = "";//收件人电话

    private int settle_status;//结算状态
    private int lightning_pay_status;//闪电付状态

    private String project_group = "";//项目组
    private String transport_mode = "";//运输方式
    private String appointed_truck_id = "";//指定联调的调度车牌

    //拼车信息
    private String mate_name = "";
    private String mate_person_id = "";
    private String mate_mob_no = "";
    //拼车信息-end

    //结算相关
    private double total_actual_amount;//实际结算费用
    private double total_ship_amount;
    private double gas_amount;
    private double pickup_total_amount;
    private double pickup_spare_part_amount;
    private double first_pay_amount;
    private double surplus_amount;
    private double actual_indemnity_amount;
    //结算相关-end

    private OrderSnapEntity snapshot;//结算单
    private double point_fee;//点位费

    private double special_fee;//特殊费用
    private String special_fee_comment = "";

    private int itemType;

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Passing null replaces the "" default, and later calls to getOrder_no then return null.
     */
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getFrom_province() {
        return from_province;
    }

    public void setFrom_province(String from_province) {
        this.from_province = from_province;
    }

    public String getFrom_city() {
        return from_city;
    }

    public void setFrom_city(String from_city) {
        this.from_city = from_city;
    }

    public String getFrom_district() {
        return from_district;
    }

    public void setFrom_district(String from_district) {
        this.from_district = from_district;
    }

    public String getFrom_address() {
        return from_address;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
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

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public int getTruck_type() {
        return truck_type;
    }

    public void setTruck_type(int truck_type) {
        this.truck_type = truck_type;
    }

    public String getCargo_type() {
        return cargo_type;
    }

    public void setCargo_type(String cargo_type) {
        this.cargo_type = cargo_type;
    }

    public int getCargo_status() {
        return cargo_status;
    }

    public void setCargo_status(int cargo_status) {
        this.cargo_status = cargo_status;
    }

    public int getCargo_driver_link_count() {
        return cargo_driver_link_count;
    }

    public void setCargo_driver_link_count(int cargo_driver_link_count) {
        this.cargo_driver_link_count = cargo_driver_link_count;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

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

    public String getDriver_truck_id() {
        return driver_truck_id;
    }

    public void setDriver_truck_id(String driver_truck_id) {
        this.driver_truck_id = driver_truck_id;
    }

    public String getDriver_avatar_url() {
        return driver_avatar_url;
    }

    public void setDriver_avatar_url(String driver_avatar_url) {
        this.driver_avatar_url = driver_avatar_url;
    }

    public String getDriver_location() {
        return driver_location;
    }

    public void setDriver_location(String driver_location) {
        this.driver_location = driver_location;
    }

    public long getDriver_update_time() {
        return driver_update_time;
    }

    public void setDriver_update_time(long driver_update_time) {
        this.driver_update_time = driver_update_time;
    }

    /**
     * Returns the stored array itself, not a copy, or null if none was set. Changing an element
     * through the result changes this order's ratings.
     */
    public int[] getDriver_ratings() {
        return driver_ratings;
    }

    /**
     * Keeps the caller's array by reference, so later edits the caller makes to it show through
     * this order.
     */
    public void setDriver_ratings(int[] driver_ratings) {
        this.driver_ratings = driver_ratings;
    }

    public int getDriver_order_taken() {
        return driver_order_taken;
    }

    public void setDriver_order_taken(int driver_order_taken) {
        this.driver_order_taken = driver_order_taken;
    }

    public int getDriver_truck_type() {
        return driver_truck_type;
    }

    public void setDriver_truck_type(int driver_truck_type) {
        this.driver_truck_type = driver_truck_type;
    }


    /**
     * Reads no instance state and always returns UNCONFIRM_ORDER, the same value getItemType falls
     * back to.
     */
    public static int getUnconfirmOrder() {
        return UNCONFIRM_ORDER;
    }

    public long getDriver_register_date() {
        return driver_register_date;
    }

    public void setDriver_register_date(long driver_register_date) {
        this.driver_register_date = driver_register_date;
    }

    public long getConfirm_driver_date() {
        return confirm_driver_date;
    }

    public void setConfirm_driver_date(long confirm_driver_date) {
        this.confirm_driver_date = confirm_driver_date;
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

    public String getOrder_no_tpl() {
        return order_no_tpl;
    }

    public void setOrder_no_tpl(String order_no_tpl) {
        this.order_no_tpl = order_no_tpl;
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

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getShipment_type() {
        return shipment_type;
    }

    public void setShipment_type(int shipment_type) {
        this.shipment_type = shipment_type;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getTruck_length_1() {
        return truck_length_1;
    }

    public void setTruck_length_1(double truck_length_1) {
        this.truck_length_1 = truck_length_1;
    }

    public double getTruck_length_2() {
        return truck_length_2;
    }

    public void setTruck_length_2(double truck_length_2) {
        this.truck_length_2 = truck_length_2;
    }

    public double getTruck_length_3() {
        return truck_length_3;
    }

    public void setTruck_length_3(double truck_length_3) {
        this.truck_length_3 = truck_length_3;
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

    public int getCargo_trans_type() {
        return cargo_trans_type;
    }

    public void setCargo_trans_type(int cargo_trans_type) {
        this.cargo_trans_type = cargo_trans_type;
    }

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

    public double getDriver_truck_loading_ability() {
        return driver_truck_loading_ability;
    }

    public void setDriver_truck_loading_ability(double driver_truck_loading_ability) {
        this.driver_truck_loading_ability = driver_truck_loading_ability;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_number() {
        return consignee_number;
    }

    public void setConsignee_number(String consignee_number) {
        this.consignee_number = consignee_number;
    }

    public int getSettle_status() {
        return settle_status;
    }

    public void setSettle_status(int settle_status) {
        this.settle_status = settle_status;
    }

    public int getLightning_pay_status() {
        return lightning_pay_status;
    }

    public void setLightning_pay_status(int lightning_pay_status) {
        this.lightning_pay_status = lightning_pay_status;
    }

    public String getProject_group() {
        return project_group;
    }

    public void setProject_group(String project_group) {
        this.project_group = project_group;
    }

    public String getTransport_mode() {
        return transport_mode;
    }

    public void setTransport_mode(String transport_mode) {
        this.transport_mode = transport_mode;
    }

    public String getAppointed_truck_id() {
        return appointed_truck_id;
    }

    public void setAppointed_truck_id(String appointed_truck_id) {
        this.appointed_truck_id = appointed_truck_id;
    }

    /**
     * Computes the view type afresh from cargo_status on each call instead of caching it. The
     * tests run in a fixed order: created, then driver confirmed, then at or past acceptance, then
     * draft.
     */
    @Override
    public int getItemType() {
        // A cargo_status that matches none of the tests below, such as an unset 0, is shown as
        // awaiting acceptance.
        int itemType = UNCONFIRM_ORDER;
        // Equality tests come first, so CREATED_ORDER and CONFIRMED_DRIVER keep their own types
        // even if their codes sit at or above the CONFIRMED_ACCEPTANCE value.
        if (cargo_status == CargoStatus.CREATED_ORDER.getValue()) {
            itemType = UNCONFIRM_ORDER;//待接单
        } else {
            if (cargo_status == CargoStatus.CONFIRMED_DRIVER.getValue()) {
                itemType = CONFIRM_ORDER;//已接单，待验收
            } else {
                // Using >= rather than == sends every code from CONFIRMED_ACCEPTANCE upward to
                // FINISHED_ORDER. If that value were 5, for example, statuses 5, 6 and 7 would all
                // return 3.
                if (cargo_status >= CargoStatus.CONFIRMED_ACCEPTANCE.getValue()) {
                    itemType = FINISHED_ORDER;//已确认收货
                } else {
                    // This test is reached only for codes below CONFIRMED_ACCEPTANCE that matched
                    // neither earlier test. A draft code at or above that value would already have
                    // returned FINISHED_ORDER.
                    if (cargo_status == CargoStatus.DRAFT_ORDER.getValue())
                        itemType = DRAFT_ORDER;//已撤回，草稿订单状态
                }
            }
        }
        // The result is always one of 1 to 4, because the default and every branch assign one of
        // the four constants.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getMate_name() {
        return mate_name;
    }

    public void setMate_name(String mate_name) {
        this.mate_name = mate_name;
    }


    public String getMate_person_id() {
        return mate_person_id;
    }

    public void setMate_person_id(String mate_person_id) {
        this.mate_person_id = mate_person_id;
    }

    public String getMate_mob_no() {
        return mate_mob_no;
    }

    public void setMate_mob_no(String mate_mob_no) {
        this.mate_mob_no = mate_mob_no;
    }

    public String getAgreement_no() {
        return agreement_no;
    }

    public void setAgreement_no(String agreement_no) {
        this.agreement_no = agreement_no;
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public double getTotal_actual_amount() {
        return total_actual_amount;
    }

    public void setTotal_actual_amount(double total_actual_amount) {
        this.total_actual_amount = total_actual_amount;
    }

    public double getTotal_ship_amount() {
        return total_ship_amount;
    }

    public void setTotal_ship_amount(double total_ship_amount) {
        this.total_ship_amount = total_ship_amount;
    }

    public double getGas_amount() {
        return gas_amount;
    }

    public void setGas_amount(double gas_amount) {
        this.gas_amount = gas_amount;
    }

    public double getPickup_total_amount() {
        return pickup_total_amount;
    }

    public void setPickup_total_amount(double pickup_total_amount) {
        this.pickup_total_amount = pickup_total_amount;
    }


    public double getPickup_spare_part_amount() {
        return pickup_spare_part_amount;
    }

    public void setPickup_spare_part_amount(double pickup_spare_part_amount) {
        this.pickup_spare_part_amount = pickup_spare_part_amount;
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

    public double getActual_indemnity_amount() {
        return actual_indemnity_amount;
    }

    public void setActual_indemnity_amount(double actual_indemnity_amount) {
        this.actual_indemnity_amount = actual_indemnity_amount;
    }

    /**
     * Returns the stored snapshot object or null, so edits made through the result change this
     * order's snapshot.
     */
    public OrderSnapEntity getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(OrderSnapEntity snapshot) {
        this.snapshot = snapshot;
    }

    public double getPoint_fee() {
        return point_fee;
    }

    public void setPoint_fee(double point_fee) {
        this.point_fee = point_fee;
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

    public void setSpecial_fee(double special_fee) {
        this.special_fee = special_fee;
    }

    public String getSpecial_fee_comment() {
        return special_fee_comment;
    }

    public void setSpecial_fee_comment(String special_fee_comment) {
        this.special_fee_comment = special_fee_comment;
    }

    /**
     * Returns the stored contract object itself or null, so changes made through it show on this
     * order; the d and r contract getters below behave the same way.
     */
    public ContractInfo getS_contract() {
        return s_contract;
    }

    public void setS_contract(ContractInfo s_contract) {
        this.s_contract = s_contract;
    }

    public ContractInfo getD_contract() {
        return d_contract;
    }

    public void setD_contract(ContractInfo d_contract) {
        this.d_contract = d_contract;
    }

    public ContractInfo getR_contract() {
        return r_contract;
    }

    public void setR_contract(ContractInfo r_contract) {
        this.r_contract = r_contract;
    }
}
