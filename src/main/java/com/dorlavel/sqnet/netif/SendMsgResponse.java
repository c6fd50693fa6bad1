package com.dorlavel.sqnet.netif;

/**
 * Reply for SendMsg with no fields beyond Response's.
 */
public class SendMsgResponse extends Response
{
}
