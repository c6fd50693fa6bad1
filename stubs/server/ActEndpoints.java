// Stand-in for the app's backend (not served): activities (ActivityApi), the matchmaker's lists and
// counts (MatchmakerApi), points and daily sign-in (PortalService portal/points/v3/...), VIP goods
// and orders (OrderApi: an order stays unpaid - billing is a stand-in, see ActData.payNotify),
// matchmaker services, feedback, the big-data display switch, profile visits (saveAccess / the
// view records) and the agreement pages under protocol/. Data: Store.act (ActData), Store.accesses.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ActEndpoints {

    /** OrderVO.goodsType of an activity's fee (ActivityDetailActivity.submitOrder(2, fee, ..)) */
    static final int GOODS_ACTIVITY = 2;

    private ActEndpoints() {
    }

    static void register(StandInServer.Router r) {
        // ---- activities ----
        r.api("portal/api/activity/list", call -> {
            UserRecord me = call.member();
            JsonObject body = call.object();
            int type = integer(body, "type", 0);
            if (type == 9) {
                matchmaker(call);
            }
            return page(activities(call.store, me, type, string(body, "key")), body, a -> activityVO(call.store, a, me));
        });
        r.api("portal/api/activity/census", call -> {
            UserRecord me = call.member();
            String key = string(call.object(), "key");
            JsonObject census = new JsonObject();
            census.addProperty("total", activities(call.store, me, 0, key).size());
            census.addProperty("joins", activities(call.store, me, 1, key).size());
            census.addProperty("ends", activities(call.store, me, 4, key).size());
            return census;
        });
        r.api("portal/api/activity/detail", call -> {
            UserRecord me = call.member();
            JsonObject a = activity(call.store, call.number());
            a.addProperty("pv", a.get("pv").getAsInt() + 1);
            return activityVO(call.store, a, me);
        });
        r.api("portal/api/activity/signup", call -> {
            UserRecord me = call.member();
            ActData d = call.store.act;
            JsonObject a = activity(call.store, call.number());
            long id = a.get("id").getAsLong();
            if (d.status(a) != 2) {
                throw new ApiError(ApiError.FAILED, "活动已停止报名");
            }
            if (d.signOf(id, me.id) != null) {
                throw new ApiError(ApiError.FAILED, "你已报名该活动");
            }
            String collect = a.get("collectInfo").getAsString();
            if ((collect.contains("1") || collect.contains("3")) && !(flag(me, "nameIdAuth") && flag(me, "videoAuth"))
                    || collect.contains("2") && !flag(me, "phoneAuth")) {
                throw new ApiError(ApiError.FAILED, "请先完成认证");
            }
            if (isFull(call.store, a, sex(me))) {
                throw new ApiError(ApiError.FAILED, "报名人数已满");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("id", call.store.nextItemId());
            sign.addProperty("activityId", id);
            sign.addProperty("userid", me.id);
            sign.addProperty("isPay", a.get("fee").getAsInt() > 0 ? 0 : 1);
            sign.addProperty("isSign", 0);
            sign.addProperty("memo", "");
            sign.addProperty("signUpTime", d.now());
            d.signs.put(sign.get("id").getAsLong(), sign);
            return null;
        });
        r.api("portal/api/activity/signup/cancel", call -> {
            UserRecord me = call.member();
            JsonObject sign = sign(call.store, call.number());
            if (sign.get("userid").getAsLong() != me.id && !runs(call.store, me, sign)) {
                throw new ApiError(ApiError.FAILED, "无权操作");
            }
            call.store.act.signs.remove(sign.get("id").getAsLong());
            return null;
        });
        r.api("portal/api/activity/sign", call -> {
            JsonObject sign = managedSign(call, call.number());
            if (sign.get("isSign").getAsInt() == 1) {
                throw new ApiError(ApiError.FAILED, "已签到");
            }
            sign.addProperty("isSign", 1);
            return null;
        });
        r.api("portal/api/activity/user/update", call -> {
            JsonObject body = call.object();
            JsonObject sign = managedSign(call, integer(body, "id", 0));
            String memo = string(body, "memo");
            sign.addProperty("memo", memo == null ? "" : memo.trim());
            return null;
        });

        // ---- matchmaker ----
        r.api("portal/api/matchmaker/activity/users", call -> {
            JsonObject body = call.object();
            List<JsonObject> signs = managedSigns(call, body);
            int type = integer(body, "type", 0);
            signs.removeIf(s -> type == 1 && s.get("isPay").getAsInt() != 1 || type == 2 && s.get("isPay").getAsInt() == 1
                    || type == 3 && s.get("isSign").getAsInt() != 1 || type == 4 && s.get("isSign").getAsInt() == 1);
            return page(signs, body, s -> signVO(call.store, s));
        });
        r.api("portal/api/matchmaker/signup/statistics", call -> {
            List<JsonObject> signs = managedSigns(call, call.object());
            int paid = 0;
            int signed = 0;
            for (JsonObject s : signs) {
                paid += s.get("isPay").getAsInt();
                signed += s.get("isSign").getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", signs.size());
            o.addProperty("payCount", paid);
            o.addProperty("unPayCount", signs.size() - paid);
            o.addProperty("signCount", signed);
            o.addProperty("unSignCount", signs.size() - signed);
            return o;
        });
        r.api("portal/api/matchmaker/user/list", call -> {
            JsonObject body = call.object();
            List<UserRecord> users = matchmakerUsers(call, body);
            if (body.has("sex")) {
                int sex = integer(body, "sex", 0);
                users.removeIf(u -> sex(u) != sex);
            }
            return page(users, body, ActEndpoints::userListVO);
        });
        r.api("portal/api/matchmaker/user/statistics", call -> {
            int[] counts = new int[2];
            for (UserRecord u : matchmakerUsers(call, call.object())) {
                counts[sex(u) == 0 ? 0 : 1]++;
            }
            return counts;
        });

        // ---- points (PortalService: fields at the top level) ----
        r.portal("portal/points/v3/queryAll", call -> {
            UserRecord me = call.member();
            ActData d = call.store.act;
            boolean[] week = d.week(me.id);
            JsonArray special = new JsonArray();
            boolean all = true;
            for (int i = 0; i < 7; i++) {
                special.add(task(i + 2, ActData.SIGN_POINTS[i], week[i]));
                all &= week[i];
            }
            special.add(task(-1, ActData.WEEK_BONUS, all));
            JsonArray day = new JsonArray();
            boolean today = d.signDays.getOrDefault(me.id, new java.util.TreeSet<>()).contains(d.today().toString());
            day.add(task(101, ActData.SIGN_POINTS[d.today().getDayOfWeek().getValue() - 1], today));
            day.add(task(102, 20, false));
            day.add(task(103, 100, flag(me, "isVip")));
            day.add(task(104, 20, me.base.has("height") && me.base.has("edu") && me.base.has("income") && me.base.has("profession")));
            day.add(task(105, 20, me.introduce.has("demands") && me.introduce.get("demands").isJsonArray()
                    && me.introduce.getAsJsonArray("demands").size() > 0));
            day.add(task(106, 20, me.lives.stream().anyMatch(l -> l.has("url"))));
            day.add(task(107, 20, me.lives.stream().anyMatch(l -> l.has("content"))));
            day.add(task(108, 10, false));
            day.add(task(109, 50, flag(me, "nameIdAuth") && flag(me, "videoAuth")));
            day.add(task(110, 30, flag(me, "headAuth")));
            day.add(task(111, 10, flag(me, "phoneAuth")));
            JsonObject o = new JsonObject();
            o.addProperty("points", d.points(me.id));
            o.addProperty("signCount", d.streak(me.id));
            o.add("specialTaskList", special);
            o.add("dayTaskList", day);
            return o;
        });
        r.portal("portal/points/v3/sign", call -> {
            UserRecord me = call.member();
            ActData d = call.store.act;
            String today = d.today().toString();
            if (!d.signDays.computeIfAbsent(me.id, k -> new java.util.TreeSet<>()).add(today)) {
                throw new ApiError(ApiError.FAILED, "今天已经签到过了");
            }
            List<JsonObject> records = d.pointRecords.computeIfAbsent(me.id, k -> new ArrayList<>());
            records.add(record(d, 1, "每日签到", ActData.SIGN_POINTS[d.today().getDayOfWeek().getValue() - 1]));
            boolean all = true;
            for (boolean b : d.week(me.id)) {
                all &= b;
            }
            if (all) {
                records.add(record(d, 3, "本周连续签到7天", ActData.WEEK_BONUS));
            }
            return null;
        });
        r.portal("portal/points/v3/queryRecordList", call -> {
            UserRecord me = call.member();
            List<JsonObject> records = new ArrayList<>(call.store.act.pointRecords.getOrDefault(me.id, new ArrayList<>()));
            Collections.reverse(records);
            JsonObject o = new JsonObject();
            o.add("recordList", call.store.act.copies(records));
            return o;
        });

        // ---- goods and orders ----
        r.api("portal/api/goods/service/platform", call -> {
            call.member();
            return call.store.act.copies(call.store.act.goods);
        });
        r.api("portal/api/order/create", call -> {
            UserRecord me = call.member();
            ActData d = call.store.act;
            JsonObject body = call.object();
            int goodsType = integer(body, "goodsType", 0);
            int price;
            if (goodsType == GOODS_ACTIVITY) {
                JsonObject a = activity(call.store, integer(body, "targetId", 0));
                JsonObject sign = d.signOf(a.get("id").getAsLong(), me.id);
                if (sign == null || sign.get("isPay").getAsInt() == 1) {
                    throw new ApiError(ApiError.FAILED, "无需支付");
                }
                price = a.get("fee").getAsInt();
            } else {
                JsonObject g = d.goodsByCode(integer(body, "goodsCode", 0));
                if (g == null) {
                    throw new ApiError(ApiError.FAILED, "商品不存在");
                }
                int discount = g.get("discountAmount").getAsInt();
                price = discount > 0 ? discount : g.get("amount").getAsInt();
            }
            if (integer(body, "amount", -1) != price) {
                throw new ApiError(ApiError.FAILED, "订单金额不符");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", call.store.nextItemId());
            order.addProperty("userid", me.id);
            order.addProperty("goodsType", goodsType);
            order.addProperty("goodsCode", integer(body, "goodsCode", 0));
            order.addProperty("targetId", integer(body, "targetId", 0));
            order.addProperty("amount", String.valueOf(price));
            order.addProperty("payType", integer(body, "payType", 0));
            order.addProperty("status", 0);
            d.orders.put(order.get("id").getAsLong(), order);
            return order.deepCopy();
        });
        r.api("portal/api/order/pay/initiate", call -> {
            UserRecord me = call.member();
            JsonObject order = call.store.act.orders.get((long) integer(call.object(), "orderId", 0));
            if (order == null || order.get("userid").getAsLong() != me.id) {
                throw new ApiError(ApiError.FAILED, "订单不存在");
            }
            if (order.get("status").getAsInt() != 0) {
                throw new ApiError(ApiError.FAILED, "订单已支付");
            }
            // what the pay SDK is handed; the order is paid only by the provider's notice
            return "out_trade_no=" + order.get("id").getAsLong() + "&total_amount=" + order.get("amount").getAsString()
                    + "&pay_type=" + order.get("payType").getAsInt();
        });

        // ---- matchmaker services (PortalService) ----
        r.portal("portal/merchantService/query", call -> {
            call.member();
            JsonObject o = new JsonObject();
            o.add("data", call.store.act.copies(call.store.act.services));
            return o;
        });
        r.portal("portal/merchantService/queryDetail", call -> {
            call.member();
            String id = string(call.object(), "serviceId");
            for (JsonObject s : call.store.act.services) {
                if (s.get("serviceId").getAsString().equals(id)) {
                    JsonObject o = new JsonObject();
                    o.add("serviceInfo", s.deepCopy());
                    return o;
                }
            }
            throw new ApiError(ApiError.FAILED, "服务不存在");
        });

        // ---- settings screens ----
        r.api("portal/api/user/feedback/submit", call -> {
            UserRecord me = call.member();
            String content = string(call.object(), "content");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError(ApiError.FAILED, "请输入反馈内容");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userid", me.id);
            f.addProperty("content", content.trim());
            f.addProperty("time", call.store.act.now());
            call.store.act.feedback.add(f);
            return null;
        });
        r.api("portal/api/user/bigdata/show", call -> {
            UserRecord me = call.member();
            me.introduce.addProperty("display", integer(call.object(), "display", 0) != 0 ? 1 : 0);
            return null;
        });

        // ---- profile visits ----
        r.api("portal/api/user/access/save", call -> {
            UserRecord me = call.member();
            JsonObject body = call.object();
            long target = integer(body, "targetId", 0);
            if (!call.store.users.containsKey(target) || target == me.id) {
                throw new ApiError(ApiError.FAILED, "用户不存在");
            }
            JsonObject visit = visit(call.store, me.id, target);
            if (body.has("process")) {
                visit.addProperty("process", Math.max(visit.get("process").getAsInt(), integer(body, "process", 0)));
            }
            if (body.has("over")) {
                visit.addProperty("over", integer(body, "over", 0));
            }
            if (!body.has("process") && !body.has("over")) {
                visit.addProperty("times", visit.get("times").getAsInt() + 1);
                MessageEndpoints.send(call.store, MessageEndpoints.SECRETARY, target, MessageEndpoints.TYPE_DETAIL, 1, "有人看过你，快去看看吧", null, 0);
            }
            return null;
        });
        r.api("portal/api/user/access/records", call -> {
            UserRecord me = call.member();
            JsonObject body = call.object();
            List<JsonObject> visits = visitsTo(call.store, me.id);
            int count = Math.max(1, integer(body, "count", 20));
            JsonObject paging = new JsonObject();
            paging.addProperty("start", (Math.max(1, integer(body, "start", 1)) - 1) * count);
            paging.addProperty("size", count);
            return page(visits, paging, v -> visitDTO(call.store, v));
        });

        // ---- site pages (CommonWebViewActivity) ----
        r.prefix("protocol/", call -> {
            String[] page = PAGES.get(call.path.substring("protocol/".length()));
            if (page == null) {
                return new StandInServer.Reply(404, "text/plain; charset=utf-8", "没有这个页面".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
                    + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
            return new StandInServer.Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    static final java.util.Map<String, String[]> PAGES = new java.util.HashMap<>();

    static {
        PAGES.put("user.html", new String[]{"用户协议", "欢迎使用同城婚恋。注册即表示你同意遵守本协议，如实填写资料，文明交友。"});
        PAGES.put("private.html", new String[]{"隐私政策", "我们只为提供服务收集必要的信息，不会向第三方出售你的个人信息。"});
        PAGES.put("vip.html", new String[]{"会员服务协议", "会员权益自支付成功起生效，到期后自动失效。"});
    }

    // ---- helpers ----

    /** The viewer's visit record of the target (made at the first visit), its time set to now. */
    static JsonObject visit(Store store, long viewer, long target) {
        JsonObject visit = null;
        for (JsonObject v : store.accesses) {
            if (v.get("viewer").getAsLong() == viewer && v.get("target").getAsLong() == target) {
                visit = v;
            }
        }
        if (visit == null) {
            visit = new JsonObject();
            visit.addProperty("viewer", viewer);
            visit.addProperty("target", target);
            visit.addProperty("times", 0);
            visit.addProperty("process", 0);
            visit.addProperty("over", 0);
            store.accesses.add(visit);
        }
        visit.addProperty("time", System.currentTimeMillis() + store.act.dayShift * 86_400_000L);
        return visit;
    }

    /** The visit records of the target's visitors (one per visitor), newest first. */
    static List<JsonObject> visitsTo(Store store, long target) {
        List<JsonObject> visits = new ArrayList<>();
        for (JsonObject v : store.accesses) {
            if (v.get("target").getAsLong() == target) {
                visits.add(v);
            }
        }
        visits.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return visits;
    }

    static String string(JsonObject o, String key) {
        return AccountEndpoints.string(o, key);
    }

    static int integer(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return fallback;
        }
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static boolean flag(UserRecord u, String key) {
        return u.base.has(key) && !u.base.get(key).isJsonNull() && u.base.get(key).getAsInt() != 0;
    }

    static int sex(UserRecord u) {
        return u.base.has("sex") ? u.base.get("sex").getAsInt() : 0;
    }

    static boolean matches(String key, String... texts) {
        if (key == null || key.trim().isEmpty()) {
            return true;
        }
        for (String t : texts) {
            if (t != null && t.contains(key.trim())) {
                return true;
            }
        }
        return false;
    }

    /** One page {total, list} of the items from body.start (offset), body.size rows. */
    static <T> JsonObject page(List<T> items, JsonObject body, java.util.function.Function<T, JsonObject> view) {
        int start = Math.max(0, integer(body, "start", 0));
        int size = Math.max(1, integer(body, "size", 20));
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + size); i++) {
            list.add(view.apply(items.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", items.size());
        page.add("list", list);
        return page;
    }

    static UserRecord matchmaker(Call call) throws ApiError {
        UserRecord me = call.member();
        if (me.base.get("role").getAsInt() != 1) {
            throw new ApiError(ApiError.FAILED, "你还不是红娘");
        }
        return me;
    }

    static JsonObject activity(Store store, long id) throws ApiError {
        JsonObject a = store.act.activities.get(id);
        if (a == null) {
            throw new ApiError(ApiError.FAILED, "活动不存在");
        }
        return a;
    }

    static JsonObject sign(Store store, long id) throws ApiError {
        JsonObject s = store.act.signs.get(id);
        if (s == null) {
            throw new ApiError(ApiError.FAILED, "报名记录不存在");
        }
        return s;
    }

    /** Whether the user is the matchmaker running the sign-up's activity. */
    static boolean runs(Store store, UserRecord me, JsonObject sign) {
        JsonObject a = store.act.activities.get(sign.get("activityId").getAsLong());
        return a != null && a.get("userid").getAsLong() == me.id;
    }

    static JsonObject managedSign(Call call, long id) throws ApiError {
        UserRecord me = matchmaker(call);
        JsonObject sign = sign(call.store, id);
        if (!runs(call.store, me, sign)) {
            throw new ApiError(ApiError.FAILED, "无权操作");
        }
        return sign;
    }

    /** The sign-ups of body.activityId (an activity the caller runs), by body.key and body.sex. */
    static List<JsonObject> managedSigns(Call call, JsonObject body) throws ApiError {
        UserRecord me = matchmaker(call);
        JsonObject a = activity(call.store, integer(body, "activityId", 0));
        if (a.get("userid").getAsLong() != me.id) {
            throw new ApiError(ApiError.FAILED, "无权查看");
        }
        String key = string(body, "key");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : call.store.act.signsOf(a.get("id").getAsLong())) {
            UserRecord u = call.store.users.get(s.get("userid").getAsLong());
            if (u != null && matches(key, string(u.base, "nickName"), string(u.base, "name"), u.mobile)
                    && (!body.has("sex") || sex(u) == integer(body, "sex", 0))) {
                list.add(s);
            }
        }
        return list;
    }

    /** The users who signed up for the caller's activities, by body.key. */
    static List<UserRecord> matchmakerUsers(Call call, JsonObject body) throws ApiError {
        UserRecord me = matchmaker(call);
        String key = string(body, "key");
        Set<UserRecord> users = new LinkedHashSet<>();
        for (JsonObject s : call.store.act.signs.values()) {
            UserRecord u = call.store.users.get(s.get("userid").getAsLong());
            if (runs(call.store, me, s) && u != null && matches(key, string(u.base, "nickName"), string(u.base, "name"), u.mobile)) {
                users.add(u);
            }
        }
        return new ArrayList<>(users);
    }

    /** type 0 all, 1 the user's sign-ups, 4 over, 9 the ones the user runs; by key. */
    static List<JsonObject> activities(Store store, UserRecord me, int type, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : store.act.activities.values()) {
            boolean in = type == 1 ? store.act.signOf(a.get("id").getAsLong(), me.id) != null
                    : type == 4 ? store.act.status(a) == 4
                    : type != 9 || a.get("userid").getAsLong() == me.id;
            if (in && matches(key, string(a, "title"), string(a, "address"), string(a, "sponsor"))) {
                list.add(a);
            }
        }
        Collections.reverse(list);
        return list;
    }

    static boolean isFull(Store store, JsonObject a, int sex) {
        int total = a.get("totalCount").getAsInt();
        if (total == 0) {
            return false;
        }
        List<JsonObject> signs = store.act.signsOf(a.get("id").getAsLong());
        if (a.get("isGender").getAsInt() != 0) {
            int same = 0;
            for (JsonObject s : signs) {
                UserRecord u = store.users.get(s.get("userid").getAsLong());
                same += u != null && sex(u) == sex ? 1 : 0;
            }
            return same >= a.get(sex == 0 ? "maleCount" : "femaleCount").getAsInt();
        }
        return signs.size() >= total;
    }

    /** ActivityVO as the viewer sees it: status, counts and the viewer's own sign-up. */
    static JsonObject activityVO(Store store, JsonObject a, UserRecord viewer) {
        JsonObject o = a.deepCopy();
        o.addProperty("status", store.act.status(a));
        int male = 0;
        int female = 0;
        for (JsonObject s : store.act.signsOf(a.get("id").getAsLong())) {
            UserRecord u = store.users.get(s.get("userid").getAsLong());
            if (u != null && sex(u) == 0) {
                male++;
            } else {
                female++;
            }
        }
        o.addProperty("signCount", male + female);
        o.addProperty("signMaleCount", male);
        o.addProperty("signFemaleCount", female);
        JsonObject mine = store.act.signOf(a.get("id").getAsLong(), viewer.id);
        o.addProperty("isSignUp", mine != null ? 1 : 0);
        o.addProperty("isPay", mine != null ? mine.get("isPay").getAsInt() : 0);
        o.addProperty("isSign", mine != null ? mine.get("isSign").getAsInt() : 0);
        UserRecord runner = store.users.get(a.get("userid").getAsLong());
        if (runner != null && runner.base.has("nickName")) {
            o.addProperty("merchantName", runner.base.get("nickName").getAsString());
        }
        return o;
    }

    /** ActivitySignVO: the sign-up with its user's name, nickname, avatar, sex and phone. */
    static JsonObject signVO(Store store, JsonObject s) {
        JsonObject o = s.deepCopy();
        UserRecord u = store.users.get(s.get("userid").getAsLong());
        if (u != null) {
            o.addProperty("name", string(u.base, "name") != null ? string(u.base, "name") : string(u.base, "nickName"));
            o.addProperty("nickName", string(u.base, "nickName"));
            o.addProperty("avatar", u.headUrl());
            o.addProperty("sex", sex(u));
            o.addProperty("phone", u.mobile);
        }
        return o;
    }

    /** UserListVO of a signed-up user: the matchmaker sees the real name too. */
    static JsonObject userListVO(UserRecord u) {
        JsonObject o = SocialEndpoints.listItem(u);
        o.add("name", u.base.get("name"));
        return o;
    }

    /** UserListDTO of one visit to the caller: the visitor and when. */
    static JsonObject visitDTO(Store store, JsonObject v) {
        UserRecord u = store.users.get(v.get("viewer").getAsLong());
        JsonObject o = new JsonObject();
        o.addProperty("userid", u.id);
        for (String key : new String[]{"nickName", "sex", "areaName", "age", "height", "edu", "income", "profession",
                "isVip", "phoneAuth", "nameIdAuth", "videoAuth", "memberType"}) {
            if (u.base.has(key)) {
                o.add(key, u.base.get(key));
            }
        }
        o.addProperty("httpHeadUrl", u.headUrl());
        o.addProperty("accessTime", java.time.Instant.ofEpochMilli(v.get("time").getAsLong())
                .atZone(java.time.ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
        return o;
    }

    static JsonObject task(int id, int points, boolean done) {
        JsonObject t = new JsonObject();
        t.addProperty("taskId", id);
        t.addProperty("points", points);
        t.addProperty("isFinish", done ? 1 : 0);
        return t;
    }

    static JsonObject record(ActData d, int taskId, String title, int points) {
        JsonObject r = new JsonObject();
        r.addProperty("taskId", taskId);
        r.addProperty("title", title);
        r.addProperty("points", points);
        r.addProperty("recordTime", d.now());
        return r;
    }
}
