/*
 * Holds process-wide mutable state as public static fields: session and user values, cached view
 * data, counters, location, and option dictionaries keyed by name. loadCachedData fills the defend
 * flag, session id, user, config and dictionaries from stored preferences through MemberUtils, and
 * setSessionId and setUserInfo write back under the same keys it reads. The option lookups read
 * dictionaries or a list passed in, match on an item's code and return its text. isPrefixExpired
 * compares a per-type saved timestamp with the clock so callers can decide whether to fetch again.
 */
package com.dorlavel.sqnet.common;

import android.graphics.Typeface;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorlavel.lib.interfaces.OptionItem;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.dto.TaskDTO;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.vo.ActivitySignVO;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.dorlavel.sqnet.model.vo.CensusVO;
import com.dorlavel.sqnet.model.vo.ConfigVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserExtVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.StringUtils;
import app.view.ViewFinder;

/**
 * 全局共享的静态数据
 */
public final class GlobalData {

    // ─── 应用 UI ────────────────────────────────────────────────────────
    public static String defaultLabel = "default";

    /** 全局字体 */
    public static Typeface typeface;

    /** 状态栏高度（px，启动时取得） */
    public static int statusBarHeight;

    // ─── 会话 / 用户 ───────────────────────────────────────────────────
    public static String userToken = "";

    /**
     * Boxed Long that starts at 0 rather than null.
     */
    public static Long userId = 0L;

    /** 会话ID（持久化键 dorsaria_sessionid） */
    public static String sessionId = "";

    public static String deviceId;

    /** 当前用户信息（持久化键 dorsaria_cuser） */
    public static UserInfoVO userInfo;

    /** 当前用户统计数据 */
    public static CensusVO census;

    // ─── 用户数据 ───────────────────────────────────────────────────────
    public static ArrayList cachedList;

    public static UserListVO userList;

    public static UserDetailVO userDetail;

    public static Converse converse;

    // ─── 活动数据 ───────────────────────────────────────────────────────
    public static ActivityVO activity;

    public static ActivitySignVO activitySign;

    // ─── 计数 / 时间 ───────────────────────────────────────────────────
    public static int pendingCount;

    public static long lastRefreshTime;

    // ─── 位置缓存 ───────────────────────────────────────────────────────
    public static LocationInfo location;

    public static LocationInfo lastLocation;

    // ─── 状态 ───────────────────────────────────────────────────────────
    /** 防护状态（持久化键 DorsaRia_state_defend，值为 1 时启用） */
    public static boolean defendEnabled;

    public static long lastSyncTime;

    public static long lastActiveTime;

    /**
     * Starts at -1, while lastSyncTime and lastActiveTime start at the default 0.
     */
    public static long lastCheckTime = -1;

    /**
     * Same map type as the result of UserApi.getSameWeddingStats.
     */
    public static Map<Integer, Integer> sameWeddingCounts;

    /**
     * Starts true; nothing in this class sets it to false.
     */
    public static boolean firstLaunch = true;

    // ─── 字典缓存 ───────────────────────────────────────────────────────
    /** 全量字典缓存：key → 选项列表 */
    public static Map<String, List<OptionItem>> dictionaries = new HashMap<>();

    /** 地区选项缓存 */
    public static List<OptionItem> areaOptions = null;

    /** 学校选项缓存 */
    public static List<OptionItem> schoolOptions = null;

    /** 职业选项缓存 */
    public static List<OptionItem> jobOptions = null;

    // ─── 任务缓存 ───────────────────────────────────────────────────────
    public static final ArrayList cache = new ArrayList();

    /** 主任务 ID */
    private static final Integer MAIN_TASK_ID = 101;

    /** 主任务 DTO（任务 ID = 101） */
    public static final TaskDTO mainTask = new TaskDTO(MAIN_TASK_ID);

    /** 次要任务 ID */
    private static final Integer SECONDARY_TASK_ID = 102;

    /** 次要任务 DTO（任务 ID = 102） */
    public static final TaskDTO secondaryTask = new TaskDTO(SECONDARY_TASK_ID);

    public static final HashMap lookupCache = new HashMap();

    // ─── 静态工具方法 ───────────────────────────────────────────────────

