// Stand-in for the app's backend (not served): the server's in-memory data - accounts, sessions,
// text-message codes, uploaded media, issued upload tokens, published app versions and what
// each API group keeps. Every handler runs while holding this object's lock.
package server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    /** How long a text-message code stays valid. */
    public static final long CODE_TTL_MS = 5 * 60 * 1000L;

    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 100001;
    private long nextItemId = 1;

    public final Map<Long, UserRecord> users = new LinkedHashMap<>();
    public final Map<String, Long> userByMobile = new HashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    /** mobile -> [code, expiry ms] of the last code sent */
    public final Map<String, String[]> codes = new HashMap<>();
    /** media key (bucket path) -> bytes, and its content type */
    public final Map<String, byte[]> media = new HashMap<>();
    public final Map<String, String> mediaTypes = new HashMap<>();
    /** security token -> user id, issued with the upload credentials */
    public final Map<String, Long> uploadTokens = new HashMap<>();
    /** published app versions, oldest first: {vercode, vername, content, url, force} */
    public final List<JsonObject> versions = new ArrayList<>();
    /** reports about users (inform/submit): {id, from, targetId, reason, content, time} */
    public final List<JsonObject> informs = new ArrayList<>();
    /** the older version's own data (netif actions: profile codes, invites, roses, orders ...) */
    public final NetifEndpoints.Data netif = new NetifEndpoints.Data();
    /** the oldest version's own data (cn actions: gifts, gift settings, reward tasks, Weibo bindings) */
    public final DorsariaEndpoints.Data dorsaria = new DorsariaEndpoints.Data();
    /** the oldest version's member data (phones started, settings, blacklists) */
    public final DorsariaMemberEndpoints.Data dorsariaMember = new DorsariaMemberEndpoints.Data();
    /** profile visits: {viewer, target, time (ms), times, process, over} (act2: UserApi.saveAccess) */
    public final List<JsonObject> accesses = new ArrayList<>();
    /** activities, matchmakers, points, goods and orders (act2) */
    public final ActData act = new ActData();
    /** likes and passes (tabs2: UserApi.likeTarget): {from, to, status (1 like, 0 pass), time (ms)} */
    public final List<JsonObject> likes = new ArrayList<>();
    /** chat messages and notices (tabs2: MessageApi): MessageVO fields + isLike, received (taken by the receiver's app) */
    public final List<JsonObject> messages = new ArrayList<>();
    /** what the server pushed to users' devices (tabs2: PushGateway): {to, alias, message (Notice JSON), pulled (the phone took it)} */
    public final List<JsonObject> pushes = new ArrayList<>();
    /** when a user last opened a conversation (tabs2: MessageApi.openConverse): "uid:tid" -> time (ms) */
    public final Map<String, Long> converseViews = new HashMap<>();

    Store() {
        JsonObject current = new JsonObject();
        current.addProperty("vercode", 637);
        current.addProperty("vername", "6.2.17");
        current.addProperty("content", "");
        current.addProperty("url", "");
        current.addProperty("force", 0);
        versions.add(current);
        for (int i = 0; i < ProfileEndpoints.BACKGROUNDS.length; i++) {
            putMedia(ProfileEndpoints.BACKGROUNDS[i], "image/png", ProfileEndpoints.png(8, 8, 0x8090A0 + i * 0x0A0806));
        }
        DorsariaEndpoints.putGiftPictures(this);
    }

    /** The app version published last. */
    public JsonObject latestVersion() {
        return versions.get(versions.size() - 1);
    }

    /** Keeps an object of the media store. */
    public void putMedia(String key, String type, byte[] bytes) {
        media.put(key, bytes);
        mediaTypes.put(key, type);
    }

    public String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return s.toString();
    }

    public String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    public long nextItemId() {
        return nextItemId++;
    }

    public UserRecord userOfSession(String sessionId) {
        Long id = sessions.get(sessionId);
        return id == null ? null : users.get(id);
    }

    public UserRecord userByMobile(String mobile) {
        Long id = userByMobile.get(mobile);
        return id == null ? null : users.get(id);
    }

    public UserRecord createUser(String mobile) {
        UserRecord user = new UserRecord(nextUserId++, mobile, System.currentTimeMillis());
        users.put(user.id, user);
        if (mobile != null) {
            userByMobile.put(mobile, user.id);
        }
        return user;
    }

    /** Makes the number the user's login number (an earlier one no longer logs in). */
    public void bindMobile(UserRecord user, String mobile) {
        userByMobile.remove(user.mobile);
        userByMobile.put(mobile, user.id);
        user.mobile = mobile;
        user.base.addProperty("phone", mobile);
        user.base.addProperty("phoneAuth", 1);
    }

    public String openSession(UserRecord user) {
        String id = token(16);
        sessions.put(id, user.id);
        return id;
    }

    /** Checks and uses up the last code sent to the mobile. */
    public boolean useCode(String mobile, String code) {
        String[] sent = codes.get(mobile);
        if (sent == null || code == null || Long.parseLong(sent[1]) < System.currentTimeMillis()
                || !sent[0].equals(code.trim())) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }
}
