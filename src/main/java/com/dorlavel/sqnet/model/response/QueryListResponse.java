/*
 * Carries four counters and two lists, one of UserListDTO and one of PointsRecordDTO, on top of
 * the ApiResponse fields.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.PointsRecordDTO;
import com.dorlavel.sqnet.model.dto.UserListDTO;

import java.util.List;

public class QueryListResponse extends ApiResponse {

    /**
     * Unlike the Integer counters elsewhere, these four are primitive int, so an unset count reads
     * as 0 rather than null; passing a null Integer to one of their setters throws
     * NullPointerException when it is unboxed.
     */
    private int allCount;
    private int totalCount;
    private int maleCount;
    private int femaleCount;
    /**
     * Both lists start null and are set separately, so a response may fill either, both or
     * neither.
     */
    private List<UserListDTO> userList;
    private List<PointsRecordDTO> recordList;

    public int getAllCount() {
        return allCount;
    }

    public int getFemaleCount() {
        return femaleCount;
    }

    public int getMaleCount() {
        return maleCount;
    }

    public List<PointsRecordDTO> getRecordList() {
        return recordList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<UserListDTO> getUserList() {
        return userList;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setFemaleCount(int femaleCount) {
        this.femaleCount = femaleCount;
    }

    public void setMaleCount(int maleCount) {
        this.maleCount = maleCount;
    }

    public void setRecordList(List<PointsRecordDTO> recordList) {
        this.recordList = recordList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setUserList(List<UserListDTO> userList) {
        this.userList = userList;
    }
}
