/*
 * Request body for uploadAlbum carrying one string, picContent, on top of the common Request
 * fields.
 */
package com.dorlavel.sqnet.netif;

public class UploadAlbumRequest extends Request
{
    private String picContent;


    public String getPicContent()
    {
        return picContent;
    }


    public void setPicContent(String picContent)
    {
        this.picContent = picContent;
    }

}
