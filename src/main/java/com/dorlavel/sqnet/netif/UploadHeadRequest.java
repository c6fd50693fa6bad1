/*
 * Request body for uploadHead with the same single picContent string as UploadAlbumRequest, kept
 * as a separate type.
 */
package com.dorlavel.sqnet.netif;

public class UploadHeadRequest extends Request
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
