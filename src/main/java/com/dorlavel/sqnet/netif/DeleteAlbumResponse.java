package com.dorlavel.sqnet.netif;

/**
 * 我的相册-删除照片/视频
 */
public class DeleteAlbumResponse extends Response {
}
