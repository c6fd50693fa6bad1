package com.dorlavel.sqnet.netif;

/**
 * Reply for SayHello with no fields beyond those Response declares.
 */
public class SayHelloResponse extends Response
{
}
