// Stand-in for the androidpn push client's org.androidpn.client.NotificationReceiver (an XMPP
// push client, not served): it receives the client's SHOW_NOTIFICATION broadcast, which the app
// also sends itself (ChangePwdActivity), and shows the notification: NOTIFICATION_TITLE and
// NOTIFICATION_MESSAGE, on a channel of its own.
package org.androidpn.client;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "androidpn";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
        manager.notify(CHANNEL.hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(intent.getStringExtra("NOTIFICATION_TITLE"))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .build());
    }
}
