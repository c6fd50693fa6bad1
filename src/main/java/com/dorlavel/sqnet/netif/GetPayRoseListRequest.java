package com.dorlavel.sqnet.netif;

/**
 * 获得购买玫瑰列表
 */
public class GetPayRoseListRequest extends Request {
}
