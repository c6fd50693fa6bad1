// Stand-in for the app's backend (not served): the own profile's parts that AccountEndpoints does not
// keep - the introduction, the meeting wish (a grade with its activities), favourite liked tags, the
// tag catalogues the edit screens choose from (personality / marriage tiles, hobby tree, meeting
// grades), the card backgrounds (served from the media store), the avatar check (auth/head) and
// reports about other users (inform/submit).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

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
        Store store = StandInServer.store();
        for (int i = 0; i < BACKGROUNDS.length; i++) {
            store.media.put(BACKGROUNDS[i], png(8, 8, 0x8090A0 + i * 0x0A0806));
            store.mediaTypes.put(BACKGROUNDS[i], "image/png");
        }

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
            JsonObject grade = body.has("code") && !body.get("code").isJsonNull() ? grade(body.get("code").getAsInt()) : null;
            if (grade == null) {
                throw new ApiError(ApiError.FAILED, "请选择见面方式");
            }
            JsonArray chosen = new JsonArray();
            if (body.has("codes") && body.get("codes").isJsonArray()) {
                for (JsonElement c : body.getAsJsonArray("codes")) {
                    int code = (int) c.getAsDouble();
                    if (!contains(grade.getAsJsonArray("list"), code)) {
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
            JsonObject inform = new JsonObject();
            inform.addProperty("id", call.store.nextItemId());
            inform.addProperty("from", u.id);
            inform.addProperty("targetId", other.id);
            inform.addProperty("reason", reason.trim());
            String content = AccountEndpoints.string(body, "content");
            inform.addProperty("content", content == null ? "" : content.trim());
            inform.addProperty("time", System.currentTimeMillis());
            call.store.informs.add(inform);
            return null;
        });

        r.api("portal/api/common/tags/get", call -> {
            String category = call.query.get("category");
            int group = "1".equals(category) ? 2 : "2".equals(category) ? 0 : -1;
            for (JsonElement g : Catalog.registerTags()) {
                if (g.getAsJsonObject().get("code").getAsInt() == group) {
                    return g.getAsJsonObject().getAsJsonArray("list");
                }
            }
            throw new ApiError(ApiError.FAILED, "标签分类不存在");
        });
        r.api("portal/api/common/tags/queryHobbies", call -> {
            JsonArray groups = new JsonArray();
            for (JsonElement g : Catalog.registerTags()) {
                if (g.getAsJsonObject().get("code").getAsInt() == 1) {
                    groups.add(g);
                }
            }
            return groups;
        });
        r.api("portal/api/common/tags/getMeeting", call -> meetingGrades());
        r.api("portal/api/common/resource/back/get", call -> BACKGROUNDS);
    }

    /** The meeting grades (TagTypeVO), each with the activities one may choose under it. */
    static JsonArray meetingGrades() {
        JsonArray grades = new JsonArray();
        grades.add(grade(401, "先聊聊天", 501, "语音通话", "视频聊天"));
        grades.add(grade(402, "喝杯咖啡", 511, "咖啡馆", "奶茶店", "书店"));
        grades.add(grade(403, "一起吃饭", 521, "火锅", "西餐", "家常菜"));
        grades.add(grade(404, "周末出游", 531, "公园散步", "看展览", "爬山", "看电影"));
        return grades;
    }

    /** A meeting grade or activity (TagsVO) by code, or null. */
    static JsonObject meetingTag(int code) {
        for (JsonElement g : meetingGrades()) {
            JsonObject grade = g.getAsJsonObject();
            if (grade.get("code").getAsInt() == code) {
                JsonObject tag = new JsonObject();
                tag.add("code", grade.get("code"));
                tag.add("name", grade.get("name"));
                return tag;
            }
            for (JsonElement t : grade.getAsJsonArray("list")) {
                if (t.getAsJsonObject().get("code").getAsInt() == code) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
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

    private static JsonObject grade(int code) {
        for (JsonElement g : meetingGrades()) {
            if (g.getAsJsonObject().get("code").getAsInt() == code) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject grade(int code, String name, int firstActivity, String... activities) {
        JsonObject g = new JsonObject();
        g.addProperty("code", code);
        g.addProperty("name", name);
        JsonArray list = new JsonArray();
        for (int i = 0; i < activities.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("code", firstActivity + i);
            t.addProperty("name", activities[i]);
            list.add(t);
        }
        g.add("list", list);
        return g;
    }

    private static boolean contains(JsonArray tags, int code) {
        for (JsonElement t : tags) {
            if (t.getAsJsonObject().get("code").getAsInt() == code) {
                return true;
            }
        }
        return false;
    }

    /** A small PNG of one colour (rgb), for the served background pictures. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write((rgb >> 16) & 0xFF);
                raw.write((rgb >> 8) & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] header = {0, 0, 0, 0, 0, 0, 0, 0, 8, 2, 0, 0, 0};
        putInt(header, 0, width);
        putInt(header, 4, height);
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.write(len, 0, 4);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        byte[] c = new byte[4];
        putInt(c, 0, (int) crc.getValue());
        out.write(c, 0, 4);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
