package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.AlbumInfo;

/**
 * Reply for uploadAlbum returning an AlbumInfo that fastjson fills through setAlbumInfo; it stays
 * null if absent.
 */
public class UploadAlbumResponse extends Response
{
    private AlbumInfo albumInfo;


    public AlbumInfo getAlbumInfo()
    {
        return albumInfo;
    }


    public void setAlbumInfo(AlbumInfo albumInfo)
    {
        this.albumInfo = albumInfo;
    }

}
