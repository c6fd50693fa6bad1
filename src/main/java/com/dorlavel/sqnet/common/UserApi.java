package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.dto.UserListDTO;
import com.dorlavel.sqnet.model.dto.UserSessionVO;
import com.dorlavel.sqnet.model.vo.CensusVO;
import com.dorlavel.sqnet.model.vo.PageVO;
import com.dorlavel.sqnet.model.vo.TagsVO;
import com.dorlavel.sqnet.model.vo.UserDetailVO;
import com.dorlavel.sqnet.model.vo.UserInfoVO;
import com.dorlavel.sqnet.model.vo.UserIntroduceVO;
import com.dorlavel.sqnet.model.vo.UserListVO;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 用户相关网络请求接口
 */
public interface UserApi {

    /**
     * 最近的喜欢列表
     */
    @POST("portal/api/user/list/likes/last")
    LiveData<ApiResult<List<UserListVO>>> getLastLikes();

    /**
     * 喜欢我的
     */
    @POST("portal/api/user/all/likeMe")
    LiveData<ApiResult<List<UserListVO>>> getLikeMeAll();

    /**
     * 我喜欢的
     */
    @POST("portal/api/user/all/iLike")
    LiveData<ApiResult<List<UserListVO>>> getILikeAll();

    /**
     * 全部访问列表
     */
    @POST("portal/api/user/all/access")
    LiveData<ApiResult<List<UserListVO>>> getAllAccess();

    /**
     * 不喜欢列表
     */
    @POST("portal/api/user/all/notLike")
    LiveData<ApiResult<List<UserListVO>>> getNotLikeAll();

    /**
     * 取消不喜欢
     */
    @POST("portal/api/user/notLike/cancel")
    LiveData<ApiResult<Void>> cancelNotLike(@Body RequestBody param);

    /**
     * 找回对象
     */
    @POST("portal/api/user/target/retrieve")
    LiveData<ApiResult<Void>> retrieveTarget(@Body RequestBody param);

    /**
     * 设置喜欢对象
     */
    @POST("portal/api/user/target/like")
    LiveData<ApiResult<Void>> likeTarget(@Body RequestBody param);

    /**
     * 保存婚恋标签
     */
    @POST("portal/api/user/saveMarriageTags")
    LiveData<ApiResult<Void>> saveMarriageTags(@Body RequestBody param);

    /**
     * 获取婚恋标签
     */
    @POST("portal/api/user/marriage/get")
    LiveData<ApiResult<List<TagsVO>>> getMarriageTags();

    /**
     * 保存个性化标签
     */
    @POST("portal/api/user/savePersonalityTags")
    LiveData<ApiResult<Void>> savePersonalityTags(@Body RequestBody param);

    /**
     * 保存收藏标签
     */
    @POST("portal/api/user/saveFavoriteTag")
    LiveData<ApiResult<Void>> saveFavoriteTag(@Body RequestBody param);

    /**
     * 取消收藏标签
     */
    @POST("portal/api/user/cancelFavoriteTag")
    LiveData<ApiResult<Void>> cancelFavoriteTag(@Body RequestBody param);

    /**
     * 保存爱好标签
     */
    @POST("portal/api/user/saveHobbiesTags")
    LiveData<ApiResult<Void>> saveHobbiesTags(@Body RequestBody param);

    /**
     * 保存见面标签
     */
    @POST("portal/api/user/saveMeetTags")
    LiveData<ApiResult<Void>> saveMeetTags(@Body RequestBody param);

    /**
     * 保存动态
     */
    @POST("portal/api/user/saveDynamic")
    LiveData<ApiResult<Long>> saveDynamic(@Body RequestBody param);

    /**
     * 删除动态
     */
    @POST("portal/api/user/removeDynamic")
    LiveData<ApiResult<Void>> removeDynamic(@Body RequestBody param);

    /**
     * 大数据展示
     */
    @POST("portal/api/user/bigdata/show")
    LiveData<ApiResult<Void>> showBigData(@Body RequestBody param);

    /**
     * 绑定手机号
     */
    @POST("portal/api/user/bind/mobile")
    LiveData<ApiResult<Void>> bindMobile(@Body RequestBody param);

    /**
     * 实名认证
     */
    @POST("portal/api/user/auth/real")
    LiveData<ApiResult<Integer>> authReal(@Body RequestBody param);

