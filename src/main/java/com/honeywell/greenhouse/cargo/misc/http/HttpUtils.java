/*
 * Builds the request parameters for the cargo-owner backend calls and sends them through one
 * ICargoService instance, which RetrofitHelper creates. Every request method except uploadIdFile
 * follows the same steps. It fills a map and turns it into a RequestBody with
 * RetrofitHelper.wrapperBody. It then calls the matching ICargoService method and hands that call
 * and the caller's observer to RetrofitHelper.toObserver. The class is a lazily created singleton,
 * so all callers share the service instance built in the constructor. Many optional fields are
 * left out of the map when they hold 0, a negative number or an empty string, instead of being
 * sent with that value.
 */
package com.honeywell.greenhouse.cargo.misc.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.honeywell.greenhouse.cargo.center.model.CreateOrderEntity;
import com.honeywell.greenhouse.cargo.shensi.model.SendoutEntity;
import com.honeywell.greenhouse.common.component.http.BaseObserver;
import com.honeywell.greenhouse.common.component.http.RetrofitHelper;

import io.reactivex.Observer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpUtils {
    /**
     * Set once in the private constructor and reused by every request method; nothing reassigns
     * it, so all calls go through the same service instance.
     */
    private ICargoService mCargoService;

    /**
     * Declared volatile so that a thread reading a non-null instance in the unlocked first check
     * of getInstance also sees the fully constructed object and its mCargoService.
     */
    private static volatile HttpUtils instance;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check under the class lock keeps two threads that both saw null from each
     * constructing one.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                // Without this second check, a thread that waited on the lock would build a second
                // instance and overwrite the first.
                if (instance == null)
                    instance = new HttpUtils();
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance; the service is built here, so
     * RetrofitHelper must be ready the first time getInstance runs.
     */
    private HttpUtils() {
        mCargoService = RetrofitHelper.getInstance().create(ICargoService.class);
    }

    /**
     * Sends an empty parameter map, so the body holds nothing from this class; only the endpoint
     * chosen identifies the request.
     */
    public void getUserInfo(Observer<?> observer) {
        HashMap<String, Object> pMap = new HashMap<>();
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getUserInfo(requestBody), observer);
    }

    /**
     * Always sends the template number, both ends of the route with coordinates and adcodes, the
     * truck and cargo types, the comment, the shipment type and the consignee. Numeric fields
     * equal to 0 are left out. For example, cargo_weight 0 with cargo_volume 12 puts only
     * cargo_volume into the map.
     */
    public void publishOrder(CreateOrderEntity createOrderEntity, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_no_tpl", createOrderEntity.getOrder_no_tpl());
        pMap.put("from_lat", createOrderEntity.getFrom_lat());
        pMap.put("from_lon", createOrderEntity.getFrom_lon());
        pMap.put("from_adcode", createOrderEntity.getFrom_adcode());
        pMap.put("from_province", createOrderEntity.getFrom_province());
        pMap.put("from_city", createOrderEntity.getFrom_city());
        pMap.put("from_district", createOrderEntity.getFrom_district());
        pMap.put("from_address", createOrderEntity.getFrom_address());
        pMap.put("from_address_typed", createOrderEntity.getFrom_address_typed());
        pMap.put("to_lat", createOrderEntity.getTo_lat());
        pMap.put("to_lon", createOrderEntity.getTo_lon());
        pMap.put("to_adcode", createOrderEntity.getTo_adcode());
        pMap.put("to_province", createOrderEntity.getTo_province());
        pMap.put("to_city", createOrderEntity.getTo_city());
        pMap.put("to_district", createOrderEntity.getTo_district());
        pMap.put("to_address", createOrderEntity.getTo_address());
        pMap.put("to_address_typed", createOrderEntity.getTo_address_typed());
        // A shipping time of 0 is not sent at all, so the server never receives a 0 time; begin
        // and end are checked separately, so one can be sent without the other.
        if(createOrderEntity.getShipping_time_begin() != 0) {
            pMap.put("shipping_time_begin", createOrderEntity.getShipping_time_begin());
        }
        if(createOrderEntity.getShipping_time_end() != 0) {
            pMap.put("shipping_time_end", createOrderEntity.getShipping_time_end());
        }

        // Each truck length is tested on its own, so for example lengths 1 and 3 can be sent while
        // length 2, being 0, is omitted.
        if(createOrderEntity.getTruck_length_1() != 0) {
            pMap.put("truck_length_1", createOrderEntity.getTruck_length_1());
        }
        if(createOrderEntity.getTruck_length_2() != 0) {
            pMap.put("truck_length_2", createOrderEntity.getTruck_length_2());
        }
        if(createOrderEntity.getTruck_length_3() != 0) {
            pMap.put("truck_length_3", createOrderEntity.getTruck_length_3());
        }
        pMap.put("truck_type", createOrderEntity.getTruck_type());
        pMap.put("cargo_type", createOrderEntity.getCargo_type());
        if(createOrderEntity.getCargo_weight() != 0) {
            pMap.put("cargo_weight", createOrderEntity.getCargo_weight());
        }
        if(createOrderEntity.getCargo_volume() != 0) {
            pMap.put("cargo_volume", createOrderEntity.getCargo_volume());
        }
        // cargo_trans_type and freight follow the same rule: 0 drops the key, and any other value,
        // negative included, is sent.
        if(createOrderEntity.getCargo_trans_type() != 0) {
            pMap.put("cargo_trans_type", createOrderEntity.getCargo_trans_type());
        }
        if(createOrderEntity.getFreight() != 0) {
            pMap.put("freight", createOrderEntity.getFreight());
        }
        pMap.put("comment", createOrderEntity.getComment());

        // These two ids use >= 0 instead of != 0, so an id of 0 is sent and only a negative id
        // leaves the key out; a caller marks a missing driver or order with a negative number.
        if(createOrderEntity.getDriver_id() >= 0) {
            pMap.put("driver_id", createOrderEntity.getDriver_id());
        }

        if(createOrderEntity.getOrder_id() >= 0) {
            pMap.put("order_id", createOrderEntity.getOrder_id());
        }

        // shipment_type and the consignee fields are sent unconditionally, even when the getters
        // return null or an empty string.
        pMap.put("shipment_type", createOrderEntity.getShipment_type());
        pMap.put("consignee", createOrderEntity.getConsigneeName());
        pMap.put("consignee_number", createOrderEntity.getConsigneePhone());

        // TextUtils.isEmpty is true for both null and "", so coupon_no is sent only when a real
        // code is present.
        if(!TextUtils.isEmpty(createOrderEntity.getCoupon_no())) {
            pMap.put("coupon_no", createOrderEntity.getCoupon_no());
        }

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.publishOrder(requestBody), observer);
    }

    /**
     * Builds the same map as publishOrder with the same skip rules, except that coupon_no is never
     * sent and the driver's nation code and mobile number can be added; a field change in one
     * method usually needs the same change in the other.
     */
    public void saveOrder(CreateOrderEntity createOrderEntity, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_no_tpl", createOrderEntity.getOrder_no_tpl());
        pMap.put("from_lat", createOrderEntity.getFrom_lat());
        pMap.put("from_lon", createOrderEntity.getFrom_lon());
        pMap.put("from_adcode", createOrderEntity.getFrom_adcode());
        pMap.put("from_province", createOrderEntity.getFrom_province());
        pMap.put("from_city", createOrderEntity.getFrom_city());
        pMap.put("from_district", createOrderEntity.getFrom_district());
        pMap.put("from_address", createOrderEntity.getFrom_address());
        pMap.put("from_address_typed", createOrderEntity.getFrom_address_typed());
        pMap.put("to_lat", createOrderEntity.getTo_lat());
        pMap.put("to_lon", createOrderEntity.getTo_lon());
        pMap.put("to_adcode", createOrderEntity.getTo_adcode());
        pMap.put("to_province", createOrderEntity.getTo_province());
        pMap.put("to_city", createOrderEntity.getTo_city());
        pMap.put("to_district", createOrderEntity.getTo_district());
        pMap.put("to_address", createOrderEntity.getTo_address());
        pMap.put("to_address_typed", createOrderEntity.getTo_address_typed());
        // Put earlier here than in publishOrder, which has no effect, since a HashMap keeps no
        // insertion order.
        pMap.put("shipment_type", createOrderEntity.getShipment_type());
        if(createOrderEntity.getShipping_time_begin() != 0) {
            pMap.put("shipping_time_begin", createOrderEntity.getShipping_time_begin());
        }
        if(createOrderEntity.getShipping_time_end() != 0) {
            pMap.put("shipping_time_end", createOrderEntity.getShipping_time_end());
        }

        if(createOrderEntity.getTruck_length_1() != 0) {
            pMap.put("truck_length_1", createOrderEntity.getTruck_length_1());
        }
        if(createOrderEntity.getTruck_length_2() != 0) {
            pMap.put("truck_length_2", createOrderEntity.getTruck_length_2());
        }
        if(createOrderEntity.getTruck_length_3() != 0) {
            pMap.put("truck_length_3", createOrderEntity.getTruck_length_3());
        }
        pMap.put("truck_type", createOrderEntity.getTruck_type());
        pMap.put("cargo_type", createOrderEntity.getCargo_type());
        if(createOrderEntity.getCargo_weight() != 0) {
            pMap.put("cargo_weight", createOrderEntity.getCargo_weight());
        }
        if(createOrderEntity.getCargo_volume() != 0) {
            pMap.put("cargo_volume", createOrderEntity.getCargo_volume());
        }
        if(createOrderEntity.getCargo_trans_type() != 0) {
            pMap.put("cargo_trans_type", createOrderEntity.getCargo_trans_type());
        }
        if(createOrderEntity.getFreight() != 0) {
            pMap.put("freight", createOrderEntity.getFreight());
        }
        pMap.put("comment", createOrderEntity.getComment());

        // Same >= 0 rule as publishOrder: 0 is sent, and a negative id omits the key.
        if(createOrderEntity.getDriver_id() >= 0) {
            pMap.put("driver_id", createOrderEntity.getDriver_id());
        }

        if(createOrderEntity.getOrder_id() >= 0) {
            pMap.put("order_id", createOrderEntity.getOrder_id());
        }

        // The nation code goes out only together with a non-empty mobile number; an empty number
        // drops both keys even if a nation code is set.
        if(!TextUtils.isEmpty(createOrderEntity.getDriver_mob_no())) {
            pMap.put("driver_nation_code", createOrderEntity.getDriver_nation_code());
            pMap.put("driver_mob_no", createOrderEntity.getDriver_mob_no());
        }
        pMap.put("consignee", createOrderEntity.getConsigneeName());
        pMap.put("consignee_number", createOrderEntity.getConsigneePhone());

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.saveOrder(requestBody), observer);
    }

    /**
     * Lists orders whose status is in the given set; offset and limit are passed through with no
     * range check.
     */
    public void listOrder(int[] status, int offset, int limit, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        // The int array itself is the map value; how it appears in the body depends on
        // wrapperBody. A null array is stored as null.
        pMap.put("cargo_status_set", status);
        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listOrder(requestBody), observer);
    }

    /**
     * Lists driver summaries for one order, paged by offset and limit as given.
     */
    public void listDriverSummary(int orderId, int offset, int limit, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);
        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listDriverSummary(requestBody), observer);
    }

    /**
     * Sends the order id and the chosen driver id; the parameter order matches the key order.
     */
    public void pickDriver(int orderId, int driverId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);
        pMap.put("driver_id", driverId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.pickDriver(requestBody), observer);
    }

    /**
     * Only the order id is sent.
     */
    public void confirmDelivery(int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.confirmDelivery(requestBody), observer);
    }

    /**
     * Takes driverId before orderId, the reverse of pickDriver; rating and comment are passed
     * through unchecked, and a null comment is stored as null.
     */
    public void evaluateDriver(int driverId, int orderId, int rating, String comment, boolean anonymously, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);
        pMap.put("driver_id", driverId);
        pMap.put("rating", rating);
        pMap.put("comment", comment);
        // The boolean goes out as 1 or 0; the == true comparison gives the same result as the
        // boolean itself.
        pMap.put("anonymously", anonymously == true ? 1 : 0);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.evaluateDriver(requestBody), observer);
    }

    /**
     * The adcodes and truck type are always sent, even null adcodes, while the length and date
     * filters are omitted when 0. For example, minTruckLength 9.6 with minPublishDate 0 sends
     * truck_length 9.6 and no min_publish_date.
     */
    public void searchOrder(String fromAdcode, String toAdcode, long minPublishDate, int truckType, double minTruckLength, int offset, int limit, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("from_adcode", fromAdcode);
        pMap.put("to_adcode", toAdcode);
        pMap.put("truck_type", truckType);
        // Compares a double with 0, so only exactly 0.0 leaves truck_length out; note that the key
        // drops the "min" of the parameter name.
        if(minTruckLength != 0)
            pMap.put("truck_length", minTruckLength);
        // 0 leaves min_publish_date out; any other long, negative included, is sent.
        if(minPublishDate != 0) {
            pMap.put("min_publish_date", minPublishDate);
        }

        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.searchOrder(requestBody), observer);
    }

    /**
     * Same map as getOrderFullDetail but sent to a different service method.
     */
    public void getOrderDetail(int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getOrderDetail(requestBody), observer);
    }

    /**
     * The owner id goes under cargoowner_id, the key listOrderUnderOwner uses too.
     */
    public void getOrderCountUnderOwner(int ownerId, int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);
        pMap.put("cargoowner_id", ownerId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getOrderCountUnderOwner(requestBody), observer);
    }

    /**
     * Parameter order is ownerId, offset, limit, orderId, so callers must not swap the int
     * arguments; all four are always sent.
     */
    public void listOrderUnderOwner(int ownerId, int offset, int limit, int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);
        pMap.put("offset", offset);
        pMap.put("limit", limit);
        pMap.put("cargoowner_id", ownerId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listOrderUnderOwner(requestBody), observer);
    }

    /**
     * Sends only the order id.
     */
    public void deleteOrder(int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.deleteOrder(requestBody), observer);
    }

    /**
     * Sends only the order id; the history comes back through the observer.
     */
    public void listOrderHistory(int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listOrderHistory(requestBody), observer);
    }

    /**
     * Builds the multipart body directly instead of calling wrapperBody: one file part from the
     * path, plus a text part holding the JSON of the other parameters.
     */
    public void uploadIdFile(int fileType, String fileName, Observer<?> observer) {
        Map<String, RequestBody> fileMap = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        // The path is not checked here; OkHttp reads a File body when the request is written, so a
        // missing file fails then, not on this line.
        File file1 = new File(fileName);

        // The part is always labelled image/jpeg, whatever the file's real format.
        RequestBody fboy1 = RequestBody.create(MediaType.parse("image/jpeg"), file1);
        // Retrofit writes a part map key into Content-Disposition as name="key", so the embedded
        // quotes yield name="file"; filename="a.jpg" for the path /sdcard/a.jpg, because getName
        // drops the directories.
        fileMap.put("file\"; filename=\"" + file1.getName(), fboy1);

        // The timestamp is the device clock in milliseconds at call time, and sign is the fixed
        // string "1".
        params.put("timestamp", System.currentTimeMillis());
        params.put("sign", "1");
        params.put("file_type", fileType);
        // Gson serializes the parameter map to JSON, which is sent as text/plain.
        Gson gson = new Gson();
        RequestBody pbody = RequestBody.create(MediaType.parse("text/plain"), gson.toJson(params));
        RetrofitHelper.getInstance().toObserver(mCargoService.uploadIdFile(pbody, fileMap), observer);
    }

    /**
     * name and person_id are always sent; the recommender is added only when non-null and
     * non-empty.
     */
    public void updateUserAuth(String name, String personId, String recommender, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("name", name);
        pMap.put("person_id", personId);

        if(!TextUtils.isEmpty(recommender)) {
            pMap.put("recommender", recommender);
        }

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.updateUserAuth(requestBody), observer);
    }

    /**
     * All five company fields are sent as given, with no check for null or empty values.
     */
    public void updateCompanyInfo(String companyName, String companyProvince, String companyCity, String companyDistrict, String companyAddress, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("company_name", companyName);
        pMap.put("company_province", companyProvince);
        pMap.put("company_city", companyCity);
        pMap.put("company_district", companyDistrict);
        pMap.put("company_address", companyAddress);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.updateCompanyInfo(requestBody), observer);
    }

    /**
     * The from and to sides each send an adcode, province, city and district; nothing checks that
     * the two sides differ.
     */
    public void addRoute(String fromAdcode, String fromProvince, String fromCity, String fromDistrict, String toAdcode, String toProvince, String toCity, String toDistrict, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("from_adcode", fromAdcode);
        pMap.put("from_province", fromProvince);
        pMap.put("from_city", fromCity);
        pMap.put("from_district", fromDistrict);

        pMap.put("to_adcode", toAdcode);
        pMap.put("to_province", toProvince);
        pMap.put("to_city", toCity);
        pMap.put("to_district", toDistrict);
        // Every new route starts with notification_switch 1; enableRouteNotification can change it
        // later.
        pMap.put("notification_switch", 1);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.addRoute(requestBody), observer);
    }

    /**
     * Takes a BaseObserver instead of a plain Observer, like the other route, notification and
     * template calls below.
     */
    public void listDefinedRoute(int offset, int limit, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listDefinedRoute(requestBody), observer);
    }

    /**
     * Lists orders on one route, paged by offset and limit as given.
     */
    public void listOrderOnRoute(int routeId, int offset, int limit, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("route_id", routeId);
        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listOrderOnRoute(requestBody), observer);
    }

    /**
     * Turns notifications on or off for all routes at once, sending 1 or 0.
     */
    public void enableGlobalNotification(boolean enable, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("notification_switch", enable? 1:0);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.enableGlobalNotification(requestBody), observer);
    }

    /**
     * Same switch value as enableGlobalNotification, scoped to one route by route_id.
     */
    public void enableRouteNotification(int routeId, boolean enable, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("notification_switch", enable? 1:0);
        pMap.put("route_id", routeId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.enableRouteNotification(requestBody), observer);
    }

    /**
     * Sends only the route id.
     */
    public void deleteRoute(int routeId, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("route_id", routeId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.deleteRoute(requestBody), observer);
    }

    /**
     * Sends an empty map, like getUserInfo; the endpoint alone carries the meaning.
     */
    public void finishUploadVrfInfo(BaseObserver<?> observer) {
        HashMap<String, Object> pMap = new HashMap<>();
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.finishUploadVrfInfo(requestBody), observer);
    }

    /**
     * The user type is sent as given, with no check that it is a known value.
     */
    public void changeUserType(int userType, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("user_type", userType);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.changeUserType(requestBody), observer);
    }

    /**
     * op is 12 when isChangePhoneNum is true and 11 otherwise; the same flag must be used in
     * checkVerifyCode to produce the same op.
     */
    public void getVerifyCode(String nationCode, String mobno, boolean isChangePhoneNum, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("nation_code", nationCode);
        pMap.put("mob_no", mobno);
        pMap.put("op", isChangePhoneNum? 12:11);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getVerifyCode(requestBody), observer);
    }

    /**
     * Chooses op exactly as getVerifyCode does and adds the entered code, so a true flag sends op
     * 12 with the code.
     */
    public void checkVerifyCode(String nationCode, String mobno, String verifyCode, boolean isChangePhoneNum, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("nation_code", nationCode);
        pMap.put("mob_no", mobno);
        pMap.put("op", isChangePhoneNum? 12:11);
        pMap.put("verify_code", verifyCode);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.checkVerifyCode(requestBody), observer);
    }

    /**
     * Calls the service method changeMobNo. The arguments arrive as verifyCode then oldVerifyCode,
     * and the keys map them crosswise, so swapping them at a call site sends each code under the
     * wrong key.
     */
    public void changePhoneNum(String nationCode, String mobno, String verifyCode, String oldVerifyCode, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("nation_code", nationCode);
        pMap.put("mob_no", mobno);
        // The code the old number received (ChangePhone1Activity) goes under verify_code.
        pMap.put("verify_code", oldVerifyCode);
        // The new number's code goes under new_verify_code.
        pMap.put("new_verify_code", verifyCode);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.changeMobNo(requestBody), observer);
    }

    /**
     * Sends name and person_id like updateUserAuth, but without the recommender and to a different
     * endpoint.
     */
    public void updateUserPersonId(String name, String personId, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("name", name);
        pMap.put("person_id", personId);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.updateUserPersonId(requestBody), observer);
    }

    /**
     * Both passwords go into the map as given; nothing here checks that they differ or are
     * non-empty.
     */
    public void resetPassword(String oldPassword, String newPassword, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("old_psw", oldPassword);
        pMap.put("new_psw", newPassword);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.resetPassword(requestBody), observer);
    }

    /**
     * Uses the same cargo_status_set key and array form as listOrder, but without paging.
     */
    public void getOwnerOrderCount(int[] cargoStatusSet, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("cargo_status_set", cargoStatusSet);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getOwnerOrderCount(requestBody), observer);
    }

    /**
     * Sends the driver's mobile number and nation code as given.
     */
    public void verifyDriver(String nationCode, String mobNo, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("mob_no", mobNo);
        pMap.put("nation_code", nationCode);
        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.verifyDriver(requestBody), observer);
    }

    /**
     * Same map as getOrderDetail; only the service method differs.
     */
    public void getOrderFullDetail(int orderId, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("order_id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getOrderFullDetail(requestBody), observer);
    }

    /**
     * The keyword is sent as given, even when null or empty.
     */
    public void searchMyOrder(String keyword, int offset, int limit, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("keyword", keyword);
        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.searchMyOrder(requestBody), observer);
    }

    /**
     * Only paging values are sent; which drivers are listed is decided by the endpoint.
     */
    public void listSelfManagedDrivers(int offset, int limit, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("offset", offset);
        pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listSelfManagedDrivers(requestBody), observer);
    }

    /**
     * The device token is sent as given, with no empty check.
     */
    public void updateDeviceToken(String deviceToken, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("device_token", deviceToken);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.updateDeviceToken(requestBody), observer);
    }

    /**
     * Copies the send-out entity into the map. Most fields are sent unconditionally; the protocol
     * URL, the authorized person's name, mobile and user id, and the arrival appointment date are
     * sent only when set.
     */
    public void sendOut(SendoutEntity sendoutEntity, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("order_id", sendoutEntity.getOrder_id());
        pMap.put("driver_id", sendoutEntity.getDriver_id());
        pMap.put("agreement_no", sendoutEntity.getAgreement_no());
        // The key is sent only when the URL has more than one character, so "" and a one-character
        // string are left out; the getter must not return null, since length() is called on it
        // directly.
        if(sendoutEntity.getProtocol_url().length() > 1)
            pMap.put("protocol_url", sendoutEntity.getProtocol_url());

        pMap.put("gas_amount", sendoutEntity.getGas_amount());
        pMap.put("pickup_spare_part_amount", sendoutEntity.getPickup_spare_part_amount());
        pMap.put("actual_indemnity_amount", sendoutEntity.getActual_indemnity_amount());

        pMap.put("first_pay_amount", sendoutEntity.getFirst_pay_amount());
        pMap.put("surplus_amount", sendoutEntity.getSurplus_amount());
        pMap.put("total_ship_amount", sendoutEntity.getTotal_ship_amount());
        pMap.put("project_group", sendoutEntity.getProject_group());
        pMap.put("total_actual_amount", sendoutEntity.getTotal_actual_amount());
        pMap.put("template_snapshot_id", sendoutEntity.getTemplate_snapshot_id());
        pMap.put("customer_name", sendoutEntity.getCustomer_name());

        // servprov_gid is always sent, but each authorized-person field below is checked on its
        // own, so a name can be sent without a mobile number.
        pMap.put("servprov_gid", sendoutEntity.getServprov_gid());
        if(!TextUtils.isEmpty(sendoutEntity.getServprov_authorized_person_name()))
            pMap.put("servprov_authorized_person_name", sendoutEntity.getServprov_authorized_person_name());
        if(!TextUtils.isEmpty(sendoutEntity.getServprov_authorized_person_mobile()))
            pMap.put("servprov_authorized_person_mobile", sendoutEntity.getServprov_authorized_person_mobile());
        // Only a positive user id is sent; 0 and negative ids leave the key out.
        if(sendoutEntity.getServprov_authorized_person_user_id() > 0)
            pMap.put("servprov_authorized_person_user_id", sendoutEntity.getServprov_authorized_person_user_id());

        // Only a positive date is sent, so 0 means no appointment date in the body.
        if(sendoutEntity.getArrival_appointment_date() > 0)
            pMap.put("arrival_appointment_date", sendoutEntity.getArrival_appointment_date());
        // From here on every field is sent unconditionally, including zero amounts and null
        // strings.
        pMap.put("base_price", sendoutEntity.getBase_price());
        pMap.put("price_type", sendoutEntity.getPrice_type());
        pMap.put("local_unload_points", sendoutEntity.getLocal_unload_points());
        pMap.put("local_unload_total_price", sendoutEntity.getLocal_unload_total_price());
        pMap.put("nonlocal_unload_total_price", sendoutEntity.getNonlocal_unload_total_price());
        pMap.put("special_fee", sendoutEntity.getSpecial_fee());
        pMap.put("special_fee_comment", sendoutEntity.getSpecial_fee_comment());
        pMap.put("customer_number_fid", sendoutEntity.getCustomer_number_fid());
        pMap.put("customer_number", sendoutEntity.getCustomer_number());
        pMap.put("to_adcode", sendoutEntity.getTo_adcode());
        pMap.put("to_province", sendoutEntity.getTo_province());
        pMap.put("to_city", sendoutEntity.getTo_city());
        pMap.put("to_district", sendoutEntity.getTo_district());
        pMap.put("to_address", sendoutEntity.getTo_address());
        pMap.put("to_address_typed", sendoutEntity.getTo_address_typed());

        pMap.put("to_lat", sendoutEntity.getTo_lat());
        pMap.put("to_lon", sendoutEntity.getTo_lon());
        pMap.put("cargo_weight", sendoutEntity.getCargo_weight());
        pMap.put("cargo_volume", sendoutEntity.getCargo_volume());
        pMap.put("cargo_no", sendoutEntity.getCargo_no());
        pMap.put("ncopies", sendoutEntity.getNcopies());
        pMap.put("sendout_comment", sendoutEntity.getSendout_comment());

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.sendOut(requestBody), observer);
    }

    /**
     * The truck number argument is sent under the key truck_id.
     */
    public void chooseDriver(String mobNo, String nationCode, String truckNo, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("mob_no", mobNo);
        pMap.put("nation_code", nationCode);
        pMap.put("truck_id", truckNo);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.chooseDriver(requestBody), observer);
    }

    /**
     * The order id goes under the plain key "id", not order_id as in most calls.
     */
    public void notifyDriverChange(int order_id, Observer<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("id", order_id);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.notifyDriverChange(requestBody), observer);
    }

    /**
     * offset and limit are sent only when >= 0, so passing -1 for both asks without paging. For
     * example, offset 0 and limit -1 sends offset but not limit.
     */
    public void listSafeTemplate(int orderId, int contentType, int offset, int limit, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("order_id", orderId);
        pMap.put("content_type", contentType);
        if(offset >= 0)
            pMap.put("offset", offset);

        if(limit >= 0)
            pMap.put("limit", limit);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.listSafeTemplate(requestBody), observer);
    }

    /**
     * Calls the service method selectTemplate; the version goes under template_version, and all
     * three values are always sent.
     */
    public void selecteTemplate(int orderId, int templateId, int version, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("order_id", orderId);
        pMap.put("template_id", templateId);
        pMap.put("template_version", version);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.selectTemplate(requestBody), observer);
    }

    /**
     * Looks a template up by snapshot id. getTemplateContentDetail uses the template id and a different
     * endpoint.
     */
    public void getTemplateDetail(int templateSnapshotId, BaseObserver<?> observer) {
        // Builds a map with only the snapshot id for the safeTemplateDetail call.
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("template_snapshot_id", templateSnapshotId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.safeTemplateDetail(requestBody), observer);
    }

    /**
     * Sends template_id, where getTemplateDetail sends template_snapshot_id, and calls
     * safeTemplateContentDetail.
     */
    public void getTemplateContentDetail(int templateId, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("template_id", templateId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.safeTemplateContentDetail(requestBody), observer);
    }

    /**
     * Like notifyDriverChange, the order id goes under the key "id".
     */
    public void generateContract(int orderId, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.generateContract(requestBody), observer);
    }

    /**
     * Same body as generateContract; only the service method differs.
     */
    public void clearContract(int orderId, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("id", orderId);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.clearContract(requestBody), observer);
    }

    /**
     * The gid goes under servprov_gid, the key sendOut uses for the same value.
     */
    public void getAuthorizerList(String gid, BaseObserver<?> observer) {
        Map<String, Object> pMap = new HashMap<>();

        pMap.put("servprov_gid", gid);

        //创建RequestBody
        RequestBody requestBody = RetrofitHelper.wrapperBody(pMap);
        //包装观察者
        RetrofitHelper.getInstance().toObserver(mCargoService.getAuthorizerList(requestBody), observer);
    }
}
