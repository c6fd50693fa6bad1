/*
 * Receives push callbacks from the JPush SDK. Only custom messages do real work; the other
 * callbacks defer to the base class and log their payload. A custom message's JSON is parsed into
 * a Notice and checked against the top activity and GlobalData.converse to see whether the
 * sender's chat is open. It is stored in ChatDatabase when its type is below 20 and shown as a
 * system notification unless that chat is open. Finally it is posted on the default EventBus.
 */
package com.dorlavel.sqnet.message;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlavel.sqnet.common.ChatDatabase;
import com.dorlavel.sqnet.common.GlobalData;
import com.dorlavel.sqnet.common.NotificationHelper;
import com.dorlavel.sqnet.model.message.Converse;
import com.dorlavel.sqnet.model.message.Notice;

import app.ui.Tagged;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.log.Logger;

public class UMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~ onAliasOperatorResult");
        Logger.v(this, jPushMessage);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageClick(context, notificationMessage);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~ onInAppMessageClick");
        Logger.v(this, notificationMessage);
    }

    @Override
    public void onInAppMessageShow(Context context, NotificationMessage notificationMessage) {
        super.onInAppMessageShow(context, notificationMessage);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~ onInAppMessageShow");
        Logger.v(this, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ onMessage  " + context.getPackageName());
        Logger.v(this, customMessage);
        // Any exception, such as malformed JSON, ends handling with only a printed stack trace;
        // steps already done stay done and later ones are skipped.
        try {
            String json = customMessage.message;
            Gson gson = new GsonBuilder().create();
            Notice notice = gson.fromJson(json, Notice.class);
            Logger.v(this, notice);

            boolean isFront = false;
            boolean isOwnApp = false;
            // 前台为与发送者的聊天页面时不弹出通知
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is requested; an empty list leaves both flags false, so the notice
            // is treated as not being viewed.
            List<ActivityManager.RunningTaskInfo> forgroud = am.getRunningTasks(1);
            Logger.v(this, forgroud.size() + "  ?????????????????????");
            if (!forgroud.isEmpty()) {
                ComponentName componentName = forgroud.get(0).topActivity;
                Logger.v(this, componentName.getClassName() + "    getClassName != null");
                // The simple class name is the last dot-separated segment, e.g.
                // com.example.ui.ChatActivity gives ChatActivity, which passes the
                // startsWith("Chat") test below.
                String[] clsName = componentName.getClassName().split("\\.");
                Logger.v(this, "~~~~~~~~~~~~~~~~~~~~~~~~~~~    top ClassName " + clsName[clsName.length - 1]);
                isOwnApp = context.getPackageName().equals(componentName.getPackageName());
                Converse converse = GlobalData.converse;
                // isFront needs all three conditions: this app on top, a Chat-prefixed screen, and
                // an open conversation whose tid equals the notice sender.
                if (isOwnApp && clsName[clsName.length - 1].startsWith("Chat") && converse != null) {
                    isFront = converse.getTid().equals(notice.getFrom());
                }
                Logger.v(this, "~~~~~~~~~~~~~~~~~~~~~~~~~~~    top isFront " + isFront);
            }

            // Types 20 and above are not stored; the second argument is true whenever the sender's
            // chat is not on top.
            if (notice.getType() < 20) {
                ChatDatabase cdb = new ChatDatabase(context);
                cdb.saveNoticeConversation(notice, !isFront);
                cdb.appendNotice(notice);
            }

            // isFront can only become true inside the own-app branch, so this shows a notification
            // exactly when the sender's chat is not the top screen.
            if ((!isOwnApp && notice.getType() == 20) || !isFront) {
                NotificationHelper.showNotification(context, notice);
            }

            // Every parsed notice, whatever its type or front state, is posted wrapped in a Tagged
            // with tag 101.
            EventBus.getDefault().post(new Tagged<>(101, notice));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~ onMultiActionClicked");
        Logger.v(this, intent);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~ onNotifyMessageArrived");
        Logger.v(this, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Logger.v(this, "~~~~~~~~~~~~~~~~~~ onNotifyMessageOpened");
        Logger.v(this, notificationMessage);
    }
}
