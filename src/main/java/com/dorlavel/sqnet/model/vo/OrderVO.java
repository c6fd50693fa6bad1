/*
 * Summarises one order as a plain bean holding an id, goods type and code, an amount, a status and
 * a pay type, with unchecked getters and setters and every field null until set.
 */
package com.dorlavel.sqnet.model.vo;

public class OrderVO {
    private Long id;
    private Integer goodsType;
    /**
     * amount is a String, unlike the Integer amount in GoodsVO, so it is shown as given and must
     * be parsed before any arithmetic.
     */
    private String amount;
    private Integer status;
    private Integer goodsCode;
    private Integer payType;


    public String getAmount() {
        return amount;
    }

    public Integer getGoodsCode() {
        return goodsCode;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public Long getId() {
        return id;
    }

    public Integer getPayType() {
        return payType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGoodsCode(Integer goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
