package com.dorlavel.sqnet.netif;

/**
 * 修改密码
 */
public class ChangePwdResponse extends Response {
}
