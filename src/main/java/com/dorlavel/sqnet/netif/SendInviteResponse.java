package com.dorlavel.sqnet.netif;

/**
 * Reply for SendInvite with no fields beyond Response's.
 */
public class SendInviteResponse extends Response
{
}
