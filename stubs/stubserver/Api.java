/* Stand-in for the app's back-end server (not the real server): the endpoints the app calls, one handler each,
 * grouped by area, with the rules the app's callers show (paging, status filters, order flow, counts, points). */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.CargoServer.map;
import static stubserver.State.*;

/**
 * Dispatches each request by normalized path to a handler lambda that the constructor registers
 * via on, or via onOpen for paths exempt from the login check; handle answers 404 for unknown
 * paths and 10001 when a guarded path has no known user. Handlers read JSON body parameters
 * through the s, i, l, d and req helpers, change the State shared with the CargoServer, and report
 * failures by throwing ApiError with a code. Order handlers and the open /stub/ driver routes move
 * an order between DRAFT, CREATED, UNCONFIRMED, CONFIRMED, ACCEPTED and EVALUATED after checking
 * its current status; lists are cut by page using offset and limit.
 */
@SuppressWarnings("unchecked")
class Api {
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface H {
        Object run(CargoServer.Req r);
    }

    private static final long CODE_TTL = 10 * 60 * 1000L;
    private final State st;
    private final Map<String, H> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    private final CargoServer srv;

    Api(CargoServer srv) {
        this.srv = srv;
        st = srv.st;
        account();
        orders();
        shensi();
        source();
        route();
        attachments();
        contracts();
        unloadAndPrices();
        misc();
        stubRoutes(srv);
    }

    Object handle(CargoServer.Req r) {
        H h = routes.get(r.path);
        if (h == null) throw new ApiError(404, "接口不存在: " + r.path);
        if (!open.contains(r.path) && (r.userId < 0 || st.users.get(r.userId) == null)) throw new ApiError(10001, "请先登录");
        return h.run(r);
    }

    private void on(String path, H h) {
        routes.put(CargoServer.normalize(path), h);
    }

    private void onOpen(String path, H h) {
        on(path, h);
        open.add(CargoServer.normalize(path));
    }

    // ================================================================ account: login, codes, user info, verification

    private void account() {
        onOpen("/1/shensy/user/login", r -> {
            State.User u = st.userByMob(req(r, "mob_no"));
            if (u == null || u.driver || !s(r, "password").equals(u.password)) throw new ApiError(10003, "手机号或密码错误");
            return map("access_token", st.newToken(u.id), "refresh_token", st.newToken(u.id), "user", new LinkedHashMap<>(u.f));
        });
        onOpen("/1/shensy/user/verifycode/fetch", r -> {
            State.Sms sms = new State.Sms();
            sms.code = st.newCode();
            sms.op = i(r, "op", 11);
            sms.time = System.currentTimeMillis();
            st.sms.put(req(r, "mob_no") + "/" + sms.op, sms);
            st.lastSms.put(s(r, "mob_no"), sms);
            return null;
        });
        onOpen("/1/shensy/user/verifycode/check", r -> {
            checkCode(req(r, "mob_no"), i(r, "op", 11), req(r, "verify_code")).checkedAt = System.currentTimeMillis();
            return null;
        });
        onOpen("/1/shensy/user/password/reset", r -> {
            State.Sms sms = st.sms.get(req(r, "mob_no") + "/11");
            if (sms == null || System.currentTimeMillis() - sms.checkedAt > CODE_TTL
                    || !sms.code.equals(s(r, "verify_code"))) throw new ApiError(10004, "请先验证手机号");
            State.User u = st.userByMob(s(r, "mob_no"));
            if (u == null) throw new ApiError(10003, "该手机号未注册");
            u.password = req(r, "new_psw");
            st.sms.remove(s(r, "mob_no") + "/11");
            return null;
        });
        on("/1/shensy/user/info", r -> {
            State.User u = me(r);
            long day = System.currentTimeMillis() / 86400000L;
            int delta = 0;
            if (u.lastLoginBonusDay != day) {
                u.lastLoginBonusDay = day;
                delta = st.grant(u.id, 2, "每日登录");
            }
            Map<String, Object> m = new LinkedHashMap<>(u.f);
            m.put("delta_credit", delta);
            m.put("changeMsg", delta == 0 ? "" : "+" + delta);
            return m;
        });
        on("/1/cargo/changUserType", r -> none(me(r).f.put("owner_type", i(r, "user_type"))));
        on("/1/shensy/user/mobile/update", r -> {
            String mob = req(r, "mob_no");
            String oldMob = (String) me(r).f.get("mob_no");
            // verify_code: the code the current phone got (op 11) on the app's first change-phone step
            checkCode(oldMob, 11, req(r, "verify_code"));
            checkCode(mob, 12, req(r, "new_verify_code"));
            if (st.userByMob(mob) != null) throw new ApiError(10005, "该手机号已注册");
            me(r).f.put("mob_no", mob);
            st.sms.remove(mob + "/12");
            st.sms.remove(oldMob + "/11");
            return null;
        });
        on("/1/cargo/updateUserPersonId", r -> {
            State.User u = me(r);
            u.f.put("name", req(r, "name"));
            u.f.put("person_id", req(r, "person_id"));
            return map("user_id", u.id, "name", u.f.get("name"), "person_id", u.f.get("person_id"));
        });
        on("/1/shensy/user/password/update", r -> {
            State.User u = me(r);
            if (!s(r, "old_psw").equals(u.password)) throw new ApiError(10003, "原密码错误");
            u.password = req(r, "new_psw");
            return map("user_id", u.id);
        });
        on("/1/shensy/user/device-token/update", r -> none(me(r).f.put("device_token", s(r, "device_token"))));
        on("/1/shensy/file/personal-info/upload", r -> {
            if (r.files.isEmpty()) throw new ApiError(10002, "没有文件");
            String fid = storeFile(r.files.get(0));
            int type = i(r, "file_type");
            if (type == 1) me(r).f.put("avatar_url", "files/" + fid);
            me(r).f.put("file_" + type + "_url", "files/" + fid);
            return map("file_type", type, "fid", fid, "url", "files/" + fid);
        });
        on("/1/shensy/audit/user-auth/update", r -> {
            State.User u = me(r);
            u.f.put("name", req(r, "name"));
            u.f.put("person_id", req(r, "person_id"));
            if (r.body.has("recommender")) u.f.put("recommender", s(r, "recommender"));
            return null;
        });
        on("/1/cargo/updateCompanyInfo", r -> {
            State.User u = me(r);
            u.f.put("company_name", req(r, "company_name"));
            u.f.put("company_address_1", s(r, "company_province"));
            u.f.put("company_address_2", s(r, "company_city"));
            u.f.put("company_address_3", s(r, "company_district"));
            u.f.put("company_address_4", s(r, "company_address"));
            return null;
        });
        on("/1/cargo/finishUploadVrfInfo", r -> {
            State.User u = me(r);
            boolean first = !Boolean.TRUE.equals(u.f.get("vrf_uploaded"));
            u.f.put("vrf_uploaded", true);
            if (((Number) u.f.get("owner_status")).intValue() != 2) u.f.put("owner_status", 1);
            int delta = first ? st.grant(u.id, 20, "提交认证资料") : 0;
            return points(delta);
        });
        on("/1/shensy/settings/notification/global/enable", r -> none(me(r).f.put("notification_switch", i(r, "notification_switch"))));
    }

