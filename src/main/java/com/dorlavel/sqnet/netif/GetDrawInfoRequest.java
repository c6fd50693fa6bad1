package com.dorlavel.sqnet.netif;

/**
 * 获取可提现信息
 */
public class GetDrawInfoRequest extends Request {
}
