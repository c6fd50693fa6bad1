/*
 * Holds five counters, a total plus paid, unpaid, signed and unsigned counts, as a plain bean.
 */
package com.dorlavel.sqnet.model.vo;

public class StatisticsVO {

    /**
     * total is not computed from the other four; for example, setting payCount to 3 and unPayCount
     * to 2 leaves total at whatever was last set, 0 on a new object.
     */
    private Integer total;
    private Integer payCount;
    private Integer unPayCount;
    private Integer signCount;
    private Integer unSignCount;

    /**
     * Sets every counter to 0 so a new instance can be incremented or unboxed at once without null
     * checks; the setters can still store null later.
     */
    public StatisticsVO() {
        total = 0;
        payCount = 0;
        unPayCount = 0;
        signCount = 0;
        unSignCount = 0;
    }

    public Integer getPayCount() {
        return payCount;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getUnPayCount() {
        return unPayCount;
    }

    public Integer getUnSignCount() {
        return unSignCount;
    }

    public void setPayCount(Integer payCount) {
        this.payCount = payCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUnPayCount(Integer unPayCount) {
        this.unPayCount = unPayCount;
    }

    public void setUnSignCount(Integer unSignCount) {
        this.unSignCount = unSignCount;
    }
}
