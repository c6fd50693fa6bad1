package com.dorlavel.sqnet.base;

/**
 * 通用 API 响应
 */
public class CommonResponse extends ApiResponse {
}
