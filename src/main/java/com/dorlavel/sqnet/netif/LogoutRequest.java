package com.dorlavel.sqnet.netif;

/**
 * 登录退出
 */

public class LogoutRequest extends Request {
}
