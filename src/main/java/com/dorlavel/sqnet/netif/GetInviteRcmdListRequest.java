package com.dorlavel.sqnet.netif;

/**
 * 获取推荐邀约对象列表
 */
public class GetInviteRcmdListRequest extends PageRequest {
}
