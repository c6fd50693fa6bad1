/*
 * Declares the Retrofit POST endpoints under the portal/ path for app upgrade checks, points
 * queries, sign-in, points records and merchant service lookups. Each method takes a ready-made
 * RequestBody and returns LiveData of its typed response, so the Retrofit instance that creates it
 * needs a LiveData call adapter.
 */
package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.CommonResponse;
import com.dorlavel.sqnet.model.response.App_UpgradeResponse;
import com.dorlavel.sqnet.model.response.MerchantService_QueryDetailResponse;
import com.dorlavel.sqnet.model.response.MerchantService_QueryItemListResponse;
import com.dorlavel.sqnet.model.response.MerchantService_QueryResponse;
import com.dorlavel.sqnet.model.response.Points_QueryAllResponse;
import com.dorlavel.sqnet.model.response.QueryListResponse;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests carry no headers or query parameters from here, so whatever the server needs must
 * already be inside params; note that the method named request posts to the points queryAll
 * endpoint.
 */
public interface PortalService {

    /**
     * 查询App版本升级
     */
    @POST("portal/app/upgrade")
    LiveData<App_UpgradeResponse> queryAppUpgrade(@Body RequestBody params);

    /**
     * 查询全部积分
     */
    @POST("portal/points/v3/queryAll")
    LiveData<Points_QueryAllResponse> request(@Body RequestBody params);

    /**
     * 签到
     */
    @POST("portal/points/v3/sign")
    LiveData<CommonResponse> sign(@Body RequestBody params);

    /**
     * 查询积分记录列表
     */
    @POST("portal/points/v3/queryRecordList")
    LiveData<QueryListResponse> queryRecordList(@Body RequestBody params);

    /**
     * 商户服务项目列表查询
     */
    @POST("portal/merchantService/queryItemList")
    LiveData<MerchantService_QueryItemListResponse> queryMerchantItemList(@Body RequestBody params);

    /**
     * 商户服务列表查询
     */
    @POST("portal/merchantService/query")
    LiveData<MerchantService_QueryResponse> queryServices(@Body RequestBody params);

    /**
     * 商户服务明细查询
     */
    @POST("portal/merchantService/queryDetail")
    LiveData<MerchantService_QueryDetailResponse> queryMerchantDetail(@Body RequestBody params);

}
