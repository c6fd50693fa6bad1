/*
 * Carries one withdrawal record as a plain mutable bean: an int status plus string fields for
 * order number, channel, rose count, yuan amounts, description and creation time. Each getter and
 * setter reads or writes its field directly, with no validation or conversion, so any arithmetic
 * or comparison on the amount strings needs parsing first.
 */
package com.dorlavel.sqnet.datatype;

/**
 * Fields start at Java defaults, drawStatus at 0 and every String at null, until a setter fills
 * them.
 */
public class DrawRecordInfo {
    /**
     * 提现状态
     */
    private int drawStatus;

    /**
     * 提现订单号
     */
    private String transNo;

    /**
     * 提现渠道
     */
    private String drawChannel;

    /**
     * 提现玫瑰数量
     */
    private String drawRoseCnt;

    /**
     * 提现人民币数量(单位：元)
     */
    private String drawRmbCnt;

    /**
     * 最终到账人民币数量(单位：元)
     */
    private String gotRmbCnt;

    /**
     * 提现描述
     */
    private String drawDesc;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * The meaning of each drawStatus number is not defined in this class, so callers must agree on
     * the codes.
     */
    public int getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getDrawChannel() {
        return drawChannel;
    }

    public void setDrawChannel(String drawChannel) {
        this.drawChannel = drawChannel;
    }

    public String getDrawRoseCnt() {
        return drawRoseCnt;
    }

    public void setDrawRoseCnt(String drawRoseCnt) {
        this.drawRoseCnt = drawRoseCnt;
    }

    public String getDrawRmbCnt() {
        return drawRmbCnt;
    }

    public void setDrawRmbCnt(String drawRmbCnt) {
        this.drawRmbCnt = drawRmbCnt;
    }

    /**
     * gotRmbCnt is stored apart from drawRmbCnt and never derived from it here, so both must be
     * set.
     */
    public String getGotRmbCnt() {
        return gotRmbCnt;
    }

    public void setGotRmbCnt(String gotRmbCnt) {
        this.gotRmbCnt = gotRmbCnt;
    }

    public String getDrawDesc() {
        return drawDesc;
    }

    public void setDrawDesc(String drawDesc) {
        this.drawDesc = drawDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
