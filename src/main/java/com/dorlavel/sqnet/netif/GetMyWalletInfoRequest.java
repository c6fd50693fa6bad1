package com.dorlavel.sqnet.netif;

/**
 * 资产明细
 */
public class GetMyWalletInfoRequest extends Request {
}
