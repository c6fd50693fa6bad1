package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.ActivitySignVO;
import com.dorlavel.sqnet.model.vo.PageVO;
import com.dorlavel.sqnet.model.vo.StatisticsVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 牵线人相关网络请求接口
 */
public interface MatchmakerApi {

    /**
     * 报名统计
     */
    @POST("portal/api/matchmaker/signup/statistics")
    LiveData<ApiResult<StatisticsVO>> activitySignCount(@Body RequestBody param);

    /**
     * 活动报名用户
     */
    @POST("portal/api/matchmaker/activity/users")
    LiveData<ApiResult<PageVO<ActivitySignVO>>> activitySignList(@Body RequestBody param);

    /**
     * 用户列表
     */
    @POST("portal/api/matchmaker/user/list")
    LiveData<ApiResult<PageVO<UserListVO>>> queryUsers(@Body RequestBody param);

    /**
     * 保存用户备注
     */
    @POST("portal/api/matchmaker/user/memo")
    LiveData<ApiResult<Void>> saveMemo(@Body RequestBody param);

    /**
     * 牵线人查询用户统计
     */
    @POST("portal/api/matchmaker/user/statistics")
    LiveData<ApiResult<Integer[]>> getUserStatistics(@Body RequestBody param);
}
