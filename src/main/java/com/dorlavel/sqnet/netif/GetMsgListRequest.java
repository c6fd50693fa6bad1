package com.dorlavel.sqnet.netif;

/**
 * 获取消息列表
 */
public class GetMsgListRequest extends PageRequest {
}
