/*
 * Starts a payment for one transaction through Alipay or WeChat, picked by pay_type. onCreate
 * takes the pay type, transaction number and order description from intent extras or saved state.
 * It shows the number and the user name, then asks the server for the matching pay parameters
 * right away. ReqCallBack hands those parameters to AlipayPayer or to the application's
 * WeiXinAgent, then shows the order description. On each resume the activity hands itself to
 * BasicApplication, and Refresh writes a payment result string into the result text.
 */
package com.dorlavel.sqnet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.basic.BasicApplication;
import com.dorlavel.sqnet.datatype.WXPayInfo;
import com.dorlavel.sqnet.netif.GetAliPayParamRequest;
import com.dorlavel.sqnet.netif.GetAliPayParamResponse;
import com.dorlavel.sqnet.netif.GetWxPayParamRequest;
import com.dorlavel.sqnet.netif.GetWxPayParamResponse;
import com.dorlavel.sqnet.netif.NetIfStub;
import com.dorlavel.sqnet.netif.Response;

import com.dorlavel.sqnet.wxapi.WeiXinAgent;
import unnamed.AlipayPayer;
import unnamed.NetRequestSender;

public class PayActivity extends BasicActivity implements View.OnClickListener {
    // 支付方式标签
    public static final String PAY_TYPE_KEY = "pay_type";
    public static final int PAY_TYPE_ALIPAY = 0; // 支付宝支付
    public static final int PAY_TYPE_WECHAT = 1; // 微信支付

    // 交易单号
    public static final String TRANS_NO_KEY = "trans_no";
    /**
     * Extra key for the order description, which is shown once the pay parameters arrive.
     */
    public static final String ORDER_DETAIL_KEY = "order_detail";

    private ImageView goBackIcon;
    private TextView titleText;

    private TextView orderIdText;
    private TextView orderDetailText;
    private TextView orderAmountText;
    private TextView resultText;

    // 支付方式（区分支付宝支付、微信支付）
    private int payType = PAY_TYPE_ALIPAY;

    // 交易单号
    private String transNo = "";

    // 订单描述
    private String orderDetail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_page);

        goBackIcon = (ImageView) findViewById(R.id.topbarIvGoBack);
        goBackIcon.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.topbarTvTitle);

        orderIdText = (TextView) findViewById(R.id.payTvOrderId);
        orderDetailText = (TextView) findViewById(R.id.payTvOrderDetail);
        orderAmountText = (TextView) findViewById(R.id.payTvOrderAcount);
        resultText = (TextView) findViewById(R.id.payTvResult);

        // Extras win over saved state. A missing key gives getInt's 0, which is PAY_TYPE_ALIPAY,
        // and getString's null.
        Bundle extras = getIntent().getExtras();
        if (extras == null && savedInstanceState != null) {
            payType = savedInstanceState.getInt(PAY_TYPE_KEY);
            transNo = savedInstanceState.getString(TRANS_NO_KEY);
            orderDetail = savedInstanceState.getString(ORDER_DETAIL_KEY);
        } else if (extras != null) {
            payType = extras.getInt(PAY_TYPE_KEY);
            transNo = extras.getString(TRANS_NO_KEY);
            orderDetail = extras.getString(ORDER_DETAIL_KEY);
        }

        orderIdText.setText(transNo);

        // 账户栏显示当前用户名
        orderAmountText
                .setText(BasicApplication.GetInstance()
                        .GetUserInfoMy().getUserName());

        // Any pay type other than 0 or 1 leaves the title unset and sends no request.
        if (payType == PAY_TYPE_ALIPAY) {
            titleText.setText("支付宝支付");
            startAliPay();
        } else if (payType == PAY_TYPE_WECHAT) {
            titleText.setText("微信支付");
            startWeChatPay();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == goBackIcon) {
            finish();
        }
    }

    // 刷新支付结果
    public void Refresh(String result) {
        resultText.setText(result);
    }

    @Override
    protected void onResume() {
        // Hands this instance to the application on every resume, before the superclass call.
        BasicApplication.GetInstance().SetPayActObj(this);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves all three values, so a recreated activity without extras sends the same pay
        // request again from onCreate.
        outState.putInt(PAY_TYPE_KEY, this.payType);
        outState.putString(TRANS_NO_KEY, transNo);
        outState.putString(ORDER_DETAIL_KEY, orderDetail);
        super.onSaveInstanceState(outState);
    }

    private void startAliPay() {
        BasicApplication.GetInstance().ShowProgressDlg(true, null,
                PayActivity.this);

        // Only the transaction number is sent. The GetAliPayParamResponse carries back the order
        // info string.
        GetAliPayParamRequest request = new GetAliPayParamRequest();
        request.setRequestId("GetAliPayParam");
        request.setTransNo(transNo);

        NetRequestSender sender = new NetRequestSender();
        sender.SendNetReq(request, PayActivity.this, PayActivity.this,
                new NetRequestSender.RequestCallback() {
                    @Override
                    public Object doRequest(Object objReq) {
                        Response response = (Response) NetIfStub.doNetSend(
                                objReq, NetIfStub.GetAliPayParam,
                                GetAliPayParamResponse.class);
                        return response;
                    }
                });
    }

    private void startWeChatPay() {
        BasicApplication.GetInstance().ShowProgressDlg(true, null,
                PayActivity.this);

        // Same flow as startAliPay, but the response carries a WXPayInfo object.
        GetWxPayParamRequest request = new GetWxPayParamRequest();
        request.setRequestId("GetWxPayParam");
        request.setTransNo(transNo);

        NetRequestSender sender = new NetRequestSender();
        sender.SendNetReq(request, PayActivity.this, PayActivity.this,
                new NetRequestSender.RequestCallback() {
                    @Override
                    public Object doRequest(Object objReq) {
                        Response response = (Response) NetIfStub.doNetSend(
                                objReq, NetIfStub.GetWxPayParam,
                                GetWxPayParamResponse.class);
                        return response;
                    }
                });
    }

    @Override
    public void ReqCallBack(Object objResp) {
        // Closes the dialog opened by either start method first, so a null response still
        // dismisses it.
        BasicApplication.GetInstance().ShowProgressDlg(false, null,
                PayActivity.this);
        if (objResp == null) {
            return;
        }
        Response response = (Response) objResp;
        if ("100".equals(response.getResponseCode())) {
            if ("GetAliPayParam".equals(response.getResponseId())) {
                GetAliPayParamResponse getAliPayParamResponse = (GetAliPayParamResponse) response;
                String orderInfo = getAliPayParamResponse.getOrderInfo();

                // The order info string from the response goes unchanged to an AlipayPayer bound
                // to this activity.
                AlipayPayer payerAgent = new AlipayPayer(PayActivity.this);
                payerAgent.PayForAlipay(orderInfo);
            } else if ("GetWxPayParam"
                    .equals(response.getResponseId())) {
                GetWxPayParamResponse getWxPayParamResponse = (GetWxPayParamResponse) response;
                WXPayInfo wxPayInfo = getWxPayParamResponse.getWxPayInfo();

                // A missing WXPayInfo is skipped without a message. Otherwise the shared agent is
                // initialised with the app id from the response before Pay is called.
                if (wxPayInfo != null) {
                    WeiXinAgent agent = BasicApplication.GetInstance()
                            .GetWeiXinAgent();
                    agent.Init(PayActivity.this, wxPayInfo.getAppId());
                    agent.Pay(wxPayInfo);
                }
            }

            // Runs for any success-code response, including one whose id matches neither branch.
            orderDetailText.setText(orderDetail);
        } else {
            Toast.makeText(PayActivity.this, response.getResponseMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
