/*
 * Posts chat notifications on one high-importance channel and keeps the launcher badge equal to
 * the unread count in ChatDatabase. showNotification copies settings from a plain Notification
 * object into a Notification.Builder and attaches a tap intent that opens StartActivity with the
 * sender and type. It then calls updateBadgeCount with the built notification before posting it
 * under the sender's id. cancelNotification removes one notification by that id and refreshes the
 * badge with no notification. updateBadgeCount chooses a manufacturer-specific mechanism from
 * Build.MANUFACTURER and does nothing for makers it does not match.
 */
package com.dorlavel.sqnet.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;


import androidx.core.app.NotificationCompat;
import app.compat.NotificationLists;
import androidx.core.app.Person;
import app.log.Logger;
import app.notification.NotificationBuilderHelper;
import com.dorlavel.sqnet.R;
import com.dorlavel.sqnet.activity.StartActivity;
import com.dorlavel.sqnet.model.message.Notice;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationHelper {

    /**
     * 清除推送
     * @param context context
     * @param lastId id
     */
    public static void cancelNotification(Context context, Long lastId) {
        // The id is narrowed to int the same way showNotification derives its id from the sender,
        // so passing a sender id cancels that sender's notification. Every exception, including
        // one from a null id, is swallowed.
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(lastId.intValue());
            // A null notification makes the reflection-based branch of updateBadgeCount do
            // nothing.
            updateBadgeCount(context, null);
        } catch (Exception ignored) {

        }
    }

    /**
     * 新建推送
     * @param context context
     * @param notice  notice
     */
    public static void showNotification(Context context, Notice notice) {
        // 创建通知渠道
        String channelId = context.getString(R.string.notify_channel_id);
        String channelName = context.getString(R.string.notify_channel_name);
        // The channel is registered on each call; registering an existing id does not add a second
        // channel.
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setShowBadge(true);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(notificationChannel);
        Logger.verbose("NotificationHelper", ">>>>>>>>>>>>>>>>>>>>>>   NotificationHelper ");
        Logger.verbose("NotificationHelper", notice);
        // Each sender gets one notification slot, so a new notice from the same sender replaces
        // the one shown; for example, sender 42 always uses id 42.
        int notifyId = notice.getFrom().intValue();
        // 点击通知后重定向到指定Activity
        Intent[] intents = new Intent[1];
        // This intent becomes a PendingIntent with notifyId as request code and
        // FLAG_UPDATE_CURRENT, so a newer notice from the same sender overwrites msgTid and
        // msgType in the existing pending intent.
        intents[0] = new Intent(context, StartActivity.class);
        intents[0].putExtra("msgTid", notice.getFrom());
        intents[0].putExtra("msgType", notice.getType());
        // 参照前面创建的通道，通知ID，设置通知标题、内容、图标等
        String channelId2 = context.getString(R.string.notify_channel_id);
        ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
        ArrayList<Person> arrayList = new ArrayList<>();
        ArrayList<NotificationCompat.Action> carActions = new ArrayList<>();
        // This Notification only holds values that the builder chain below copies; it is never
        // posted itself.
        Notification notification = new Notification();
        // 当前时间
        notification.when = System.currentTimeMillis();
        // 通知的音频流类型
        notification.audioStreamType = -1;
        ArrayList<String> people = new ArrayList<>();
        List<String> extenders = people;
        notification.icon = R.mipmap.app_logo;

        CharSequence title = notice.getName();
        // Title and text are capped at 5120 characters; a 6000-character name keeps its first
        // 5120.
        if (title != null && title.length() > 5120) {
            title = title.subSequence(0, 5120);
        }

        // Senders with an id above 1 get the fixed text "You have a new message" instead of the
        // content, so only ids of 1 or less show the message body.
        String text = notice.getFrom() > 1L ? "你有一条新消息" : notice.getContent();
        CharSequence charSequence = text;
        if (charSequence != null && text.length() > 5120) {
            charSequence = text.subSequence(0, 5120);
        }

        // 定义Intent
        PendingIntent contentIntent =
                PendingIntent.getActivities(context, notifyId, intents,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置通知声音与音频属性
        notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notification.audioStreamType = -1;
        // The sound is the default notification tone with notification-usage attributes; the pair
        // reaches the builder through setSound(sound, attributes) further down.
        notification.audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        // 设置通知为自动取消
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // -1 sets every bit, the same value as DEFAULT_ALL, so sound, vibration and lights all use
        // defaults.
        notification.defaults = -1;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        new ArrayList<>();
        Bundle peopleExtras = new Bundle();
        Notification.Builder builder = new Notification.Builder(context, channelId2);

        // Only AUTO_CANCEL and SHOW_LIGHTS are set in flags, so setAutoCancel is the only
        // flag-derived setter that receives true. Fields never assigned pass null or 0.
        builder.setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(
                        notification.ledARGB,
                        notification.ledOnMS,
                        notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags
                        & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags
                        & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(title)
                .setContentText(charSequence)
                .setContentInfo(null)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(
                        null,
                        (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null)
                .setNumber(0)
                .setProgress(0, 0, false)
                .setSubText(null)
                .setUsesChronometer(false)
                .setPriority(Notification.PRIORITY_HIGH);

        // Each action becomes a platform action with generated replies off and semantic action 0,
        // and its extras carry the same values. setSemanticAction exists from API 28 and
        // setContextual from API 29, hence the version checks.
        Iterator<NotificationCompat.Action> iterator = actions.iterator();
        while (iterator.hasNext()) {
            int version = Build.VERSION.SDK_INT;
            NotificationCompat.Action next2 = iterator.next();
            next2.getClass();

            Notification.Action.Builder action = new Notification.Action.Builder(null , null, null);
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("android.support.allowGeneratedReplies", false);
            action.setAllowGeneratedReplies(false);

            bundle2.putInt("android.support.action.semanticAction", 0);
            if (version >= 28) {
                action.setSemanticAction(0);
            }
            if (version >= 29) {
                action.setContextual(false);
            }
            bundle2.putBoolean("android.support.action.showsUserInterface", false);
            action.addExtras(bundle2);
            builder.addAction(action.build());
        }


        int version = Build.VERSION.SDK_INT;
        builder.setShowWhen(true);
        builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);

        // "msg" is the value of Notification.CATEGORY_MESSAGE, and visibility 0 is
        // VISIBILITY_PRIVATE.
        builder.setCategory("msg").setColor(0)
                .setVisibility(0)
                .setPublicVersion(null)
                .setSound(notification.sound, notification.audioAttributes);
        // Before API 28 people are passed as strings merged with the extenders list; from API 28
        // on, Person objects are added further down instead.
        List<String> extenders2 = version < 28 ?
                NotificationLists.merge(NotificationLists.toPersonStrings(arrayList), extenders)
                : extenders;
        if (extenders2 != null) {
            if (!extenders2.isEmpty()) {
                Iterator<String> it2 = extenders2.iterator();
                while (it2.hasNext()) {
                    builder.addPerson(it2.next());
                }
            }
        }
        // Extras stay null unless there are car actions. In that case each action is stored under
        // its index string inside "invisible_actions" of the "android.car.EXTENSIONS" bundle.
        Bundle bundle3 = null;
        if (carActions.size() > 0) {
            Bundle bundle4 = new Bundle();
            Bundle bundle5 = bundle4.getBundle("android.car.EXTENSIONS");
            Bundle bundle6 = bundle5 == null ? new Bundle() : bundle5;
            Bundle carExtenderBundle = new Bundle(bundle6);
            Bundle bundle7 = new Bundle();
            for (int i3 = 0; i3 < carActions.size(); i3++) {
                String num = Integer.toString(i3);
                NotificationCompat.Action next3 = carActions.get(i3);

                Bundle bundle8 = new Bundle();
                next3.getClass();
                bundle8.putInt("icon", 0);
                bundle8.putCharSequence("title", null);
                bundle8.putParcelable("actionIntent", null);
                Bundle bundle9 = new Bundle();
                bundle9.putBoolean("android.support.allowGeneratedReplies", false);
                bundle8.putBundle("extras", bundle9);
                bundle8.putParcelableArray("remoteInputs", null);
                bundle8.putBoolean("showsUserInterface", false);
                bundle8.putInt("semanticAction", 0);
                bundle7.putBundle(num, bundle8);
            }
            bundle6.putBundle("invisible_actions", bundle7);
            carExtenderBundle.putBundle("invisible_actions", bundle7);
            bundle4.putBundle("android.car.EXTENSIONS", bundle6);
            peopleExtras.putBundle("android.car.EXTENSIONS", carExtenderBundle);
            bundle3 = bundle4;
        }

        builder.setExtras(bundle3).setRemoteInputHistory((CharSequence[]) null);
        int version2 = Build.VERSION.SDK_INT;
        // Zero here means BADGE_ICON_NONE and GROUP_ALERT_ALL, and a zero timeout means the
        // notification does not expire.
        builder.setBadgeIconType(0)
                .setSettingsText(null)
                .setShortcutId(null)
                .setTimeoutAfter(0L)
                .setGroupAlertBehavior(0);

        // A non-empty channel id clears the sound, defaults, lights and vibration set earlier on
        // the builder, so alerting follows the channel settings.
        if (!TextUtils.isEmpty(channelId2)) {
            builder.setSound(null)
                    .setDefaults(0)
                    .setLights(0, 0, 0)
                    .setVibrate(null);
        }

        if (version2 >= 28) {
            Iterator<Person> it3 = arrayList.iterator();
            while (it3.hasNext()) {
                Person next4 = it3.next();
                next4.getClass();
                builder.addPerson(next4.toAndroidPerson());
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setAllowSystemGeneratedContextualActions(true);
            NotificationBuilderHelper.clearBubbleMetadata(builder);
        }

        Notification noti = builder.build();
        // The badge is updated before notify so that the reflection branch can change the built
        // notification before it is posted.
        updateBadgeCount(context, noti);
        manager.notify(notifyId, noti);
    }

    /**
     * 根据厂商更新徽章数量
     * @param context             context
     * @param systemBarNotification 系统栏通知
     */
    public static void updateBadgeCount(Context context,
                                        Notification systemBarNotification) {
        // The unread count for the current user is read from ChatDatabase on every call; the
        // branches compare the manufacturer ignoring case.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        Logger.debug(NotificationHelper.class, ">>>>>>>>>>>>>>>>>>> ///////////////////////////");
        Logger.debug(NotificationHelper.class, manufacturer);
        ChatDatabase database = new ChatDatabase(context);
        int count = database.getUnreadCount(GlobalData.getUserBaseInfo().getUserid());
        if (manufacturer.equalsIgnoreCase("huawei")) {
            try {
                // Negative counts are clamped to zero before the launcher provider call.
                if (count < 0) {
                    count = 0;
                }
                Bundle localBundle = new Bundle();
                localBundle.putString("package", context.getPackageName());
                localBundle.putString("class", "com.dorlavel.sqnet.activity.StartActivity");
                localBundle.putInt("badgenumber", count);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (manufacturer.equalsIgnoreCase("vivo")) {
            try {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("className", "com.dorlavel.sqnet.activity.StartActivity");
                intent.putExtra("notificationNum", count);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (manufacturer.equalsIgnoreCase("oppo")) {
            // For this maker zero is sent as -1. The broadcast goes out only if some receiver is
            // registered for it; otherwise the count is written through a badge content provider.
            // For example, 0 unread sends -1 by whichever path is used.
            if (count == 0) {
                count = -1;
            }
            try {
                Intent intent = new Intent("com.oppo.unsettledevent");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("number", count);
                intent.putExtra("upgradeNumber", count);
                int badgeCount = context.getPackageManager()
                        .queryBroadcastReceivers(intent, 0).size();
                Logger.debug(NotificationHelper.class, badgeCount);
                if (badgeCount > 0) {
                    context.sendBroadcast(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("app_badge_count", count);
                    context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            // This path needs the built notification, so calls from cancelNotification skip it.
            // The count is set by reading the extraNotification field reflectively and calling its
            // setMessageCount(int); a missing member ends in a printed exception.
            if (systemBarNotification != null) {
                try {
                    Field field = systemBarNotification
                            .getClass()
                            .getDeclaredField("extraNotification");
                    Object extraNotification = field.get(systemBarNotification);
                    Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                    method.invoke(extraNotification, count);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
