package com.dorlavel.sqnet.netif;

/**
 * Reply for updateMyCondition with no fields beyond Response's.
 */
public class UpdateMyConditionResponse extends Response
{
}
