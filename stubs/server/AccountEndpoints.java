// Stand-in for the app's backend (not served): the account part of UserApi (portal/api/user/...) -
// text-message code log-in and sign-up, carrier one-key log-in, the registration steps (profile
// fields, avatar, voice, life items, tags), finishing registration, the user's own info and
// another user's detail, closing the account.
// A new number logs in as a new account in registration (status 0); its session is used while it
// registers, and finishRegister makes it a member (status 1).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AccountEndpoints {

    /** UserBaseVO fields a user may set; the others (ids, auth flags, VIP, status...) are the server's. */
    static final Set<String> BASE_FIELDS = new HashSet<>(Arrays.asList(
            "nickName", "areaNo", "areaName", "sex", "birthday", "height", "star", "edu", "profession",
            "income", "wedding", "longitude", "latitude", "hukou", "school"));

    private AccountEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.api("portal/api/user/mobile/login", call -> {
            JsonObject body = call.object();
            String mobile = string(body, "mobile");
            if (mobile == null || !call.store.useCode(mobile, string(body, "code"))) {
                throw new ApiError(ApiError.BAD_CODE, "验证码错误或已过期");
            }
            return logIn(call.store, mobile);
        });
        r.api("portal/api/user/onekey/login", call -> {
            String mobile = CarrierGateway.redeem(string(call.object(), "token"));
            if (mobile == null) {
                throw new ApiError(ApiError.BAD_CREDENTIALS, "一键登录失败");
            }
            return logIn(call.store, mobile);
        });
        r.api("portal/api/user/register/finish", call -> {
            UserRecord u = call.user();
            for (String key : new String[]{"sex", "nickName", "birthday"}) {
                if (!u.base.has(key)) {
                    throw new ApiError(ApiError.INCOMPLETE, "资料未完善");
                }
            }
            if (u.status == UserRecord.STATUS_REGISTERING) {
                u.setStatus(UserRecord.STATUS_NORMAL);
            }
            return null;
        });
        r.api("portal/api/user/queryInfo", call -> info(call.user()));
        r.api("portal/api/user/queryDetail", call -> {
            UserRecord viewer = call.member();
            UserRecord target = call.store.users.get(call.number());
            if (target == null || target.status == UserRecord.STATUS_REGISTERING) {
                throw new ApiError(ApiError.FAILED, "用户不存在");
            }
            return SocialEndpoints.withLikes(call.store, detail(target, viewer), target, viewer);
        });
        r.api("portal/api/user/updateInfo", call -> {
            UserRecord u = call.user();
            JsonObject body = call.object();
            if (body.has("base") && body.get("base").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("base").entrySet()) {
                    if (BASE_FIELDS.contains(e.getKey()) && !e.getValue().isJsonNull()) {
                        u.base.add(e.getKey(), e.getValue());
                    }
                }
                if (u.base.has("birthday")) {
                    u.base.addProperty("age", age(u.base.get("birthday").getAsString()));
                }
            }
            if (body.has("ext") && body.get("ext").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("ext").entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        u.ext.add(e.getKey(), e.getValue());
                    }
                }
            }
            return null;
        });
        r.api("portal/api/user/updateAvatar", call -> {
            UserRecord u = call.user();
            String url = call.text().trim();
            if (url.isEmpty()) {
                throw new ApiError(ApiError.FAILED, "请上传头像");
            }
            setAvatar(call.store, u, url);
            return u.avatar.get("status").getAsInt();
        });
        r.api("portal/api/user/updateSound", call -> {
            UserRecord u = call.user();
            JsonObject body = call.object();
            u.sound = dynamic(call.store, 2, string(body, "url"), null);
            if (body.has("duration")) {
                u.sound.add("duration", body.get("duration"));
            }
            return null;
        });
        r.api("portal/api/user/saveDynamic", call -> {
            UserRecord u = call.user();
            JsonObject body = call.object();
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            if (body.has("id") && !body.get("id").isJsonNull()) {
                long id = body.get("id").getAsLong();
                for (JsonObject item : u.lives) {
                    if (item.get("id").getAsLong() == id) {
                        item.addProperty("type", type);
                        copy(body, item, "url", "content");
                        return id;
                    }
                }
                throw new ApiError(ApiError.FAILED, "动态不存在");
            }
            JsonObject item = dynamic(call.store, type, string(body, "url"), string(body, "content"));
            u.lives.add(item);
            return item.get("id").getAsLong();
        });
        r.api("portal/api/user/removeDynamic", call -> {
            UserRecord u = call.user();
            long id = call.number();
            if (!u.lives.removeIf(item -> item.get("id").getAsLong() == id)) {
                throw new ApiError(ApiError.FAILED, "动态不存在");
            }
            return null;
        });
        r.api("portal/api/user/saveHobbiesTags", call -> saveTags(call, call.user().hobbyTags));
        r.api("portal/api/user/saveMarriageTags", call -> saveTags(call, call.user().marriageTags));
        r.api("portal/api/user/savePersonalityTags", call -> saveTags(call, call.user().personalityTags));
        r.api("portal/api/user/statistics/sameWedding", call -> {
            call.user();
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (UserRecord other : call.store.users.values()) {
                if (other.status == UserRecord.STATUS_NORMAL && other.base.has("wedding")) {
                    counts.merge(other.base.get("wedding").getAsInt(), 1, Integer::sum);
                }
            }
            return counts;
        });
        r.api("portal/api/user/statistics/sameCity", call -> {
            UserRecord me = call.user();
            String city = call.text().trim();
            long n = 0;
            for (UserRecord other : call.store.users.values()) {
                if (other != me && other.status == UserRecord.STATUS_NORMAL && !city.isEmpty()
                        && (city.equals(string(other.base, "areaNo")) || contains(string(other.base, "areaName"), city))) {
                    n++;
                }
            }
            return n;
        });
        r.api("portal/api/user/logoff", call -> {
            call.member().setStatus(UserRecord.STATUS_CLOSING);
            return null;
        });
        r.api("portal/api/user/locate/update", call -> {
            UserRecord u = call.user();
            copy(call.object(), u.base, "longitude", "latitude");
            return null;
        });
    }

    /** Logs the number in, making a new account in registration when the number is new. */
    static JsonObject logIn(Store store, String mobile) throws ApiError {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(ApiError.FAILED, "手机号无效");
        }
        UserRecord u = store.userByMobile(mobile);
        if (u == null) {
            u = store.createUser(mobile);
        }
        if (u.status == UserRecord.STATUS_FREEZE) {
            throw new ApiError(ApiError.ACCOUNT_LOCKED, "账号已冻结");
        }
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", store.openSession(u));
        session.add("role", u.base.get("role"));
        session.addProperty("status", u.status);
        return session;
    }

    /** The user's own info (UserInfoVO). */
    static JsonObject info(UserRecord u) {
        JsonObject o = new JsonObject();
        o.add("base", u.base.deepCopy());
        o.add("ext", u.ext.deepCopy());
        addParts(o, u, null);
        if (u.avatar != null) {
            o.add("avatar", u.avatar.deepCopy());
        }
        o.add("marriageTags", tags(u.marriageTags, null));
        o.add("personalityTags", tags(u.personalityTags, null));
        o.addProperty("status", u.status);
        o.addProperty("noticeAlias", PushGateway.alias(u.id));
        return o;
    }

    /** Another user's detail as the viewer sees it (UserDetailVO): no phone, name or id card. */
    static JsonObject detail(UserRecord u, UserRecord viewer) {
        JsonObject o = new JsonObject();
        JsonObject base = u.base.deepCopy();
        base.remove("phone");
        base.remove("name");
        base.remove("idCard");
        o.add("base", base);
        o.add("ext", u.ext.deepCopy());
        addParts(o, u, viewer);
        JsonArray match = new JsonArray();
        for (JsonArray[] pair : new JsonArray[][]{{u.hobbyTags, viewer.hobbyTags},
                {u.marriageTags, viewer.marriageTags}, {u.personalityTags, viewer.personalityTags}}) {
            for (JsonElement code : pair[0]) {
                if (pair[1].contains(code)) {
                    match.add(Catalog.tag(code.getAsInt()));
                }
            }
        }
        o.add("matchTags", match);
        o.add("others", new JsonArray());
        o.addProperty("online", u.online());
        return o;
    }

    private static void addParts(JsonObject o, UserRecord u, UserRecord viewer) {
        if (u.sound != null) {
            o.add("sound", u.sound.deepCopy());
        }
        JsonArray lives = new JsonArray();
        for (JsonObject item : u.lives) {
            lives.add(item.deepCopy());
        }
        o.add("lives", lives);
        o.add("introduce", u.introduce.deepCopy());
        o.add("likeTags", tags(u.hobbyTags, viewer == null ? null : viewer.hobbyTags));
        ProfileEndpoints.markFavorites(o.getAsJsonArray("likeTags"), u);
        o.add("activities", tags(u.activityTags, null));
        if (u.meetingTag != null) {
            o.add("meeting", Catalog.tag(u.meetingTag));
        }
    }

    /** Tag codes as TagsVO; mutual = 1 where the viewer chose the tag too. */
    static JsonArray tags(JsonArray codes, JsonArray viewerCodes) {
        JsonArray list = new JsonArray();
        for (JsonElement code : codes) {
            JsonObject tag = Catalog.tag(code.getAsInt());
            if (tag != null) {
                tag = tag.deepCopy();
                tag.addProperty("favorite", 0);
                tag.addProperty("mutual", viewerCodes != null && viewerCodes.contains(code) ? 1 : 0);
                list.add(tag);
            }
        }
        return list;
    }

    /** Body {codes: [..] or "1,2"}: replaces the group's tag codes; every code must be in the catalogue. */
    private static Object saveTags(Call call, JsonArray target) throws ApiError {
        JsonElement codes = call.object().get("codes");
        List<String> items;
        if (codes == null || codes.isJsonNull()) {
            throw new ApiError(ApiError.FAILED, "请选择标签");
        } else if (codes.isJsonArray()) {
            items = new java.util.ArrayList<>();
            for (JsonElement c : codes.getAsJsonArray()) {
                items.add(c.getAsString());
            }
        } else {
            items = Arrays.asList(codes.getAsString().split(","));
        }
        JsonArray chosen = new JsonArray();
        for (String item : items) {
            if (item.trim().isEmpty()) {
                continue;
            }
            int code = (int) Double.parseDouble(item.trim());
            if (Catalog.tag(code) == null) {
                throw new ApiError(ApiError.FAILED, "标签不存在: " + code);
            }
            chosen.add(code);
        }
        while (target.size() > 0) {
            target.remove(0);
        }
        target.addAll(chosen);
        return null;
    }

    /** The user's avatar: the uploaded picture's key, as UserDynamicVO (approved at once) and base.headUrl. */
    static void setAvatar(Store store, UserRecord u, String url) {
        u.avatar = dynamic(store, 0, url, null);
        u.avatar.addProperty("status", 1);
        u.base.addProperty("headUrl", url);
    }

    static JsonObject dynamic(Store store, int type, String url, String content) {
        JsonObject item = new JsonObject();
        item.addProperty("id", store.nextItemId());
        item.addProperty("type", type);
        if (url != null) {
            item.addProperty("url", url);
        }
        if (content != null) {
            item.addProperty("content", content);
        }
        return item;
    }

    static int age(String birthday) {
        try {
            LocalDate born = LocalDate.parse(birthday.trim().replace('/', '-').split(" ")[0], java.time.format.DateTimeFormatter.ofPattern("y-M-d"));
            return java.time.Period.between(born, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part);
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k) && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k));
            }
        }
    }
}
