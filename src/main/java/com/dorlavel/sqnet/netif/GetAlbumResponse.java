package com.dorlavel.sqnet.netif;


import com.dorlavel.sqnet.datatype.AlbumInfo;
import java.util.List;

/**
 * 获取相册
 */
public class GetAlbumResponse extends Response {

    private List<AlbumInfo> albums;

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }
}
