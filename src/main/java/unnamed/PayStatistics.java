package unnamed;

import android.content.SharedPreferences;

import com.dorlavel.sqnet.basic.BasicApplication;

import java.util.HashMap;

/**
 * Small stored state of the old screens (one preference file): the message-list page, the last day
 * the head-picture prompt was shown, the push sound/vibration settings and the raw cache of the
 * "hotest" list; and the name of the action that led to a payment.
 */
public class PayStatistics {

    private static final String PREFS = "paystatistics";

    private static SharedPreferences prefs() {
        return BasicApplication.GetInstance().getSharedPreferences(PREFS, 0);
    }

    /**
     * Remembers what the user was doing when a payment was asked for (sent with GetTransNo): the
     * value the oldest version's screens keep (cn.dorsaria BasicApplication.setActivityNameForPay).
     */
    public static void SetActivityNameForPay(String name) {
        BasicApplication.GetInstance().setActivityNameForPay(name);
    }

    public static String GetActivityNameForPay() {
        return BasicApplication.GetInstance().getActivityNameForPay();
    }

    /** The message-list cache: "GetMsgList" holds the next page index (1 when none is stored). */
    public static HashMap<String, Object> GetMsglist() {
        HashMap<String, Object> cache = new HashMap<String, Object>();
        cache.put("GetMsgList", prefs().getInt("getmsglist", 1));
        return cache;
    }

    public static void SetGetMsgList(int pageIndex) {
        prefs().edit().putInt("getmsglist", pageIndex).commit();
    }

    /** The day ("yyyy-MM-dd") the head-picture prompt was last shown, "" before the first time. */
    public static String GetSaveDate() {
        return prefs().getString("savedate", "");
    }

    public static void SetSaveDate(String date) {
        prefs().edit().putString("savedate", date).commit();
    }

    /** Push settings, "1" on and "0" off: keys pushVoice and pushShake (both on by default). */
    public static HashMap<String, String> GetSetting() {
        HashMap<String, String> settings = new HashMap<String, String>();
        settings.put("pushVoice", prefs().getString("pushVoice", "1"));
        settings.put("pushShake", prefs().getString("pushShake", "1"));
        return settings;
    }

    public static void SetSetting(String pushVoice, String pushShake) {
        prefs().edit().putString("pushVoice", pushVoice).putString("pushShake", pushShake).commit();
    }

    /** Raw reply of the last "hotest" list (NetIfStub caches it for an offline first screen). */
    public static void SetNetDataCache(String json) {
        prefs().edit().putString("netdatacache", json).commit();
    }

    /** The cached "hotest" reply, or null before the first one. */
    public static String GetNetDataCache() {
        return prefs().getString("netdatacache", null);
    }

    /** Points the netif stack at another server root (NetIfStub keeps the root it loaded with). */
    public static void SetTest(String url) {
        ServerConfig.rootUrl = url;
    }
}
