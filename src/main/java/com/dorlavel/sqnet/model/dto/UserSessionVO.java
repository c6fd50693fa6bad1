/*
 * Holds a session id, a role and a status for one user as a serializable bean, with three int
 * constants for status values.
 */
package com.dorlavel.sqnet.model.dto;

import java.io.Serializable;

public class UserSessionVO implements Serializable {

    /**
     * 正常
     */
    public static final int STATUS_NORMAL = 1;

    /**
     * 冻结
     */
    public static final int STATUS_FREEZE = 2;

    /**
     * 注销中
     */
    public static final int STATUS_CLOSING = 8;

    private String sessionId;

    /**
     * 角色
     */
    private Integer role;

    /**
     * A boxed Integer that setStatus accepts unchecked, so it may hold a value other than the
     * constants or be null; comparing it to STATUS_NORMAL with == unboxes and throws
     * NullPointerException when null.
     */
    private Integer status;

    public Integer getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
