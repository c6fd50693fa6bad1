package com.dorlavel.sqnet.base;

/**
 * Reply of the PortalService endpoints (portal/...): {code, message, data} plus the fields of each
 * response subclass at the top level; code 0 means success.
 */
public class ApiResponse<T> {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
