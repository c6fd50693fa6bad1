package com.dravelin.ivs.alg;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encoding of a passed check's result (LiveDetector.buildResultJson): the image as Base64, and the
 * result JSON mixed with KEY and then Base64, which the receiver undoes with the same KEY.
 */
class DataEncoder {
    static final String KEY = "dravelin-ivs-live";

    static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    static String encodeText(String text, String key) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= k[i % k.length];
        }
        return encodeBytes(bytes);
    }
}