    private State.Sms checkCode(String mob, int op, String code) {
        State.Sms sms = st.sms.get(mob + "/" + op);
        if (sms == null || !sms.code.equals(code) || System.currentTimeMillis() - sms.time > CODE_TTL)
            throw new ApiError(10004, "验证码错误或已过期");
        return sms;
    }

    private static Map<String, Object> points(int delta) {
        return map("delta_credit", delta, "changeMsg", delta == 0 ? "" : "+" + delta);
    }

    // ================================================================ order centre

    private static final String[] ORDER_KEYS = {"order_no_tpl", "from_lat", "from_lon", "from_adcode", "from_province",
            "from_city", "from_district", "from_address", "from_address_typed", "to_lat", "to_lon", "to_adcode",
            "to_province", "to_city", "to_district", "to_address", "to_address_typed", "shipping_time_begin",
            "shipping_time_end", "truck_length_1", "truck_length_2", "truck_length_3", "truck_type", "cargo_type",
            "cargo_weight", "cargo_volume", "cargo_trans_type", "freight", "comment", "shipment_type", "consignee",
            "consignee_number"};

    private void orders() {
        on("/1/shensy/freight-bill/publish", r -> publish(r.userId, r.body));
        on("/1/cargo/saveDraftOrder", r -> saveDraft(r.userId, r.body));
        on("/1/shensy/freight-bill/list-by-cargo-status", r -> {
            Set<Integer> set = ints(r, "cargo_status_set");
            List<Object> out = new ArrayList<>();
            for (State.Order o : st.ownerOrders(r.userId)) if (set.contains(o.status())) out.add(o.f);
            return page(out, r);
        });
        on("/1/cargo/order/my/list", r -> {
            String kw = s(r, "keyword").trim();
            List<Object> out = new ArrayList<>();
            for (State.Order o : st.ownerOrders(r.userId)) if (kw.isEmpty() || matches(o, kw)) out.add(o.f);
            return page(out, r);
        });
        on("/1/shensy/freight-bill/delete", r -> {
            State.Order o = own(r);
            if (o.status() >= CONFIRMED) throw new ApiError(14003, "该订单已有司机承运，不能删除");
            st.orders.remove(o.id);
            return null;
        });
        on("/1/shensy/freight-bill/count-by-cargo-status", r -> {
            Set<Integer> set = ints(r, "cargo_status_set");
            int n = 0;
            for (State.Order o : st.ownerOrders(r.userId)) if (set.contains(o.status())) n++;
            return map("status", set.isEmpty() ? 0 : set.iterator().next(), "count", n);
        });
        on("/1/shensy/freight-bill/full-detail", r -> fullDetail(r));
        on("/1/shensy/gis/freight-bill-point/list", r -> visible(r).history);
        on("/1/shensy/freight-bill/confirm-delivery", r -> {
            State.Order o = own(r);
            if (o.status() != CONFIRMED) throw new ApiError(14003, "订单不在运输中");
            o.status(ACCEPTED);
            o.f.put("confirm_delivery_date", System.currentTimeMillis());
            return null;
        });
        on("/1/shensy/freight-bill/evaluate-driver", r -> {
            State.Order o = own(r);
            if (o.status() != ACCEPTED) throw new ApiError(14003, "确认收货后才能评价");
            if (i(r, "driver_id") != num(o.f.get("driver_id"))) throw new ApiError(10002, "司机与订单不符");
            int rating = i(r, "rating");
            if (rating < 1 || rating > 5) throw new ApiError(10002, "评分应为1-5星");
            State.User d = st.users.get(i(r, "driver_id"));
            d.ratings[rating - 1]++;
            d.ratingSum += rating;
            d.ratingCount++;
            o.f.put("rating", rating);
            o.f.put("evaluate_comment", s(r, "comment"));
            o.f.put("anonymously", i(r, "anonymously", 0));
            o.status(EVALUATED);
            return points(st.grant(r.userId, 5, "评价司机"));
        });
        on("/1/shensy/freight-bill/list-related-driver-summary", r -> {
            State.Order o = own(r);
            List<Object> out = new ArrayList<>();
            for (int id : o.grabbed) out.add(driverSummary(st.users.get(id)));
            return page(out, r);
        });
        on("/1/shensy/freight-bill/pick-a-driver", r -> {
            State.Order o = own(r);
            if (o.status() != UNCONFIRMED) throw new ApiError(14003, "订单不在待确认司机状态");
            int did = i(r, "driver_id");
            if (!o.grabbed.contains(did)) throw new ApiError(10002, "该司机未抢单");
            o.status(CONFIRMED);
            assign(o, st.users.get(did));
            history(o, D_WAIT_LOAD, o.f.get("from_lat"), o.f.get("from_lon"), place(o.f, "from_"));
            return null;
        });
        on("/1/shensy/search/driver-mobile", r -> {
            State.User d = st.userByMob(s(r, "mob_no"));
            if (d == null || !d.driver) throw new ApiError(14004, "该手机号未注册司机");
            return map("user_id", d.id, "name", d.f.get("name"));
        });
        on("1/shensy/search/ssdriver-mobile", r -> {
            State.User d = st.userByMob(s(r, "mob_no"));
            if (d == null || !d.driver) throw new ApiError(14004, "该手机号未注册司机");
            Map<String, Object> info = map("driver", driverEntity(d), "vehicle", d.vehicle, "settlement", d.settlement,
                    "group_photo_uri", "files/group-" + d.id);
            Map<String, Object> m = new LinkedHashMap<>(info);
            m.put("driver_info", info);
            m.put("is_full_info", fullInfo(d));
            List<Object> out = new ArrayList<>();
            out.add(m);
            return out;
        });
        on("1/shensy/vehicle/need-change", r -> {
            State.Order o = st.orders.get(i(r, "id"));
            if (o != null && o.ownerId == r.userId) o.f.put("need_change_vehicle", 1);
            return null;
        });
        on("1/cargo/listSelfManagedDrivers", r -> {
            Set<Integer> seen = new HashSet<>();
            List<Object> out = new ArrayList<>();
            for (State.Order o : st.ownerOrders(r.userId)) {
                int did = num(o.f.get("driver_id"));
                State.User d = st.users.get(did);
                if (d != null && d.driver && seen.add(did))
                    out.add(map("driver_id", did, "driver_nation_code", d.f.get("nation_code"),
                            "driver_mob_no", d.f.get("mob_no"), "driver_name", d.f.get("name")));
            }
            return page(out, r);
        });
        on("/1/shensy/freight-bill/detail", r -> {
            State.Order o = visible(r);
            State.User ow = st.users.get(o.ownerId);
            Map<String, Object> m = new LinkedHashMap<>(o.f);
            m.putAll(map("order_comment", o.f.get("comment"), "order_distance", o.f.get("distance"),
                    "cargo_owner_status", ow.f.get("owner_status"), "company_name", ow.f.get("company_name"),
                    "company_address_1", ow.f.get("company_address_1"), "company_address_2", ow.f.get("company_address_2"),
                    "company_address_3", ow.f.get("company_address_3"), "company_address_4", ow.f.get("company_address_4"),
                    "cargo_user_type", ow.f.get("owner_type"), "rating", 5.0));
            return m;
        });
    }

