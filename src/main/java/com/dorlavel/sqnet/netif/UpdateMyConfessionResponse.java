package com.dorlavel.sqnet.netif;

/**
 * Reply for updateMyConfession with no fields beyond Response's.
 */
public class UpdateMyConfessionResponse extends Response
{
}
