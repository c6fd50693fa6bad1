package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.ActivityCensusVO;
import com.dorlavel.sqnet.model.vo.ActivityVO;
import com.dorlavel.sqnet.model.vo.PageVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 活动相关网络请求接口
 */
public interface ActivityApi {

    /**
     * 获取活动列表
     */
    @POST("portal/api/activity/list")
    LiveData<ApiResult<PageVO<ActivityVO>>> getList(@Body RequestBody param);

    /**
     * 更新活动用户信息
     */
    @POST("portal/api/activity/user/update")
    LiveData<ApiResult<Void>> updateUser(@Body RequestBody param);

    /**
     * 报名
     */
    @POST("portal/api/activity/signup")
    LiveData<ApiResult<Void>> signUp(@Body RequestBody param);

    /**
     * 取消报名
     */
    @POST("portal/api/activity/signup/cancel")
    LiveData<ApiResult<Void>> cancelSignUp(@Body RequestBody param);

    /**
     * 活动详情
     */
    @POST("portal/api/activity/detail")
    LiveData<ApiResult<ActivityVO>> getActivityDetail(@Body RequestBody param);

    /**
     * 活动统计数据
     */
    @POST("portal/api/activity/census")
    LiveData<ApiResult<ActivityCensusVO>> getCensus(@Body RequestBody param);

    /**
     * 活动签到
     */
    @POST("portal/api/activity/sign")
    LiveData<ApiResult<Void>> signIn(@Body RequestBody param);
}
