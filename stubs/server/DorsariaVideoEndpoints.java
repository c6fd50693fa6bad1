// Stand-in for the app's backend (not served): the oldest version's video calls (sent by
// unnamed.AlbumService) under api/cn/<method>, as DorsariaEndpoints serves its actions. A member
// saves a recorded video (the file and its first frame, sent as Base64 text), lists a member's
// videos and deletes its own. The files are media of the server; the videos are kept in
// Store.dorsaria.videos. No one reviews videos here: a saved video keeps status 0 and no operator.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.List;

final class DorsariaVideoEndpoints {

    private DorsariaVideoEndpoints() {
    }

    static void register(StandInServer.Router r) {
        DorsariaEndpoints.member(r, "doUploadVcr", c -> {
            byte[] file;
            try {
                file = DorsariaEndpoints.picture(NetifEndpoints.str(c.req, "file"));
            } catch (ApiError e) {
                throw new ApiError(ApiError.FAILED, "视频数据错误");
            }
            String name = NetifEndpoints.str(c.req, "resource");
            String extension = name != null && name.matches(".*\\.[A-Za-z0-9]+") ? name.substring(name.lastIndexOf('.')) : ".mp4";
            String key = "old/video/" + c.me.id + "_" + c.store.nextItemId() + extension.toLowerCase();
            String type = URLConnection.guessContentTypeFromName(key);
            c.store.putMedia(key, type == null ? "video/mp4" : type, file);
            String[] host = NetifEndpoints.host(c);
            String pic = NetifEndpoints.empty(NetifEndpoints.str(c.req, "pic")) ? ""
                    : NetifEndpoints.saveMedia(c, "video", DorsariaEndpoints.picture(NetifEndpoints.str(c.req, "pic")));
            String memo = NetifEndpoints.str(c.req, "memo");
            JsonObject video = new JsonObject();
            video.addProperty("id", c.store.nextItemId());
            video.addProperty("userid", c.me.id);
            video.addProperty("username", NetifEndpoints.userName(c.me));
            video.addProperty("pic", pic);
            video.addProperty("resource", "http://" + host[0] + ":" + host[1] + "/" + MediaEndpoints.BUCKET + "/" + key);
            video.addProperty("status", 0);
            video.addProperty("memo", memo == null ? "" : memo);
            video.addProperty("createtime", NetifEndpoints.now());
            video.addProperty("operator", "");
            video.addProperty("operatetime", "");
            videos(c).add(video);
            c.out.add("userVcr", video);
        });
        DorsariaEndpoints.member(r, "doQueryVcr", c -> {
            String name = NetifEndpoints.str(c.req, "username");
            UserRecord owner = NetifEndpoints.empty(name) ? c.me : NetifEndpoints.target(c, name);
            int size = Math.max(1, NetifEndpoints.integer(c.req, "pageSize", 20));
            int skip = (Math.max(1, NetifEndpoints.integer(c.req, "pageIndex", 1)) - 1) * size;
            JsonArray page = new JsonArray();
            for (JsonObject v : videos(c)) {
                if (v.get("userid").getAsLong() == owner.id && skip-- <= 0 && page.size() < size) {
                    page.add(v);
                }
            }
            c.out.add("userVcrs", page);
        });
        DorsariaEndpoints.member(r, "doDeleteVcr", c -> {
            long id = NetifEndpoints.integer(c.req, "vcrid", 0);
            JsonObject video = videos(c).stream()
                    .filter(v -> v.get("id").getAsLong() == id && v.get("userid").getAsLong() == c.me.id).findFirst().orElse(null);
            if (video == null) {
                throw new ApiError(ApiError.FAILED, "视频不存在");
            }
            videos(c).remove(video);
            for (String url : new String[]{video.get("resource").getAsString(), video.get("pic").getAsString()}) {
                c.store.media.remove(url.isEmpty() ? "" : url.substring(url.indexOf("/" + MediaEndpoints.BUCKET + "/") + MediaEndpoints.BUCKET.length() + 2));
            }
        });
    }

    private static List<JsonObject> videos(NetifEndpoints.Ctx c) {
        return c.store.dorsaria.videos;
    }
}
