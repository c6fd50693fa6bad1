// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush SDK, not served): the action
// and extra names of the SDK's legacy broadcasts (as an app's own BroadcastReceiver reads them),
// clearing the app's notifications, and the device's connection to the push cloud. A legacy push
// is an Intent with ACTION_MESSAGE_RECEIVED and the payload JSON in EXTRA_EXTRA.
// The cloud is the stand-in server on this machine (app.net.ServerAddress.root, its PushGateway):
// once the app sets its alias, one background thread pulls the pushes waiting for that alias
// (push/pull, a short poll) and hands each to the app on the main thread: a push's message to the
// app's JPushMessageReceiver, a push's extras (the older receivers' JSON) as the legacy broadcast.
// deleteAlias ends the connection (the stand-in has nothing else to receive).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.net.ServerAddress;

import cn.jpush.android.service.JPushMessageReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    /** How often the connection asks the cloud for waiting pushes (ms). */
    private static final long POLL_MS = 200;

    /** Guards the alias and the connection; a pull holds it, so an alias change waits for the pull in flight. */
    private static final Object LOCK = new Object();
    private static String alias;
    private static Context app;
    private static Thread connection;

    /** Binds this device to the alias (the user's noticeAlias): from now on its pushes reach the app. */
    public static void setAlias(Context context, int sequence, String alias) {
        synchronized (LOCK) {
            app = context.getApplicationContext();
            JPushInterface.alias = alias;
            if (connection == null) {
                connection = new Thread(JPushInterface::connect, "jpush-connection");
                connection.setDaemon(true);
                connection.start();
            }
        }
    }

    /** Unbinds the alias (log-out): the connection ends; returns when its thread has. */
    public static void deleteAlias(Context context, int sequence) {
        Thread ended;
        synchronized (LOCK) {
            alias = null;
            ended = connection;
            connection = null;
        }
        if (ended != null) {
            ended.interrupt();
            try {
                ended.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void connect() {
        while (true) {
            synchronized (LOCK) {
                if (connection != Thread.currentThread()) {
                    return;
                }
                if (alias != null) {
                    pull(alias, app);
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * One pull: the pushes waiting for the alias go to the app's receiver, in order, as one task on the
     * main thread. An unreachable cloud is asked again later.
     */
    private static void pull(String alias, Context app) {
        try {
            URL url = new URL(ServerAddress.root + "push/pull?alias=" + URLEncoder.encode(alias, "UTF-8"));
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setConnectTimeout(2000);
            http.setReadTimeout(2000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            } finally {
                http.disconnect();
            }
            JSONArray pushes = new JSONArray(new String(body.toByteArray(), StandardCharsets.UTF_8));
            List<Object> messages = new ArrayList<>();
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.getJSONObject(i);
                if (push.has("extras")) {
                    messages.add(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                            .putExtra(EXTRA_EXTRA, push.getString("extras")));
                    continue;
                }
                CustomMessage message = new CustomMessage();
                message.messageId = push.getString("messageId");
                message.message = push.getString("message");
                messages.add(message);
            }
            if (!messages.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (Object message : messages) {
                        if (message instanceof Intent) {
                            app.sendBroadcast((Intent) message);
                        } else {
                            JPushMessageReceiver.deliver(app, (CustomMessage) message);
                        }
                    }
                });
            }
        } catch (IOException | JSONException e) {
            // offline or the cloud not there: the pushes wait for the next pull
        }
    }
}
