// Stand-in for the app's backend (not served): the older version's actions (netif.NetIfStub) under
// api/<path> (ServerConfig.rootUrl = root + "api/"). Each is a JSON POST of a netif.*Request bean as
// fastjson writes it (base keys sessionId, requestId, requestDate, clientVersion, net, sendUserName);
// the reply is one JSON object: responseId (= the requestId), responseCode ("100" ok, "700" must pay,
// "10100" not enough roses, "10101" draw refused, else the ApiError codes as text), responseMessage,
// and the response bean's fields.
// Accounts are the current API's (Store.users, sessions, password, mobile, base nickName / sex /
// birthday / age / headUrl / avatar / ucoin / isVip, lives = album pictures), and so are the chat
// messages (Store.messages, sent and pushed as MessageApi sends them), the profile visits
// (Store.accesses) and the reports (Store.informs); the user name the older version shows and sends
// is the account id. Its own data - profile codes, friend condition, confession, invites, roses,
// orders, draws - is kept in Store.netif. What its push receiver is told (a text message, an invite,
// a visit) is pushed to its user name (PushGateway.pushOld).
// Sex: the older version sends 1 = man, 0 = woman (base.sex: 0 = male, 1 = female). Age: the
// datatype.Age code (0 = 18 years ... 42 = 60 and over). Billing: no payment completes here (the pay
// stand-ins answer unpaid), so every member-only action answers "700".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NetifEndpoints {

    /** ServerConfig.rootUrl's path on this server. */
    static final String ROOT = "api/";

    static final int OK = 100;
    static final int MUST_PAY = 700;
    static final int NO_ROSES = 10100;
    static final int DRAW_REFUSED = 10101;

    /** Service levels (GetMyAccount.serviceType): 0 none, 10/11 blue, 12/13/20 red. */
    static final int LEVEL_BLUE = 10;
    /** Roses a draw needs at least, and what one rose pays out. */
    static final int MIN_DRAW_ROSES = 10;
    static final double RMB_PER_ROSE = 0.5;
    /** Roses that open a locked picture, as PersonalDetailActivity's dialog names them (赠送2枝玫瑰). */
    static final int PICTURE_ROSES = 2;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Provinces and cities of the older version's area tables (res/raw t_province_info, t_city_info). */
    static final String[] PROVINCES = {null, "北京", "上海", "广东", "浙江", "四川"};
    static final String[] CITIES = {null, "北京", "上海", "广州", "深圳", "杭州", "宁波", "成都"};

    /** Price lists: goodsType -> {rmb, ucoin or roses, name, desci, service level bought (0 none)}. */
    static final Map<Integer, Object[]> GOODS = new LinkedHashMap<>();
    static final int[] UMONEY_GOODS = {1, 2, 3};
    static final int[] BLUE_GOODS = {10, 11};
    static final int[] RED_GOODS = {12, 13, 20};
    static final int[] ROSE_GOODS = {30, 31, 32};

    static {
        GOODS.put(1, new Object[]{10, 100, "100金币", "充值10元得100金币", 0});
        GOODS.put(2, new Object[]{30, 330, "330金币", "充值30元得330金币", 0});
        GOODS.put(3, new Object[]{50, 600, "600金币", "充值50元得600金币", 0});
        GOODS.put(10, new Object[]{30, 300, "蓝钻会员1个月", "无限发消息，查看联系方式", 10});
        GOODS.put(11, new Object[]{80, 800, "蓝钻会员3个月", "无限发消息，查看联系方式", 11});
        GOODS.put(12, new Object[]{50, 500, "红钻会员1个月", "蓝钻特权，另可接受约会、查看访客", 12});
        GOODS.put(13, new Object[]{120, 1200, "红钻会员3个月", "蓝钻特权，另可接受约会、查看访客", 13});
        GOODS.put(20, new Object[]{300, 3000, "红钻会员12个月", "蓝钻特权，另可接受约会、查看访客", 20});
        GOODS.put(30, new Object[]{1, 1, "1朵玫瑰", "送出玫瑰，解锁私密照片", 0});
        GOODS.put(31, new Object[]{9, 10, "10朵玫瑰", "送出玫瑰，解锁私密照片", 0});
        GOODS.put(32, new Object[]{40, 50, "50朵玫瑰", "送出玫瑰，解锁私密照片", 0});
    }

    /** The older version's own data, one per Store. */
    public static final class Data {
        /** account id -> the older version's profile codes (GetMyBasicInfo keys), confession, district */
        public final Map<Long, JsonObject> profiles = new HashMap<>();
        /** account id -> friend condition (startHeight, endHeight, province, city, education, marry) */
        public final Map<Long, JsonObject> conditions = new HashMap<>();
        /** {inviteId, from, to, payType, inviteTime, space, desci, status (0 pending, 1 accepted, 2 refused), createTime} */
        public final List<JsonObject> invites = new ArrayList<>();
        /** {transNo, user, goodsType, rmb, name, payActivity, status ("unpaid"), createTime} */
        public final List<JsonObject> orders = new ArrayList<>();
        /** {user, drawStatus, transNo, drawChannel, drawRoseCnt, drawRmbCnt, gotRmbCnt, drawDesc, createTime} */
        public final List<JsonObject> draws = new ArrayList<>();
        /** account id -> service level bought (no payment completes here, so it stays empty) */
        public final Map<Long, Integer> serviceLevels = new HashMap<>();
        /** account id -> roses bought and not yet given */
        public final Map<Long, Integer> roses = new HashMap<>();
        /** account id -> roses received and not yet drawn */
        public final Map<Long, Integer> roseIncome = new HashMap<>();
        /** "viewerId:albumId" of the locked pictures a viewer has unlocked with roses */
        public final Set<String> unlocked = new HashSet<>();
        /** accounts that claimed the members' benefit (GetActionMoney) */
        public final Set<Long> benefitClaimed = new HashSet<>();
    }

    /** One action being served. */
    static final class Ctx {
        final Call call;
        final Store store;
        final Data data;
        final JsonObject req;
        final JsonObject out = new JsonObject();
        UserRecord me;

        Ctx(Call call, Store store, JsonObject req) {
            this.call = call;
            this.store = store;
            this.data = store.netif;
            this.req = req;
        }
    }

    interface Action {
        void run(Ctx c) throws ApiError;
    }

    private NetifEndpoints() {
    }

    static void register(StandInServer.Router r) {
        // ---- start, accounts ----
        open(r, "getUpgradeInfo", c -> {
            JsonObject latest = c.store.latestVersion();
            JsonObject up = new JsonObject();
            up.addProperty("vercode", latest.get("vercode").getAsString());
            up.addProperty("vername", latest.get("vername").getAsString());
            up.addProperty("upgradeContent", latest.get("content").getAsString());
            up.addProperty("apkurl", latest.get("url").getAsString());
            up.addProperty("status", latest.get("force").getAsInt());
            up.addProperty("screenName", "");
            up.addProperty("screenPic", "");
            up.addProperty("screenUrl", "");
            c.out.add("upgradeInfo", up);
            c.out.add("onekeyMessage", onekeyMessage(c));
        });
        open(r, "login", c -> {
            String name = str(c.req, "username");
            UserRecord u = name == null ? null
                    : name.matches("1\\d{10}") && c.store.userByMobile(name) != null ? c.store.userByMobile(name) : byName(c, name);
            if (u == null || u.password == null || !u.password.equals(str(c.req, "password"))) {
                throw new ApiError(ApiError.BAD_CREDENTIALS, "用户名或密码错误");
            }
            logIn(c, u);
        });
        open(r, "phoneLogin", c -> {
            String tel = str(c.req, "telNo");
            UserRecord u = tel == null ? null : c.store.userByMobile(tel);
            if (u == null) {
                throw new ApiError(ApiError.FAILED, "该手机号未绑定账号");
            }
            if (u.password == null) {
                // an account of the current version: the older version keeps a password for its automatic log-in
                u.password = c.store.token(4);
            }
            logIn(c, u);
        });
        open(r, "onekeyRegist", c -> {
            int sex = integer(c.req, "sex", -1);
            int age = integer(c.req, "age", -1);
            if (sex != 0 && sex != 1) {
                throw new ApiError(ApiError.FAILED, "请选择性别");
            }
            if (age < 0 || age > 42) {
                throw new ApiError(ApiError.FAILED, "请选择年龄");
            }
            UserRecord u = c.store.createUser(null);
            u.password = c.store.token(4);
            u.base.addProperty("nickName", "用户" + u.id);
            u.base.addProperty("sex", sex == 1 ? 0 : 1);
            u.base.addProperty("age", 18 + age);
            profile(c, u).addProperty("age", age);
            u.setStatus(UserRecord.STATUS_NORMAL);
            logIn(c, u);
        });
        member(r, "logout", c -> {
            c.store.sessions.remove(str(c.req, "sessionId"));
            c.out.add("onekeyMessage", onekeyMessage(c));
        });
        member(r, "changePwd", c -> {
            String password = str(c.req, "password");
            if (password == null || !password.matches("[0-9A-Za-z]{6,16}")) {
                throw new ApiError(ApiError.FAILED, "密码为6-16位数字或字母");
            }
            c.me.password = password;
        });
        member(r, "User/bindTel", c -> {
            String tel = str(c.req, "telNo");
            if (tel == null || !tel.matches("1\\d{10}")) {
                throw new ApiError(ApiError.FAILED, "手机号无效");
            }
            UserRecord owner = c.store.userByMobile(tel);
            if (owner != null && owner != c.me) {
                throw new ApiError(ApiError.FAILED, "该手机号已绑定其他账号");
            }
            c.store.bindMobile(c.me, tel);
        });

        // ---- own profile ----
        member(r, "User/getMyBasicInfo", c -> {
            JsonObject p = profile(c, c.me);
            for (String key : PROFILE_KEYS) {
                if (p.has(key)) {
                    c.out.add(key, p.get(key));
                }
            }
            putAge(c.out, c, c.me);
            if (c.me.base.has("birthday")) {
                c.out.add("birthday", c.me.base.get("birthday"));
            }
        });
        member(r, "User/updateMyBasicInfo", c -> {
            String nick = str(c.req, "nickName");
            if (nick != null && nick.trim().isEmpty()) {
                throw new ApiError(ApiError.FAILED, "昵称不能为空");
            }
            if (nick != null) {
                c.me.base.addProperty("nickName", nick.trim());
            }
            put(profile(c, c.me), c.req, PROFILE_KEYS);
            setAge(c, integerOrNull(c.req, "age"), str(c.req, "birthday"));
        });
        member(r, "User/getMyCondition", c -> copyAll(condition(c, c.me), c.out));
        member(r, "User/updateMyCondition", c -> setCondition(c, c.req));
        member(r, "User/getMyConfession", c -> {
            JsonObject p = profile(c, c.me);
            c.out.addProperty("confession", p.has("confession") ? p.get("confession").getAsString() : "");
        });
        member(r, "User/updateMyConfession", c -> {
            String text = str(c.req, "confession");
            if (text == null || text.trim().isEmpty()) {
                throw new ApiError(ApiError.FAILED, "请填写内心独白");
            }
            if (text.length() > 500) {
                throw new ApiError(ApiError.FAILED, "内心独白不能超过500字");
            }
            profile(c, c.me).addProperty("confession", text.trim());
        });
        member(r, "LoadPic/uploadHead", c -> {
            String url = saveMedia(c, "head", picture(c));
            AccountEndpoints.setAvatar(c.store, c.me, url);
            c.out.addProperty("picUrl", url);
        });

        // ---- album ----
        member(r, "User/getAlbum", c -> {
            String name = str(c.req, "targetUserName");
            UserRecord owner = name == null || name.isEmpty() ? c.me : target(c, name);
            c.out.add("albums", toArray(page(albums(owner), c), item -> albumInfo(c, owner, item)));
        });
        member(r, "LoadPic/uploadAlbum", c -> {
            JsonObject item = addAlbum(c, picture(c));
            c.out.add("albumInfo", albumInfo(c, c.me, item));
        });
        member(r, "LoadPic/deleteAlbum", c -> {
            JsonObject item = ownAlbum(c);
            c.me.lives.remove(item);
        });
        member(r, "LoadPic/SetAlbumRule", c -> {
            int rule = integer(c.req, "picRule", -1);
            if (rule != 0 && rule != 1) {
                throw new ApiError(ApiError.FAILED, "权限无效");
            }
            ownAlbum(c).addProperty("picRule", rule);
        });

        // ---- other users: lists, detail, search, recommendations ----
        member(r, "User/hotest", c -> c.out.add("dorsariaHotestInfos",
                homeList(c, Comparator.comparingInt((UserRecord u) -> ActEndpoints.visitsTo(c.store, u.id).size()).reversed()
                        .thenComparing(Comparator.comparingLong((UserRecord u) -> u.registerTime).reversed()))));
        member(r, "User/newest", c -> c.out.add("dorsariaNewestInfos",
                homeList(c, Comparator.comparingLong((UserRecord u) -> u.registerTime).reversed()
                        .thenComparing(Comparator.comparingLong((UserRecord u) -> u.id).reversed()))));
        member(r, "User/nearest", c -> c.out.add("dorsariaNearestInfos",
                homeList(c, Comparator.comparingDouble((UserRecord u) -> distance(c.me, u)))));
        member(r, "User/getPersonalDetail", c -> {
            UserRecord t = target(c, str(c.req, "targetUsername"));
            if (t != c.me) {
                // a visit, as UserApi.saveAccess records one
                JsonObject visit = ActEndpoints.visit(c.store, c.me.id, t.id);
                visit.addProperty("times", visit.get("times").getAsInt() + 1);
                PushGateway.pushOld(c.store, t.id, 3, userCard(c, c.me));
            }
            JsonObject p = profile(c, t);
            JsonArray albums = toArray(albums(t), item -> albumInfo(c, t, item));
            JsonObject basic = new JsonObject();
            basic.addProperty("headUrl", headUrl(t));
            basic.addProperty("nickName", nick(t));
            basic.addProperty("isOnline", t.online() ? 1 : 0);
            basic.addProperty("sex", oldSex(t));
            putAge(basic, c, t);
            basic.addProperty("isVerifyPhone", t.mobile == null ? 0 : 1);
            basic.addProperty("telNo", t.mobile == null ? "" : level(c, c.me) > 0 || t == c.me ? t.mobile
                    : t.mobile.substring(0, 3) + "*******" + t.mobile.substring(10));
            basic.addProperty("address", p.has("district") ? p.get("district").getAsString() : "");
            basic.addProperty("isVip", level(c, t) > 0 ? 1 : 0);
            basic.addProperty("charm", DorsariaEndpoints.charm(c.store, t));
            basic.addProperty("longitude", coordinate(t, "longitude"));
            basic.addProperty("latitude", coordinate(t, "latitude"));
            AccountEndpoints.copy(p, basic, "province", "city", "selfSign", "confession");
            basic.addProperty("provStr", name(PROVINCES, p, "province"));
            basic.addProperty("cityStr", name(CITIES, p, "city"));
            basic.add("album", albums);
            JsonObject ext = new JsonObject();
            AccountEndpoints.copy(p, ext, "constellation", "height", "weight", "blood", "profession", "education", "income", "isMarry",
                    "isHasHouse", "isHasCar", "nation", "religion", "hobby", "favorSport", "favorFood");
            if (t.base.has("birthday")) {
                ext.add("birthday", t.base.get("birthday"));
            }
            c.out.add("detailBasicInfo", basic);
            c.out.add("detailExtendInfo", ext);
            c.out.add("detailFriendCondition", condition(c, t).deepCopy());
            c.out.add("albums", albums);
        });
        member(r, "User/GetSearchList", c -> {
            Integer province = positive(c.req, "provinceId");
            Integer city = positive(c.req, "cityId");
            Integer ageFrom = integerOrNull(c.req, "ageCodeStart");
            Integer ageTo = integerOrNull(c.req, "ageCodeEnd");
            Integer heightFrom = integerOrNull(c.req, "heightCodeStart");
            Integer heightTo = integerOrNull(c.req, "heightCodeEnd");
            String nickText = str(c.req, "nickName");
            String text = str(c.req, "content");
            int sex = integer(c.req, "sex", -1);
            List<UserRecord> found = new ArrayList<>();
            for (UserRecord u : others(c)) {
                JsonObject p = profile(c, u);
                Integer age = ageCode(c, u);
                Integer height = p.has("height") ? p.get("height").getAsInt() : null;
                boolean textOk = empty(nickText) && empty(text)
                        || !empty(nickText) && nick(u).contains(nickText.trim())
                        || !empty(text) && p.has("selfSign") && p.get("selfSign").getAsString().contains(text.trim());
                if ((sex < 0 || oldSex(u) == sex)
                        && (province == null || province.equals(integerOrNull(p, "province")))
                        && (city == null || city.equals(integerOrNull(p, "city")))
                        && (ageFrom == null || age != null && age >= ageFrom)
                        && (ageTo == null || age != null && age <= ageTo)
                        && (heightFrom == null || height != null && height >= heightFrom)
                        && (heightTo == null || height != null && height <= heightTo)
                        && textOk) {
                    found.add(u);
                }
            }
            found.sort(Comparator.comparingLong((UserRecord u) -> u.lastOnline).reversed());
            c.out.add("searchList", toArray(page(found, c), u -> {
                JsonObject o = userCard(c, u);
                AccountEndpoints.copy(profile(c, u), o, "height", "selfSign");
                return o;
            }));
        });
        member(r, "User/GetInviteRcmdList", c -> {
            int sex = integer(c.req, "sex", -1);
            List<UserRecord> list = new ArrayList<>();
            for (UserRecord u : others(c)) {
                if ((sex < 0 || oldSex(u) == sex) && pendingInvite(c, c.me, u) == null) {
                    list.add(u);
                }
            }
            list.sort(Comparator.comparingInt((UserRecord u) -> matching(c, c.me, u)).reversed()
                    .thenComparing(Comparator.comparingLong((UserRecord u) -> u.registerTime).reversed()));
            c.out.add("inviteRcmdInfoList", toArray(page(list, c), u -> {
                JsonObject o = userCard(c, u);
                AccountEndpoints.copy(profile(c, u), o, "height");
                return o;
            }));
        });
        member(r, "User/triggerRecommend", c -> {
            int type = integer(c.req, "recommendType", 1);
            int wanted = oldSex(c.me) == 1 ? 0 : 1;
            UserRecord best = null;
            for (UserRecord u : others(c)) {
                if (oldSex(u) != wanted || pendingInvite(c, c.me, u) != null || wrote(c, c.me, u)) {
                    continue;
                }
                if (best == null || matching(c, c.me, u) > matching(c, c.me, best)) {
                    best = u;
                }
            }
            if (best == null) {
                c.out.addProperty("recommendType", 0);
                return;
            }
            JsonObject card = userCard(c, best);
            c.out.addProperty("recommendType", type == 2 ? 2 : 1);
            copyAll(card, c.out);
        });
        member(r, "User/Impeach", c -> {
            UserRecord t = target(c, str(c.req, "targetUserName"));
            ProfileEndpoints.inform(c.store, c.me.id, t.id, String.valueOf(integer(c.req, "impeachType", 0)), str(c.req, "content"));
        });

        // ---- messages ----
        member(r, "User/SayHello", c -> {
            UserRecord t = other(c, str(c.req, "targetUserName"));
            String text = str(c.req, "sayHelloMsg");
            if (empty(text)) {
                throw new ApiError(ApiError.FAILED, "请输入招呼内容");
            }
            MessageEndpoints.send(c.store, c.me.id, t.id, MessageEndpoints.TYPE_TEXT, text.trim(), null, 0);
        });
        member(r, "User/sendMsg", c -> {
            UserRecord t = other(c, str(c.req, "targetUserName"));
            int type = integer(c.req, "msgType", 0);
            String content = str(c.req, "content");
            if (empty(content)) {
                throw new ApiError(ApiError.FAILED, "消息不能为空");
            }
            if (type != 0) {
                throw new ApiError(ApiError.FAILED, "不支持的消息类型");
            }
            if (level(c, c.me) < LEVEL_BLUE) {
                throw new ApiError(MUST_PAY, "发消息是会员特权功能");
            }
            MessageEndpoints.send(c.store, c.me.id, t.id, MessageEndpoints.TYPE_TEXT, content, null, 0);
        });
        member(r, "User/GetMsgList", c -> {
            int sex = integer(c.req, "sex", -1);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject m : c.store.messages) {
                UserRecord from = c.store.users.get(m.get("fromId").getAsLong());
                if (m.get("toId").getAsLong() == c.me.id && m.get("type").getAsInt() == MessageEndpoints.TYPE_TEXT
                        && from != null && from != c.me && (sex < 0 || oldSex(from) == sex)) {
                    mine.add(0, m);
                }
            }
            c.out.add("messages", toArray(page(mine, c), m -> msgInfo(c, m)));
        });

        // ---- invites ----
        member(r, "User/sendInvite", c -> {
            UserRecord t = other(c, str(c.req, "targetUserName"));
            if (empty(str(c.req, "inviteTime")) || empty(str(c.req, "space"))) {
                throw new ApiError(ApiError.FAILED, "请填写约会时间和地点");
            }
            invite(c, t, integer(c.req, "payType", 0), str(c.req, "inviteTime"), str(c.req, "space"),
                    str(c.req, "desci") == null ? "" : str(c.req, "desci"));
        });
        member(r, "User/SendInviteRcmdList", c -> {
            JsonElement names = c.req.get("targetUserNameList");
            if (names == null || !names.isJsonArray() || names.getAsJsonArray().size() == 0) {
                throw new ApiError(ApiError.FAILED, "请选择约会对象");
            }
            String when = LocalDate.now().plusDays(1) + " 18:00";
            for (JsonElement name : names.getAsJsonArray()) {
                UserRecord t = other(c, name.getAsString());
                if (pendingInvite(c, c.me, t) == null) {
                    invite(c, t, 0, when, "联系后再确定", "");
                }
            }
        });
        member(r, "User/getInviteList", c -> {
            boolean received = "RECIEVE".equals(str(c.req, "inviteType"));
            List<JsonObject> list = new ArrayList<>();
            int unDealt = 0;
            for (JsonObject inv : c.data.invites) {
                boolean toMe = inv.get("to").getAsLong() == c.me.id;
                if (toMe && inv.get("status").getAsInt() == 0) {
                    unDealt++;
                }
                if (received ? toMe : inv.get("from").getAsLong() == c.me.id) {
                    list.add(0, inv);
                }
            }
            c.out.add("inviteList", toArray(page(list, c), inv -> {
                UserRecord o = c.store.users.get(inv.get(received ? "from" : "to").getAsLong());
                JsonObject info = new JsonObject();
                info.add("inviteId", inv.get("inviteId"));
                info.addProperty("inviteType", str(c.req, "inviteType"));
                info.add("inviteStatus", inv.get("status"));
                info.addProperty("userName", userName(o));
                info.addProperty("nickName", nick(o));
                info.addProperty("headUrl", headUrl(o));
                putAge(info, c, o);
                info.add("content", inv.get("desci"));
                info.add("inviteTime", inv.get("inviteTime"));
                info.add("inviteSpace", inv.get("space"));
                info.add("createTime", inv.get("createTime"));
                return info;
            }));
            c.out.addProperty("unDealCnt", unDealt);
        });
        member(r, "User/getInviteDetail", c -> {
            JsonObject inv = invite(c);
            boolean fromMe = inv.get("from").getAsLong() == c.me.id;
            UserRecord o = c.store.users.get(inv.get(fromMe ? "to" : "from").getAsLong());
            int status = inv.get("status").getAsInt();
            JsonObject p = profile(c, o);
            c.out.addProperty("targetUserName", userName(o));
            c.out.addProperty("headUrl", headUrl(o));
            c.out.addProperty("nickName", nick(o));
            putAge(c.out, c, o);
            c.out.addProperty("address", p.has("district") ? p.get("district").getAsString() : "");
            c.out.addProperty("matching", matching(c, c.me, o));
            // the screen hides the phone until the invite is accepted, and then shows this reply's
            c.out.addProperty("telNo", o.mobile != null ? o.mobile : "");
            c.out.add("inviteTime", inv.get("inviteTime"));
            c.out.add("inviteSpace", inv.get("space"));
            c.out.add("desci", inv.get("desci"));
            c.out.addProperty("status", status);
            c.out.add("createTime", inv.get("createTime"));
        });
        member(r, "User/updateInviteStatus", c -> {
            JsonObject inv = invite(c);
            int status = integer(c.req, "status", -1);
            if (inv.get("to").getAsLong() != c.me.id) {
                throw new ApiError(ApiError.FAILED, "只能回应收到的邀请");
            }
            if (inv.get("status").getAsInt() != 0) {
                throw new ApiError(ApiError.FAILED, "该邀请已处理");
            }
            if (status != 1 && status != 2) {
                throw new ApiError(ApiError.FAILED, "状态无效");
            }
            if (status == 1 && level(c, c.me) == 0) {
                throw new ApiError(MUST_PAY, "接受约会需开通会员");
            }
            inv.addProperty("status", status);
        });

        // ---- pay, wallet ----
        member(r, "Pay/getPayUMoneyList", c -> {
            c.out.addProperty("uMoneyCount", ucoin(c.me));
            c.out.add("payUMoneyInfoList", goods(UMONEY_GOODS, (type, g) -> {
                JsonObject o = new JsonObject();
                o.addProperty("rmb", (Integer) g[0]);
                o.addProperty("ucoin", (Integer) g[1]);
                o.addProperty("goodsType", type);
                o.addProperty("desci", (String) g[3]);
                return o;
            }));
        });
        member(r, "Pay/getServerList", c -> {
            String type = str(c.req, "serverType");
            int[] list = "RED".equals(type) ? RED_GOODS : "BLUE".equals(type) ? BLUE_GOODS : null;
            if (list == null) {
                throw new ApiError(ApiError.FAILED, "服务类型无效");
            }
            c.out.add("serverInfoList", goods(list, (goodsType, g) -> {
                JsonObject o = new JsonObject();
                o.addProperty("goodsType", goodsType);
                o.addProperty("rmb", (Integer) g[0]);
                o.addProperty("ucoin", (Integer) g[1]);
                o.addProperty("name", (String) g[2]);
                o.addProperty("desci", (String) g[3]);
                return o;
            }));
        });
        member(r, "Pay/GetPayRoseList", c -> {
            c.out.addProperty("roseCnt", c.data.roses.getOrDefault(c.me.id, 0));
            c.out.add("payRoseInfoList", goods(ROSE_GOODS, (type, g) -> {
                JsonObject o = new JsonObject();
                o.addProperty("goodsType", type);
                o.addProperty("roseCnt", (Integer) g[1]);
                o.addProperty("rmb", String.valueOf(g[0]));
                o.addProperty("desci", (String) g[3]);
                return o;
            }));
        });
        member(r, "Pay/getPayHotInfo", c -> {
            Object[] hot = GOODS.get(RED_GOODS[0]);
            c.out.addProperty("showFlag", level(c, c.me) == 0 ? 1 : 0);
            c.out.addProperty("goodsType", RED_GOODS[0]);
            c.out.addProperty("payHotName", (String) hot[2]);
            c.out.addProperty("payHotTime", LocalDate.now().plusDays(7) + " 23:59");
            c.out.addProperty("payHotMemo", (String) hot[3]);
        });
        member(r, "Pay/getTransNo", c -> {
            int type = integer(c.req, "goodsType", -1);
            Object[] g = GOODS.get(type);
            if (g == null) {
                throw new ApiError(ApiError.FAILED, "商品不存在");
            }
            JsonObject order = new JsonObject();
            order.addProperty("transNo", "T" + System.currentTimeMillis() + c.store.digits(4));
            order.addProperty("user", c.me.id);
            order.addProperty("goodsType", type);
            order.addProperty("rmb", (Integer) g[0]);
            order.addProperty("name", (String) g[2]);
            order.addProperty("payActivity", str(c.req, "payActivity") == null ? "" : str(c.req, "payActivity"));
            order.addProperty("status", "unpaid");
            order.addProperty("createTime", now());
            c.data.orders.add(order);
            c.out.add("transNo", order.get("transNo"));
            c.out.addProperty("orderDetail", g[2] + "，" + g[0] + "元");
        });
        member(r, "Pay/getAliPayParam", c -> {
            JsonObject order = order(c);
            c.out.addProperty("orderInfo", "app_id=standin&method=alipay.trade.app.pay&out_trade_no="
                    + order.get("transNo").getAsString() + "&subject=" + order.get("name").getAsString()
                    + "&total_amount=" + order.get("rmb").getAsInt() + ".00");
        });
        member(r, "Pay/getWxPayParam", c -> {
            JsonObject order = order(c);
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", "wxstandin");
            wx.addProperty("partnerId", "1900000000");
            wx.addProperty("prepayId", "wx" + order.get("transNo").getAsString());
            wx.addProperty("nonceStr", c.store.token(8));
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("sign", c.store.token(16).toUpperCase());
            c.out.add("wxPayInfo", wx);
        });
        member(r, "Pay/getMyAccount", c -> {
            int level = level(c, c.me);
            Object[] g = GOODS.get(level);
            c.out.addProperty("umoneyCnt", ucoin(c.me));
            c.out.addProperty("serviceType", level);
            c.out.addProperty("serviceName", g == null ? "" : (String) g[2]);
            c.out.addProperty("serviceTime", "");
            c.out.addProperty("serviceContent", g == null ? "" : (String) g[3]);
        });
        member(r, "Pay/getActionMoney", c -> {
            if (level(c, c.me) == 0) {
                throw new ApiError(ApiError.FAILED, "开通会员后才可领取");
            }
            if (c.me.mobile == null) {
                throw new ApiError(ApiError.FAILED, "请先验证手机号");
            }
            if (!c.data.benefitClaimed.add(c.me.id)) {
                throw new ApiError(ApiError.FAILED, "本次福利已领取");
            }
        });
        member(r, "Pay/getTel", c -> {
            UserRecord t = other(c, str(c.req, "targetUserName"));
            if (level(c, c.me) < LEVEL_BLUE) {
                throw new ApiError(MUST_PAY, "联系信息仅提供给会员查看");
            }
            if (t.mobile == null) {
                throw new ApiError(ApiError.FAILED, "Ta还没有验证手机号");
            }
            c.out.addProperty("targetTel", t.mobile);
        });
        member(r, "Pay/getLookMeAuth", c -> {
            if (level(c, c.me) == 0) {
                throw new ApiError(MUST_PAY, "开通会员后可查看访客");
            }
        });
        member(r, "Pay/GiveRose", c -> {
            String albumId = str(c.req, "itemId");
            UserRecord owner = null;
            JsonObject item = null;
            for (UserRecord u : c.store.users.values()) {
                for (JsonObject a : albums(u)) {
                    if (a.get("id").getAsString().equals(albumId)) {
                        owner = u;
                        item = a;
                    }
                }
            }
            if (item == null) {
                throw new ApiError(ApiError.FAILED, "照片不存在");
            }
            if (owner == c.me) {
                throw new ApiError(ApiError.FAILED, "不能给自己送玫瑰");
            }
            int have = c.data.roses.getOrDefault(c.me.id, 0);
            if (have < PICTURE_ROSES) {
                throw new ApiError(NO_ROSES, "玫瑰不足，请充值");
            }
            c.data.roses.put(c.me.id, have - PICTURE_ROSES);
            item.addProperty("roseCnt", roseCount(item) + PICTURE_ROSES);
            c.data.roseIncome.merge(owner.id, PICTURE_ROSES, Integer::sum);
            c.data.unlocked.add(c.me.id + ":" + albumId);
        });
        member(r, "Pay/GetMyWalletInfo", c -> {
            int income = c.data.roseIncome.getOrDefault(c.me.id, 0);
            c.out.addProperty("roseCnt", String.valueOf(income));
            JsonArray records = new JsonArray();
            for (JsonObject d : c.data.draws) {
                if (d.get("user").getAsLong() == c.me.id) {
                    JsonObject o = d.deepCopy();
                    o.remove("user");
                    records.add(o);
                }
            }
            // what can be drawn, in yuan (the wallet's 可提现（元）)
            c.out.addProperty("drawCnt", String.format("%.2f", income * RMB_PER_ROSE));
            c.out.add("drawRecordList", records);
        });
        member(r, "Pay/GetDrawInfo", c -> {
            int income = c.data.roseIncome.getOrDefault(c.me.id, 0);
            c.out.addProperty("canGetRoseCnt", String.valueOf(income));
            c.out.addProperty("canDrawRmbCnt", String.format("%.2f", income * RMB_PER_ROSE));
        });
        member(r, "Pay/GetPayAuthParam", c -> {
            if (empty(str(c.req, "drawChannel"))) {
                throw new ApiError(ApiError.FAILED, "请选择提现方式");
            }
            c.out.addProperty("appId", "wxstandin");
            c.out.addProperty("appSecret", "standin");
        });
        member(r, "Pay/SubmitDraw", c -> {
            int income = c.data.roseIncome.getOrDefault(c.me.id, 0);
            if (empty(str(c.req, "openId"))) {
                throw new ApiError(DRAW_REFUSED, "请先授权提现账号");
            }
            if (income < MIN_DRAW_ROSES) {
                throw new ApiError(DRAW_REFUSED, "满" + MIN_DRAW_ROSES + "朵玫瑰才可提现");
            }
            JsonObject d = new JsonObject();
            d.addProperty("user", c.me.id);
            d.addProperty("drawStatus", 0);
            d.addProperty("transNo", "D" + System.currentTimeMillis() + c.store.digits(4));
            d.addProperty("drawChannel", str(c.req, "drawChannel"));
            d.addProperty("drawRoseCnt", String.valueOf(income));
            d.addProperty("drawRmbCnt", String.format("%.2f", income * RMB_PER_ROSE));
            d.addProperty("gotRmbCnt", "0.00");
            d.addProperty("drawDesc", "");
            d.addProperty("createTime", now());
            c.data.draws.add(d);
            c.data.roseIncome.put(c.me.id, 0);
        });
    }

    // ---- serving ----

    /** An action anyone may call (no session). */
    private static void open(StandInServer.Router r, String path, Action action) {
        r.raw(ROOT + path, call -> serve(call, false, action));
    }

    /** An action of a logged-in member (the request's sessionId). */
    private static void member(StandInServer.Router r, String path, Action action) {
        r.raw(ROOT + path, call -> serve(call, true, action));
    }

    static JsonObject serve(Call call, boolean signedIn, Action action) {
        JsonElement body = call.json();
        JsonObject req = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("responseId", str(req, "requestId"));
        Ctx c = new Ctx(call, call.store, req);
        try {
            if (!body.isJsonObject()) {
                throw new ApiError(ApiError.FAILED, "请求参数错误");
            }
            if (signedIn) {
                String session = str(req, "sessionId");
                c.me = session == null ? null : call.store.userOfSession(session);
                if (c.me == null) {
                    throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
                }
                Call.member(c.me);
                c.me.lastOnline = System.currentTimeMillis();
            }
            action.run(c);
            reply.addProperty("responseCode", String.valueOf(OK));
            reply.addProperty("responseMessage", "成功");
            copyAll(c.out, reply);
        } catch (ApiError e) {
            reply.addProperty("responseCode", String.valueOf(e.code));
            reply.addProperty("responseMessage", e.getMessage());
        }
        return reply;
    }

    /** Opens a session: the login-type reply (Login, PhoneLogin, OnekeyRegist). */
    static void logIn(Ctx c, UserRecord u) throws ApiError {
        Call.member(u);
        double lng = number(c.req, "longitude");
        double lat = number(c.req, "latitude");
        if (lng != 0 || lat != 0) {
            u.base.addProperty("longitude", lng);
            u.base.addProperty("latitude", lat);
        }
        String district = str(c.req, "district");
        if (!empty(district)) {
            profile(c, u).addProperty("district", district);
        }
        u.lastOnline = System.currentTimeMillis();
        c.out.addProperty("sessionId", c.store.openSession(u));
        JsonObject info = new JsonObject();
        info.addProperty("username", userName(u));
        info.addProperty("password", u.password);
        info.addProperty("nickName", nick(u));
        info.addProperty("headurl", headUrl(u));
        info.addProperty("sex", oldSex(u));
        info.addProperty("telNo", u.mobile == null ? "" : u.mobile);
        info.addProperty("serverType", level(c, u));
        info.addProperty("isNeedFree", 0);
        c.out.add("dorsariaLoginRegistInfo", info);
        String[] host = host(c);
        JsonObject push = new JsonObject();
        push.addProperty("host", host[0]);
        push.addProperty("port", host[1]);
        push.addProperty("interval", 60);
        c.out.add("xmppPushInfo", push);
        JsonObject upload = new JsonObject();
        upload.addProperty("host", host[0]);
        upload.addProperty("port", host[1]);
        c.out.add("uploadAddrInfo", upload);
    }

    private static JsonObject onekeyMessage(Ctx c) {
        JsonObject m = new JsonObject();
        m.addProperty("flag", 0);
        m.addProperty("sendKeyword", "");
        m.addProperty("sendTarget", "");
        m.addProperty("registCode", c.store.token(6));
        return m;
    }

    // ---- users ----

    /** GetMyBasicInfo / UpdateMyBasicInfo keys kept as the older version's codes (age and birthday apart). */
    static final String[] PROFILE_KEYS = {"selfSign", "height", "weight", "province", "city", "nation", "income",
            "education", "isMarry", "blood", "constellation", "isHasHouse", "isHasCar", "profession", "religion",
            "hobby", "favorSport", "favorFood"};
    static final String[] CONDITION_KEYS = {"startHeight", "endHeight", "province", "city", "education", "marry"};

    static String userName(UserRecord u) {
        return String.valueOf(u.id);
    }

    static UserRecord byName(Ctx c, String name) {
        try {
            return c.store.users.get(Long.parseLong(name.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A registered member by user name. */
    static UserRecord target(Ctx c, String name) throws ApiError {
        UserRecord u = name == null ? null : byName(c, name);
        if (u == null || u.status != UserRecord.STATUS_NORMAL) {
            throw new ApiError(ApiError.FAILED, "用户不存在");
        }
        return u;
    }

    /** Another member than the caller. */
    static UserRecord other(Ctx c, String name) throws ApiError {
        UserRecord u = target(c, name);
        if (u == c.me) {
            throw new ApiError(ApiError.FAILED, "不能对自己操作");
        }
        return u;
    }

    /** The other members (the lists' candidates). */
    static List<UserRecord> others(Ctx c) {
        List<UserRecord> list = new ArrayList<>();
        for (UserRecord u : c.store.users.values()) {
            if (u != c.me && u.status == UserRecord.STATUS_NORMAL) {
                list.add(u);
            }
        }
        return list;
    }

    static JsonObject profile(Ctx c, UserRecord u) {
        return c.data.profiles.computeIfAbsent(u.id, id -> new JsonObject());
    }

    static JsonObject condition(Ctx c, UserRecord u) {
        return c.data.conditions.getOrDefault(u.id, new JsonObject());
    }

    /** Sets each key the fields give and forgets each they leave empty. */
    static void put(JsonObject to, JsonObject fields, String[] keys) {
        for (String key : keys) {
            JsonElement v = fields.get(key);
            if (v == null || v.isJsonNull() || v.isJsonPrimitive() && v.getAsString().trim().isEmpty()) {
                to.remove(key);
            } else {
                to.add(key, v);
            }
        }
    }

    /** A basic-info update's age code (the profile's) and birthday (the account's, with its age). */
    static void setAge(Ctx c, Integer age, String birthday) {
        if (age != null) {
            profile(c, c.me).addProperty("age", age);
        } else {
            profile(c, c.me).remove("age");
        }
        if (birthday != null && !birthday.trim().isEmpty()) {
            c.me.base.addProperty("birthday", birthday.trim());
            c.me.base.addProperty("age", AccountEndpoints.age(birthday));
        } else if (age != null && !c.me.base.has("birthday")) {
            c.me.base.addProperty("age", 18 + age);
        }
    }

    /** The friend condition asked for: a valid height range, the codes given. */
    static void setCondition(Ctx c, JsonObject asked) throws ApiError {
        Integer start = integerOrNull(asked, "startHeight");
        Integer end = integerOrNull(asked, "endHeight");
        if (start != null && end != null && start > end) {
            throw new ApiError(ApiError.FAILED, "身高范围无效");
        }
        JsonObject cond = new JsonObject();
        for (String key : CONDITION_KEYS) {
            Integer v = integerOrNull(asked, key);
            if (v != null) {
                cond.addProperty(key, v);
            }
        }
        c.data.conditions.put(c.me.id, cond);
    }

    /** 1 = man, 0 = woman (base.sex 0 = male, 1 = female). */
    static int oldSex(UserRecord u) {
        return u.base.has("sex") && u.base.get("sex").getAsInt() == 1 ? 0 : 1;
    }

    static String nick(UserRecord u) {
        return u.base.has("nickName") ? u.base.get("nickName").getAsString() : "";
    }

    /** The head picture; a path with "default" when the user has none (the older screens test for it). */
    static String headUrl(UserRecord u) {
        if (u.headUrl() != null && !u.headUrl().isEmpty()) {
            return u.headUrl();
        }
        return "default/head_" + (oldSex(u) == 1 ? "man" : "woman") + ".png";
    }

    /** The Age code: the older version's own, else from the account's age in years. */
    static Integer ageCode(Ctx c, UserRecord u) {
        JsonObject p = profile(c, u);
        if (p.has("age")) {
            return p.get("age").getAsInt();
        }
        if (u.base.has("age") && u.base.get("age").getAsInt() > 0) {
            return Math.max(0, Math.min(42, u.base.get("age").getAsInt() - 18));
        }
        return null;
    }

    static void putAge(JsonObject o, Ctx c, UserRecord u) {
        Integer age = ageCode(c, u);
        if (age != null) {
            o.addProperty("age", age);
        }
    }

    /** {userName, nickName, headUrl, age, province, city}: the card the lists show. */
    static JsonObject userCard(Ctx c, UserRecord u) {
        JsonObject o = new JsonObject();
        o.addProperty("userName", userName(u));
        o.addProperty("nickName", nick(u));
        o.addProperty("headUrl", headUrl(u));
        putAge(o, c, u);
        AccountEndpoints.copy(profile(c, u), o, "province", "city");
        return o;
    }

    private static JsonArray homeList(Ctx c, Comparator<UserRecord> order) {
        int sex = integer(c.req, "sex", -1);
        List<UserRecord> list = new ArrayList<>();
        for (UserRecord u : others(c)) {
            if (sex < 0 || oldSex(u) == sex) {
                list.add(u);
            }
        }
        list.sort(order);
        return toArray(page(list, c), u -> {
            JsonObject o = userCard(c, u);
            AccountEndpoints.copy(profile(c, u), o, "height", "selfSign");
            return o;
        });
    }

    /** The member level: one bought here (none completes), or the current version's VIP flag. */
    static int level(Ctx c, UserRecord u) {
        Integer bought = c.data.serviceLevels.get(u.id);
        if (bought != null) {
            return bought;
        }
        return u.base.has("isVip") && u.base.get("isVip").getAsInt() == 1 ? LEVEL_BLUE : 0;
    }

    private static int ucoin(UserRecord u) {
        return u.base.has("ucoin") ? u.base.get("ucoin").getAsInt() : 0;
    }

    /** How well the other meets the viewer's friend condition, 60..100 (60 when no condition is set). */
    private static int matching(Ctx c, UserRecord viewer, UserRecord other) {
        JsonObject cond = condition(c, viewer);
        JsonObject p = profile(c, other);
        int asked = 0;
        int met = 0;
        Integer height = integerOrNull(p, "height");
        if (cond.has("startHeight") || cond.has("endHeight")) {
            asked++;
            if (height != null && (!cond.has("startHeight") || height >= cond.get("startHeight").getAsInt())
                    && (!cond.has("endHeight") || height <= cond.get("endHeight").getAsInt())) {
                met++;
            }
        }
        for (String key : new String[]{"province", "city", "education"}) {
            if (cond.has(key)) {
                asked++;
                if (cond.get(key).getAsInt() == (integerOrNull(p, key) == null ? -1 : integerOrNull(p, key))) {
                    met++;
                }
            }
        }
        if (cond.has("marry")) {
            asked++;
            if (cond.get("marry").getAsInt() == (integerOrNull(p, "isMarry") == null ? -1 : integerOrNull(p, "isMarry"))) {
                met++;
            }
        }
        return asked == 0 ? 60 : 60 + 40 * met / asked;
    }

    private static double coordinate(UserRecord u, String key) {
        return u.base.has(key) && !u.base.get(key).isJsonNull() ? u.base.get(key).getAsDouble() : 0;
    }

    /** Distance in degrees (enough to order by); users without a place come last. */
    private static double distance(UserRecord a, UserRecord b) {
        if (!b.base.has("longitude") || !a.base.has("longitude")) {
            return Double.MAX_VALUE;
        }
        double dx = coordinate(a, "longitude") - coordinate(b, "longitude");
        double dy = coordinate(a, "latitude") - coordinate(b, "latitude");
        return Math.sqrt(dx * dx + dy * dy);
    }

    // ---- messages and invites ----

    /** A text message to the caller as the older version shows it (MsgInfo): the sender's card, the text, the match. */
    private static JsonObject msgInfo(Ctx c, JsonObject m) {
        UserRecord from = c.store.users.get(m.get("fromId").getAsLong());
        JsonObject o = userCard(c, from);
        AccountEndpoints.copy(profile(c, from), o, "height", "income", "nation", "education");
        o.add("content", m.get("content"));
        o.addProperty("createTime", time(m.get("sendTime").getAsLong()));
        o.addProperty("msgType", 0);
        o.addProperty("msgFeeType", 0);
        o.addProperty("matching", matching(c, c.me, from));
        return o;
    }

    /** Pushes a text message from a member to the older version's receiver (pushType 1), whichever version sent it. */
    static void pushMessage(Store store, JsonObject m) {
        Ctx c = new Ctx(null, store, new JsonObject());
        c.me = store.users.get(m.get("toId").getAsLong());
        if (c.me != null && store.users.containsKey(m.get("fromId").getAsLong())) {
            PushGateway.pushOld(store, c.me.id, 1, msgInfo(c, m));
        }
    }

    private static boolean wrote(Ctx c, UserRecord from, UserRecord to) {
        for (JsonObject m : c.store.messages) {
            if (m.get("fromId").getAsLong() == from.id && m.get("toId").getAsLong() == to.id) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject pendingInvite(Ctx c, UserRecord from, UserRecord to) {
        for (JsonObject inv : c.data.invites) {
            if (inv.get("from").getAsLong() == from.id && inv.get("to").getAsLong() == to.id
                    && inv.get("status").getAsInt() == 0) {
                return inv;
            }
        }
        return null;
    }

    private static void invite(Ctx c, UserRecord to, int payType, String time, String space, String desci) throws ApiError {
        if (pendingInvite(c, c.me, to) != null) {
            throw new ApiError(ApiError.FAILED, "已向Ta发出邀请，请等待回应");
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("inviteId", c.store.nextItemId());
        inv.addProperty("from", c.me.id);
        inv.addProperty("to", to.id);
        inv.addProperty("payType", payType);
        inv.addProperty("inviteTime", time);
        inv.addProperty("space", space);
        inv.addProperty("desci", desci);
        inv.addProperty("status", 0);
        inv.addProperty("createTime", now());
        c.data.invites.add(inv);
        JsonObject info = userCard(c, c.me);
        info.add("inviteId", inv.get("inviteId"));
        info.addProperty("content", desci);
        PushGateway.pushOld(c.store, to.id, 2, info);
    }

    /** The request's invite (inviteId), which the caller sent or received. */
    private static JsonObject invite(Ctx c) throws ApiError {
        long id = (long) number(c.req, "inviteId");
        for (JsonObject inv : c.data.invites) {
            if (inv.get("inviteId").getAsLong() == id
                    && (inv.get("from").getAsLong() == c.me.id || inv.get("to").getAsLong() == c.me.id)) {
                return inv;
            }
        }
        throw new ApiError(ApiError.FAILED, "邀请不存在");
    }

    // ---- album, pictures, orders ----

    /** The album pictures: the account's life items that are pictures. */
    static List<JsonObject> albums(UserRecord u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : u.lives) {
            if (item.has("url") && item.get("type").getAsInt() == 0) {
                list.add(item);
            }
        }
        return list;
    }

    static int roseCount(JsonObject item) {
        return item.has("roseCnt") ? item.get("roseCnt").getAsInt() : 0;
    }

    /** AlbumInfo as the viewer sees it: lockStatus 1 = may see it (public, own, or unlocked with roses). */
    private static JsonObject albumInfo(Ctx c, UserRecord owner, JsonObject item) {
        int rule = item.has("picRule") ? item.get("picRule").getAsInt() : 0;
        JsonObject o = new JsonObject();
        o.addProperty("albumId", item.get("id").getAsString());
        o.add("picUrl", item.get("url"));
        o.addProperty("picRule", rule);
        o.addProperty("lockStatus", rule == 0 || owner == c.me
                || c.data.unlocked.contains(c.me.id + ":" + item.get("id").getAsString()) ? 1 : 0);
        o.addProperty("roseCnt", roseCount(item));
        return o;
    }

    /** A new public picture of the member's album, saved from the picture's bytes. */
    static JsonObject addAlbum(Ctx c, byte[] picture) throws ApiError {
        JsonObject item = AccountEndpoints.dynamic(c.store, 0, saveMedia(c, "album", picture), null);
        item.addProperty("picRule", 0);
        item.addProperty("roseCnt", 0);
        c.me.lives.add(item);
        return item;
    }

    static JsonObject ownAlbum(Ctx c) throws ApiError {
        String id = str(c.req, "albumId");
        for (JsonObject item : albums(c.me)) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        throw new ApiError(ApiError.FAILED, "照片不存在");
    }

    /** The request's picture (picContent, Base64 JPEG). */
    private static byte[] picture(Ctx c) throws ApiError {
        String data = str(c.req, "picContent");
        byte[] bytes;
        try {
            bytes = data == null ? new byte[0] : Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new ApiError(ApiError.FAILED, "图片数据错误");
        }
        return bytes;
    }

    /** Stores a picture under media/ and returns its address on this server. */
    static String saveMedia(Ctx c, String folder, byte[] bytes) {
        String key = "old/" + folder + "/" + c.me.id + "_" + c.store.nextItemId() + ".jpg";
        c.store.putMedia(key, "image/jpeg", bytes);
        String[] host = host(c);
        return "http://" + host[0] + ":" + host[1] + "/" + MediaEndpoints.BUCKET + "/" + key;
    }

    /** This server's host and port as the client addressed it. */
    static String[] host(Ctx c) {
        String h = c.call.header("Host");
        if (h == null || h.isEmpty()) {
            h = "127.0.0.1:" + StandInServer.port();
        }
        int colon = h.lastIndexOf(':');
        return colon < 0 ? new String[]{h, "80"} : new String[]{h.substring(0, colon), h.substring(colon + 1)};
    }

    /** The caller's unpaid order (transNo). */
    private static JsonObject order(Ctx c) throws ApiError {
        String no = str(c.req, "transNo");
        for (JsonObject o : c.data.orders) {
            if (o.get("transNo").getAsString().equals(no) && o.get("user").getAsLong() == c.me.id) {
                if (!"unpaid".equals(o.get("status").getAsString())) {
                    throw new ApiError(ApiError.FAILED, "订单已支付");
                }
                return o;
            }
        }
        throw new ApiError(ApiError.FAILED, "订单不存在");
    }

    private interface GoodsRow {
        JsonObject row(int goodsType, Object[] goods);
    }

    private static JsonArray goods(int[] types, GoodsRow row) {
        JsonArray a = new JsonArray();
        for (int t : types) {
            a.add(row.row(t, GOODS.get(t)));
        }
        return a;
    }

    // ---- small helpers ----

    private interface Mapper<T> {
        JsonObject map(T item);
    }

    private static <T> JsonArray toArray(List<T> list, Mapper<T> mapper) {
        JsonArray a = new JsonArray();
        for (T item : list) {
            a.add(mapper.map(item));
        }
        return a;
    }

    /** The request's page (pageIndex from 1, pageSize default 20). */
    static <T> List<T> page(List<T> list, Ctx c) {
        int index = Math.max(1, integer(c.req, "pageIndex", 1));
        int size = integer(c.req, "pageSize", 20);
        if (size <= 0) {
            size = 20;
        }
        int from = (index - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String time(long ms) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ms), java.time.ZoneId.systemDefault()).format(TIME);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Integer integerOrNull(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty()) {
            return null;
        }
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return null;
        }
    }

    static int integer(JsonObject o, String key, int otherwise) {
        Integer v = integerOrNull(o, key);
        return v == null ? otherwise : v;
    }

    /** An id filter: null or below 1 = any. */
    private static Integer positive(JsonObject o, String key) {
        Integer v = integerOrNull(o, key);
        return v == null || v < 1 ? null : v;
    }

    private static double number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    private static String name(String[] names, JsonObject p, String key) {
        Integer code = integerOrNull(p, key);
        return code == null || code < 1 || code >= names.length ? "" : names[code];
    }

    private static void copyAll(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue());
        }
    }
}
