package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.GoodsVO;
import com.dorlavel.sqnet.model.vo.OrderVO;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 订单相关网络请求接口
 */
public interface OrderApi {

    /**
     * 获取平台服务项目
     */
    @POST("portal/api/goods/service/platform")
    LiveData<ApiResult<List<GoodsVO>>> getPlatformGoods();

    /**
     * 创建订单
     */
    @POST("portal/api/order/create")
    LiveData<ApiResult<OrderVO>> createOrder(@Body RequestBody param);

    /**
     * 发起支付
     */
    @POST("portal/api/order/pay/initiate")
    LiveData<ApiResult<String>> initiatePay(@Body RequestBody param);
}
