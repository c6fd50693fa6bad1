/*
 * Returns a user's album pictures split into three separate lists, dynamic, home and self, inside
 * the ApiResponse envelope.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.UserAlbumDTO;

import java.util.List;

public class UserAlbum_QueryResponse extends ApiResponse
{
    /**
     * Each of the three lists is set on its own, and any of them may be null.
     */
    private List<UserAlbumDTO> dynamic;

    private List<UserAlbumDTO> home;

    private List<UserAlbumDTO> self;

    public List<UserAlbumDTO> getDynamic() {
        return dynamic;
    }

    public List<UserAlbumDTO> getHome() {
        return home;
    }

    public List<UserAlbumDTO> getSelf() {
        return self;
    }

    public void setDynamic(List<UserAlbumDTO> dynamic) {
        this.dynamic = dynamic;
    }

    public void setHome(List<UserAlbumDTO> home) {
        this.home = home;
    }

    public void setSelf(List<UserAlbumDTO> self) {
        this.self = self;
    }
}
