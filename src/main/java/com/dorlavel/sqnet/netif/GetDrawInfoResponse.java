/*
 * Response reporting withdrawable amounts; both counts are kept as strings exactly as set, so
 * callers must parse them before doing any arithmetic.
 */
package com.dorlavel.sqnet.netif;

/**
 * 获取可提现信息
 */
public class GetDrawInfoResponse extends Response {

    private String canGetRoseCnt;
    private String canDrawRmbCnt;

    public String getCanGetRoseCnt() {
        return canGetRoseCnt;
    }

    public void setCanGetRoseCnt(String canGetRoseCnt) {
        this.canGetRoseCnt = canGetRoseCnt;
    }

    public String getCanDrawRmbCnt() {
        return canDrawRmbCnt;
    }

    public void setCanDrawRmbCnt(String canDrawRmbCnt) {
        this.canDrawRmbCnt = canDrawRmbCnt;
    }
}
