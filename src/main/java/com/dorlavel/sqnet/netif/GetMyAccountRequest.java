package com.dorlavel.sqnet.netif;

/**
 * 我的帐号
 */
public class GetMyAccountRequest extends Request {
}
