package com.dorlavel.sqnet.netif;

/**
 * Reply for updateInviteStatus with no fields beyond Response's.
 */
public class UpdateInviteStatusResponse extends Response
{
}
