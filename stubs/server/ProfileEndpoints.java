// Stand-in for the app's backend (not served): the own profile's parts that AccountEndpoints does not
// keep - the introduction, the meeting wish (a grade with its activities), favourite liked tags, the
// tag catalogues the edit screens choose from (personality / marriage tiles, hobby tree, meeting
// grades), the card backgrounds (put in the media store by Store), the avatar check (auth/head) and
// reports about other users (inform/submit).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.util.Map;

final class ProfileEndpoints {

    /** At most this many liked tags may be favourites. */
    static final int MAX_FAVORITES = 3;

    /** The card backgrounds (media keys), as UserFieldUtils.randomBackgroundPath names them. */
    static final String[] BACKGROUNDS = new String[15];

    static {
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            BACKGROUNDS[i] = "static/config/back_u" + (21 + i) + ".jpg";
        }
    }

    private ProfileEndpoints() {
    }

    static void register(StandInServer.Router r) {
        r.api("portal/api/user/introduce/get", call -> call.member().introduce.deepCopy());
        r.api("portal/api/user/updateIntroduce", call -> {
            UserRecord u = call.user();
            for (Map.Entry<String, JsonElement> e : call.object().entrySet()) {
                if (!e.getKey().equals("bigdata") && !e.getValue().isJsonNull()) {
                    u.introduce.add(e.getKey(), e.getValue());
                }
            }
            return null;
        });
        r.api("portal/api/user/marriage/get", call -> AccountEndpoints.tags(call.member().marriageTags, null));
        r.api("portal/api/user/saveMeetTags", call -> {
            UserRecord u = call.user();
            JsonObject body = call.object();
            JsonObject grade = body.has("code") && !body.get("code").isJsonNull()
                    ? Catalog.group(Catalog.meetingGrades(), body.get("code").getAsInt()) : null;
            if (grade == null) {
                throw new ApiError(ApiError.FAILED, "请选择见面方式");
            }
            JsonArray chosen = new JsonArray();
            if (body.has("codes") && body.get("codes").isJsonArray()) {
                for (JsonElement c : body.getAsJsonArray("codes")) {
                    int code = (int) c.getAsDouble();
                    if (Catalog.group(grade.getAsJsonArray("list"), code) == null) {
                        throw new ApiError(ApiError.FAILED, "标签不存在: " + code);
                    }
                    chosen.add(code);
                }
            }
            u.meetingTag = grade.get("code").getAsInt();
            while (u.activityTags.size() > 0) {
                u.activityTags.remove(0);
            }
            u.activityTags.addAll(chosen);
            return null;
        });
        r.api("portal/api/user/saveFavoriteTag", call -> {
            UserRecord u = call.user();
            JsonObject body = call.object();
            String code = AccountEndpoints.string(body, "code");
            if (code == null || !u.hobbyTags.contains(new com.google.gson.JsonPrimitive(Integer.parseInt(code)))) {
                throw new ApiError(ApiError.FAILED, "只能收藏已选的兴趣标签");
            }
            if (!u.favoriteTags.has(code) && u.favoriteTags.size() >= MAX_FAVORITES) {
                throw new ApiError(ApiError.FAILED, "最多只能选择" + MAX_FAVORITES + "个");
            }
            String content = AccountEndpoints.string(body, "content");
            u.favoriteTags.addProperty(code, content == null ? "" : content.trim());
            return null;
        });
        r.api("portal/api/user/cancelFavoriteTag", call -> {
            UserRecord u = call.user();
            String code = AccountEndpoints.string(call.object(), "code");
            if (code == null || u.favoriteTags.remove(code) == null) {
                throw new ApiError(ApiError.FAILED, "该标签不是最喜欢的标签");
            }
            return null;
        });
        r.api("portal/api/user/auth/head", call -> {
            UserRecord u = call.member();
            String key = call.text().trim();
            if (!call.store.media.containsKey(key)) {
                throw new ApiError(ApiError.FAILED, "请先上传照片");
            }
            u.base.addProperty("headAuth", 1);
            return null;
        });
        r.api("portal/api/user/inform/submit", call -> {
            UserRecord u = call.member();
            JsonObject body = call.object();
            String target = AccountEndpoints.string(body, "targetId");
            UserRecord other = target == null ? null : call.store.users.get((long) Double.parseDouble(target));
            if (other == null || other == u) {
                throw new ApiError(ApiError.FAILED, "举报对象不存在");
            }
            String reason = AccountEndpoints.string(body, "reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw new ApiError(ApiError.FAILED, "请选择举报原因");
            }
            inform(call.store, u.id, other.id, reason.trim(), AccountEndpoints.string(body, "content"));
            return null;
        });

        r.api("portal/api/common/tags/get", call -> {
            String category = call.query.get("category");
            JsonObject group = Catalog.group(Catalog.registerTags(), "1".equals(category) ? 2 : "2".equals(category) ? 0 : -1);
            if (group == null) {
                throw new ApiError(ApiError.FAILED, "标签分类不存在");
            }
            return group.getAsJsonArray("list");
        });
        r.api("portal/api/common/tags/queryHobbies", call -> {
            JsonArray groups = new JsonArray();
            groups.add(Catalog.group(Catalog.registerTags(), 1));
            return groups;
        });
        r.api("portal/api/common/tags/getMeeting", call -> Catalog.meetingGrades());
        r.api("portal/api/common/resource/back/get", call -> BACKGROUNDS);
    }

    /** Files a report about a user (content may be null). */
    static void inform(Store store, long from, long targetId, String reason, String content) {
        JsonObject inform = new JsonObject();
        inform.addProperty("id", store.nextItemId());
        inform.addProperty("from", from);
        inform.addProperty("targetId", targetId);
        inform.addProperty("reason", reason);
        inform.addProperty("content", content == null ? "" : content.trim());
        inform.addProperty("time", System.currentTimeMillis());
        store.informs.add(inform);
    }

    /** Marks the liked tags (TagsVO list) the user made favourites: favorite 1 and the user's words. */
    static void markFavorites(JsonArray likeTags, UserRecord u) {
        for (JsonElement t : likeTags) {
            JsonObject tag = t.getAsJsonObject();
            String code = tag.get("code").getAsString();
            if (u.favoriteTags.has(code)) {
                tag.addProperty("favorite", 1);
                tag.add("content", u.favoriteTags.get(code));
            }
        }
    }

    /** A small PNG of one colour (rgb), for the served background pictures. */
    static byte[] png(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        return MediaEndpoints.png(image);
    }
}