    /**
     * 根据选项值查找在列表中的索引位置
     *
     * @param optionValue 选项值
     * @param options     选项列表
     * @return 对应索引，未找到返回 0
     */
    public static int indexOfOption(String optionValue, List options) {
        // A null list is treated as no match and gives 0.
        if (options == null) {
            return 0;
        }

        // Scans in order, so with duplicate codes the first position wins; a null optionValue
        // never matches because equals is called on the item's code.
        for (int i = 0; i < options.size(); i++) {
            OptionItem item = (OptionItem) options.get(i);
            if (item.getC().equals(optionValue)) {
                return i;
            }
        }

        // A miss also returns 0, so a caller cannot tell it apart from a match at the first
        // position.
        return 0;
    }

    /**
     * 根据字典键和选项值获取对应的文本值
     * <p>
     * 若未找到匹配项且字典键属于默认取首项的键，返回列表首项的值
     *
     * @param dictKey     字典键
     * @param optionValue 选项值
     * @return 选项文本值
     */
    public static String getOptionValue(String dictKey, String optionValue) {
        // Null when dictKey is absent from dictionaries, for example before loadCachedData has
        // filled it.
        List<OptionItem> list = getOptionList(dictKey);
        if (list == null) {
            return "";
        }

        // Matches on the code getC and returns the text getV; with items coded 1 and 2 and
        // optionValue 2, the second item's text comes back.
        for (OptionItem item : list) {
            if (item.getC().equals(optionValue)) {
                return item.getV();
            }
        }

        // 无匹配时，默认返回列表首项的值
        if (UserFieldUtils.scopeKeys.contains(dictKey)) {
            // Only keys listed in UserFieldUtils.scopeKeys fall back to the first item's text; any
            // other unmatched key gives an empty string.
            return list.get(0).getV();
        }

        return "";
    }

    /**
     * 在给定选项列表中查找匹配的文本值
     *
     * @param matchKey 匹配键（code）
     * @param options  选项列表
     * @return 对应 value 值，未命中返回空字符串
     */
    public static String getOptionValueFrom(String matchKey, List options) {
        if (options == null) {
            return "";
        }

        // Same matching as getOptionValue but with no first-item fallback, so every miss gives an
        // empty string.
        for (Object obj : options) {
            OptionItem item = (OptionItem) obj;
            if (item.getC().equals(matchKey)) {
                return item.getV();
            }
        }
        return "";
    }

    /**
     * 根据字典键获取选项列表
     *
     * @param dictKey 字典键
     * @return 选项列表（可能为 null）
     */
    public static List<OptionItem> getOptionList(String dictKey) {
        // Returns the list held in the map, not a copy, so changes to it change the cache.
        return dictionaries.get(dictKey);
    }

    // ─── 内部数据类 ─────────────────────────────────────────────────────

    public static final class LocationInfo {
        /**
         * These boxed fields stay null when the no-argument constructor is used.
         */
        public Double latitude;
        public Double longitude;
        public String city;
        public String district;

        public LocationInfo() {
        }

