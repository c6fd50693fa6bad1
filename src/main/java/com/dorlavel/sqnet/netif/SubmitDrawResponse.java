package com.dorlavel.sqnet.netif;

/**
 * Reply for SubmitDraw with no fields beyond Response's.
 */
public class SubmitDrawResponse extends Response
{
}
