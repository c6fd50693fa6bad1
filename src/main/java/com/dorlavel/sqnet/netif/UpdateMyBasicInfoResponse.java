package com.dorlavel.sqnet.netif;

/**
 * Reply for updateMyBasicInfo with no fields beyond Response's.
 */
public class UpdateMyBasicInfoResponse extends Response
{
}
