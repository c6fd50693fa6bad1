// Stand-in for the app's backend (not served): the oldest version's actions (cn.dorsaria, sent by
// unnamed.UserStub, GiftService, MessageStub, UserRelationStub) under api/cn/<method>. Requests and
// replies are the older version's (NetifEndpoints: JSON POST of the request bean, reply
// {responseId, responseCode, responseMessage, <fields>}), except that an ended session answers
// "600", on which the oldest screens log in again.
// Accounts, sessions, profile codes, visits, album pictures and invites are the ones the other
// versions keep; following is the current version's like (Store.likes: the fans of a member are
// those whose last word on them is a like), and U-coins are the account's base.ucoin. Its own data
// (gifts, gift settings, reward tasks, Weibo bindings) is kept in Store.dorsaria.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DorsariaEndpoints {

    static final String ROOT = NetifEndpoints.ROOT + "cn/";
    static final String SESSION_ENDED = "600";

    /** The gifts sold: {id, name, U-coins, charm}; their pictures are media/gift/<id>.png. */
    static final Object[][] GIFTS = {
            {1L, "玫瑰花", 0, 1}, {2L, "巧克力", 20, 5}, {3L, "泰迪熊", 50, 15}, {4L, "钻戒", 200, 60}};

    /** Reward tasks: type, title, U-coins. */
    static final Object[][] TASKS = {
            {"HEADURL", "上传头像", 20}, {"CONFESSION", "填写内心独白", 20}, {"USERDATA", "资料完整度达到90%", 30},
            {"ALBUM", "上传一张相册照片", 20}, {"SAYHELLO", "向心仪的她打招呼", 20}, {"INIVET", "发出一次约会邀请", 0},
            {"SHARE", "好友分享编号", 200}};

    /** The oldest version's own data, one per Store. */
    public static final class Data {
        /** {id, giftId, from, to, count, content, isPhone, status (0 waiting, 1 accepted, 2 refused), createTime} */
        public final List<JsonObject> userGifts = new ArrayList<>();
        /** account id -> {giftId, giftCount, isPhone, isMessage} */
        public final Map<Long, JsonObject> giftSettings = new HashMap<>();
        /** account id -> the reward tasks claimed */
        public final Map<Long, Set<String>> claimed = new HashMap<>();
        /** account id -> Weibo accounts bound (0 QQ, 1 Sina) */
        public final Map<Long, Set<Integer>> weibo = new HashMap<>();
        /** account id -> when the member last looked at the fans (ms) */
        public final Map<Long, Long> fansSeen = new HashMap<>();
        /** download task reports {user, spreadType, result, ucoin, memo} */
        public final List<JsonObject> spreadReports = new ArrayList<>();
        /** the members' videos (DorsariaVideoEndpoints), oldest first */
        public final List<JsonObject> videos = new ArrayList<>();
    }

    private DorsariaEndpoints() {
    }

    /** The gift pictures, kept as media of the server. */
    static void putGiftPictures(Store store) {
        for (Object[] g : GIFTS) {
            store.putMedia("gift/" + g[0] + ".png", "image/png", ProfileEndpoints.png(64, 64, 0xD04060 + 0x183000 * ((Long) g[0]).intValue()));
        }
    }

    static void register(StandInServer.Router r) {
        r.raw(ROOT + "doDorsariaLogin", call -> NetifEndpoints.serve(call, false, c -> {
            String name = NetifEndpoints.str(c.req, "username");
            UserRecord u = name == null ? null : c.store.userByMobile(name) != null ? c.store.userByMobile(name) : NetifEndpoints.byName(c, name);
            if (u == null || u.password == null || !u.password.equals(NetifEndpoints.str(c.req, "password"))) {
                throw new ApiError(ApiError.BAD_CREDENTIALS, "用户名或密码错误");
            }
            NetifEndpoints.logIn(c, u);
        }));
        member(r, "doLogout", c -> c.store.sessions.remove(NetifEndpoints.str(c.req, "sessionId")));
        member(r, "doAndroidUploadIcon", c -> {
            String url = NetifEndpoints.saveMedia(c, "head", picture(NetifEndpoints.str(c.req, "file")));
            AccountEndpoints.setAvatar(c.store, c.me, url);
            c.out.add("coreInfo", coreInfo(c.store, c.me));
        });
        member(r, "doOauthBind", c -> {
            int type = NetifEndpoints.integer(c.req, "type", -1);
            if ((type != 0 && type != 1) || NetifEndpoints.empty(NetifEndpoints.str(c.req, "openUid"))) {
                throw new ApiError(ApiError.FAILED, "微博账号无效");
            }
            data(c).weibo.computeIfAbsent(c.me.id, id -> new HashSet<>()).add(type);
            c.out.add("userCoreInfo", coreInfo(c.store, c.me));
        });
        member(r, "doQuerySysParam", c -> c.out.add("sysParam", sysParam(c)));

        // ---- reward tasks ----
        member(r, "doQueryUserExcite", c -> {
            c.out.addProperty("shareCode", shareCode(c.me));
            JsonArray tasks = new JsonArray();
            for (Object[] t : TASKS) {
                if (!"SAYHELLO".equals(t[0]) || NetifEndpoints.oldSex(c.me) == 1) {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", (String) t[0]);
                    o.addProperty("title", (String) t[1]);
                    o.addProperty("ucoin", (Integer) t[2]);
                    o.addProperty("status", done(c, (String) t[0]) ? 1 : 0);
                    tasks.add(o);
                }
            }
            c.out.add("userExcites", tasks);
        });
        member(r, "doUpdateUserExcite", c -> {
            String type = NetifEndpoints.str(c.req, "type");
            Object[] task = task(type);
            if (task == null || "SAYHELLO".equals(type) || "INIVET".equals(type)) {
                throw new ApiError(ApiError.FAILED, "任务无效");
            }
            if (done(c, type)) {
                throw new ApiError(ApiError.FAILED, "该奖励已领取");
            }
            UserRecord sharer = null;
            if ("HEADURL".equals(type) && c.me.headUrl() == null) {
                throw new ApiError(8001, "还没有头像");
            } else if ("CONFESSION".equals(type) && NetifEndpoints.empty(NetifEndpoints.str(NetifEndpoints.profile(c, c.me), "confession"))) {
                throw new ApiError(8009, "还没有内心独白");
            } else if ("USERDATA".equals(type) && percentage(c, c.me) < 90) {
                throw new ApiError(8010, "资料完整度不到90%");
            } else if ("ALBUM".equals(type) && NetifEndpoints.albums(c.me).isEmpty()) {
                throw new ApiError(8011, "还没有相册照片");
            } else if ("SHARE".equals(type)) {
                sharer = bySharecode(c, NetifEndpoints.str(c.req, "shareCode"));
                if (sharer == null || sharer == c.me) {
                    throw new ApiError(ApiError.FAILED, "分享编号无效");
                }
            }
            claim(c, c.me, type);
            if (sharer != null) {
                addUcoin(sharer, (Integer) task[2]);
            }
        });
        member(r, "doSpreadCensusReport", c -> {
            JsonObject report = c.req.deepCopy();
            report.addProperty("user", c.me.id);
            data(c).spreadReports.add(report);
        });
        member(r, "doSayHello4Girl", c -> {
            if (NetifEndpoints.oldSex(c.me) != 1) {
                throw new ApiError(ApiError.FAILED, "该任务仅限男士");
            }
            int greeted = 0;
            for (UserRecord u : c.store.users.values()) {
                if (greeted < 3 && u != c.me && u.status == UserRecord.STATUS_NORMAL && NetifEndpoints.oldSex(u) == 0 && !wrote(c, u)) {
                    MessageEndpoints.send(c.store, c.me.id, u.id, MessageEndpoints.TYPE_TEXT, "你好，很高兴认识你！", null, 0);
                    greeted++;
                }
            }
            if (greeted == 0) {
                throw new ApiError(ApiError.FAILED, "暂时没有可以打招呼的人");
            }
            if (!done(c, "SAYHELLO")) {
                claim(c, c.me, "SAYHELLO");
            }
        });

        // ---- following ----
        member(r, "doQueryAttention", c -> {
            boolean fans = "FANS".equals(NetifEndpoints.str(c.req, "type"));
            JsonArray users = new JsonArray();
            for (JsonObject e : fans ? SocialEndpoints.likedBy(c.store, c.me) : SocialEndpoints.decided(c.store, c.me.id, SocialEndpoints.LIKE)) {
                UserRecord u = c.store.users.get(e.get(fans ? "from" : "to").getAsLong());
                if (u != null && u.status == UserRecord.STATUS_NORMAL) {
                    users.add(coreInfo(c.store, u));
                }
            }
            if (fans) {
                data(c).fansSeen.put(c.me.id, System.currentTimeMillis());
            }
            c.out.add("userCoreInfos", users);
        });

        // ---- gifts ----
        member(r, "doQueryGift", c -> c.out.add("gifts", gifts(c)));
        member(r, "doQueryGiftSetting", c -> {
            JsonObject setting = setting(c, c.me).deepCopy();
            setting.add("gifts", gifts(c));
            c.out.add("giftSetting", setting);
        });
        member(r, "doUpdateGiftSetting", c -> {
            int isPhone = NetifEndpoints.integer(c.req, "isPhone", 1);
            int count = NetifEndpoints.integer(c.req, "giftCount", 0);
            if (gift(NetifEndpoints.integer(c.req, "giftId", 0)) == null) {
                throw new ApiError(ApiError.FAILED, "礼物不存在");
            }
            if (isPhone == 0 && count < 1) {
                throw new ApiError(ApiError.FAILED, "请最少设置一个礼物");
            }
            JsonObject setting = new JsonObject();
            setting.addProperty("giftId", NetifEndpoints.integer(c.req, "giftId", 0));
            setting.addProperty("giftCount", count);
            setting.addProperty("isPhone", isPhone);
            setting.addProperty("isMessage", NetifEndpoints.integer(c.req, "isMessage", 1));
            data(c).giftSettings.put(c.me.id, setting);
        });
        member(r, "doSendGift", c -> {
            UserRecord to = NetifEndpoints.other(c, NetifEndpoints.str(c.req, "targetUsername"));
            JsonElement list = c.req.get("sendGiftConditions");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new ApiError(ApiError.FAILED, "请选择礼物");
            }
            int cost = 0;
            for (JsonElement e : list.getAsJsonArray()) {
                Object[] g = gift(NetifEndpoints.integer(e.getAsJsonObject(), "giftId", 0));
                int count = NetifEndpoints.integer(e.getAsJsonObject(), "giftCount", 0);
                if (g == null || count < 1) {
                    throw new ApiError(ApiError.FAILED, "礼物无效");
                }
                cost += (Integer) g[2] * count;
            }
            if (ucoin(c.me) < cost) {
                throw new ApiError(NetifEndpoints.MUST_PAY, "U币不足，请充值");
            }
            addUcoin(c.me, -cost);
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject condition = e.getAsJsonObject();
                JsonObject gift = new JsonObject();
                gift.addProperty("id", c.store.nextItemId());
                gift.addProperty("giftId", NetifEndpoints.integer(condition, "giftId", 0));
                gift.addProperty("from", c.me.id);
                gift.addProperty("to", to.id);
                gift.addProperty("count", NetifEndpoints.integer(condition, "giftCount", 0));
                gift.addProperty("content", NetifEndpoints.str(condition, "content") == null ? "" : NetifEndpoints.str(condition, "content"));
                gift.addProperty("isPhone", NetifEndpoints.integer(condition, "isPhone", 0));
                gift.addProperty("status", 0);
                gift.addProperty("createTime", NetifEndpoints.now());
                data(c).userGifts.add(gift);
            }
            // the gift puts the sender among the receiver's fans
            if (!Integer.valueOf(SocialEndpoints.LIKE).equals(SocialEndpoints.state(c.store, c.me.id, to.id))) {
                SocialEndpoints.event(c.store, c.me.id, to.id, SocialEndpoints.LIKE);
            }
            c.out.add("userCoreInfo", coreInfo(c.store, c.me));
        });
        member(r, "doQueryUserGift", c -> {
            JsonArray gifts = new JsonArray();
            for (int i = data(c).userGifts.size() - 1; i >= 0; i--) {
                JsonObject g = data(c).userGifts.get(i);
                if (g.get("to").getAsLong() == c.me.id) {
                    JsonObject o = new JsonObject();
                    o.add("id", g.get("id"));
                    o.add("gift", giftJson(c, gift(g.get("giftId").getAsInt())));
                    o.add("giftCount", g.get("count"));
                    o.add("content", g.get("content"));
                    o.add("status", g.get("status"));
                    o.add("createTime", g.get("createTime"));
                    o.add("userCoreInfo", coreInfo(c.store, c.store.users.get(g.get("from").getAsLong())));
                    gifts.add(o);
                }
            }
            c.out.add("userGifts", gifts);
        });
        member(r, "doUpdateUserGift", c -> {
            long id = (long) NetifEndpoints.integer(c.req, "userGiftId", 0);
            int status = NetifEndpoints.integer(c.req, "userGiftStatus", -1);
            JsonObject gift = null;
            for (JsonObject g : data(c).userGifts) {
                if (g.get("id").getAsLong() == id && g.get("to").getAsLong() == c.me.id) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw new ApiError(ApiError.FAILED, "礼物不存在");
            }
            if (gift.get("status").getAsInt() != 0) {
                throw new ApiError(ApiError.FAILED, "该礼物已处理");
            }
            if (status != 1 && status != 2) {
                throw new ApiError(ApiError.FAILED, "状态无效");
            }
            gift.addProperty("status", status);
        });
    }

    /** An action of a signed-in member; an ended or unknown session answers "600". */
    static void member(StandInServer.Router r, String action, NetifEndpoints.Action body) {
        r.raw(ROOT + action, call -> {
            JsonObject reply = NetifEndpoints.serve(call, true, body);
            if (String.valueOf(ApiError.NOT_LOGGED_IN).equals(reply.get("responseCode").getAsString())) {
                reply.addProperty("responseCode", SESSION_ENDED);
            }
            return reply;
        });
    }

    private static Data data(NetifEndpoints.Ctx c) {
        return c.store.dorsaria;
    }

    /** A member's charm: visits, roses given to the album's pictures and the charm of gifts accepted. */
    static int charm(Store store, UserRecord u) {
        int charm = ActEndpoints.visitsTo(store, u.id).size() + u.lives.stream().mapToInt(NetifEndpoints::roseCount).sum();
        for (JsonObject g : store.dorsaria.userGifts) {
            if (g.get("to").getAsLong() == u.id && g.get("status").getAsInt() == 1) {
                charm += (Integer) gift(g.get("giftId").getAsInt())[3] * g.get("count").getAsInt();
            }
        }
        return charm;
    }

    static JsonObject coreInfo(Store store, UserRecord u) {
        JsonObject o = new JsonObject();
        o.addProperty("username", NetifEndpoints.userName(u));
        o.addProperty("nickName", NetifEndpoints.nick(u));
        o.addProperty("headurl", NetifEndpoints.headUrl(u));
        o.addProperty("sex", NetifEndpoints.oldSex(u));
        o.addProperty("charm", charm(store, u));
        return o;
    }

    private static JsonObject sysParam(NetifEndpoints.Ctx c) {
        UserRecord me = c.me;
        int level = NetifEndpoints.level(c, me);
        JsonObject p = new JsonObject();
        p.addProperty("simNumber", me.mobile == null ? "" : me.mobile);
        p.addProperty("isHasAction", level == 0 ? 1 : 0);
        int gifts = 0;
        for (JsonObject g : data(c).userGifts) {
            if (g.get("to").getAsLong() == me.id && g.get("status").getAsInt() == 0) {
                gifts++;
            }
        }
        p.addProperty("unhandledGiftCnt", gifts);
        int invites = 0;
        for (JsonObject inv : c.store.netif.invites) {
            if (inv.get("to").getAsLong() == me.id && inv.get("status").getAsInt() == 0) {
                invites++;
            }
        }
        p.addProperty("unhandledInviteCnt", invites);
        p.addProperty("lookMeCnt", ActEndpoints.visitsTo(c.store, me.id).size());
        List<JsonObject> fans = SocialEndpoints.likedBy(c.store, me);
        long seen = data(c).fansSeen.getOrDefault(me.id, 0L);
        p.addProperty("fanCnt", fans.size());
        p.addProperty("dynamicCnt", fans.stream().filter(e -> e.get("time").getAsLong() > seen).count());
        p.addProperty("attentionCnt", SocialEndpoints.decided(c.store, me.id, SocialEndpoints.LIKE).size());
        p.addProperty("percentage", percentage(c, me) + "%");
        p.addProperty("isVerifyPhone", me.mobile == null ? 0 : 1);
        Set<Integer> weibo = data(c).weibo.getOrDefault(me.id, new HashSet<>());
        p.addProperty("qqBlogStatus", weibo.contains(0) ? 1 : 0);
        p.addProperty("sinaBlogStatus", weibo.contains(1) ? 1 : 0);
        p.addProperty("vipStatus", level >= 12 ? 1 : level >= NetifEndpoints.LEVEL_BLUE ? 2 : 0);
        p.addProperty("charm", charm(c.store, me));
        return p;
    }

    /** How much of the older version's profile the member filled in, 0..100. */
    static int percentage(NetifEndpoints.Ctx c, UserRecord u) {
        JsonObject p = NetifEndpoints.profile(c, u);
        int filled = 0;
        for (String key : NetifEndpoints.PROFILE_KEYS) {
            if (p.has(key) && !NetifEndpoints.empty(p.get(key).getAsString())) {
                filled++;
            }
        }
        return filled * 100 / NetifEndpoints.PROFILE_KEYS.length;
    }

    // ---- tasks ----

    private static Object[] task(String type) {
        for (Object[] t : TASKS) {
            if (t[0].equals(type)) {
                return t;
            }
        }
        return null;
    }

    /** A task is done once claimed; the invite task once the member sent an invite. */
    private static boolean done(NetifEndpoints.Ctx c, String type) {
        if ("INIVET".equals(type)) {
            return c.store.netif.invites.stream().anyMatch(inv -> inv.get("from").getAsLong() == c.me.id);
        }
        return data(c).claimed.getOrDefault(c.me.id, new HashSet<>()).contains(type);
    }

    private static void claim(NetifEndpoints.Ctx c, UserRecord u, String type) {
        data(c).claimed.computeIfAbsent(u.id, id -> new HashSet<>()).add(type);
        addUcoin(u, (Integer) task(type)[2]);
    }

    /** The member's share code: the letter F and the account id. */
    private static String shareCode(UserRecord u) {
        return "F" + u.id;
    }

    private static UserRecord bySharecode(NetifEndpoints.Ctx c, String code) {
        if (code == null || !code.trim().matches("F\\d+")) {
            return null;
        }
        return c.store.users.get(Long.parseLong(code.trim().substring(1)));
    }

    private static boolean wrote(NetifEndpoints.Ctx c, UserRecord to) {
        return c.store.messages.stream().anyMatch(m -> m.get("fromId").getAsLong() == c.me.id && m.get("toId").getAsLong() == to.id);
    }

    static int ucoin(UserRecord u) {
        return u.base.has("ucoin") ? u.base.get("ucoin").getAsInt() : 0;
    }

    private static void addUcoin(UserRecord u, int ucoin) {
        u.base.addProperty("ucoin", ucoin(u) + ucoin);
    }

    // ---- gifts ----

    private static Object[] gift(long id) {
        for (Object[] g : GIFTS) {
            if ((Long) g[0] == id) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject giftJson(NetifEndpoints.Ctx c, Object[] g) {
        String[] host = NetifEndpoints.host(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", (Long) g[0]);
        o.addProperty("name", (String) g[1]);
        o.addProperty("url", "http://" + host[0] + ":" + host[1] + "/" + MediaEndpoints.BUCKET + "/gift/" + g[0] + ".png");
        o.addProperty("ucoin", (Integer) g[2]);
        o.addProperty("charm", (Integer) g[3]);
        return o;
    }

    private static JsonArray gifts(NetifEndpoints.Ctx c) {
        JsonArray a = new JsonArray();
        for (Object[] g : GIFTS) {
            a.add(giftJson(c, g));
        }
        return a;
    }

    /** The member's gift setting; by default the phone number is open to all, with a text message on gifts. */
    private static JsonObject setting(NetifEndpoints.Ctx c, UserRecord u) {
        JsonObject setting = data(c).giftSettings.get(u.id);
        if (setting == null) {
            setting = new JsonObject();
            setting.addProperty("giftId", (Long) GIFTS[0][0]);
            setting.addProperty("giftCount", 1);
            setting.addProperty("isPhone", 1);
            setting.addProperty("isMessage", 1);
        }
        return setting;
    }

    /** A picture sent as Base64 text, decoded whole as a server reads it. */
    static byte[] picture(String text) throws ApiError {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(text == null ? "" : text);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new ApiError(ApiError.FAILED, "图片数据错误");
        }
        return bytes;
    }
}
