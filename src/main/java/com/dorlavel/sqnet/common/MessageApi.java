package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.ConverseVO;
import com.dorlavel.sqnet.model.vo.MessageVO;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 消息相关网络请求接口
 */
public interface MessageApi {

    /**
     * 会话列表
     */
    @POST("portal/api/message/converses")
    LiveData<ApiResult<List<ConverseVO>>> listConverses();

    /**
     * 消息已阅
     */
    @POST("portal/api/message/receipt")
    LiveData<ApiResult<Void>> markReceipt(@Body RequestBody param);

    /**
     * 打开会话
     */
    @POST("portal/api/message/converse/open")
    LiveData<ApiResult<Void>> openConverse(@Body RequestBody param);

    /**
     * 消息列表
     */
    @POST("portal/api/message/list")
    LiveData<ApiResult<List<MessageVO>>> listMessages(@Body RequestBody param);

    /**
     * 发送消息
     */
    @POST("portal/api/message/send")
    LiveData<ApiResult<MessageVO>> sendMessage(@Body RequestBody param);

    /**
     * 发送喜欢消息
     */
    @POST("portal/api/message/like/send")
    LiveData<ApiResult<Void>> sendLike(@Body RequestBody param);
}
