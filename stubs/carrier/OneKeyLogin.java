// Stand-in for the mobile carrier's one-key log-in SDK (not served): it reads the phone's own number
// (TelephonyManager line 1, as the device reports it) and asks the carrier's log-in service for a
// one-time token for that number (POST <server>/carrier/token {mobile} -> {token}). It verifies
// nothing itself: the app's server exchanges the token for the number (UserApi.oneKeyLogin).
package carrier;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.ServerAddress;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OneKeyLogin {

    /** Answer of {@link #getToken}: a token for the phone's number, or why there is none. */
    public interface TokenListener {
        void onToken(String token);

        void onFailure(String message);
    }

    private OneKeyLogin() {
    }

    /** The phone's own number as the device reports it, or null (no SIM, or no number readable). */
    public static String phoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            if (number == null) {
                return null;
            }
            number = number.replaceAll("[^0-9]", "");
            if (number.startsWith("86") && number.length() == 13) {
                number = number.substring(2);
            }
            return number.matches("1\\d{10}") ? number : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Pre-check: true when the phone has a number the carrier can issue a token for. */
    public static boolean preCheck(Context context) {
        return phoneNumber(context) != null;
    }

    /** Fetches a one-time token for the phone's number; the listener is called on the main thread. */
    public static void getToken(Context context, TokenListener listener) {
        String number = phoneNumber(context);
        Handler main = new Handler(Looper.getMainLooper());
        if (number == null) {
            main.post(() -> listener.onFailure("未检测到本机号码"));
            return;
        }
        new Thread(() -> {
            String token = null;
            String error = "一键登录失败";
            try {
                JsonObject body = new JsonObject();
                body.addProperty("mobile", number);
                Request request = new Request.Builder()
                        .url(ServerAddress.root + "carrier/token")
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                        .build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                        if (reply.has("token")) {
                            token = reply.get("token").getAsString();
                        }
                    }
                }
            } catch (Exception e) {
                error = e.getMessage() != null ? e.getMessage() : error;
            }
            String result = token;
            String message = error;
            main.post(() -> {
                if (result != null) {
                    listener.onToken(result);
                } else {
                    listener.onFailure(message);
                }
            });
        }).start();
    }
}
