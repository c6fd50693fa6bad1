package com.dorlavel.sqnet.common;

import androidx.lifecycle.LiveData;

import com.dorlavel.sqnet.base.ApiResult;
import com.dorlavel.sqnet.model.vo.GoodsVO;
import com.dorlavel.sqnet.model.vo.OrderVO;

import java.util.List;

import rb.z_2;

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
    LiveData<ApiResult<OrderVO>> createOrder(@Body z_2 param);

    /**
     * 发起支付
     */
    @POST("portal/api/order/pay/initiate")
    LiveData<ApiResult<String>> initiatePay(@Body z_2 param);
}
