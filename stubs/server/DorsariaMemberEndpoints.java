// Stand-in for the app's backend (not served): more of the oldest version's actions under
// api/cn/<method> (as DorsariaEndpoints serves them): the first start of a phone, registration
// with a texted code, the member's settings, the search, the blacklist and the places to meet.
// Accounts, sessions, codes and the older version's profile codes are the ones the other versions
// keep; its own data (phones started, settings, blacklists) is kept in Store.dorsariaMember.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DorsariaMemberEndpoints {

    /** The places to meet: name, address, latitude, longitude. */
    static final Object[][] PLACES = {
            {"星巴克（王府井店）", "北京市东城区王府井大街138号", 39.9129, 116.4109},
            {"上岛咖啡（东单店）", "北京市东城区东单北大街69号", 39.9147, 116.4179},
            {"肯德基（前门店）", "北京市东城区前门大街2号", 39.8996, 116.3979},
            {"麦当劳（西单店）", "北京市西城区西单北大街109号", 39.9119, 116.3744},
            {"必胜客（中关村店）", "北京市海淀区中关村大街19号", 39.9837, 116.3164},
            {"星巴克（南京西路店）", "上海市静安区南京西路1266号", 31.2286, 121.4550},
            {"上岛咖啡（人民广场店）", "上海市黄浦区西藏中路268号", 31.2336, 121.4737}};

    /** The oldest version's member data, one per Store. */
    public static final class Data {
        /** the keys of the phones the app was started on */
        public final Set<String> activeCodes = new HashSet<>();
        /** account id -> messages only from members (1) or from all (0) */
        public final Map<Long, Integer> membersOnly = new HashMap<>();
        /** account id -> the members put on the blacklist, the newest first */
        public final Map<Long, List<Long>> blacklists = new HashMap<>();
    }

    private DorsariaMemberEndpoints() {
    }

    static void register(StandInServer.Router r) {
        open(r, "doActiveReport", c -> {
            String code = NetifEndpoints.str(c.req, "activeCode");
            if (NetifEndpoints.empty(code)) {
                throw new ApiError(ApiError.FAILED, "激活码无效");
            }
            c.store.dorsariaMember.activeCodes.add(code);
        });
        open(r, "doQueryRegistCode", c -> {
            String phone = phone(c);
            String code = c.store.digits(4);
            c.store.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + Store.CODE_TTL_MS)});
            SmsGateway.send(phone, "【有恋】您的注册验证码是" + code + "，5分钟内有效。");
        });
        open(r, "doPhoneRegist", c -> {
            String phone = phone(c);
            String nick = NetifEndpoints.str(c.req, "nickName");
            String password = NetifEndpoints.str(c.req, "password");
            int sex = NetifEndpoints.integer(c.req, "sex", -1);
            if (NetifEndpoints.empty(nick) || NetifEndpoints.empty(password) || (sex != 0 && sex != 1)) {
                throw new ApiError(ApiError.FAILED, "请填写昵称、密码和性别");
            }
            if (!c.store.useCode(phone, NetifEndpoints.str(c.req, "verifyCode"))) {
                throw new ApiError(ApiError.BAD_CODE, "验证码错误");
            }
            UserRecord u = c.store.createUser(phone);
            u.password = password;
            u.base.addProperty("nickName", nick.trim());
            u.base.addProperty("sex", sex == 1 ? 0 : 1);
            u.setStatus(UserRecord.STATUS_NORMAL);
            NetifEndpoints.logIn(c, u);
        });

        // ---- settings ----
        DorsariaEndpoints.member(r, "doQueryUserSetting", c -> {
            JsonObject setting = new JsonObject();
            setting.addProperty("isMember", data(c).membersOnly.getOrDefault(c.me.id, 0));
            c.out.add("userSetting", setting);
        });
        DorsariaEndpoints.member(r, "doUpdateUserSetting", c -> {
            JsonElement setting = c.req.get("userSetting");
            int membersOnly = setting == null || !setting.isJsonObject() ? -1 : NetifEndpoints.integer(setting.getAsJsonObject(), "isMember", -1);
            if (membersOnly != 0 && membersOnly != 1) {
                throw new ApiError(ApiError.FAILED, "设置无效");
            }
            data(c).membersOnly.put(c.me.id, membersOnly);
        });

        // ---- search ----
        DorsariaEndpoints.member(r, "doDorsariaSearch", c -> {
            String nick = NetifEndpoints.str(c.req, "nickName");
            int sex = NetifEndpoints.integer(c.req, "sex", -1);
            boolean onlineOnly = NetifEndpoints.integer(c.req, "isOnline", 0) == 1;
            List<UserRecord> found = new ArrayList<>();
            for (UserRecord u : NetifEndpoints.others(c)) {
                JsonObject p = NetifEndpoints.profile(c, u);
                if ((sex < 0 || NetifEndpoints.oldSex(u) == sex) && (!onlineOnly || u.online())
                        && (NetifEndpoints.empty(nick) || NetifEndpoints.nick(u).contains(nick.trim()))
                        && within(c, NetifEndpoints.ageCode(c, u), "startAge", "endAge")
                        && within(c, NetifEndpoints.integerOrNull(p, "height"), "startHeight", "endHeight")
                        && within(c, NetifEndpoints.integerOrNull(p, "province"), "province", "province")
                        && within(c, NetifEndpoints.integerOrNull(p, "city"), "city", "city")
                        && within(c, NetifEndpoints.integerOrNull(p, "income"), "income", "income")
                        && within(c, NetifEndpoints.integerOrNull(p, "isHasHouse"), "isHasHouse", "isHasHouse")
                        && within(c, NetifEndpoints.integerOrNull(p, "profession"), "profession", "profession")) {
                    found.add(u);
                }
            }
            found.sort((a, b) -> Long.compare(b.lastOnline, a.lastOnline));
            JsonArray list = new JsonArray();
            for (UserRecord u : NetifEndpoints.page(found, c)) {
                JsonObject o = NetifEndpoints.userCard(c, u);
                AccountEndpoints.copy(NetifEndpoints.profile(c, u), o, "height", "selfSign");
                list.add(o);
            }
            c.out.add("dorsariaSearchInfos", list);
        });

        // ---- blacklist ----
        DorsariaEndpoints.member(r, "doQueryDorsariaBlacklist", c -> {
            JsonArray list = new JsonArray();
            for (Long id : NetifEndpoints.page(blacklist(c), c)) {
                list.add(DorsariaEndpoints.coreInfo(c.store, c.store.users.get(id)));
            }
            c.out.add("dorsariaBlackInfos", list);
        });
        DorsariaEndpoints.member(r, "doDeleteBlacklist", c -> {
            JsonElement names = c.req.get("targetUsernames");
            if (names == null || !names.isJsonArray() || names.getAsJsonArray().size() == 0) {
                throw new ApiError(ApiError.FAILED, "请选择要移出黑名单的人");
            }
            for (JsonElement name : names.getAsJsonArray()) {
                UserRecord u = NetifEndpoints.byName(c, name.getAsString());
                if (u == null || !blacklist(c).remove(u.id)) {
                    throw new ApiError(ApiError.FAILED, "TA不在黑名单中");
                }
            }
        });

        // ---- places to meet ----
        DorsariaEndpoints.member(r, "doQueryBusinessInfo", c -> {
            String name = NetifEndpoints.str(c.req, "username");
            UserRecord near = NetifEndpoints.empty(name) ? c.me : NetifEndpoints.target(c, name);
            boolean located = near.base.has("latitude") && near.base.has("longitude");
            List<Object[]> places = new ArrayList<>(List.of(PLACES));
            if (located) {
                places.sort((a, b) -> Double.compare(meters(near, a), meters(near, b)));
            }
            JsonArray list = new JsonArray();
            for (Object[] place : NetifEndpoints.page(places, c)) {
                JsonObject o = new JsonObject();
                o.addProperty("name", (String) place[0]);
                o.addProperty("address", (String) place[1]);
                if (located) {
                    o.addProperty("distance", Math.round(meters(near, place)));
                }
                list.add(o);
            }
            c.out.add("businessInfos", list);
        });
    }

    private static void open(StandInServer.Router r, String action, NetifEndpoints.Action body) {
        r.raw(DorsariaEndpoints.ROOT + action, call -> NetifEndpoints.serve(call, false, body));
    }

    private static Data data(NetifEndpoints.Ctx c) {
        return c.store.dorsariaMember;
    }

    /** A phone number not yet registered. */
    private static String phone(NetifEndpoints.Ctx c) throws ApiError {
        String phone = NetifEndpoints.str(c.req, c.req.has("phone") ? "phone" : "username");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiError(ApiError.FAILED, "请正确填写手机号码");
        }
        if (c.store.userByMobile(phone) != null) {
            throw new ApiError(ApiError.FAILED, "该手机号已注册");
        }
        return phone;
    }

    /** The value is within the request's codes from and to (either missing: no bound). */
    private static boolean within(NetifEndpoints.Ctx c, Integer value, String from, String to) {
        Integer low = NetifEndpoints.integerOrNull(c.req, from);
        Integer high = NetifEndpoints.integerOrNull(c.req, to);
        return (low == null || value != null && value >= low) && (high == null || value != null && value <= high);
    }

    private static List<Long> blacklist(NetifEndpoints.Ctx c) {
        return data(c).blacklists.computeIfAbsent(c.me.id, id -> new ArrayList<>());
    }

    /** Metres from the member's place to the place to meet. */
    private static double meters(UserRecord u, Object[] place) {
        double lat1 = Math.toRadians(u.base.get("latitude").getAsDouble());
        double lat2 = Math.toRadians((Double) place[2]);
        double dLng = Math.toRadians((Double) place[3] - u.base.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
