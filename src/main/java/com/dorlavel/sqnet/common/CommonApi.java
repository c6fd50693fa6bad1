package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.ConfigVO;
import com.dorlavel.sqnet.model.vo.OssInfoVO;
import com.dorlavel.sqnet.model.vo.TagTypeVO;
import com.dorlavel.sqnet.model.vo.TagsVO;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 公共服务网络请求接口
 */
public interface CommonApi {

    /**
     * 笔记星标
     */
    @POST("portal/api/common/note/star")
    LiveData<ApiResult<String>> starNote(@Body RequestBody param);

    /**
     * 获取标签
     */
    @GET("portal/api/common/tags/get")
    LiveData<ApiResult<List<TagsVO>>> getTags(@QueryMap Map<String, Object> params);

    /**
     * 获取喜好类标签
     */
    @GET("portal/api/common/tags/queryHobbies")
    LiveData<ApiResult<List<TagTypeVO>>> getHobbyTags();

    /**
     * 获取注册类标签
     */
    @GET("portal/api/common/tags/getByReg")
    LiveData<ApiResult<List<TagTypeVO>>> getRegisterTags();

    /**
     * 获取见面类标签
     */
    @GET("portal/api/common/tags/getMeeting")
    LiveData<ApiResult<List<TagTypeVO>>> getMeetingTags();

    /**
     * 获取系统配置
     */
    @GET("portal/api/common/configs")
    LiveData<ApiResult<ConfigVO>> getConfigs();

    /**
     * 获取背景资源
     */
    @GET("portal/api/common/resource/back/get")
    LiveData<ApiResult<List<String>>> getBackResources();

    /**
     * 动态字典-职业
     */
    @GET("portal/api/common/config/jobs")
    LiveData<ApiResult<Map<String, String>>> getJobs();

    /**
     * 动态字典-地区
     */
    @GET("portal/api/common/config/area")
    LiveData<ApiResult<Map<String, Map<String, String>>>> getAreas();

    /**
     * 动态字典-学校
     */
    @GET("portal/api/common/config/school")
    LiveData<ApiResult<Map<String, String>>> getSchools();

    /**
     * 用户枚举字典
     */
    @GET("portal/api/common/config/userEnum")
    LiveData<ApiResult<Map<String, Map<String, String>>>> getUserEnum();

    /**
     * 获取验证码
     */
    @POST("portal/api/common/code/get")
    LiveData<ApiResult<String>> getCode(@Body RequestBody param);

    /**
     * 获取OSS STS授权信息
     */
    @POST("portal/api/common/stsInfo")
    LiveData<ApiResult<OssInfoVO>> getStsInfo();
}
