package com.dorlavel.sqnet.netif;

/**
 * 获得开关信息
 */
public class GetPayHotInfoRequest extends Request {
}
