/* Stand-in for the app's back-end server (not the real server): its in-memory state (accounts, orders, files, ...). */
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class State {
    /** Cargo status numbers (must equal common.constant.CargoStatus getValue()). */
    static final int DRAFT = 1, CREATED = 2, UNCONFIRMED = 3, CONFIRMED = 4, ACCEPTED = 5, EVALUATED = 6;
    /** Driver status numbers (must equal common.constant.DriverStatus getValue()). */
    static final int D_ORDER_CREATED = 0, D_WAIT_CONFIRM = 10, D_WAIT_LOAD = 20;
    /** Contract signing states (must equal ContractState getValue()). */
    static final int C_WAIT_SIGN = 0, C_ALREADY_SIGN = 1, C_SIGN_FAILED = 2, C_REJECT = 3;

    static class User {
        int id;
        boolean driver;
        String password;
        /** Owners: CargoUserEntity keys. Drivers: DriverEntity keys. */
        Map<String, Object> f = new LinkedHashMap<>();
        Map<String, Object> vehicle, settlement;
        int credit;
        long lastLoginBonusDay = -1;
        int ratingSum, ratingCount;
        int[] ratings = new int[5];
        /** Points changes, newest first (BonusPointRecord keys). */
        final List<Map<String, Object>> creditHistory = new ArrayList<>();
        /** Messages, newest first (MsgEntity keys). */
        final List<Map<String, Object>> messages = new ArrayList<>();
    }

    static class Order {
        int id, ownerId;
        /** OrderInfoEntity keys (plus id/create_date, the OrderEntity names). */
        Map<String, Object> f = new LinkedHashMap<>();
        final List<Integer> grabbed = new ArrayList<>();
        /** Status history, newest first (OrderStatusEntity keys). */
        final List<Map<String, Object>> history = new ArrayList<>();
        boolean sentOut;

        int status() {
            return ((Number) f.get("cargo_status")).intValue();
        }

        void status(int s) {
            f.put("cargo_status", s);
            f.put("last_update_date", System.currentTimeMillis());
        }
    }

    static class Sms {
        String code;
        int op;
        long time;
        long checkedAt;
    }

    private final SecureRandom rnd = new SecureRandom();
    int nextUser = 1, nextOrder = 1001, nextRoute = 1, nextMisc = 1;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    /** key mob_no + "/" + op */
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Sms> lastSms = new HashMap<>();
    final Map<String, Multipart.Part> files = new HashMap<>();
    final Map<Integer, Map<String, Object>> routes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> coupons = new LinkedHashMap<>();
    final List<Map<String, Object>> templates = new ArrayList<>();
    final Map<Integer, Map<String, Object>> snapshots = new HashMap<>();
    final Map<Integer, Map<String, Object>> attachments = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> unloadPoints = new LinkedHashMap<>();
    final Map<Integer, Map<String, Object>> signatures = new LinkedHashMap<>();
    final Map<String, List<Map<String, Object>>> authorizers = new HashMap<>();
    /** contract_id -> ContractInfo (the same map object sits in the order's s_contract/d_contract/r_contract). */
    final Map<String, Map<String, Object>> contracts = new HashMap<>();
    final List<Map<String, Object>> fixedPrices = new ArrayList<>();

    /** A small grey PNG that stands for the photos of seeded accounts (ID cards, licences, signatures). */
    static final byte[] PNG = png();

    private static byte[] png() {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0x999999);
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bo);
            return bo.toByteArray();
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }

    /** Serves bytes at files/<fid>; returns "files/<fid>". */
    String seedFile(String fid, String contentType, byte[] data) {
        Multipart.Part p = new Multipart.Part();
        p.name = "file";
        p.filename = fid;
        p.contentType = contentType;
        p.data = data;
        files.put(fid, p);
        return "files/" + fid;
    }

    State() {
        // the safety-education template catalogue (content_type 1 text, 2 video)
        addTemplate("装卸安全须知", 1, "装货前检查车辆与绑扎，卸货时人车分离。", "");
        addTemplate("危险品运输须知", 1, "危险品须持证运输，禁止混装。", "");
        addTemplate("安全驾驶视频", 2, "疲劳驾驶的危害", "files/safety-video-1.mp4");
        addTemplate("紧急处置视频", 2, "事故现场的处置步骤", "files/safety-video-2.mp4");
    }

    int addTemplate(String name, int type, String text, String video) {
        Map<String, Object> t = CargoServer.map("id", nextMisc++, "template_id", 0, "template_version", 1,
                "template_name", name, "content_type", type, "selected", false);
        t.put("template_id", t.get("id"));
        if (video.startsWith("files/")) seedFile(video.substring(6), "video/mp4", ("stand-in video " + name).getBytes());
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(CargoServer.map("type", type, "text", text, "video_url", video, "cover_url", ""));
        t.put("context", items);
        t.put("video_url", video);
        t.put("cover_url", "");
        templates.add(t);
        return (Integer) t.get("id");
    }

    User newOwner(String mob, String password, String name, int ownerStatus) {
        if (userByMob(mob) != null) throw new Api.ApiError(10005, "该手机号已注册");
        User u = new User();
        u.id = nextUser++;
        u.password = password;
        u.f.putAll(CargoServer.map("user_id", u.id, "nation_code", "86", "mob_no", mob, "name", name,
                "person_id", "", "avatar_url", "", "recommender", "", "owner_type", 1, "owner_status", ownerStatus,
                "verify_operator_comment", "", "ca_verify_status", 0, "company_name", "", "company_address_1", "",
                "company_address_2", "", "company_address_3", "", "company_address_4", "", "notification_switch", 1,
                "credit", 0, "delta_credit", 0, "changeMsg", ""));
        users.put(u.id, u);
        int sid = nextMisc++;
        signatures.put(sid, CargoServer.map("signature_id", (long) sid, "owner_id", u.id,
                "signature_url", seedFile("signature-" + sid, "image/png", PNG), "selected", false));
        return u;
    }

    User newDriver(String mob, String name, String truckId) {
        if (userByMob(mob) != null) throw new Api.ApiError(10005, "该手机号已注册");
        User u = new User();
        u.id = nextUser++;
        u.driver = true;
        u.password = "";
        long now = System.currentTimeMillis();
        u.f.putAll(CargoServer.map("id", u.id, "user_id", u.id, "name", name, "mob_no", mob, "nation_code", "86",
                "truck_id", truckId, "avatar_url", "", "person_id_uri_front", seedFile("id-front-" + u.id, "image/png", PNG),
                "person_id_uri_back", seedFile("id-back-" + u.id, "image/png", PNG),
                "driver_license_uri", seedFile("license-" + u.id, "image/png", PNG),
                "driver_truck_type", 1, "driver_truck_length", 9.6, "driver_truck_loading_ability", 20.0,
                "driver_register_date", now, "driver_location", "", "driver_location_update_time", 0L));
        u.vehicle = CargoServer.map("truck_id", truckId, "compulsory_insurance_uri", seedFile("insurance-" + u.id, "image/png", PNG),
                "truck_license_uri", seedFile("truck-license-" + u.id, "image/png", PNG),
                "registration_uri", seedFile("registration-" + u.id, "image/png", PNG));
        seedFile("group-" + u.id, "image/png", PNG);
        u.settlement = CargoServer.map("id", (long) u.id, "name", name, "settlement_company", name + "运输",
                "bank_card_number", "62220000" + String.format("%08d", u.id), "bank_name", "中国工商银行",
                "making_invoice", 1, "biz_type", 1);
        users.put(u.id, u);
        return u;
    }

    User userByMob(String mob) {
        for (User u : users.values()) if (mob != null && mob.equals(u.f.get("mob_no"))) return u;
        return null;
    }

    String newToken(int userId) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, userId);
        return t;
    }

    String newCode() {
        return String.format("%06d", rnd.nextInt(1000000));
    }

    /** status 1 usable, 2 used, 3 expired; returns user_coupon_id (coupon_no is "C" + that id). */
    int newCoupon(int ownerId, String title, int type, double amount) {
        int id = nextMisc++;
        coupons.put("C" + id, CargoServer.map("user_coupon_id", id, "coupon_no", "C" + id, "owner_id", ownerId,
                "title", title, "type", type, "amount", amount, "status", 1,
                "expire_date", System.currentTimeMillis() + 30L * 86400000L));
        return id;
    }

    /** The owner's orders, newest first. */
    List<Order> ownerOrders(int ownerId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.ownerId == ownerId) out.add(0, o);
        return out;
    }

    /** Adds (or takes, when negative) points and records the change; returns the delta. */
    int grant(int userId, int points, String reason) {
        User u = users.get(userId);
        if (u == null) return 0;
        u.credit += points;
        u.f.put("credit", u.credit);
        u.creditHistory.add(0, CargoServer.map("delta_credit", points, "changeMsg", reason + (points >= 0 ? " +" : " ") + points,
                "create_date", System.currentTimeMillis()));
        return points;
    }

    void message(int userId, String title, String content) {
        User u = users.get(userId);
        if (u != null) u.messages.add(0, CargoServer.map("id", nextMisc++, "title", title, "content", content,
                "create_time", System.currentTimeMillis(), "read", 0));
    }

    /** The latest app version (AppVersionInfo keys). */
    final Map<String, Object> appVersion = CargoServer.map("version_code", 1, "version_name", "1.0",
            "download_url", "stub/app/download", "description", "");
}
