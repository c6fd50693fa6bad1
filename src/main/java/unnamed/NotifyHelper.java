package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.push.MyReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Notifications of the old version. SetNotify posts one per push type (1 message, 2 invitation,
 * 3 visitor, 4 system message; the type is the notification id, so a newer one replaces the
 * older); PushReceive handles a notice the app made itself exactly like a push of that type.
 * From API 26 the channel's sound and vibration win over the notification's own, so a notice
 * posted with a setting off goes to a channel made without it (BasicApplication's channel has both).
 */
public class NotifyHelper {

    /** The channel BasicApplication creates at start. */
    private static final String CHANNEL_ID = "examplenet";

    public static void SetNotify(int pushType, String title, String text, Intent intent, Context context, String headUrl) {
        final Context app = context.getApplicationContext();
        PendingIntent pending = PendingIntent.getActivity(app, pushType, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Map<String, String> settings = PayStatistics.GetSetting();
        boolean voice = "1".equals(settings.get("pushVoice"));
        boolean shake = "1".equals(settings.get("pushShake"));
        final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = voice && shake ? CHANNEL_ID : CHANNEL_ID + (voice ? "_voice" : shake ? "_shake" : "_quiet");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !channelId.equals(CHANNEL_ID)) {
            NotificationChannel full = manager.getNotificationChannel(CHANNEL_ID);
            NotificationChannel channel = new NotificationChannel(channelId, full.getName(), full.getImportance());
            channel.setSound(voice ? full.getSound() : null, full.getAudioAttributes());
            channel.enableVibration(shake);
            channel.setVibrationPattern(shake ? full.getVibrationPattern() : null);
            manager.createNotificationChannel(channel);
        }
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(app, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setDefaults((voice ? NotificationCompat.DEFAULT_SOUND : 0) | (shake ? NotificationCompat.DEFAULT_VIBRATE : 0))
                .setSilent(!voice && !shake);
        manager.notify(pushType, builder.build());

        // The sender's head picture is added once it has loaded.
        String url = PicUrlUtil.GetPicUrlSquare(headUrl);
        if (!url.equals("")) {
            final int id = pushType;
            Glide.with(app).asBitmap().load(url).circleCrop().into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap head, Transition<? super Bitmap> transition) {
                    manager.notify(id, builder.setLargeIcon(head).setSilent(true).build());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }
    }

    /**
     * A notice of pushType made by the app (json = the payload's fields): stored and shown by
     * the push receiver as if it had arrived as a push.
     */
    public static void PushReceive(Context context, int pushType, String json) {
        try {
            JSONObject payload = new JSONObject(json);
            payload.put("pushType", pushType);
            Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
            intent.putExtra(JPushInterface.EXTRA_EXTRA, payload.toString());
            new MyReceiver().onReceive(context, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