    Map<String, Object> saveDraft(int ownerId, JsonObject b) {
        State.Order o = draftOrNew(ownerId, b.has("order_id") ? b.get("order_id").getAsInt() : -1);
        copy(b, o.f, ORDER_KEYS);
        if (b.has("driver_mob_no")) {
            State.User d = st.userByMob(b.get("driver_mob_no").getAsString());
            o.f.put("driver_id", d != null && d.driver ? d.id : 0);
        }
        o.f.put("distance", distance(o.f));
        o.status(DRAFT);
        return map("order_id", o.id);
    }

    Map<String, Object> publish(int ownerId, JsonObject b) {
        State.Order o = draftOrNew(ownerId, b.has("order_id") ? b.get("order_id").getAsInt() : -1);
        copy(b, o.f, ORDER_KEYS);
        String coupon = b.has("coupon_no") && !b.get("coupon_no").isJsonNull() ? b.get("coupon_no").getAsString() : "";
        if (!coupon.isEmpty()) {
            Map<String, Object> c = st.coupons.get(coupon);
            if (c == null || num(c.get("owner_id")) != ownerId || num(c.get("status")) != 1)
                throw new ApiError(10002, "优惠券不可用");
            c.put("status", 2);
            o.f.put("coupon_no", coupon);
        }
        o.f.put("distance", distance(o.f));
        o.f.put("order_publish_date", System.currentTimeMillis());
        history(o, D_ORDER_CREATED, o.f.get("from_lat"), o.f.get("from_lon"), place(o.f, "from_"));
        if (num(o.f.get("shipment_type")) == 1) {
            State.User d = st.users.get(b.has("driver_id") ? b.get("driver_id").getAsInt() : -1);
            if (d == null || !d.driver) throw new ApiError(10002, "司机不存在");
            o.status(CONFIRMED);
            assign(o, d);
            history(o, D_WAIT_LOAD, o.f.get("from_lat"), o.f.get("from_lon"), place(o.f, "from_"));
        } else {
            o.status(CREATED);
        }
        Map<String, Object> m = new LinkedHashMap<>(o.f);
        m.putAll(points(st.grant(ownerId, 10, "发布货源")));
        return m;
    }

    private State.Order draftOrNew(int ownerId, int orderId) {
        if (orderId >= 0) {
            State.Order o = st.orders.get(orderId);
            if (o == null || o.ownerId != ownerId) throw new ApiError(14002, "订单不存在");
            if (o.status() != DRAFT) throw new ApiError(14003, "只有草稿可以再发布");
            return o;
        }
        State.Order o = new State.Order();
        o.id = st.nextOrder++;
        o.ownerId = ownerId;
        long now = System.currentTimeMillis();
        o.f.putAll(map("order_id", o.id, "id", o.id, "order_no", String.format("HY%d%06d", now / 86400000L, o.id),
                "cargo_status", DRAFT, "create_time", now, "create_date", now, "last_update_date", now,
                "cargo_driver_link_count", 0, "driver_id", 0, "shipment_type", 0, "sendout_comment", "",
                "special_fee_comment", "", "agreement_no", "", "agreement_fid", "", "agreement_url", "",
                "customer_number", "", "customer_number_fid", "", "customer_number_url", "",
                "servprov_authorized_person_id", 0, "servprov_authorized_person_name", "",
                "servprov_authorized_person_mobile", "", "template_snapshot_id", -1, "comment", "", "consignee", "",
                "consignee_number", "", "project_group", "", "customer_name", "", "servprov_gid", "",
                "appointed_truck_id", "", "transport_mode", "", "cargoowner_id", ownerId));
        st.orders.put(o.id, o);
        return o;
    }

    private boolean matches(State.Order o, String kw) {
        for (String k : new String[]{"order_no", "order_no_tpl", "from_province", "from_city", "from_district",
                "from_address", "to_province", "to_city", "to_district", "to_address", "cargo_type", "comment",
                "consignee", "consignee_number", "driver_name", "driver_mob_no", "driver_truck_id"}) {
            Object v = o.f.get(k);
            if (v != null && v.toString().contains(kw)) return true;
        }
        return false;
    }

