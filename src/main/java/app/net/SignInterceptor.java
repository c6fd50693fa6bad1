package app.net;

import android.os.Build;
import android.text.TextUtils;

import com.dorlavel.sqnet.common.GlobalData;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import rb.a0_2;
import rb.r;
import rb.w;

import vb.f_2;

public final class SignInterceptor implements r {

    @Override
    public final a0_2 a(f_2 chain) throws IOException {

        w request = chain.e;
        w.a_2 requestBuilder = new w.a_2(request);

        // Five values are signed: label, timestamp, the fixed code 637, a random echo, and the
        // session or device id.
        String[] signItems = new String[5];
        signItems[0] = GlobalData.defaultLabel;
        signItems[1] = String.valueOf(System.currentTimeMillis());
        signItems[2] = String.valueOf(637);

        // six random letters from the printable ASCII range
        Random random = cc.a_2.a;
        StringBuilder echo = new StringBuilder(6);
        int count = 6;
        while (count-- != 0) {
            // Code points run from 32 to 122 and only letters are kept, so the echo is six letters
            // from A-Z or a-z.
            int codePoint = random.nextInt(91) + 32;
            int type = Character.getType(codePoint);
            if (type == Character.UNASSIGNED || type == Character.PRIVATE_USE || type == Character.SURROGATE) {
                // count++ repeats the attempt, so exactly six letters end up appended.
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

        // sessionId takes priority over deviceId. If both are empty, "Sampleco" is still signed,
        // but no SessionId header is sent.
        if (!TextUtils.isEmpty(GlobalData.sessionId)) {
            signItems[4] = GlobalData.sessionId;
            requestBuilder.c.a("SessionId", GlobalData.sessionId);
        } else if (!TextUtils.isEmpty(GlobalData.deviceId)) {
            signItems[4] = GlobalData.deviceId;
            requestBuilder.c.a("SessionId", GlobalData.deviceId);
        }

        // These headers read signItems by index, so they must be set before the sort reorders the
        // array.
        requestBuilder.c.a("Channel", signItems[0]);
        requestBuilder.c.a("VerCode", signItems[2]);
        requestBuilder.c.a("VerName", "6.2.17");
        requestBuilder.c.a("Brand", Build.BRAND);
        requestBuilder.c.a("Model", Build.MODEL);
        requestBuilder.c.a("OsVer", Build.VERSION.RELEASE);
        requestBuilder.c.a("BizPath", GlobalData.userToken);
        requestBuilder.c.a("Timestamp", signItems[1]);
        requestBuilder.c.a("Echo", signItems[3]);

        // String order is by UTF-16 code unit, so uppercase sorts before lowercase. The server
        // must sort the same way.
        Arrays.sort(signItems);//按字典序进行排列
        final StringBuilder signContent = new StringBuilder(80);
        for (int i = 0; i < 5; i++)
        {
            // "sign_secret" goes only between items. For "a" and "b" the result is
            // "asign_secretb".
            if (i > 0) {
                signContent.append("sign_secret");
            }
            if (signItems[i] != null) {
                signContent.append(signItems[i]);
            }
        }
        String signature;
        try {
            signature = g9.b_2.a(signContent.toString());
        } catch (Exception e) {
            // Any hashing failure becomes an unchecked SecurityException, not an IOException.
            throw new SecurityException(e);
        }

        requestBuilder.c.a("Signature", signature);

        return chain.a(requestBuilder.a());
    }
}
