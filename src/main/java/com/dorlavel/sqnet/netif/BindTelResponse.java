package com.dorlavel.sqnet.netif;

/**
 * 绑定手机号码
 */
public class BindTelResponse extends Response {
}
