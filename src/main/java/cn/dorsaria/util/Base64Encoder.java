package cn.dorsaria.util;

import android.util.Base64;

/** Base64 text of uploaded pictures (BasicActivity.GetPictureForBASE64 encodes a whole file at once). */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
