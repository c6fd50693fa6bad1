// Stand-in for the app's backend (not served): the matching part of UserApi (portal/api/user/...) -
// recommended users for the home cards, liking and passing (likeTarget), undoing a pass
// (retrieveTarget, cancelNotLike), the like lists (who liked me, the latest of them, whom I like,
// whom I passed), the visitors (from the visits act2's access/save keeps in Store.accesses) and the
// simple census the tabs show.
// Likes are an event log (Store.likes {from, to, status, time}): status 1 like, 0 pass, -1 a pass
// undone; a pair's state is its last event. A new like also sends the liked user a notice (from 0).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SocialEndpoints {

    /** Cards per recommendUser page. */
    static final int PAGE_SIZE = 10;
    /** How many likes list/likes/last gives. */
    static final int LAST_LIKES = 10;

    static final int LIKE = 1;
    static final int PASS = 0;
    static final int UNDONE = -1;

    private SocialEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.api("portal/api/user/recommendUser", call -> {
            UserRecord me = call.member();
            long page = Math.max(1, call.number());
            List<UserRecord> candidates = new ArrayList<>();
            for (UserRecord u : call.store.users.values()) {
                if (u != me && u.status == UserRecord.STATUS_NORMAL && state(call.store, me.id, u.id) == null
                        && !sameSex(me, u)) {
                    candidates.add(u);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (int) ((page - 1) * PAGE_SIZE); i < candidates.size() && i < page * PAGE_SIZE; i++) {
                list.add(withLikes(call.store, AccountEndpoints.detail(candidates.get(i), me), candidates.get(i), me));
            }
            return list;
        });
        r.api("portal/api/user/target/like", call -> {
            UserRecord me = call.member();
            JsonObject body = call.object();
            UserRecord target = target(call, body.get("target"));
            JsonElement status = body.get("status");
            if (status == null || status.isJsonNull()) {
                throw new ApiError(ApiError.FAILED, "请求参数错误");
            }
            boolean like = status.getAsJsonPrimitive().isBoolean() ? status.getAsBoolean() : status.getAsInt() == 1;
            Integer before = state(call.store, me.id, target.id);
            event(call.store, me.id, target.id, like ? LIKE : PASS);
            if (like && (before == null || before != LIKE)) {
                MessageEndpoints.send(call.store, MessageEndpoints.NOTICES, target.id, 1, "有人喜欢了你，快去看看吧", null, 0);
            }
            return null;
        });
        r.api("portal/api/user/target/retrieve", call -> {
            UserRecord me = call.member();
            undoPass(call.store, me, target(call, call.object().get("target")));
            return null;
        });
        r.api("portal/api/user/notLike/cancel", call -> {
            UserRecord me = call.member();
            undoPass(call.store, me, target(call, call.json()));
            return null;
        });
        r.api("portal/api/user/list/likes/last", call -> {
            List<JsonObject> all = likedBy(call.store, call.member());
            return users(call.store, all.subList(0, Math.min(LAST_LIKES, all.size())), "from", "likeTime");
        });
        r.api("portal/api/user/all/likeMe", call -> users(call.store, likedBy(call.store, call.member()), "from", "likeTime"));
        r.api("portal/api/user/all/iLike", call -> users(call.store, decided(call.store, call.member().id, LIKE), "to", "likeTime"));
        r.api("portal/api/user/all/notLike", call -> users(call.store, decided(call.store, call.member().id, PASS), "to", "likeTime"));
        r.api("portal/api/user/all/access", call -> {
            UserRecord me = call.member();
            JsonArray list = new JsonArray();
            for (JsonObject visit : ActEndpoints.visitsTo(call.store, me.id)) {
                UserRecord viewer = call.store.users.get(visit.get("viewer").getAsLong());
                if (viewer != null && viewer.status == UserRecord.STATUS_NORMAL) {
                    JsonObject row = listItem(viewer);
                    row.addProperty("accessTime", visit.get("time").getAsLong());
                    row.addProperty("viewTimes", visit.get("times").getAsInt());
                    list.add(row);
                }
            }
            return list;
        });
        r.api("portal/api/user/census/simple", call -> {
            UserRecord me = call.member();
            Store store = call.store;
            JsonObject census = new JsonObject();
            int likedToday = 0;
            int undoneToday = 0;
            for (JsonObject e : store.likes) {
                if (e.get("from").getAsLong() == me.id && today(e.get("time").getAsLong())) {
                    int status = e.get("status").getAsInt();
                    likedToday += status == LIKE ? 1 : 0;
                    undoneToday += status == UNDONE ? 1 : 0;
                }
            }
            int unread = 0;
            int likeMessagesToday = 0;
            for (JsonObject m : store.messages) {
                if (m.get("toId").getAsLong() == me.id && !m.get("received").getAsBoolean()) {
                    unread++;
                }
                if (m.get("fromId").getAsLong() == me.id && m.get("isLike").getAsInt() == 1
                        && today(m.get("sendTime").getAsLong())) {
                    likeMessagesToday++;
                }
            }
            List<JsonObject> visitors = ActEndpoints.visitsTo(store, me.id);
            int repeat = 0;
            int friends = 0;
            for (JsonObject visit : visitors) {
                repeat += visit.get("times").getAsInt() > 1 ? 1 : 0;
                friends += Integer.valueOf(LIKE).equals(state(store, me.id, visit.get("viewer").getAsLong())) ? 1 : 0;
            }
            census.addProperty("unreadCount", unread);
            census.addProperty("likeAmount", likedToday);
            census.addProperty("sendAmount", likeMessagesToday);
            census.addProperty("retrieveAmount", undoneToday);
            census.addProperty("accessAll", visitors.size());
            census.addProperty("accessFried", friends);
            census.addProperty("accessRepeat", repeat);
            census.addProperty("iLikeAll", decided(store, me.id, LIKE).size());
            census.addProperty("likeMeAll", likedBy(store, me).size());
            return census;
        });
    }

    /** The user's decision on target: 1 liked, 0 passed, null none (or a pass undone). */
    static Integer state(Store store, long from, long to) {
        Integer state = null;
        for (JsonObject e : store.likes) {
            if (e.get("from").getAsLong() == from && e.get("to").getAsLong() == to) {
                int status = e.get("status").getAsInt();
                state = status == UNDONE ? null : status;
            }
        }
        return state;
    }

    /** A user's detail (UserDetailVO) with how the viewer and the user decided on each other. */
    static JsonObject withLikes(Store store, JsonObject detail, UserRecord user, UserRecord viewer) {
        Integer imLike = state(store, viewer.id, user.id);
        Integer likeMe = state(store, user.id, viewer.id);
        if (imLike != null) {
            detail.addProperty("imLike", imLike);
        }
        if (likeMe != null) {
            detail.addProperty("likeMe", likeMe);
        }
        return detail;
    }

    /** UserListVO of a user. */
    static JsonObject listItem(UserRecord u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        for (String key : new String[]{"nickName", "sex", "areaNo", "age", "height", "wedding", "edu", "profession",
                "income", "star", "isVip"}) {
            if (u.base.has(key)) {
                o.add(key, u.base.get(key));
            }
        }
        o.addProperty("avatar", u.headUrl());
        o.addProperty("isOnline", u.online() ? 1 : 0);
        o.addProperty("registerTime", java.time.Instant.ofEpochMilli(u.registerTime).toString());
        return o;
    }

    private static UserRecord target(Call call, JsonElement id) throws ApiError {
        UserRecord target = null;
        try {
            target = id == null || id.isJsonNull() ? null : call.store.users.get(id.getAsLong());
        } catch (RuntimeException ignored) {
            // not a number
        }
        if (target == null || target.status != UserRecord.STATUS_NORMAL || target.id == call.user().id) {
            throw new ApiError(ApiError.FAILED, "用户不存在");
        }
        return target;
    }

    static void event(Store store, long from, long to, int status) {
        JsonObject e = new JsonObject();
        e.addProperty("from", from);
        e.addProperty("to", to);
        e.addProperty("status", status);
        e.addProperty("time", System.currentTimeMillis());
        store.likes.add(e);
    }

    private static void undoPass(Store store, UserRecord me, UserRecord target) throws ApiError {
        if (!Integer.valueOf(PASS).equals(state(store, me.id, target.id))) {
            throw new ApiError(ApiError.FAILED, "没有不喜欢记录");
        }
        event(store, me.id, target.id, UNDONE);
    }

    /** The pairs' last events where the user decided `status`, newest first. */
    static List<JsonObject> decided(Store store, long from, int status) {
        Map<Long, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject e : store.likes) {
            if (e.get("from").getAsLong() == from) {
                last.put(e.get("to").getAsLong(), e);
            }
        }
        return newestFirst(last, status);
    }

    /** The likes of the user by others (their last events are likes), newest first. */
    static List<JsonObject> likedBy(Store store, UserRecord me) {
        Map<Long, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject e : store.likes) {
            if (e.get("to").getAsLong() == me.id) {
                last.put(e.get("from").getAsLong(), e);
            }
        }
        return newestFirst(last, LIKE);
    }

    private static List<JsonObject> newestFirst(Map<Long, JsonObject> last, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : last.values()) {
            if (e.get("status").getAsInt() == status) {
                list.add(e);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject e) -> e.get("time").getAsLong()).reversed());
        return list;
    }

    /** UserListVO of the users named in the events' `who` field, with the event time as `timeKey`. */
    private static JsonArray users(Store store, List<JsonObject> events, String who, String timeKey) {
        JsonArray list = new JsonArray();
        for (JsonObject e : events) {
            UserRecord u = store.users.get(e.get(who).getAsLong());
            if (u != null && u.status == UserRecord.STATUS_NORMAL) {
                JsonObject row = listItem(u);
                row.addProperty(timeKey, e.get("time").getAsLong());
                list.add(row);
            }
        }
        return list;
    }

    private static boolean sameSex(UserRecord a, UserRecord b) {
        return a.base.has("sex") && b.base.has("sex") && a.base.get("sex").getAsInt() == b.base.get("sex").getAsInt();
    }

    static boolean today(long time) {
        ZoneId zone = ZoneId.systemDefault();
        return java.time.Instant.ofEpochMilli(time).atZone(zone).toLocalDate().equals(LocalDate.now(zone));
    }
}