    private Map<String, Object> fullDetail(CargoServer.Req r) {
        State.Order o = visible(r);
        State.User ow = st.users.get(o.ownerId);
        State.User d = st.users.get(num(o.f.get("driver_id")));
        int ownerOrders = st.ownerOrders(o.ownerId).size();
        Map<String, Object> owner = map("id", ow.id, "mob_no", ow.f.get("mob_no"), "name", ow.f.get("name"),
                "avatar_url", ow.f.get("avatar_url"), "company_name", ow.f.get("company_name"),
                "company_province", ow.f.get("company_address_1"), "company_city", ow.f.get("company_address_2"),
                "company_district", ow.f.get("company_address_3"), "company_address", ow.f.get("company_address_4"));
        return map("order", o.f, "driver", d != null && d.driver ? driverEntity(d) : null, "cargo_owner", owner,
                "s_contract", o.f.get("s_contract"), "d_contract", o.f.get("d_contract"), "r_contract", o.f.get("r_contract"),
                "cargo_driver_link_count", o.grabbed.size(),
                "driver_avg_rating", d == null || d.ratingCount == 0 ? 5.0 : (double) d.ratingSum / d.ratingCount,
                "driver_order_taken", d == null ? 0 : taken(d.id), "list_order_history", o.history,
                "cargo_owner_avg_rating", 5.0, "cargo_owner_order_count", ownerOrders);
    }

    /** Adds a safety-education template (content_type 1 text, 2 video); returns its id. */
    int addTemplate(String name, int contentType, String videoUrl) {
        return st.addTemplate(name, contentType, name, videoUrl == null ? "" : videoUrl);
    }

    /** A driver answers (grabs) an order. */
    Object grab(int orderId, int driverId) {
        State.Order o = order(orderId);
        State.User d = st.users.get(driverId);
        if (d == null || !d.driver) throw new ApiError(10002, "司机不存在");
        if (o.status() != CREATED && o.status() != UNCONFIRMED) throw new ApiError(14003, "订单不可抢");
        if (!o.grabbed.contains(driverId)) o.grabbed.add(driverId);
        o.f.put("cargo_driver_link_count", o.grabbed.size());
        if (o.status() == CREATED) history(o, D_WAIT_CONFIRM, o.f.get("from_lat"), o.f.get("from_lon"), place(o.f, "from_"));
        st.message(o.ownerId, "司机抢单", d.f.get("name") + "抢了您的订单" + o.f.get("order_no") + "，请尽快确认司机");
        o.status(UNCONFIRMED);
        return null;
    }

    Object driverStatus(int orderId, int status, double lat, double lon, String location) {
        State.Order o = order(orderId);
        if (o.status() != CONFIRMED) throw new ApiError(14003, "订单不在运输中");
        history(o, status, lat, lon, location);
        long now = System.currentTimeMillis();
        o.f.put("driver_location", location);
        o.f.put("driver_update_time", now);
        State.User d = st.users.get(num(o.f.get("driver_id")));
        d.f.put("driver_location", location);
        d.f.put("driver_location_update_time", now);
        return null;
    }

    Object acceptSendout(int orderId, int driverId) {
        State.Order o = order(orderId);
        if (o.status() != DRAFT || !o.sentOut || num(o.f.get("driver_id")) != driverId)
            throw new ApiError(14003, "该订单没有派给这个司机");
        o.status(CONFIRMED);
        o.f.put("confirm_driver_date", System.currentTimeMillis());
        history(o, D_WAIT_LOAD, o.f.get("from_lat"), o.f.get("from_lon"), place(o.f, "from_"));
        st.message(o.ownerId, "司机已接单", o.f.get("driver_name") + "已接受订单" + o.f.get("order_no"));
        return null;
    }

    private void assign(State.Order o, State.User d) {
        Map<String, Object> s = driverSummary(d);
        s.remove("driver_location_update_time");
        o.f.putAll(s);
        o.f.put("driver_update_time", d.f.get("driver_location_update_time"));
        o.f.put("confirm_driver_date", System.currentTimeMillis());
    }

    private Map<String, Object> driverSummary(State.User d) {
        return map("driver_id", d.id, "driver_nation_code", d.f.get("nation_code"), "driver_mob_no", d.f.get("mob_no"),
                "driver_name", d.f.get("name"), "driver_truck_id", d.f.get("truck_id"), "driver_avatar_url", d.f.get("avatar_url"),
                "driver_location", d.f.get("driver_location"), "driver_location_update_time", d.f.get("driver_location_update_time"),
                "driver_register_date", d.f.get("driver_register_date"), "driver_ratings", d.ratings.clone(),
                "driver_order_taken", taken(d.id), "driver_truck_type", d.f.get("driver_truck_type"),
                "driver_rating", d.ratingCount == 0 ? 5.0 : (double) d.ratingSum / d.ratingCount,
                "driver_truck_length", d.f.get("driver_truck_length"),
                "driver_truck_loading_ability", d.f.get("driver_truck_loading_ability"));
    }

    private Map<String, Object> driverEntity(State.User d) {
        Map<String, Object> m = new LinkedHashMap<>(d.f);
        m.put("driver_ratings", d.ratings.clone());
        return m;
    }

    private boolean fullInfo(State.User d) {
        for (Object v : d.vehicle.values()) if (v == null || v.toString().isEmpty()) return false;
        for (Object v : d.settlement.values()) if (v == null || v.toString().isEmpty()) return false;
        return !d.f.get("person_id_uri_front").toString().isEmpty() && !d.f.get("driver_license_uri").toString().isEmpty();
    }

    private int taken(int driverId) {
        int n = 0;
        for (State.Order o : st.orders.values()) if (num(o.f.get("driver_id")) == driverId && o.status() >= CONFIRMED) n++;
        return n;
    }

    private void history(State.Order o, int status, Object lat, Object lon, String location) {
        o.history.add(0, map("status", status, "lat", lat == null ? 0.0 : lat, "lon", lon == null ? 0.0 : lon,
                "location", location, "datetime", System.currentTimeMillis(), "display", true));
    }

