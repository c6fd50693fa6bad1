/*
 * Returns a list of user entries inside the ApiResponse envelope; getUserInfoList returns null
 * until setUserInfoList is called.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.UserListDTO;

import java.util.List;

public class Message_QueryUserInfoListResponse extends ApiResponse
{
    private List<UserListDTO> userInfoList;

    public List<UserListDTO> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<UserListDTO> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
