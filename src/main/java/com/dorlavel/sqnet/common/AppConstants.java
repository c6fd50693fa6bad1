/*
 * Holds app-wide static values: a mutable token and cached URL, fixed tab text sizes, default
 * avatar paths, and, in UrlConstants, the addresses of the agreement, privacy, face-authentication
 * and service pages.
 */
package com.dorlavel.sqnet.common;

/**
 * 应用级常量
 * <p>
 * 拆分为模块子类：
 * <ul>
 *   <li>{@link UrlConstants} — URL 地址</li>
 * </ul>
 */
public final class AppConstants {

    public static String mobileToken;

    public static String cachedUrl = "";

    public static final int[] tabTextSizes = new int[]{21, 18};

    /** 默认头像路径 [男, 女] */
    public static final String[] defaultAvatars = {
            "head/default_boy.png",
            "head/default_girl.png"
    };

    // ===== URL 常量子类 =====
    /**
     * URL 地址定义
     * <p>
     * 包含服务协议、隐私政策、人脸认证协议等地址，均附带时间戳参数
     */
    public static final class UrlConstants {
        /** 用户协议地址 */
        public static final String agreementUrl;

        /** 隐私政策地址 */
        public static final String privacyPolicyUrl;

        /** 人脸认证协议地址 */
        public static final String faceAuthUrl;

        /** 服务协议地址 */
        public static final String serviceProtocolUrl;

        static {
            // Each address gets a v query parameter from the clock, set once when UrlConstants is
            // first initialised, so it stays fixed for the process; each line reads the clock
            // separately, so the four values can differ.
            faceAuthUrl = "https://www.sample-site.example/faceAuthenticationProtocol.html?v=" + System.currentTimeMillis();
            agreementUrl = "https://app.sample-site.example/agreement.html?v=" + System.currentTimeMillis();
            privacyPolicyUrl = "https://app.sample-site.example/private-policy.html?v=" + System.currentTimeMillis();
            serviceProtocolUrl = "https://app.sample-site.example/service-protocal.html?v=" + System.currentTimeMillis();
        }
    }
}
