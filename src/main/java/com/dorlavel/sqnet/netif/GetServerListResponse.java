package com.dorlavel.sqnet.netif;


import com.dorlavel.sqnet.datatype.ServerInfo;
import java.util.List;

/**
 * 获取服务套餐列表
 */
public class GetServerListResponse extends Response {

    private List<ServerInfo> serverInfoList;

    public List<ServerInfo> getServerInfoList() {
        return serverInfoList;
    }

    public void setServerInfoList(List<ServerInfo> serverInfoList) {
        this.serverInfoList = serverInfoList;
    }
}
