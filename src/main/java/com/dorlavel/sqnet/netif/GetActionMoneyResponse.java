package com.dorlavel.sqnet.netif;

/**
 * 获取活动兑换
 */
public class GetActionMoneyResponse extends Response {
}
