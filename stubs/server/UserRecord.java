// Stand-in for the app's backend (not served): one account as the server keeps it. The profile
// parts are kept as the JSON the app reads (UserBaseVO, UserExtVO, UserDynamicVO ...).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class UserRecord {

    /** signed up (code checked) but registration not finished */
    public static final int STATUS_REGISTERING = 0;
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_FREEZE = 2;
    public static final int STATUS_CLOSING = 8;

    public final long id;
    public String mobile;
    public final long registerTime;
    public int status = STATUS_REGISTERING;
    public String password;

    /** UserBaseVO fields */
    public final JsonObject base = new JsonObject();
    /** UserExtVO fields */
    public final JsonObject ext = new JsonObject();
    /** UserDynamicVO of the avatar and the voice intro, or null */
    public JsonObject avatar;
    public JsonObject sound;
    /** life photos and texts (UserDynamicVO) */
    public final List<JsonObject> lives = new ArrayList<>();
    /** UserIntroduceVO */
    public final JsonObject introduce = new JsonObject();
    /** tag codes chosen per group */
    public final JsonArray hobbyTags = new JsonArray();
    public final JsonArray marriageTags = new JsonArray();
    public final JsonArray personalityTags = new JsonArray();
    public final JsonArray activityTags = new JsonArray();
    public Integer meetingTag;
    /** favourite liked tags: code -> the user's words about it */
    public final JsonObject favoriteTags = new JsonObject();
    public long lastOnline;

    UserRecord(long id, String mobile, long now) {
        this.id = id;
        this.mobile = mobile;
        this.registerTime = now;
        base.addProperty("userid", id);
        base.addProperty("phone", mobile);
        base.addProperty("phoneAuth", mobile == null ? 0 : 1);
        base.addProperty("isVip", 0);
        base.addProperty("headAuth", 0);
        base.addProperty("eduAuth", 0);
        base.addProperty("videoAuth", 0);
        base.addProperty("nameIdAuth", 0);
        base.addProperty("role", 0);
        base.addProperty("memberType", 0);
        base.addProperty("ucoin", 0);
        base.addProperty("status", STATUS_REGISTERING);
    }

    /** Seen in the last five minutes. */
    public boolean online() {
        return System.currentTimeMillis() - lastOnline < 5 * 60 * 1000L;
    }

    /** The avatar picture's key (base.headUrl), or null. */
    public String headUrl() {
        return base.has("headUrl") ? base.get("headUrl").getAsString() : null;
    }

    public void setStatus(int status) {
        this.status = status;
        base.addProperty("status", status);
    }
}
