package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.dorlavel.sqnet.activity.PayActivity;
import com.dorlavel.sqnet.netif.GetTransNoRequest;
import com.dorlavel.sqnet.netif.GetTransNoResponse;
import com.dorlavel.sqnet.netif.NetIfStub;

/**
 * The purchase flow of the pay screens: ask the server for a transaction number for the goods,
 * then let the user choose Alipay or WeChat and open PayActivity for it.
 */
public class PayFlowHelper {

    /** Sends GetTransNo for goodsType; the reply (GetTransNoResponse) goes to listener. */
    public static void SendGetTransNoReq(int goodsType, Context context, NetRequestSender.ReqCallBackListener listener) {
        GetTransNoRequest request = new GetTransNoRequest();
        request.setRequestId("GetTransNo");
        request.setGoodsType(goodsType);
        request.setPayActivity(PayStatistics.GetActivityNameForPay());
        new NetRequestSender().SendNetReq(request, context, listener, new NetRequestSender.RequestCallback() {
            @Override
            public Object doRequest(Object req) {
                return NetIfStub.doNetSend(req, NetIfStub.GetTransNo, GetTransNoResponse.class);
            }
        });
    }

    /** Asks how to pay and opens PayActivity with the transaction. */
    public static void DlgForPayType(final String transNo, final String orderDetail, final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("选择支付方式")
                .setItems(new String[]{"支付宝支付", "微信支付"}, (dialog, which) -> {
                    Intent intent = new Intent(activity, PayActivity.class);
                    intent.putExtra(PayActivity.PAY_TYPE_KEY, which == 0 ? PayActivity.PAY_TYPE_ALIPAY : PayActivity.PAY_TYPE_WECHAT);
                    intent.putExtra(PayActivity.TRANS_NO_KEY, transNo);
                    intent.putExtra(PayActivity.ORDER_DETAIL_KEY, orderDetail);
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