        public LocationInfo(Double latitude, Double longitude, String city, String district) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.city = city;
            this.district = district;
        }
    }

    public static final class SelectionState {
        /**
         * Both indexes start at -1, which lies outside any list index.
         */
        public int selectedIndex = -1;
        public int defaultIndex = -1;
        public String label;
    }

    // ─── 缓存加载 ───────────────────────────────────────────────────────

    /**
     * 从 SharedPreferences 加载持久化数据到内存
     * <p>
     * 加载项：状态、会话ID、用户信息、全局配置、各类字典数据（地区/学校/职业/数据字典）
     */
    public static void loadCachedData() {
        // 防护状态
        defendEnabled = MemberUtils.getInt("DorsaRia_state_defend") == 1;

        // 会话ID
        sessionId = MemberUtils.getString("dorsaria_sessionid");

        // 用户信息与全局配置
        try {
            // A missing key reads as an empty string and leaves userInfo null. userInfo is
            // assigned before the config is read, so a config parse failure still keeps the user,
            // while a user parse failure skips the config too since both sit in the same try
            // block.
            String userJson = MemberUtils.prefs.getString("dorsaria_cuser", "");
            userInfo = userJson == null || userJson.length() == 0
                    ? null : new GsonBuilder().create().fromJson(userJson, UserInfoVO.class);

            String configJson = MemberUtils.prefs.getString("dorsaria_config", "");
            ConfigVO config = configJson == null || configJson.length() == 0
                    ? null : new GsonBuilder().create().fromJson(configJson, ConfigVO.class);
            // Only a non-empty config that parsed is passed on. Otherwise UserFieldUtils.config
            // is left as it was.
            if (config != null) {
                // Properties are copied into the existing UserFieldUtils.config object rather than
                // replacing it.
                ViewFinder.copyProperties(config, UserFieldUtils.config);
            }
        } catch (Exception e) {
            // 解析异常静默忽略，保持默认状态
        }

        // 数据字典（字典映射表）
        dictionaries = (Map<String, List<OptionItem>>) MemberUtils.loadByType(
                MemberUtils.Type.dict, new TypeToken<Map<String, List<OptionItem>>>() {
                }.getType());
        // Falls back to an empty map so dictionaries is never null after loading and getOptionList
        // can call get on it.
        if (dictionaries == null) {
            dictionaries = new HashMap<>();
        }

        // 地区选项
        areaOptions = (List<OptionItem>) MemberUtils.loadByType(MemberUtils.Type.area, new TypeToken<List<OptionItem>>() {
        }.getType());

        // 学校选项
        schoolOptions = (List<OptionItem>) MemberUtils.loadByType(MemberUtils.Type.school, new TypeToken<List<OptionItem>>() {
        }.getType());

        // 职业选项
        jobOptions = (List<OptionItem>) MemberUtils.loadByType(MemberUtils.Type.jobs, new TypeToken<List<OptionItem>>() {
        }.getType());
    }

    /**
     * 判断指定类型数据的缓存时间戳是否已过期
     * <p>
     * 过期规则：dict 类型 1 天过期，其余类型 1 年过期；无时间戳视为过期
     *
     * @param type 数据类型
     * @return true = 已过期（需重新拉取），false = 未过期
     */
    public static boolean isPrefixExpired(MemberUtils.Type type) {
        String key = type.code;
        // For example, a type whose code is dict reads the key dorsaria_prefix_dict.
        String timestampKey = "dorsaria_prefix_" + key;

        long timestamp;
        try {
            // SharedPreferences.getLong throws ClassCastException when the key holds a string,
            // which sends control to the fallback below.
            timestamp = MemberUtils.prefs.getLong(timestampKey, 0L);
        } catch (Exception e) {
            // 时间戳以字符串形式保存时的回退读取
            String raw = MemberUtils.getString(timestampKey);
            // A numeric string such as 12345 becomes 12345L; anything non-numeric becomes 0 and so
            // counts as expired.
            timestamp = StringUtils.isNumeric(raw) ? Long.parseLong(raw) : 0L;
        }

        // Zero means no timestamp was saved, so the data is due to be fetched.
        if (timestamp == 0) {
            return true;
        }

        boolean isDict = key.equals("dict");
        // One day is 86,400,000 ms and one year 31,536,000,000 ms; the L suffix keeps 365 *
        // 86400000L in long arithmetic. A timestamp saved two days ago gives elapsed 172,800,000,
        // expired for dict but not for other types; elapsed exactly equal to the limit is not
        // expired.
        long elapsed = System.currentTimeMillis() - timestamp;

        if (isDict) {
            // dict 类型：1 天过期
            return elapsed > 86400000L ? true : false;
        } else {
            // 其余类型：1 年过期
            return elapsed > 365 * 86400000L ? true : false;
        }
    }

    // ─── 自定义快捷 setter ──────────────────────────────────────────────

    /**
     * 设置会话ID（同时持久化到 SP）
     *
     * @param id 会话ID
     */
    public static void setSessionId(String id) {
        // This updates both memory and the dorsaria_sessionid entry that loadCachedData reads back.
        sessionId = id;
        MemberUtils.saveString("dorsaria_sessionid", id);
    }

    /**
     * 设置用户信息（同时持久化到 SP）
     *
     * @param user 用户信息
     */
    public static void setUserInfo(UserInfoVO user) {
        // The user is stored under dorsaria_cuser, the key that loadCachedData parses back into
        // UserInfoVO.
        userInfo = user;
        MemberUtils.saveJson("dorsaria_cuser", user);
    }

    /**
     * 获取当前用户基础信息快捷方法
     *
     * @return 用户基础信息
     */
    public static UserBaseVO getUserBaseInfo() {
        // userInfo must be non-null, as after loadCachedData found a stored user or after
        // setUserInfo with a user, or this throws NullPointerException.
        return userInfo.getBase();
    }

    /**
     * 获取当前用户扩展信息快捷方法
     *
     * @return 用户扩展信息
     */
    public static UserExtVO getUserExtInfo() {
        // Same precondition on userInfo as getUserBaseInfo.
        return userInfo.getExt();
    }
}
