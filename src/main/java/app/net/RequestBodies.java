/*
 * Builds JSON request bodies from objects, from single name-value pairs, or from maps extended
 * with the session id and channel taken from GlobalData.
 */
package app.net;

import com.dorlavel.sqnet.common.GlobalData;

import java.util.HashMap;
import java.util.Map;

import app.log.Logger;
import app.toast.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求主体构建.
 *
 */
public final class RequestBodies {

    public static final MediaType JSON_MEDIA_TYPE;

    static {
        MediaType mediaType = null;
        try {
            // If parsing throws, the constant stays null and every body below is created with a
            // null media type.
            mediaType = MediaType.get("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // media type stays null
        }
        JSON_MEDIA_TYPE = mediaType;
    }

    public static RequestBody toJsonBody(Object src) {
        return RequestBody.create(JSON_MEDIA_TYPE, ToastUtils.toJson(src));
    }

    public static RequestBody toTextBody(String src) {
        // The string is sent unchanged and labelled as JSON.
        return RequestBody.create(JSON_MEDIA_TYPE, src);
    }

    /**
     *
     * @param name 参数名
     * @param value 单个参数值
     * @return 请求主体
     */
    public static RequestBody singletonBody(String name, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(name, value);
        return toJsonBody(params);
    }

    /**
     *
     * @return 包含基础参数的请求主体
     */
    public static RequestBody baseParamBody() {
        Map<String, Object> params = new HashMap<>();
        // Values are read at call time, so a body built before a session id is set carries
        // whatever value GlobalData holds then.
        params.put("sessionId", GlobalData.sessionId);
        params.put("channel", GlobalData.defaultLabel);
        Logger.debug("BaseParam", params);
        return toJsonBody(params);
    }

    public static RequestBody withBaseParams(Map<String, Object> params) {
        // Writes into the caller's map, so the map must be mutable, and any existing sessionId or
        // channel entries are overwritten.
        params.put("sessionId", GlobalData.sessionId);
        params.put("channel", GlobalData.defaultLabel);
        Logger.debug("BaseParam", params);
        return toJsonBody(params);
    }

}
