package unnamed;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dorlavel.sqnet.activity.PayActivity;
import com.dorlavel.sqnet.basic.BasicApplication;

import java.util.Map;

/**
 * Pays an order string with the Alipay SDK off the main thread and shows the outcome on the open
 * pay screen (PayActivity.Refresh).
 */
public class AlipayPayer {

    private final Activity activity;

    public AlipayPayer(Activity activity) {
        this.activity = activity;
    }

    public void PayForAlipay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            final String text = describe(result.get("resultStatus"));
            activity.runOnUiThread(() -> {
                PayActivity payActivity = BasicApplication.GetInstance().GetPayActObj();
                if (payActivity != null) {
                    payActivity.Refresh(text);
                }
            });
        }).start();
    }

    private static String describe(String status) {
        if ("9000".equals(status)) {
            return "支付成功";
        } else if ("8000".equals(status)) {
            return "支付结果确认中";
        } else if ("6001".equals(status)) {
            return "支付已取消";
        }
        return "支付失败";
    }
}
