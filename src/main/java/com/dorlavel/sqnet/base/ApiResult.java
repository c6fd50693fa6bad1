package com.dorlavel.sqnet.base;

/**
 * Reply of the portal/api/... endpoints: {code, message, data}; code 0 means success.
 */
public class ApiResult<T> {

    private int code;
    private String message;
    private T data;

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
