package com.dorlavel.sqnet.netif;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import unnamed.CacheDirectory;

/**
 * Plain HTTP transport of the netif stack: posts a JSON body and returns the reply body.
 */
public class HttpAgent {

    private static final int TIMEOUT_MS = 10000;

    /**
     * POSTs json (UTF-8, application/json) to url and returns the reply body, or null when the
     * server cannot be reached or answers with a non-2xx status (NetIfStub then parses null into
     * a null response, which the screens treat as a network failure).
     */
    public static String GetJsonForPost(String url, String json) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(CacheDirectory.ReadBytes(in), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