    private static String place(Map<String, Object> f, String prefix) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"province", "city", "district", "address"}) {
            Object v = f.get(prefix + k);
            if (v != null && !sb.toString().contains(v.toString())) sb.append(v);
        }
        return sb.toString();
    }

    // ================================================================ exclusive orders: send-out, templates, contracts

    private void shensi() {
        on("1/shensy/freight-bill/cargo/sendout", r -> {
            State.Order o = own(r);
            if (o.status() != DRAFT) throw new ApiError(14003, "只有未派车的订单可以派车");
            State.User d = st.users.get(i(r, "driver_id"));
            if (d == null || !d.driver) throw new ApiError(10002, "司机不存在");
            for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                if (!e.getKey().equals("order_id") && !e.getKey().equals("timestamp") && !e.getKey().equals("sign"))
                    o.f.put(e.getKey(), val(e.getValue()));
            o.f.put("agreement_fid", s(r, "protocol_url"));
            o.f.put("agreement_url", s(r, "protocol_url").isEmpty() ? "" : "files/" + s(r, "protocol_url"));
            o.f.put("customer_number_url", s(r, "customer_number_fid").isEmpty() ? "" : "files/" + s(r, "customer_number_fid"));
            o.f.put("servprov_authorized_person_id", i(r, "servprov_authorized_person_user_id", 0));
            assign(o, d);
            o.f.put("snapshot", map("settlement", d.settlement, "vehicle", d.vehicle));
            o.sentOut = true;
            return null;
        });
        on("/1/shensy/safety-edu-template/list", r -> {
            int type = i(r, "content_type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> t : st.templates)
                if (!Boolean.TRUE.equals(t.get("expired")) && (type == 0 || num(t.get("content_type")) == type)) out.add(t);
            return page(out, r);
        });
        on("/1/shensy/safety-edu-template/detail", r -> template(i(r, "template_id")));
        on("/1/shensy/safety-edu-template/select-template", r -> {
            State.Order o = own(r);
            Map<String, Object> t = st.templates.stream().filter(x -> num(x.get("id")) == i(r, "template_id")).findFirst().orElse(null);
            if (t == null) return map("status", 2, "template_snapshot_id", -1);
            if (Boolean.TRUE.equals(t.get("expired")) || num(t.get("template_version")) != i(r, "template_version"))
                return map("status", 3, "template_snapshot_id", -1);
            int sid = st.nextMisc++;
            st.snapshots.put(sid, map("template_snapshot_id", sid, "template_id", t.get("id"),
                    "template_version", t.get("template_version"), "template_name", t.get("template_name")));
            o.f.put("template_snapshot_id", sid);
            return map("status", 0, "template_snapshot_id", sid);
        });
        on("/1/shensy/safety-edu-template/snapshot-detail", r -> {
            Map<String, Object> s = st.snapshots.get(i(r, "template_snapshot_id"));
            if (s == null) throw new ApiError(10002, "模板快照不存在");
            return s;
        });
        on("/1/shensy/search/servprov-authorized-persons", r -> st.authorizers.getOrDefault(s(r, "servprov_gid"), new ArrayList<>()));
        on("/1/shensy/fdd/contract/gen-settler-contract", r -> {
            State.Order o = ownById(r, i(r, "id"));
            if (!o.sentOut) throw new ApiError(14003, "请先派车");
            addContract(o.id, "s");
            return null;
        });
        on("1/shensy/fdd/contract/delete-contract", r -> {
            State.Order o = ownById(r, i(r, "id"));
            o.f.put("s_contract", null);
            o.f.put("d_contract", null);
            return null;
        });
    }

    Map<String, Object> template(int id) {
        for (Map<String, Object> t : st.templates) if (num(t.get("id")) == id) return t;
        throw new ApiError(10002, "模板不存在");
    }

    /**
     * The platform pushes an exclusive order into the owner's drafts (to be sent out to a driver with this truck),
     * in a transport mode ("1000" or another; "" none).
     */
    Object pushExclusive(int ownerId, String truckId, String transportMode) {
        State.Order o = draftOrNew(ownerId, -1);
        o.f.putAll(map("shipment_type", 2, "appointed_truck_id", truckId, "transport_mode", transportMode, "project_group", "项目一组",
                "customer_name", "客户" + o.id, "servprov_gid", "SP" + ownerId, "from_province", "上海市",
                "from_city", "上海市", "from_district", "浦东新区", "from_address", "张江路1号", "from_adcode", "310115",
                "from_lat", 31.2, "from_lon", 121.6, "to_province", "江苏省", "to_city", "苏州市", "to_district", "工业园区",
                "to_address", "星湖街2号", "to_adcode", "320571", "to_lat", 31.3, "to_lon", 120.7, "cargo_type", "电子产品",
                "cargo_weight", 5.0, "cargo_volume", 20.0, "truck_type", 1, "truck_length_1", 9.6));
        o.f.put("distance", distance(o.f));
        String gid = "SP" + ownerId;
        if (!st.authorizers.containsKey(gid)) {
            List<Map<String, Object>> l = new ArrayList<>();
            l.add(map("person_user_id", st.nextMisc++, "person_name", "李经理", "person_mobile", "13700000001"));
            l.add(map("person_user_id", st.nextMisc++, "person_name", "赵主管", "person_mobile", "13700000002"));
            st.authorizers.put(gid, l);
        }
        return o.id;
    }

    // ================================================================ source: open orders of other owners

    private void source() {
        on("/1/shensy/freight-bill/search", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Order o : openOrders(-1)) {
                if (o.ownerId == r.userId || !region(s(r, "from_adcode"), o.f.get("from_adcode"))
                        || !region(s(r, "to_adcode"), o.f.get("to_adcode"))) continue;
                if (i(r, "truck_type", 0) != 0 && num(o.f.get("truck_type")) != i(r, "truck_type", 0)) continue;
                if (r.body.has("truck_length") && !fitsLength(o, d(r, "truck_length"))) continue;
                if (r.body.has("min_publish_date") && lnum(o.f.get("order_publish_date")) < l(r, "min_publish_date")) continue;
                out.add(sourceItem(o));
            }
            return page(out, r);
        });
        on("/1/shensy/freight-bill/count-available", r -> {
            int n = 0;
            for (State.Order o : openOrders(i(r, "cargoowner_id"))) if (o.id != i(r, "order_id")) n++;
            return map("count", n);
        });
        on("/1/shensy/freight-bill/list-available", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Order o : openOrders(i(r, "cargoowner_id"))) if (o.id != i(r, "order_id")) out.add(sourceItem(o));
            return page(out, r);
        });
    }

    /** Orders open for drivers (published, no driver yet), newest first; ownerId -1 = every owner. */
    private List<State.Order> openOrders(int ownerId) {
        List<State.Order> out = new ArrayList<>();
        for (State.Order o : st.orders.values())
            if ((ownerId < 0 || o.ownerId == ownerId) && (o.status() == CREATED || o.status() == UNCONFIRMED)) out.add(0, o);
        return out;
    }

    /** An empty filter or the whole country (100000) matches all; xx0000 a province, xxxx00 a city, else the district. */
    private static boolean region(String filter, Object code) {
        if (filter.isEmpty() || filter.equals("100000") || filter.equals("0")) return true;
        String c = code == null ? "" : code.toString();
        if (filter.length() == 6 && filter.endsWith("0000")) return c.startsWith(filter.substring(0, 2));
        if (filter.length() == 6 && filter.endsWith("00")) return c.startsWith(filter.substring(0, 4));
        return c.equals(filter);
    }

    private static boolean fitsLength(State.Order o, double len) {
        boolean any = false;
        for (String k : new String[]{"truck_length_1", "truck_length_2", "truck_length_3"}) {
            double v = o.f.get(k) == null ? 0 : ((Number) o.f.get(k)).doubleValue();
            if (v != 0) {
                any = true;
                if (Math.abs(v - len) < 0.01) return true;
            }
        }
        return !any;
    }

    private Map<String, Object> sourceItem(State.Order o) {
        State.User ow = st.users.get(o.ownerId);
        Map<String, Object> m = new LinkedHashMap<>(o.f);
        m.putAll(map("cargoowner_id", ow.id, "cargo_owner_name", ow.f.get("name"), "cargo_owner_nation_code", ow.f.get("nation_code"),
                "cargo_owner_mob_no", ow.f.get("mob_no"), "cargo_owner_avatar_url", ow.f.get("avatar_url"),
                "cargo_owner_create_time", 0L, "cargo_owner_order_count", st.ownerOrders(ow.id).size(),
                "cargo_owner_avg_rating", 5.0, "cargo_owner_company", ow.f.get("company_name"), "bidding_status", 0,
                "driver_status", o.history.isEmpty() ? 0 : o.history.get(0).get("status")));
        return m;
    }

    // ================================================================ frequently used routes

    private void route() {
        on("/1/shensy/frequently-used-route/add", r -> {
            int id = st.nextRoute++;
            Map<String, Object> m = map("route_id", id, "owner_id", r.userId);
            copy(r.body, m, new String[]{"from_adcode", "from_province", "from_city", "from_district", "to_adcode",
                    "to_province", "to_city", "to_district", "notification_switch"});
            st.routes.put(id, m);
            return map("route_id", id);
        });
        on("/1/shensy/frequently-used-route/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : st.routes.values()) if (num(m.get("owner_id")) == r.userId) out.add(0, m);
            return page(out, r);
        });
        on("/1/shensy/frequently-used-route/delete", r -> {
            st.routes.remove(ownRoute(r).get("route_id"));
            return null;
        });
        on("/1/shensy/settings/notification/frequently-used-route/enable", r -> none(ownRoute(r).put("notification_switch", i(r, "notification_switch"))));
        on("/1/shensy/frequently-used-route/freight-bill/list", r -> {
            Map<String, Object> rt = ownRoute(r);
            List<Object> out = new ArrayList<>();
            for (State.Order o : openOrders(-1))
                if (o.ownerId != r.userId && region(String.valueOf(rt.get("from_adcode")), o.f.get("from_adcode"))
                        && region(String.valueOf(rt.get("to_adcode")), o.f.get("to_adcode"))) out.add(sourceItem(o));
            return page(out, r);
        });
    }

    private Map<String, Object> ownRoute(CargoServer.Req r) {
        Map<String, Object> m = st.routes.get(i(r, "route_id"));
        if (m == null || num(m.get("owner_id")) != r.userId) throw new ApiError(10002, "路线不存在");
        return m;
    }

    // ================================================================ attachments and receipts of an order

    private void attachments() {
        on("/1/shensy/attachment/count", r -> {
            State.Order o = visible(r);
            int n = 0;
            for (Map<String, Object> a : st.attachments.values())
                if (num(a.get("order_id")) == o.id && num(a.get("type")) == i(r, "type", 1) && num(a.get("deleted")) == 0) n++;
            List<Object> out = new ArrayList<>();
            out.add(map("count", n));
            return out;
        });
        on("/1/shensy/attachment/list", r -> {
            State.Order o = visible(r);
            int type = i(r, "list_type", i(r, "type", 1));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> a : st.attachments.values())
                if (num(a.get("order_id")) == o.id && num(a.get("type")) == type) out.add(a);
            return page(out, r);
        });
        on("/1/shensy/attachment/delete", r -> {
            Map<String, Object> a = st.attachments.get(i(r, "attachment_id"));
            if (a == null || num(a.get("deleted")) == 1) throw new ApiError(10002, "附件不存在");
            if (num(a.get("uploader_id")) != r.userId) throw new ApiError(14003, "只能删除自己上传的附件");
            a.put("deleted", 1);
            a.put("delete_date", System.currentTimeMillis());
            return null;
        });
        on("/1/shensy/attachment/upload", r -> {
            State.Order o = ownById(r, i(r, "order_id"));
            if (r.files.isEmpty()) throw new ApiError(10002, "没有文件");
            List<Object> out = new ArrayList<>();
            for (Multipart.Part p : r.files) out.add(attachment(o.id, i(r, "type", 1), me(r), "files/" + storeFile(p)));
            return out;
        });
        on("/1/shensy/file/upload", r -> {
            if (r.files.isEmpty()) throw new ApiError(10002, "没有文件");
            List<Object> out = new ArrayList<>();
            for (Multipart.Part p : r.files) out.add(map("file_name", p.filename, "fid", storeFile(p)));
            return out;
        });
    }

    Map<String, Object> attachment(int orderId, int type, State.User uploader, String url) {
        int id = st.nextMisc++;
        Map<String, Object> a = map("attachment_id", id, "order_id", orderId, "type", type, "url", url,
                "uploader_id", uploader.id, "uploader_name", uploader.f.get("name"),
                "create_date", System.currentTimeMillis(), "deleted", 0, "delete_date", 0L);
        st.attachments.put(id, a);
        return a;
    }

    // ================================================================ e-contracts and signatures

    private void contracts() {
        on("/1/shensy/signature/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sg : st.signatures.values()) if (num(sg.get("owner_id")) == r.userId) out.add(sg);
            return out;
        });
        on("/1/shensy/econtract/sign", r -> {
            State.Order o = ownById(r, i(r, "order_id"));
            Object c = o.f.get(new String[]{"", "s_contract", "d_contract", "r_contract"}[Math.max(0, Math.min(3, i(r, "contract_num")))]);
            if (!(c instanceof Map)) throw new ApiError(10002, "合同不存在");
            @SuppressWarnings("unchecked") Map<String, Object> contract = (Map<String, Object>) c;
            long sig = l(r, "signature_id");
            if (sig > 0 && !st.signatures.containsKey((int) sig)) throw new ApiError(10002, "签名不存在");
            contract.put("a_state", C_ALREADY_SIGN);
            return map("sign_url", contract.get("view_url"));
        });
        on("/1/shensy/econtract/reject", r -> {
            Map<String, Object> c = st.contracts.get(s(r, "contract_id"));
            if (c == null) return map("msg", "合同不存在");
            c.put("a_state", C_REJECT);
            c.put("reject_reason", s(r, "reason"));
            return map("msg", "success");
        });
        on("/1/shensy/econtract/driver-sign", r -> {
            for (Map<String, Object> c : st.contracts.values())
                if (num(c.get("econtract_id")) == i(r, "econtract_id")) return map("sign_url", c.get("view_url") + "?return_url=" + s(r, "return_url"));
            throw new ApiError(10002, "合同不存在");
        });
    }

    /** Adds a contract (a_state 0, b_state 0) to an order as s_contract, d_contract or r_contract; returns contract_id. */
    String addContract(int orderId, String which) {
        State.Order o = order(orderId);
        int n = st.nextMisc++;
        String id = "EC" + n;
        Map<String, Object> c = map("contract_id", id, "econtract_id", n, "order_id", orderId, "a_state", C_WAIT_SIGN,
                "b_state", C_WAIT_SIGN, "reject_reason", "", "view_url", srv.baseUrl() + "stub/contract/" + id,
                "download_url", srv.baseUrl() + "stub/contract/" + id + "/file");
        st.contracts.put(id, c);
        o.f.put(which + "_contract", c);
        return id;
    }

    Object driverSignContract(String contractId) {
        Map<String, Object> c = st.contracts.get(contractId);
        if (c == null) throw new ApiError(10002, "合同不存在");
        c.put("b_state", C_ALREADY_SIGN);
        return null;
    }

    /** GET stub/contract/<id> (a small page) and stub/contract/<id>/file (the document); null if unknown. */
    String contractPage(String id) {
        Map<String, Object> c = st.contracts.get(id);
        if (c == null) return null;
        String[] names = {"待签署", "已签署", "签署失败", "已拒签"};
        return "<html><head><meta charset=\"utf-8\"><title>合同 " + id + "</title></head><body><h3>运输合同 " + id
                + "</h3><p>订单 " + c.get("order_id") + "</p><p>甲方: " + names[num(c.get("a_state"))] + "</p><p>乙方: "
                + names[num(c.get("b_state"))] + "</p></body></html>";
    }

    // ================================================================ remote (non-local) unload points, fixed prices

    private static final String[] UNLOAD_KEYS = {"province", "city", "district", "address", "adcode", "price_type",
            "base_price", "quantity", "line_total_price"};

    private void unloadAndPrices() {
        on("/1/shensy/unload-point/list", r -> {
            State.Order o = own(r);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> u : st.unloadPoints.values()) if (num(u.get("order_id")) == o.id) out.add(u);
            return out;
        });
        on("/1/shensy/unload-point/add", r -> {
            State.Order o = own(r);
            int id = st.nextMisc++;
            Map<String, Object> u = map("id", id, "order_id", o.id);
            copy(r.body, u, UNLOAD_KEYS);
            st.unloadPoints.put(id, u);
            return map("id", id);
        });
        on("/1/shensy/unload-point/edit", r -> {
            copy(r.body, ownUnload(r), UNLOAD_KEYS);
            return null;
        });
        on("/1/shensy/unload-point/delete", r -> {
            st.unloadPoints.remove(num(ownUnload(r).get("id")));
            return null;
        });
        on("/1/shensy/fixed-price/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : st.fixedPrices)
                if (p.get("manager_id").equals(s(r, "manager_id")) && p.get("customer_id").equals(s(r, "customer_id"))
                        && p.get("start_address_id").equals(s(r, "start_address_id")) && p.get("province").equals(s(r, "province"))
                        && p.get("city").equals(s(r, "city")) && p.get("district").equals(s(r, "district")))
                    out.add(p);
            return out;
        });
    }

    private Map<String, Object> ownUnload(CargoServer.Req r) {
        Map<String, Object> u = st.unloadPoints.get(i(r, "id"));
        if (u == null) throw new ApiError(10002, "卸货点不存在");
        ownById(r, num(u.get("order_id")));
        return u;
    }

    /** Uploads are kept in memory and served at /files/<fid>. */
    String storeFile(Multipart.Part p) {
        String fid = "f" + (st.nextMisc++) + "-" + (p.filename == null ? "file" : p.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        st.files.put(fid, p);
        return fid;
    }

    // ================================================================ coupons, points

    private static final int COUPON_TYPE_DEDUCTION = 1;

    private void misc() {
        on("/1/shensy/credit/total", r -> map("total_credit", me(r).credit));
        on("/1/shensy/credit/history", r -> page(new ArrayList<>(me(r).creditHistory), r));
        on("/1/shensy/coupon/exchange", r -> {
            int credit = i(r, "credit");
            if (credit <= 0) throw new ApiError(10002, "积分数不对");
            if (me(r).credit < credit) throw new ApiError(10006, "积分不足");
            st.grant(r.userId, -credit, "兑换优惠券");
            st.newCoupon(r.userId, "10元抵扣券", COUPON_TYPE_DEDUCTION, 10.0);
            return map("total_credit", me(r).credit);
        });
        on("/1/shensy/message/unread-count", r -> {
            int n = 0;
            for (Map<String, Object> m : me(r).messages) if (num(m.get("read")) == 0) n++;
            return map("count", n);
        });
        on("/1/shensy/message/list", r -> {
            List<Object> out = page(new ArrayList<>(me(r).messages), r);
            List<Object> answer = new ArrayList<>();
            for (Object m : out) {
                answer.add(new LinkedHashMap<>((Map<String, Object>) m));
                ((Map<String, Object>) m).put("read", 1);
            }
            return answer;
        });
        on("/1/shensy/app/version/latest", r -> st.appVersion);
        on("/1/shensy/coupon/list", r -> {
            int status = i(r, "status", 0);
            long now = System.currentTimeMillis();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : st.coupons.values()) {
                if (num(c.get("owner_id")) != r.userId) continue;
                int cs = num(c.get("status")) == 1 && lnum(c.get("expire_date")) < now ? 3 : num(c.get("status"));
                if (status == 0 || cs == status) {
                    Map<String, Object> m = new LinkedHashMap<>(c);
                    m.put("status", cs);
                    out.add(0, m);
                }
            }
            return page(out, r);
        });
    }

    // ================================================================ party calls over HTTP, for tries (no token)

    private void stubRoutes(CargoServer srv) {
        onOpen("/stub/owner/register", r -> map("user_id", srv.registerOwner(req(r, "mob_no"), req(r, "password"),
                r.body.has("name") ? s(r, "name") : "货主")));
        onOpen("/stub/owner/status", r -> none(st.users.get(i(r, "user_id")).f.put("owner_status", i(r, "owner_status"))));
        onOpen("/stub/owner/review", r -> {
            srv.reviewOwner(i(r, "user_id"), i(r, "owner_status"), s(r, "verify_operator_comment"),
                    i(r, "ca_verify_status", 0), i(r, "owner_type", 1));
            return null;
        });
        onOpen("/stub/driver/register", r -> map("driver_id", !r.body.has("settlement_id")
                ? st.newDriver(req(r, "mob_no"), req(r, "name"), req(r, "truck_id")).id
                : srv.registerDriver(req(r, "mob_no"), req(r, "name"), req(r, "truck_id"), l(r, "settlement_id"),
                s(r, "settlement_company"), i(r, "making_invoice", 1), i(r, "biz_type", 1))));
        onOpen("/stub/driver/grab", r -> grab(i(r, "order_id"), i(r, "driver_id")));
        onOpen("/stub/driver/status", r -> driverStatus(i(r, "order_id"), i(r, "status"), d(r, "lat"), d(r, "lon"), s(r, "location")));
        onOpen("/stub/driver/accept-sendout", r -> acceptSendout(i(r, "order_id"), i(r, "driver_id")));
        onOpen("/stub/order/push-exclusive", r -> map("order_id", pushExclusive(i(r, "user_id"), req(r, "truck_id"), s(r, "transport_mode"))));
        onOpen("/stub/coupon/give", r -> map("user_coupon_id", st.newCoupon(i(r, "user_id"), req(r, "title"), i(r, "type", 1), d(r, "amount"))));
        onOpen("/stub/sms", r -> map("mob_no", s(r, "mob_no"), "verify_code", srv.smsCode(req(r, "mob_no"))));
        onOpen("/stub/orders", r -> {
            List<Object> out = new ArrayList<>();
            for (State.Order o : st.ownerOrders(i(r, "user_id"))) out.add(o.f);
            return out;
        });
    }

    // ================================================================ helpers

    private State.User me(CargoServer.Req r) {
        return st.users.get(r.userId);
    }

    private State.Order order(int id) {
        State.Order o = st.orders.get(id);
        if (o == null) throw new ApiError(14002, "订单不存在或已删除");
        return o;
    }

    private State.Order own(CargoServer.Req r) {
        return ownById(r, i(r, "order_id"));
    }

    private State.Order ownById(CargoServer.Req r, int id) {
        State.Order o = order(id);
        if (o.ownerId != r.userId) throw new ApiError(14002, "订单不存在或已删除");
        return o;
    }

    /** The owner's own order, or another owner's order while it is open for drivers. */
    private State.Order visible(CargoServer.Req r) {
        State.Order o = order(i(r, "order_id"));
        if (o.ownerId != r.userId && o.status() != CREATED && o.status() != UNCONFIRMED)
            throw new ApiError(14002, "该货源已失效");
        return o;
    }

    private static List<Object> page(List<Object> all, CargoServer.Req r) {
        int off = Math.max(0, i(r, "offset", 0));
        int lim = r.body.has("limit") ? i(r, "limit") : all.size();
        if (lim < 0) lim = all.size();
        return new ArrayList<>(all.subList(Math.min(off, all.size()), Math.min(all.size(), off + lim)));
    }

    private static long distance(Map<String, Object> f) {
        double la1 = dnum(f.get("from_lat")), lo1 = dnum(f.get("from_lon")), la2 = dnum(f.get("to_lat")), lo2 = dnum(f.get("to_lon"));
        if (la1 == 0 && lo1 == 0 || la2 == 0 && lo2 == 0) return 0;
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo2 - lo1) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
    }

    private static void copy(JsonObject b, Map<String, Object> into, String[] keys) {
        for (String k : keys) if (b.has(k)) into.put(k, val(b.get(k)));
    }

    static JsonObject body(Map<String, Object> m) {
        return CargoServer.GSON.toJsonTree(m).getAsJsonObject();
    }

    /** A JSON value as a plain Java value (Integer/Long/Double, String, Boolean, List, Map), whole numbers kept whole. */
    static Object val(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
            if (e.getAsJsonPrimitive().isString()) return e.getAsString();
            String n = e.getAsString();
            if (n.contains(".") || n.contains("e") || n.contains("E")) return e.getAsDouble();
            long v = e.getAsLong();
            return v == (int) v ? (Object) (int) v : (Object) v;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(val(x));
            return l;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) m.put(en.getKey(), val(en.getValue()));
        return m;
    }

    private static String req(CargoServer.Req r, String k) {
        String v = s(r, k);
        if (v.isEmpty()) throw new ApiError(10002, "缺少参数 " + k);
        return v;
    }

    private static String s(CargoServer.Req r, String k) {
        JsonElement e = r.body.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(CargoServer.Req r, String k) {
        JsonElement e = r.body.get(k);
        if (e == null || e.isJsonNull()) throw new ApiError(10002, "缺少参数 " + k);
        return (int) e.getAsDouble();
    }

    private static int i(CargoServer.Req r, String k, int def) {
        JsonElement e = r.body.get(k);
        return e == null || e.isJsonNull() ? def : (int) e.getAsDouble();
    }

    private static long l(CargoServer.Req r, String k) {
        JsonElement e = r.body.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static double d(CargoServer.Req r, String k) {
        JsonElement e = r.body.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static Set<Integer> ints(CargoServer.Req r, String k) {
        Set<Integer> set = new java.util.LinkedHashSet<>();
        JsonElement e = r.body.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) set.add(x.getAsInt());
        return set;
    }

    static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    static long lnum(Object o) {
        return o == null ? 0 : ((Number) o).longValue();
    }

    static double dnum(Object o) {
        return o == null ? 0 : ((Number) o).doubleValue();
    }

    private static Object none(Object ignored) {
        return null;
    }
}