    /**
     * 姓名认证
     */
    @POST("portal/api/user/auth/name")
    LiveData<ApiResult<Void>> authName(@Body RequestBody param);

    /**
     * 头像认证
     */
    @POST("portal/api/user/auth/head")
    LiveData<ApiResult<Void>> submitAuth(@Body RequestBody param);

    /**
     * 查询基础信息
     */
    @POST("portal/api/user/queryInfo")
    LiveData<ApiResult<UserInfoVO>> queryMineInfo();

    /**
     * 查询个人统计数据
     */
    @POST("portal/api/user/census/simple")
    LiveData<ApiResult<CensusVO>> getSimpleCensus();

    /**
     * 查询基础资料
     */
    @POST("portal/api/user/queryDetail")
    LiveData<ApiResult<UserDetailVO>> queryDetail(@Body RequestBody param);

    /**
     * 访问记录(分页)
     */
    @POST("portal/api/user/access/records")
    LiveData<ApiResult<PageVO<UserListDTO>>> getViewRecords(@Body RequestBody param);

    /**
     * 保存访问记录
     */
    @POST("portal/api/user/access/save")
    LiveData<ApiResult<Void>> saveAccess(@Body RequestBody param);

    /**
     * 获取我的简介
     */
    @POST("portal/api/user/introduce/get")
    LiveData<ApiResult<UserIntroduceVO>> getIntroduce();

    /**
     * 会员注册完成
     */
    @POST("portal/api/user/register/finish")
    LiveData<ApiResult<Void>> finishRegister();

    /**
     * 恢复帐号
     */
    @POST("portal/api/user/recover")
    LiveData<ApiResult<Void>> recover();

    /**
     * 注销账号
     */
    @POST("portal/api/user/logoff")
    LiveData<ApiResult<Void>> logoff();

    /**
     * 更新我的简介
     */
    @POST("portal/api/user/updateIntroduce")
    LiveData<ApiResult<Void>> updateIntroduce(@Body RequestBody param);

    /**
     * 设置头像
     */
    @POST("portal/api/user/updateAvatar")
    LiveData<ApiResult<Integer>> updateAvatar(@Body RequestBody param);

    /**
     * 设置语音
     */
    @POST("portal/api/user/updateSound")
    LiveData<ApiResult<Void>> updateSound(@Body RequestBody param);

    /**
     * 修改资料
     */
    @POST("portal/api/user/updateInfo")
    LiveData<ApiResult<Void>> updateInfo(@Body RequestBody param);

    /**
     * 提交反馈
     */
    @POST("portal/api/user/feedback/submit")
    LiveData<ApiResult<Void>> submitFeedback(@Body RequestBody param);

    /**
     * 提交举报
     */
    @POST("portal/api/user/inform/submit")
    LiveData<ApiResult<Void>> submitInform(@Body RequestBody param);

    /**
     * 查询同纪念日数量
     */
    @POST("portal/api/user/statistics/sameWedding")
    LiveData<ApiResult<Map<Integer, Integer>>> getSameWeddingStats();

    /**
     * 查询同城用户数量
     */
    @POST("portal/api/user/statistics/sameCity")
    LiveData<ApiResult<Long>> getSameCityStats(@Body RequestBody param);

    /**
     * 推荐会员
     */
    @POST("portal/api/user/recommendUser")
    LiveData<ApiResult<List<UserDetailVO>>> recommendUsers(@Body RequestBody param);

    /**
     * 全平台数据统计
     */
    @POST("portal/api/user/statistics/total")
    LiveData<ApiResult<Long[]>> getTotalStats();

    /**
     * 在线状态
     */
    @POST("portal/api/user/online/state")
    LiveData<ApiResult<Void>> updateOnlineState();

    /**
     * 用户位置信息更新
     */
    @POST("portal/api/user/locate/update")
    LiveData<ApiResult<Void>> updateLocate(@Body RequestBody param);

    /**
     * 用户行为记录
     */
    @POST("portal/api/user/action/record")
    LiveData<ApiResult<Void>> recordAction();

    /**
     * 手机号登录
     */
    @POST("portal/api/user/mobile/login")
    LiveData<ApiResult<UserSessionVO>> mobileLogin(@Body RequestBody param);

    /**
     * 一键登录
     */
    @POST("portal/api/user/onekey/login")
    LiveData<ApiResult<UserSessionVO>> oneKeyLogin(@Body RequestBody param);
}
