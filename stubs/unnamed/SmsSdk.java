// Stand-in for the SMS code SDK (MobTech SMSSDK, not served; the app names it unnamed.SmsSdk):
// sends a verification code to a phone and checks what the user typed. No SMS network here: the
// code "arrives" as a notification on this device (title "短信验证码"), and a check succeeds when
// the code matches the last one sent to that number. Outcomes go to the registered handlers on
// the main thread.
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmsSdk {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    private static final String CHANNEL = "sms";

    private static Context context;
    private static final List<EventCallback> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> sentCodes = new HashMap<>();

    public static void initSDK(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext();
    }

    public static void registerEventHandler(EventCallback handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventCallback handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.valueOf(1000 + new Random().nextInt(9000));
        synchronized (sentCodes) {
            sentCodes.put(country + phone, code);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "短信", NotificationManager.IMPORTANCE_HIGH));
        }
        manager.notify(phone.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.sym_action_email)
                .setContentTitle("短信验证码")
                .setContentText("验证码 " + code)
                .build());
        answer(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (sentCodes) {
            sent = sentCodes.get(country + phone);
        }
        if (sent != null && sent.equals(code)) {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            answer(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("verification code mismatch"));
        }
    }

    private static void answer(int event, int result, Object data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventCallback handler : handlers) {
                handler.afterEvent(event, result, data);
            }
        });
    }
}
