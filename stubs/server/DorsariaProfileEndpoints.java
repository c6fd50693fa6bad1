// Stand-in for the app's backend (not served): the oldest version's profile and album actions
// (cn.dorsaria, sent by unnamed.UserStub, UserFriendConditionStub and AlbumService) under
// api/cn/<method>, served as DorsariaEndpoints serves its own.
// The profile is the older version's (its option codes in NetifEndpoints' profiles, nick name,
// age and birthday in the account), with the member's e-mail, QQ and WeChat beside them; the friend
// condition is the older version's; the album is the account's pictures (the ones the older version
// shows), each keeping its name, time, the members who like it and its remarks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DorsariaProfileEndpoints {

    /** UserCoreInfo's profile codes, kept under the older version's keys. */
    static final String[] CORE_KEYS = {"selfSign", "height", "weight", "province", "city", "nation", "income", "education",
            "blood", "constellation", "email"};
    /** UserExternalInfo's. */
    static final String[] EXTERNAL_KEYS = {"isMarry", "isHasHouse", "isHasCar", "profession", "religion", "hobby",
            "favorSport", "favorFood", "qq", "weixin"};

    private DorsariaProfileEndpoints() {
    }

    static void register(StandInServer.Router r) {
        // ---- own profile and friend condition ----
        DorsariaEndpoints.member(r, "doQueryMyUserinfo", c -> {
            c.out.add("userCoreInfo", fullCoreInfo(c, c.me));
            JsonObject external = new JsonObject();
            AccountEndpoints.copy(NetifEndpoints.profile(c, c.me), external, EXTERNAL_KEYS);
            c.out.add("userExternalInfo", external);
        });
        DorsariaEndpoints.member(r, "doUpdate", c -> {
            JsonObject core = object(c.req, "userCoreInfo");
            JsonObject external = object(c.req, "userExternalInfo");
            String nick = NetifEndpoints.str(core, "nickName");
            if (NetifEndpoints.empty(nick)) {
                throw new ApiError(ApiError.FAILED, "昵称不能为空");
            }
            c.me.base.addProperty("nickName", nick.trim());
            JsonObject p = NetifEndpoints.profile(c, c.me);
            NetifEndpoints.put(p, core, CORE_KEYS);
            NetifEndpoints.put(p, external, EXTERNAL_KEYS);
            NetifEndpoints.setAge(c, NetifEndpoints.integerOrNull(core, "age"), NetifEndpoints.str(core, "birthday"));
            c.out.add("userCoreInfo", fullCoreInfo(c, c.me));
        });
        DorsariaEndpoints.member(r, "doQueryMyFriendCondition", c ->
                c.out.add("userFriendCondition", NetifEndpoints.condition(c, c.me)));
        DorsariaEndpoints.member(r, "doUpdateFriendCondition", c ->
                NetifEndpoints.setCondition(c, object(c.req, "userFriendCondition")));

        // ---- album ----
        DorsariaEndpoints.member(r, "doAlbumQuery", c -> {
            String name = NetifEndpoints.str(c.req, "username");
            UserRecord owner = NetifEndpoints.empty(name) ? c.me : NetifEndpoints.target(c, name);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject item : NetifEndpoints.albums(owner)) {
                if (owner == c.me || !item.has("picRule") || item.get("picRule").getAsInt() == 0) {
                    shown.add(item);
                }
            }
            JsonArray albums = new JsonArray();
            for (JsonObject item : NetifEndpoints.page(shown, c)) {
                albums.add(albumItem(item));
            }
            c.out.add("albums", albums);
        });
        DorsariaEndpoints.member(r, "doAndroidAlbumUpdate", c -> {
            JsonObject item = NetifEndpoints.addAlbum(c, DorsariaEndpoints.picture(NetifEndpoints.str(c.req, "file")));
            item.addProperty("picName", NetifEndpoints.str(c.req, "picName") == null ? "" : NetifEndpoints.str(c.req, "picName"));
            item.addProperty("createTime", NetifEndpoints.now());
            JsonObject added = albumItem(item);
            c.out.add("id", added.get("id"));
            c.out.add("resource", added.get("resource"));
            c.out.add("createtime", added.get("createtime"));
            c.out.add("userCoreInfo", DorsariaEndpoints.coreInfo(c.store, c.me));
        });
        DorsariaEndpoints.member(r, "doAlbumDelete", c -> {
            c.me.lives.remove(NetifEndpoints.ownAlbum(c));
        });
        DorsariaEndpoints.member(r, "doUserAlbumLike", c -> {
            JsonArray likes = list(album(c, NetifEndpoints.str(c.req, "albumid")), "likedBy");
            for (JsonElement id : likes) {
                if (id.getAsLong() == c.me.id) {
                    throw new ApiError(ApiError.FAILED, "你已经喜欢过这张照片了");
                }
            }
            likes.add(c.me.id);
        });
        DorsariaEndpoints.member(r, "doQueryUserAlbumLike", c -> {
            List<UserRecord> likers = new ArrayList<>();
            for (JsonElement id : list(album(c, NetifEndpoints.str(c.req, "albumid")), "likedBy")) {
                UserRecord u = c.store.users.get(id.getAsLong());
                if (u != null && u.status == UserRecord.STATUS_NORMAL) {
                    likers.add(u);
                }
            }
            Collections.reverse(likers);
            JsonArray users = new JsonArray();
            for (UserRecord u : NetifEndpoints.page(likers, c)) {
                users.add(fullCoreInfo(c, u));
            }
            c.out.add("userCoreInfos", users);
        });
        DorsariaEndpoints.member(r, "doUserAlbumRemark", c -> {
            JsonObject item = album(c, NetifEndpoints.str(c.req, "albumid"));
            String content = NetifEndpoints.str(c.req, "content");
            if (NetifEndpoints.empty(content)) {
                throw new ApiError(ApiError.FAILED, "不能发送空消息");
            }
            if (content.trim().length() > 50) {
                throw new ApiError(ApiError.FAILED, "评论不能超过50字");
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("id", c.store.nextItemId());
            remark.addProperty("from", c.me.id);
            remark.addProperty("content", content.trim());
            remark.addProperty("time", NetifEndpoints.now());
            list(item, "remarks").add(remark);
        });
        DorsariaEndpoints.member(r, "doQueryUserAlbumRemark", c -> {
            JsonObject item = album(c, NetifEndpoints.str(c.req, "albumid"));
            List<JsonObject> remarks = new ArrayList<>();
            for (JsonElement e : list(item, "remarks")) {
                remarks.add(0, e.getAsJsonObject());
            }
            JsonArray shown = new JsonArray();
            for (JsonObject remark : NetifEndpoints.page(remarks, c)) {
                UserRecord from = c.store.users.get(remark.get("from").getAsLong());
                JsonObject o = new JsonObject();
                o.add("id", remark.get("id"));
                o.add("albumid", item.get("id"));
                o.add("content", remark.get("content"));
                o.add("time", remark.get("time"));
                o.addProperty("username", NetifEndpoints.userName(from));
                o.add("userCoreInfo", DorsariaEndpoints.coreInfo(c.store, from));
                shown.add(o);
            }
            c.out.add("userAlbumRemarks", shown);
        });
        DorsariaEndpoints.member(r, "doDeleteUserAlbumRemark", c -> {
            List<Long> ids = new ArrayList<>();
            JsonElement asked = c.req.get("remarkids");
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement id : asked.getAsJsonArray()) {
                    if (id.isJsonPrimitive()) {
                        ids.add(id.getAsLong());
                    }
                }
            }
            List<JsonElement[]> found = new ArrayList<>();
            for (UserRecord owner : c.store.users.values()) {
                for (JsonObject item : NetifEndpoints.albums(owner)) {
                    for (JsonElement remark : item.has("remarks") ? item.getAsJsonArray("remarks") : new JsonArray()) {
                        if (ids.remove(remark.getAsJsonObject().get("id").getAsLong())) {
                            if (owner != c.me && remark.getAsJsonObject().get("from").getAsLong() != c.me.id) {
                                throw new ApiError(ApiError.FAILED, "不能删除别人的评论");
                            }
                            found.add(new JsonElement[]{item.get("remarks"), remark});
                        }
                    }
                }
            }
            if (!ids.isEmpty()) {
                throw new ApiError(ApiError.FAILED, "评论不存在");
            }
            for (JsonElement[] f : found) {
                f[0].getAsJsonArray().remove(f[1]);
            }
        });
    }

    /** The member's UserCoreInfo with the profile: codes, age code, birthday, phone, fans, completeness. */
    private static JsonObject fullCoreInfo(NetifEndpoints.Ctx c, UserRecord u) {
        JsonObject o = DorsariaEndpoints.coreInfo(c.store, u);
        AccountEndpoints.copy(NetifEndpoints.profile(c, u), o, CORE_KEYS);
        NetifEndpoints.putAge(o, c, u);
        AccountEndpoints.copy(u.base, o, "birthday");
        o.addProperty("telNum", u.mobile == null ? "" : u.mobile);
        o.addProperty("heartCnt", SocialEndpoints.likedBy(c.store, u).size());
        o.addProperty("isOnline", u.online() ? 1 : 0);
        o.addProperty("percentage", DorsariaEndpoints.percentage(c, u) + "%");
        return o;
    }

    private static JsonObject object(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The item's list under key, made when it has none. */
    private static JsonArray list(JsonObject item, String key) {
        if (!item.has(key)) {
            item.add(key, new JsonArray());
        }
        return item.getAsJsonArray(key);
    }

    /** A member's album picture by its id. */
    private static JsonObject album(NetifEndpoints.Ctx c, String id) throws ApiError {
        for (UserRecord u : c.store.users.values()) {
            for (JsonObject item : NetifEndpoints.albums(u)) {
                if (item.get("id").getAsString().equals(id)) {
                    return item;
                }
            }
        }
        throw new ApiError(ApiError.FAILED, "照片不存在");
    }

    /** AlbumItem: id, address, name, time and counts. */
    private static JsonObject albumItem(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("resource", item.get("url"));
        o.addProperty("picName", item.has("picName") ? item.get("picName").getAsString() : "");
        o.addProperty("createtime", item.has("createTime") ? item.get("createTime").getAsString() : "");
        o.addProperty("likeCnt", item.has("likedBy") ? item.getAsJsonArray("likedBy").size() : 0);
        o.addProperty("remarkCnt", item.has("remarks") ? item.getAsJsonArray("remarks").size() : 0);
        return o;
    }
}
