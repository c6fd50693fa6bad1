// Stand-in for the app's backend (not served): the data of activities, matchmakers, points, goods
// and orders, kept in the Store (Store.act), plus the back office's own steps (publishing an
// activity, naming a matchmaker, the pay provider's notice) that no app screen has: tests and a
// running server's operator call them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class ActData {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** points of the daily sign-in, Monday first; a full week earns WEEK_BONUS more */
    public static final int[] SIGN_POINTS = {5, 5, 10, 10, 15, 15, 20};
    public static final int WEEK_BONUS = 50;

    /** published activities (ActivityVO fields; userid = the matchmaker in charge) by id */
    public final Map<Long, JsonObject> activities = new LinkedHashMap<>();
    /** sign-ups (ActivitySignVO's own fields: id, activityId, userid, isPay, isSign, memo, signUpTime) by id */
    public final Map<Long, JsonObject> signs = new LinkedHashMap<>();
    /** user id -> days signed in ("yyyy-MM-dd") */
    public final Map<Long, TreeSet<String>> signDays = new HashMap<>();
    /** user id -> points records (PointsRecordDTO), oldest first */
    public final Map<Long, List<JsonObject>> pointRecords = new HashMap<>();
    /** orders (OrderVO fields + userid, targetId), by id */
    public final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    /** the platform's VIP goods (GoodsVO) */
    public final List<JsonObject> goods = new ArrayList<>();
    /** matchmaker services (MerchantServiceItemDTO) */
    public final List<JsonObject> services = new ArrayList<>();
    /** feedback texts: {userid, content, time} */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** days added to the real date: a test's way to reach tomorrow */
    public int dayShift = 0;

    ActData() {
        goods.add(goods(1, 1, 3000, 0, 1, "1个月"));
        goods.add(goods(2, 1, 8800, 6800, 3, "3个月"));
        goods.add(goods(3, 1, 29800, 19800, 12, "12个月"));
        JsonObject service = new JsonObject();
        service.addProperty("serviceId", "1");
        service.addProperty("title", "一对一红娘服务");
        service.addProperty("content", "专属红娘为你推荐、约见、跟进");
        service.addProperty("amount", "99900");
        service.addProperty("timeLength", 90);
        service.addProperty("isBuyed", 0);
        services.add(service);
    }

    private static JsonObject goods(int code, int type, int amount, int discount, int months, String title) {
        JsonObject g = new JsonObject();
        g.addProperty("code", code);
        g.addProperty("type", type);
        g.addProperty("amount", amount);
        g.addProperty("discountAmount", discount);
        g.addProperty("timeType", 1);
        g.addProperty("timeLength", months);
        g.addProperty("serviceState", 0);
        g.addProperty("title", title);
        g.addProperty("content", "会员" + title);
        return g;
    }

    public LocalDate today() {
        return LocalDate.now().plusDays(dayShift);
    }

    public String now() {
        return LocalDateTime.now().plusDays(dayShift).format(TIME);
    }

    // ---- back office ----

    /** Makes the user a matchmaker (role 1). */
    public static void makeMatchmaker(Store store, long userId) {
        UserRecord u = store.users.get(userId);
        u.base.addProperty("role", 1);
    }

    /**
     * Publishes an activity run by the matchmaker; `fields` are ActivityVO fields (title, fee in
     * cents, startTime/endTime "yyyy-MM-dd HH:mm:ss", totalCount ...). Returns its id.
     */
    public static long publish(Store store, long matchmakerId, JsonObject fields) {
        ActData d = store.act;
        JsonObject a = fields.deepCopy();
        long id = store.nextItemId();
        a.addProperty("id", id);
        a.addProperty("userid", matchmakerId);
        a.addProperty("publishTime", d.now());
        for (String key : new String[]{"fee", "totalCount", "maleCount", "femaleCount", "isGender", "pv"}) {
            if (!a.has(key)) {
                a.addProperty(key, 0);
            }
        }
        for (String key : new String[]{"collectInfo", "pics", "cover", "desci", "address", "sponsor", "organizer", "phone"}) {
            if (!a.has(key)) {
                a.addProperty(key, "");
            }
        }
        if (!a.has("signQrPics")) {
            // the sign-in code the matchmaker shows at the door (ActivityUsersActivity's sign QR)
            String key = "act/" + id + "/sign-qr.png";
            store.putMedia(key, "image/png", signCode(id));
            a.addProperty("signQrPics", key);
        }
        d.activities.put(id, a);
        return id;
    }

    /** A picture for the activity's sign-in code: corner squares and the id's bits (a placeholder, not a scannable QR). */
    static byte[] signCode(long id) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(21, 21, java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++) {
                boolean corner = (x < 7 || x > 13) && y < 7 || x < 7 && y > 13;
                boolean dark = corner ? (Math.max(Math.abs(x % 14 - 3), Math.abs(y % 14 - 3)) != 2)
                        : ((Long.hashCode(id * 2654435761L) >> ((x * 21 + y) % 31)) & 1) == 1;
                img.setRGB(x, y, dark ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        return MediaEndpoints.png(img);
    }

    /** The pay provider's notice that an order was paid (billing is a stand-in: only tests call this). */
    public static void payNotify(Store store, long orderId) {
        ActData d = store.act;
        JsonObject order = d.orders.get(orderId);
        if (order == null || order.get("status").getAsInt() == 1) {
            return;
        }
        order.addProperty("status", 1);
        long userId = order.get("userid").getAsLong();
        if (order.get("goodsType").getAsInt() == ActEndpoints.GOODS_ACTIVITY) {
            JsonObject sign = d.signOf(order.get("targetId").getAsLong(), userId);
            if (sign != null) {
                sign.addProperty("isPay", 1);
            }
            return;
        }
        UserRecord u = store.users.get(userId);
        JsonObject g = d.goodsByCode(order.get("goodsCode").getAsInt());
        LocalDate from = LocalDate.now();
        if (u.base.has("expireTime") && u.base.get("isVip").getAsInt() == 1) {
            LocalDate old = LocalDate.parse(u.base.get("expireTime").getAsString().substring(0, 10));
            from = old.isAfter(from) ? old : from;
        }
        u.base.addProperty("isVip", 1);
        u.base.addProperty("expireTime", from.plusMonths(g == null ? 1 : g.get("timeLength").getAsInt()).toString());
    }

    // ---- lookups ----

    JsonObject signOf(long activityId, long userId) {
        for (JsonObject s : signs.values()) {
            if (s.get("activityId").getAsLong() == activityId && s.get("userid").getAsLong() == userId) {
                return s;
            }
        }
        return null;
    }

    List<JsonObject> signsOf(long activityId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : signs.values()) {
            if (s.get("activityId").getAsLong() == activityId) {
                list.add(s);
            }
        }
        return list;
    }

    JsonObject goodsByCode(int code) {
        for (JsonObject g : goods) {
            if (g.get("code").getAsInt() == code) {
                return g;
            }
        }
        return null;
    }

    /** 2 sign-up open, 1 under way, 4 over: from the activity's times. */
    int status(JsonObject a) {
        String now = now();
        if (a.has("endTime") && now.compareTo(a.get("endTime").getAsString()) > 0) {
            return 4;
        }
        if (a.has("startTime") && now.compareTo(a.get("startTime").getAsString()) >= 0) {
            return 1;
        }
        return 2;
    }

    /** Days of the current week (Monday first) the user signed in on. */
    boolean[] week(long userId) {
        TreeSet<String> days = signDays.getOrDefault(userId, new TreeSet<>());
        LocalDate monday = today().with(DayOfWeek.MONDAY);
        boolean[] done = new boolean[7];
        for (int i = 0; i < 7; i++) {
            done[i] = days.contains(monday.plusDays(i).toString());
        }
        return done;
    }

    /** Days signed in a row, up to today (or yesterday, before today's sign-in). */
    int streak(long userId) {
        TreeSet<String> days = signDays.getOrDefault(userId, new TreeSet<>());
        LocalDate day = today();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    int points(long userId) {
        int sum = 0;
        for (JsonObject r : pointRecords.getOrDefault(userId, new ArrayList<>())) {
            sum += r.get("points").getAsInt();
        }
        return sum;
    }

    JsonArray copies(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o.deepCopy());
        }
        return a;
    }
}
