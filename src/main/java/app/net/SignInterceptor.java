/*
 * OkHttp interceptor that adds identifying headers to each outgoing request, plus a signature over
 * five values. The values are the channel label, the current time in milliseconds, a fixed version
 * code, a random six-letter string, and the session id, the device id or a fixed default. They are
 * sorted, joined with a fixed separator and passed to the hash call, and most of them also go out
 * as headers.
 */
package app.net;

import android.os.Build;
import android.text.TextUtils;

import com.dorlavel.sqnet.common.GlobalData;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import app.util.SharedRandom;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SignInterceptor implements Interceptor {

    @Override
    public final Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        String[] signItems = new String[5];
        signItems[0] = GlobalData.defaultLabel;
        signItems[1] = String.valueOf(System.currentTimeMillis());
        signItems[2] = String.valueOf(637);

        // six random letters from the printable ASCII range
        Random random = SharedRandom.random;
        StringBuilder echo = new StringBuilder(6);
        int count = 6;
        // count-- tests and then decrements, and each rejected code point adds 1 back, so the loop
        // runs until six letters are kept. nextInt(91)+32 spans 32 to 122; for example, 65 gives
        // 'A', while 91 ('[') is rejected and retried.
        while (count-- != 0) {
            int codePoint = random.nextInt(91) + 32;
            int type = Character.getType(codePoint);
            if (type == Character.UNASSIGNED || type == Character.PRIVATE_USE || type == Character.SURROGATE) {
                count++;
                continue;
            }
            int charCount = Character.charCount(codePoint);
            if (count == 0 && charCount > 1) {
                count++;
                continue;
            }
            if (Character.isLetter(codePoint)) {
                echo.appendCodePoint(codePoint);
                if (charCount == 2) {
                    count--;
                }
            } else {
                count++;
            }
        }
        signItems[3] = echo.toString();
        signItems[4] = "Sampleco";

        // The fifth sign value prefers the session id, then the device id, and keeps the default
        // when both are empty; the SessionId header is sent only in the first two cases.
        if (!TextUtils.isEmpty(GlobalData.sessionId)) {
            signItems[4] = GlobalData.sessionId;
            requestBuilder.addHeader("SessionId", GlobalData.sessionId);
        } else if (!TextUtils.isEmpty(GlobalData.deviceId)) {
            signItems[4] = GlobalData.deviceId;
            requestBuilder.addHeader("SessionId", GlobalData.deviceId);
        }

        requestBuilder.addHeader("Channel", signItems[0]);
        requestBuilder.addHeader("VerCode", signItems[2]);
        requestBuilder.addHeader("VerName", "6.2.17");
        requestBuilder.addHeader("Brand", Build.BRAND);
        requestBuilder.addHeader("Model", Build.MODEL);
        requestBuilder.addHeader("OsVer", Build.VERSION.RELEASE);
        requestBuilder.addHeader("BizPath", GlobalData.userToken);
        requestBuilder.addHeader("Timestamp", signItems[1]);
        requestBuilder.addHeader("Echo", signItems[3]);

        // Sorting makes the joined content depend on which values are present, not on their slots.
        Arrays.sort(signItems);//按字典序进行排列
        final StringBuilder signContent = new StringBuilder(80);
        for (int i = 0; i < 5; i++)
        {
            if (i > 0) {
                signContent.append("sign_secret");
            }
            if (signItems[i] != null) {
                signContent.append(signItems[i]);
            }
        }
        String signature;
        try {
            signature = g9.b_2.sha256Hex(signContent.toString());
        } catch (Exception e) {
            // Any failure of the hash call is rethrown as an unchecked SecurityException, which
            // aborts the request.
            throw new SecurityException(e);
        }

        requestBuilder.addHeader("Signature", signature);

        return chain.proceed(requestBuilder.build());
    }
}
