package com.dorlavel.sqnet.netif;

/**
 * Reply for SendInviteRcmdList with no fields beyond Response's.
 */
public class SendInviteRcmdListResponse extends Response
{
}
