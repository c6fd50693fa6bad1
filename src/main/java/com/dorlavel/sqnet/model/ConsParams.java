/*
 * Groups shared integer and string constants and two string-coded enums. The integer groups reuse
 * the same numbers, for example 1 is both RIGHT_ENTER_LIKE_ME and ORDER_ENTER_EXCHANGE, so a bare
 * int has meaning only alongside the field it came from. Privilege types run 0 to 6 and order
 * sources run 1 to 11. Goods types are 0, 2 and 3, with no 1. Message types and audit items are
 * plain string values.
 */
package com.dorlavel.sqnet.model;

/**
 * Fields of an interface are implicitly public static final, so other classes read them without an
 * instance.
 */
public interface ConsParams {

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_VIP = 0;

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_LIKE_ME = 1;

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_LIMIT = 2;

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_ACCESS = 3;

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_READ = 4;

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_MESSAGE = 5;

    /**
     * 特权类型.
     */
    int RIGHT_ENTER_RETRIEVE = 6;


    /**
     * 订单来源.
     */
    int ORDER_ENTER_EXCHANGE = 1;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_SPECIAL = 2;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_ALBUM = 3;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_MSG = 4;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_RECORD = 5;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_LIKE = 6;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_VIP = 7;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_SERVICE = 8;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_VIP_ACTIVE = 9;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_TASK = 10;

    /**
     * 订单来源.
     */
    int ORDER_ENTER_ACTIVE = 11;


    /**
     * 商品类型.
     */
    int GOODS_TYPE_VIP = 0;

    /**
     * 商品类型.
     */
    int GOODS_TYPE_ACTIVITY = 2;

    /**
     * 商品类型.
     */
    int GOODS_TYPE_SERVICE = 3;


    /**
     * 消息类型.
     */
    String MSG_TYPE_TEXT = "text";

    /**
     * 消息类型.
     */
    String MSG_TYPE_AUDIO = "audio";

    /**
     * 消息类型.
     */
    String MSG_TYPE_VIDEO = "video";

    /**
     * 消息类型.
     */
    String MSG_TYPE_IMAGE = "image";

    /**
     * 消息类型.
     */
    String MSG_TYPE_FILE = "file";

    /**
     * 消息类型.
     */
    String MSG_TYPE_LOCATION = "location";

    /**
     * 消息类型.
     */
    String MSG_TYPE_EXCHANGE_WX = "exchangeWeixin";

    /**
     * 消息类型.
     */
    String MSG_TYPE_AUDIT = "audit";

    /**
     * 消息类型.
     */
    String MSG_TYPE_SYSTEM = "system";

    /**
     * 消息类型.
     */
    String MSG_TYPE_APPOINT = "appointment";


    /**
     * 审核项.
     */
    String EXT_TYPE_AUDIT_ALBUM = "ALBUM";

    /**
     * 审核项.
     */
    String EXT_TYPE_AUDIT_HEAD = "HEADURL";

    /**
     * 审核项.
     */
    String EXT_TYPE_AUDIT_NICK = "NICKNAME";

    /**
     * 审核项.
     */
    String EXT_TYPE_AUDIT_HEART = "HEARTVOICE";

    long S_ID = 0;

    long YL_ID = 1;

    /**
     * 分享链接类型.
     */
    enum ShareType {

        /**
         * 邀请分享.
         */
        invite("invite"),

        /**
         * 个人详情分享.
         */
        detail("detail"),

        service("service"),

        activity("activity");

        /**
         * getCode returns this string, which matches the constant's name. ShareType.invite and
         * HelloType.invite share the code "invite", so the code alone does not tell the two enums
         * apart.
         */
        private final String code;

        ShareType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }

    /**
     * 打招呼类型.
     */
    enum HelloType {

        common("common"),

        invite("invite"),

        /**
         * 姓名和身份证身份认证邀请.
         */
        nameIdAuth("nameIdAuth"),

        /**
         * 手机邀请.
         */
        phoneAuth("phoneAuth");

        /**
         * As in ShareType, each code equals its constant's name, but the string is stored
         * separately, so renaming a constant leaves its code unchanged.
         */
        private final String code;

        HelloType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }

}
