package com.dorlavel.sqnet.netif;

/**
 * 删除相册图片
 */
public class DeleteAlbumRequest extends Request {

    private String albumId;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}
