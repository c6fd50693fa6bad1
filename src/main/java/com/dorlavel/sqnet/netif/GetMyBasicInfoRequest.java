package com.dorlavel.sqnet.netif;

/**
 * 获得我的基本信息
 */
public class GetMyBasicInfoRequest extends Request {
}
