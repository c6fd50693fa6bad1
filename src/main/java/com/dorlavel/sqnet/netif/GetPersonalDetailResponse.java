/*
 * Response bundling one user's full profile: basic info, extended info, friend conditions and an
 * album list, each in its own field with a plain getter and setter. The four parts are set
 * independently, so any of them may still be null when read.
 */
package com.dorlavel.sqnet.netif;

import com.dorlavel.sqnet.datatype.AlbumInfo;
import com.dorlavel.sqnet.datatype.FriendCondition;
import com.dorlavel.sqnet.datatype.UserBasicInfo;
import com.dorlavel.sqnet.datatype.UserExtendInfo;

import java.util.List;

public class GetPersonalDetailResponse extends Response {

    private UserBasicInfo detailBasicInfo;
    private UserExtendInfo detailExtendInfo;
    private FriendCondition detailFriendCondition;
    /**
     * The album list is stored by reference, so later changes to the passed-in list show up here
     * as well.
     */
    private List<AlbumInfo> albums;

    public UserBasicInfo getDetailBasicInfo() {
        return detailBasicInfo;
    }

    public void setDetailBasicInfo(UserBasicInfo detailBasicInfo) {
        this.detailBasicInfo = detailBasicInfo;
    }

    public UserExtendInfo getDetailExtendInfo() {
        return detailExtendInfo;
    }

    public void setDetailExtendInfo(UserExtendInfo detailExtendInfo) {
        this.detailExtendInfo = detailExtendInfo;
    }

    public FriendCondition getDetailFriendCondition() {
        return detailFriendCondition;
    }

    public void setDetailFriendCondition(FriendCondition detailFriendCondition) {
        this.detailFriendCondition = detailFriendCondition;
    }

    public List<AlbumInfo> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;
    }
}
