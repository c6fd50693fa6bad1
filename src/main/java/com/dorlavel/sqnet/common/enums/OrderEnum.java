/*
 * Enumerates two payment channels, each pairing a numeric code, 0 or 1, with a display label.
 */
package com.dorlavel.sqnet.common.enums;

public enum OrderEnum {
    PAY_WX(0, "微信"),
    PAY_ALI(1, "支付宝");

    public final Integer code;
    public final String label;

    OrderEnum(Integer code, String label) {
        this.code = code;
        this.label = label;
    }
}
