/*
 * Returns a list of appointments inside the ApiResponse envelope, together with separate counters
 * for received, sent and unread invitations, a total and an allCount. Each counter is set
 * independently. Nothing here derives one counter from another or from the list size, and each
 * getter can return null.
 */
package com.dorlavel.sqnet.model.response;

import com.dorlavel.sqnet.base.ApiResponse;
import com.dorlavel.sqnet.model.dto.AppointmentInfoDTO;

import java.util.List;

public class Appointment_ListResponse extends ApiResponse
{
    // 收到的邀约数量
    private Integer inviteMeCount;

    // 发出去的邀约数量
    private Integer iInviteCount;

    // 消息未读数量
    private Integer unreadApptCount;

    // 总记录数
    private Integer totalCount;

    // 邀约列表
    private List<AppointmentInfoDTO> appointmentList;

    /**
     * allCount is a separate counter from totalCount; this class never relates the two.
     */
    private Integer allCount;

    public Integer getAllCount() {
        return allCount;
    }

    public List<AppointmentInfoDTO> getAppointmentList() {
        return appointmentList;
    }

    public Integer getInviteMeCount() {
        return inviteMeCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getUnreadApptCount() {
        return unreadApptCount;
    }

    /**
     * The lowercase i after get follows the field name iInviteCount; under java.beans naming this
     * maps to the property iInviteCount, so renaming the method changes the bean property.
     */
    public Integer getiInviteCount() {
        return iInviteCount;
    }

    public void setAllCount(Integer allCount) {
        this.allCount = allCount;
    }

    public void setAppointmentList(List<AppointmentInfoDTO> appointmentList) {
        this.appointmentList = appointmentList;
    }

    public void setInviteMeCount(Integer inviteMeCount) {
        this.inviteMeCount = inviteMeCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnreadApptCount(Integer unreadApptCount) {
        this.unreadApptCount = unreadApptCount;
    }

    public void setiInviteCount(Integer iInviteCount) {
        this.iInviteCount = iInviteCount;
    }
}
