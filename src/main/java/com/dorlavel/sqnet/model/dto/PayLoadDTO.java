/*
 * Holds the structured part of a chat message, attached to MessageDTO.payload. Every field is a
 * String, including ids and amounts that are numeric elsewhere, such as appointmentId and userid,
 * which are Long in AppointmentInfoDTO. Callers must convert them before comparing.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class PayLoadDTO implements Serializable{
    private String nickName;
    /**
     * The status arrives as a string code and is not parsed here.
     */
    private String status;
    /**
     * A string form of the user id; compare it with Long ids only after conversion.
     */
    private String userid;
    private String weixin;
    private String appointmentId;
    /**
     * A string form of the amount; parse it before doing arithmetic.
     */
    private String ucoin;
    /**
     * Free text carried with the payload.
     */
    private String text;
    /**
     * A string code; its values are not defined in this class.
     */
    private String auditType;

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUcoin() {
        return ucoin;
    }

    public void setUcoin(String ucoin) {
        this.ucoin = ucoin;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
