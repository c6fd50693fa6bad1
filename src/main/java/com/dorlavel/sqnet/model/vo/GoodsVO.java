/*
 * Describes one purchasable item as a serializable bean: a numeric code and type, a price, a
 * discounted price and a first-purchase price, a time type and length, a service state, display
 * title and content, and a product id string. Each field is a nullable wrapper or String with a
 * plain getter and setter and no validation, so combining prices or lengths is left to callers.
 */
package com.dorlavel.sqnet.model.vo;

import java.io.Serializable;

public class GoodsVO implements Serializable {

    private Integer code;
    private Integer type;
    /**
     * amount, discountAmount and firstPrice are all Integer, and nothing here requires the
     * discount to be at most the amount; a caller computing a saving such as 100 minus 80 gets 20
     * only if both are set, and unboxing a null throws NullPointerException.
     */
    private Integer amount;
    private Integer discountAmount;
    private Integer timeType;
    private Integer timeLength;
    /**
     * 服务状态
     */
    private Integer serviceState;
    /**
     * 首次购买价格
     */
    private Integer firstPrice;
    private String title;
    private String content;

    /**
     * Plain String copied in and out as is, with no format or emptiness check.
     */
    private String appleProductId;

    public Integer getAmount() {
        return amount;
    }

    public String getAppleProductId() {
        return appleProductId;
    }

    public Integer getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public Integer getFirstPrice() {
        return firstPrice;
    }

    public Integer getServiceState() {
        return serviceState;
    }

    public Integer getTimeLength() {
        return timeLength;
    }

    public Integer getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDiscountAmount(Integer discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFirstPrice(Integer firstPrice) {
        this.firstPrice = firstPrice;
    }

    public void setServiceState(Integer serviceState) {
        this.serviceState = serviceState;
    }

    public void setTimeLength(Integer timeLength) {
        this.timeLength = timeLength;
    }

    public void setTimeType(Integer timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }


}
