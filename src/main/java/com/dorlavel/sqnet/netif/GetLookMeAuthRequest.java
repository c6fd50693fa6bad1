package com.dorlavel.sqnet.netif;

/**
 * 获取看我权限设置
 */
public class GetLookMeAuthRequest extends Request {
}
