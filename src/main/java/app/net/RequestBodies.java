package app.net;

import com.dorlavel.sqnet.common.GlobalData;

import java.util.HashMap;
import java.util.Map;

import rb.s_2;
import rb.y;
import rb.z_2;

/**
 * 请求主体构建.
 *
 */
public final class RequestBodies {

    public static final s_2 JSON_MEDIA_TYPE;

    static {
        s_2 mediaType = null;
        // If parsing throws IllegalArgumentException, JSON_MEDIA_TYPE stays null and the class
        // still loads.
        try {
            mediaType = s_2.a("application/json; charset=utf-8");
        } catch (IllegalArgumentException e) {
            // media type stays null
        }
        JSON_MEDIA_TYPE = mediaType;
    }

    public static y toJsonBody(Object src) {
        return z_2.c(JSON_MEDIA_TYPE, u1.b_2.F(src));
    }

    /**
     * The string is sent unchanged, but it is still labelled as JSON.
     */
    public static y toTextBody(String src) {
        return z_2.c(JSON_MEDIA_TYPE, src);
    }

    /**
     *
     * @param name 参数名
     * @param value 单个参数值
     * @return 请求主体
     */
    public static y singletonBody(String name, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(name, value);
        return toJsonBody(params);
    }

    /**
     *
     * @return 包含基础参数的请求主体
     */
    public static y baseParamBody() {
        // Both values are read from GlobalData at call time, not cached.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", GlobalData.sessionId);
        params.put("channel", GlobalData.defaultLabel);
        w1.c_2.p("BaseParam", params);
        return toJsonBody(params);
    }

    /**
     * This fills the caller's own map and overwrites any sessionId or channel already in it.
     */
    public static y withBaseParams(HashMap<String, Object> params) {
        params.put("sessionId", GlobalData.sessionId);
        params.put("channel", GlobalData.defaultLabel);
        w1.c_2.p("BaseParam", params);
        return toJsonBody(params);
    }

}
