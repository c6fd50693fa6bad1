package com.dorlavel.sqnet.netif;

/**
 * 获取我的择偶条件
 */
public class GetMyConditionRequest extends Request {
}
