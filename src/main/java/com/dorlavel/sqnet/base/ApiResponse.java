package com.dorlavel.sqnet.base;

/**
 * Reply of the PortalService endpoints (portal/...): an {@link ApiResult} plus the fields of each
 * response subclass at the top level.
 */
public class ApiResponse<T> extends ApiResult<T> {

    public boolean isSuccess() {
        return getCode() == 0;
    }
}
