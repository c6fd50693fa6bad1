package com.dorlavel.sqnet.netif;

/**
 * 获得优币列表
 */
public class GetPayUMoneyListRequest extends Request {
}
