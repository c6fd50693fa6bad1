/*
 * Static helpers around the signed-in user stored in GlobalData. They check quotas, opening an
 * upgrade or real-name screen and returning false once a limit is reached, turn profile fields
 * into display text, and read profile fields by name through reflection. A name in extFieldNames
 * is read from the user's ext object and any other name from base. The static dailyLikeCount is
 * shared state: recordDailyLike persists it as "date,count" under a per-user key and
 * checkLikeLimit restores it from there. Limits come from the shared config object.
 */
package com.dorlavel.sqnet.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LifecycleOwner;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.AuthRealActivity;
import com.dorlavel.sqnet.activity.RightsActivity;
import com.dorlavel.sqnet.base.BaseTitleActivity;
import com.dorlavel.sqnet.common.util.MemberUtils;
import com.dorlavel.sqnet.model.ConsParams;
import com.dorlavel.sqnet.model.vo.BaseUser;
import com.dorlavel.sqnet.model.vo.CensusVO;
import com.dorlavel.sqnet.model.vo.ConfigVO;
import com.dorlavel.sqnet.model.vo.UserBaseVO;

import app.util2.DateUtils;
import app.net.ApiClient;
import app.net.RequestBodies;
import app.toast.ToastUtils;
import app.util.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class UserFieldUtils {

    /** 个人信息字段权限级别列表 */
    public static final List<String> scopeKeys = Arrays.asList("carScope", "houseScope", "childScope", "smokeScope", "drinkScope");
    public static final List<Integer> levelValues = Arrays.asList(0, 2, 6, 8, 10);
    /**
     * Each row pairs a profile field name with its display label.
     */
    public static final String[][] fieldLabels = new String[][]{
            {"height", "身高"}, {"birthday", "生日"}, {"school", "学校"}, {"edu", "学历"}, {"profession", "职业"}, {"income", "年收入"},
            {"house", "购房情况"}, {"car", "购车情况"}, {"areaNo", "现居住地"}, {"jiguan", "家乡"}, {"marry", "婚姻状况"},
    };
    /** 扩展信息字段列表 */
    public static final List<String> extFieldNames = Arrays.asList("jiguan", "weight", "blood", "nation", "religion", "marry", "child", "marryTime", "car", "house", "smoke", "drink", "familySituation", "weixin", "qq", "address");
    /** 个人资料显示项字段列表 */
    public static final String[] displayFieldNames = new String[]{
            "height", "star", "school", "edu", "profession", "income", "house", "car", "jiguan", "areaNo", "marry",
    };
    /** 地域选项对应字段列表 */
    public static final List<String> regionFieldNames = Arrays.asList("areaNo", "jiguan", "hukou");
    /**
     * Fields in this list are shown as their raw stored text, with no option or region lookup.
     */
    public static final List<String> addressFieldNames = Arrays.asList("school", "address");
    /** 直辖市、特别行政区名称：地区名含其一时只显示该名称 */
    public static final List<String> areaKeywords = Arrays.asList("北京", "天津", "上海", "重庆", "香港", "澳门");
    /** 省级名称后缀：地区名显示时截去其前面的部分 */
    public static final List<String> areaPrefixes = Arrays.asList("省", "自治区");

    /**
     * Every check method compares against limits in this one shared object, so changes to its
     * contents take effect on the next check.
     */
    public static final ConfigVO config = new ConfigVO();
    /** 用户今日点赞数 */
    public static int dailyLikeCount = 0;

    /** 记录今日点赞数 */
    public static void recordDailyLike() {
        // The counter is incremented before saving, so the stored record includes this like; after
        // the third like of the day it stores "<today>,3".
        UserFieldUtils.dailyLikeCount += 1;
        // The key is built per user id and must match the key checkLikeLimit reads back.
        String limitKey = "DorsaRia_limit_auth_like_" + GlobalData.getUserBaseInfo().getUserid();
        String likeRecord = DateUtils.dashDateFormat.format(new Date()) + "," + UserFieldUtils.dailyLikeCount;
        MemberUtils.saveString(limitKey, likeRecord);
    }

    public static void reportTaskProgress(LifecycleOwner owner, Long targetId, Integer process, Integer over) {
        try {
            Map<String, Object> bodyMap = new HashMap<>();
            bodyMap.put("targetId", targetId);
            // When process or over is null it is left out of the JSON body instead of being sent
            // as null.
            if (process != null) {
                bodyMap.put("process", process);
            }
            if (over != null) {
                bodyMap.put("over", over);
            }
            // The empty observer only subscribes to the returned LiveData; the response is
            // ignored, and any exception while building or sending the request is swallowed.
            ApiClient.create(UserApi.class).saveAccess(RequestBodies.toJsonBody(bodyMap)).observe(owner, data -> {
            });
        } catch (Exception ignored) {
        }
    }

    public static boolean checkLikeLimit(Context context) {
        // A user with both name-ID and video authentication skips this limit and is always
        // allowed.
        if (!hasRealNameAuth()) {
            String value = MemberUtils.getString("DorsaRia_limit_auth_like_" + GlobalData.getUserBaseInfo().getUserid());
            if (StringUtils.isNotBlank(value)) {
                // 检查是否为当天
                try {
                    String[] split = value.split(",");
                    String record = DateUtils.dashDateFormat.format(new Date());
                    if (split[0].equals(record)) {
                        // A record for today restores the count only while the in-memory count is
                        // 0, so once a like has been made this session the in-memory value wins;
                        // for example, "<today>,4" with memory at 0 gives 4.
                        if (UserFieldUtils.dailyLikeCount == 0) {
                            UserFieldUtils.dailyLikeCount = Integer.parseInt(split[1]);
                        }
                    }
                    else {
                        // A record from an earlier day resets the count to 0, while a malformed
                        // record is ignored by the catch and leaves the count unchanged.
                        UserFieldUtils.dailyLikeCount = 0;
                    }
                } catch (Exception ignored) {
                }
            }
            // The comparison is >=, so with a limit of 5 the fifth recorded like already blocks
            // the next one and opens the real-name screen.
            if (UserFieldUtils.dailyLikeCount >= UserFieldUtils.config.getLimitLikeReal()) {
                // 跳转到实名认证
                AuthRealActivity.start(context);
                return false;
            }
        }
        return true;
    }

    /**
     * <p>判断检索功能额度</p>
     *
     * @param baseActivity 基础窗口
     */
    public static boolean checkRetrieveLimit(BaseTitleActivity baseActivity) {
        CensusVO census = GlobalData.census;
        // VIP users, and any user while census is null, always pass; a null retrieve amount also
        // passes.
        if (!UserFieldUtils.hasVip() && census != null) {
            if (census.getRetrieveAmount() != null
                    && census.getRetrieveAmount() >= UserFieldUtils.config.getLimitRetrieve()) {
                RightsActivity.start(baseActivity, ConsParams.RIGHT_ENTER_RETRIEVE);
                return false;
            }
        }
        return true;
    }

    /**
     * <p>判断点赞功能额度（VIP）</p>
     *
     * @param context 上下文
     */
    public static boolean checkLikeVipLimit(Context context) {
        CensusVO census = GlobalData.census;
        // This follows the same rule as checkRetrieveLimit, using the like amount and the VIP like
        // limit.
        if (!UserFieldUtils.hasVip() && census != null) {
            if (census.getLikeAmount() != null
                    && census.getLikeAmount() >= UserFieldUtils.config.getLimitLikeVip()) {
                RightsActivity.start(context, ConsParams.RIGHT_ENTER_LIMIT);
                return false;
            }
        }
        return true;
    }

    /**
     * <p>判断发消息次数额度</p>
     *
     * @param context 上下文
     */
    public static boolean checkMsgLimit(Context context) {
        CensusVO census = GlobalData.census;
        if (!UserFieldUtils.hasVip() && census != null) {
            // Send amount is compared with getLimitLikeMsg; reaching it opens the rights screen
            // for messages and returns false.
            if (census.getSendAmount() != null
                    && census.getSendAmount() >= UserFieldUtils.config.getLimitLikeMsg()) {
                RightsActivity.start(context, ConsParams.RIGHT_ENTER_MESSAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * <p>按规则归整学历的值</p>
     *
     * @param baseUser 基础用户
     */
    public static void normalizeEdu(UserBaseVO baseUser) {
        Integer edu = baseUser.getEdu();
        if (edu == null) {
            return;
        }
        // A value of 4 becomes 3, anything above 6 is clamped to 6 (7 becomes 6), and all other
        // values, negatives included, are kept.
        if (edu == 4) {
            edu = 3;
        }
        else if (edu > 6) {
            edu = 6;
        }
        baseUser.setEdu(edu);
    }

    public static boolean isNullOrZero(Integer value) {
        return value == null || value == 0;
    }

    public static boolean isBlankValue(String value) {
        // The string "0" counts as blank here, as does null or whitespace.
        return value == null || StringUtils.isBlank(value) || "0".equals(value);
    }

    /**
     * <p>将字段显示为名称</p>
     *
     * @param user 用户
     * @param key  字段名
     * @return String
     */
    public static String getDisplayValue(BaseUser user, String key) {
        String v;
        if (addressFieldNames.contains(key)) {
            // "address" is an ext field and "school" a base field, so this branch reads from
            // whichever object holds the key.
            if (UserFieldUtils.extFieldNames.contains(key)) {
                v = getFieldValueByReflection(key, user.getExt());
            }
            else {
                v = getFieldValueByReflection(key, user.getBase());
            }
        }
        else if (key.equals(UserFieldUtils.displayFieldNames[4])) {
            // Only "profession" is mapped through jobOptions; every other option field goes
            // through getOptionValue by key.
            v = GlobalData.getOptionValueFrom(getFieldValueByReflection(key, user.getBase()), GlobalData.jobOptions);
        }
        else if (UserFieldUtils.regionFieldNames.contains(key)) {
            if (UserFieldUtils.extFieldNames.contains(key)) {
                v = getFieldValueByReflection(key, user.getExt());
            }
            else {
                v = getFieldValueByReflection(key, user.getBase());
            }

            if (StringUtils.isBlank(v)) {
                return null;
            }
            else {
                // 地区
                LocationHelper.AddressInfo addressInfo = LocationHelper.parseAddressByCode(v);
                if (addressInfo != null) {
                    // City is used when it is present and district otherwise, and a single
                    // trailing "区" is cut; province "A省" with no city and district "B区" gives
                    // "A省B".
                    v = addressInfo.province + (StringUtils.isBlank(addressInfo.city) ? addressInfo.district : addressInfo.city);
                    if (v.endsWith("区")) {
                        v = v.substring(0, v.length() - 1);
                    }
                    // areaNo gets the "现居住" prefix and jiguan gets "家乡", while hukou is returned
                    // with no prefix.
                    if (key.equals(UserFieldUtils.regionFieldNames.get(0))) {
                        v = "现居住" + v;
                    }
                    else if (key.equals(UserFieldUtils.regionFieldNames.get(1))) {
                        v = "家乡" + v;
                    }
                }
                else {
                    return null;
                }
            }
        }
        else {
            if (UserFieldUtils.extFieldNames.contains(key)) {
                // Other keys are mapped from their stored code to option text by
                // GlobalData.getOptionValue, keyed by field name.
                v = GlobalData.getOptionValue(key, getFieldValueByReflection(key, user.getExt()));
            }
            else {
                v = GlobalData.getOptionValue(key, getFieldValueByReflection(key, user.getBase()));
            }
        }

        return v;
    }

    /**
     * <p>使用反射获取值</p>
     *
     * @param key    键名
     * @param object 对象
     * @return String
     */
    public static String getFieldValueByReflection(String key, Serializable object) {
        if (object == null) {
            return null;
        }
        try {
            // getDeclaredField looks only at fields declared on the object's exact class, so a
            // field inherited from a superclass, or an unknown key, throws and gives null.
            Field field = object.getClass().getDeclaredField(key);
            field.setAccessible(true);
            if (field.get(object) == null) {
                return null;
            }
            else {
                // Non-string fields are turned to text with String.valueOf, so a numeric field
                // holding 0 gives "0", which isBlankValue treats as blank.
                return String.valueOf(field.get(object));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <p>获取当前用户资料中某字段的值</p>
     *
     * @param key    字段名
     * @return String
     */
    public static String getProfileValue(String key) {
        Serializable object;
        // This reads GlobalData.userInfo and applies the same ext-or-base rule as getDisplayValue.
        if (UserFieldUtils.extFieldNames.contains(key)) {
            object = GlobalData.userInfo.getExt();
        }
        else {
            object = GlobalData.userInfo.getBase();
        }
        return getFieldValueByReflection(key, object);
    }

    /**
     * <p>判断是否有头像认证</p>
     *
     * @return boolean
     */
    public static boolean hasHeadAuth() {
        return allNonZero(GlobalData.getUserBaseInfo().getHeadAuth());
    }

    /**
     * <p>判断是否同时有实名认证和视频认证</p>
     *
     * @return boolean
     */
    public static boolean hasRealNameAuth() {
        // Both flags must be non-null and non-zero; one authentication alone returns false.
        return allNonZero(GlobalData.getUserBaseInfo().getNameIdAuth(), GlobalData.getUserBaseInfo().getVideoAuth());
    }

    /**
     * <p>判断用户是否为角色1</p>
     *
     * @return boolean
     */
    public static boolean isMatchmakerEnabled() {
        Integer role = GlobalData.getUserBaseInfo().getRole();
        // Only a role of exactly 1 counts, and a null role returns false.
        return role != null && role == 1;
    }

    /**
     * <p>性别为男</p>
     *
     * @return boolean
     */
    public static boolean isMaleUser() {
        // Sex 0 is male; a null sex is not treated as male.
        return isZeroValue(GlobalData.getUserBaseInfo().getSex());
    }

    /**
     * <p>是否有充值会员</p>
     *
     * @return true 有会员
     */
    public static boolean hasVip() {
        // An isVip value that is null or 0 means no VIP; any other value means VIP.
        return allNonZero(GlobalData.getUserBaseInfo().getIsVip());
    }

    /**
     * <p>判断值不为空且等于0</p>
     *
     * @param value 值
     * @return boolean
     */
    public static boolean isZeroValue(Integer value) {
        // Unlike isNullOrZero, a null value returns false here.
        return value != null && value == 0;
    }

    /**
     * <p>判断所有值均不为空且不为0</p>
     *
     * @param values 值
     * @return boolean
     */
    public static boolean allNonZero(Integer... values) {
        // When no values are passed the loop never runs and the method returns true.
        for (Integer value : values) {
            if (value == null || value == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>判断网络是否可用，不可用时提示</p>
     *
     * @param context 上下文
     * @return true 可用
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same way as having no active network: the
        // user sees a toast and the method returns false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        ToastUtils.show(context, R.string.found_network_off);
        return false;
    }

    @SuppressLint("DefaultLocale")
    public static String randomBackgroundPath() {
        // nextInt(15) gives 0 to 14, so the path ranges from back_u21.jpg to back_u35.jpg.
        return String.format("static/config/back_u%d.jpg", new Random().nextInt(15) + 21);
    }
}
