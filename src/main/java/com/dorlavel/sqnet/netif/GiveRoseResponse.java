/*
 * Adds nothing to Response; everything it reports comes from the base class.
 */
package com.dorlavel.sqnet.netif;

public class GiveRoseResponse extends Response {
}
