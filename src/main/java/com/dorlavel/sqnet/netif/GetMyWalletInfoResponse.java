/*
 * Response describing wallet assets: a rose count and a draw count, both as strings, plus the list
 * of draw records.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.DrawRecordInfo;

import java.util.List;

public class GetMyWalletInfoResponse extends Response {

    private String roseCnt;
    private String drawCnt;
    /**
     * The field name is capitalised, unlike its siblings, but its accessors expose it as
     * drawRecordList, so reach it through getDrawRecordList and setDrawRecordList.
     */
    private List<DrawRecordInfo> DrawRecordList;

    public String getRoseCnt() {
        return roseCnt;
    }

    public void setRoseCnt(String roseCnt) {
        this.roseCnt = roseCnt;
    }

    public String getDrawCnt() {
        return drawCnt;
    }

    public void setDrawCnt(String drawCnt) {
        this.drawCnt = drawCnt;
    }

    public List<DrawRecordInfo> getDrawRecordList() {
        return DrawRecordList;
    }

    public void setDrawRecordList(List<DrawRecordInfo> drawRecordList) {
        DrawRecordList = drawRecordList;
    }
}
