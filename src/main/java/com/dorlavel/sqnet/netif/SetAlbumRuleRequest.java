/*
 * Request body for SetAlbumRule naming an album by albumId plus an integer picRule, which is sent
 * as 0 if never set.
 */
package com.dorlavel.sqnet.netif;

public class SetAlbumRuleRequest extends Request
{

    private String albumId;

    private int picRule;


    public String getAlbumId()
    {
        return albumId;
    }


    public void setAlbumId(String albumId)
    {
        this.albumId = albumId;
    }


    public int getPicRule()
    {
        return picRule;
    }


    public void setPicRule(int picRule)
    {
        this.picRule = picRule;
    }

}
