package com.dorlavel.sqnet.netif;

/**
 * Reply for SetAlbumRule with no fields beyond Response's.
 */
public class SetAlbumRuleResponse extends Response
{
}
