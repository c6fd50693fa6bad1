// Stand-in for the app's backend (not served): one request as a handler sees it - path, headers,
// query, body - with helpers to read the body shapes the app sends (JSON object, bare JSON
// scalar, raw text) and to find the session's user.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;

public final class Call {

    public final String method;
    public final String path;
    public final Map<String, List<String>> headers;
    public final Map<String, String> query;
    public final byte[] bodyBytes;
    public final Store store;

    Call(String method, String path, Map<String, List<String>> headers, Map<String, String> query,
         byte[] bodyBytes, Store store) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = query;
        this.bodyBytes = bodyBytes;
        this.store = store;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    /** The body as text (UTF-8). */
    public String body() {
        return new String(bodyBytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The body as JSON; raw text that is not JSON becomes a JSON string. Empty body: JSON null. */
    public JsonElement json() {
        String text = body().trim();
        if (text.isEmpty()) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    /** The body as a JSON object (a request with a form of named values). */
    public JsonObject object() throws ApiError {
        JsonElement e = json();
        if (!e.isJsonObject()) {
            throw new ApiError(ApiError.FAILED, "请求参数错误");
        }
        return e.getAsJsonObject();
    }

    /** A bare value body (123, "123", "text", or raw text): its text. */
    public String text() throws ApiError {
        String t = body().trim();
        if (t.startsWith("\"")) {
            try {
                return JsonParser.parseString(t).getAsString();
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.FAILED, "请求参数错误");
            }
        }
        if (t.startsWith("{") || t.startsWith("[")) {
            throw new ApiError(ApiError.FAILED, "请求参数错误");
        }
        return t;
    }

    /** A bare number body (an id, a page): its value. */
    public long number() throws ApiError {
        try {
            return Long.parseLong(text().trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.FAILED, "请求参数错误");
        }
    }

    /** The SessionId header, or null. */
    public String sessionId() {
        String id = header("SessionId");
        return id == null || id.isEmpty() ? null : id;
    }

    /** The user of the session, in any state (registering users too). */
    public UserRecord user() throws ApiError {
        String id = sessionId();
        UserRecord user = id == null ? null : store.userOfSession(id);
        if (user == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** The user of the session, who has finished registering and is not frozen or closing. */
    public UserRecord member() throws ApiError {
        return member(user());
    }

    /** The user, refused when registration is unfinished or the account is frozen or closing. */
    static UserRecord member(UserRecord user) throws ApiError {
        if (user.status == UserRecord.STATUS_REGISTERING) {
            throw new ApiError(ApiError.INCOMPLETE, "请先完成注册");
        }
        if (user.status != UserRecord.STATUS_NORMAL) {
            throw new ApiError(ApiError.ACCOUNT_LOCKED, "账号不可用");
        }
        return user;
    }
}
