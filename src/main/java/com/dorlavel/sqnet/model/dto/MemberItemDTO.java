package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

/**
 * Describes one purchasable membership option: type, price, discount, text for display and the
 * in-app product id. It has three constructors. The full one sets all seven fields. The
 * amount-only one leaves every other field null, and the empty one leaves all fields null for
 * setter-based filling.
 */
public class MemberItemDTO implements Serializable{
    private Integer type;       // 会员类型
    /**
     * Integer here, unlike the string amount in MerchantServiceItemDTO; callers must not mix the
     * two types.
     */
    private Integer amount;     // 价格（RMB)
    /**
     * Discount is kept as text, so it is shown as given and never used in arithmetic.
     */
    private String discount;    // 购买折扣
    private String desci;       // 描述
    private String display;     // UI显示内容
    private String productId;   // 内购项目ID
    private String corner;      // 右上角的文字，如“超值特惠”

    public MemberItemDTO() {
    }

    /**
     * The argument order matches the field order: type, amount, discount, desci, display,
     * productId, corner.
     */
    public MemberItemDTO(Integer type, Integer amount, String discount, String desci, String display, String productId, String corner) {
        this.type = type;
        this.amount = amount;
        this.discount = discount;
        this.desci = desci;
        this.display = display;
        this.productId = productId;
        this.corner = corner;
    }

    /**
     * Sets only the price; type and productId stay null and must be set before the item is used.
     */
    public MemberItemDTO(Integer amount) {
        this.amount = amount;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDesci() {
        return desci;
    }

    public void setDesci(String desci) {
        this.desci = desci;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
