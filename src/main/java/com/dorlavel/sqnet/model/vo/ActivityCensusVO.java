/*
 * Holds three Integer counters, total, joins and ends, as plain get/set pairs; each is null until
 * set, and nothing checks how the three relate.
 */
package com.dorlavel.sqnet.model.vo;

public class ActivityCensusVO {

    private Integer total;
    private Integer joins;
    private Integer ends;

    public Integer getEnds() {
        return ends;
    }

    public Integer getJoins() {
        return joins;
    }

    public Integer getTotal() {
        return total;
    }

    public void setEnds(Integer ends) {
        this.ends = ends;
    }

    public void setJoins(Integer joins) {
        this.joins = joins;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
