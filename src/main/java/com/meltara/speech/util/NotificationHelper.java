/*
 * Builds broadcast PendingIntents for download notifications and pushes progress updates into
 * notifications. The notifications are tracked in static maps keyed by the hash of package name
 * plus ad id. An update shows nothing unless a builder for that key is already in builderMap.
 * notificationManager must be set before a notification is posted, and appContext decides the
 * completion title when present.
 */
package com.meltara.speech.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.meltara.speech.voicereadsdk.receiver.NotificationBroadcastReceiver;

import java.util.HashMap;

public class NotificationHelper {

    public static NotificationManager notificationManager;

    public static Context appContext;

    public static HashMap<Integer, NotificationCompat.Builder> builderMap = new HashMap<>();

    public static HashMap<Integer, String> nameMap = new HashMap<>();

    public static HashMap<Integer, Integer> progressMap = new HashMap<>();

    public static PendingIntent createNotificationIntent(int id, Context context, String adId, String logId, String packageName) {
        Intent broadcastIntent = new Intent(context, NotificationBroadcastReceiver.class);
        broadcastIntent.putExtra("MediaPackageName", context.getPackageName());
        broadcastIntent.putExtra("adId", adId);
        broadcastIntent.putExtra("notifyId", id);
        broadcastIntent.putExtra("logId", logId);
        broadcastIntent.putExtra("packageName", packageName);
        // FLAG_IMMUTABLE is added only on API 23 and above, where it exists; FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent that has the same request code id.
        int mutableFlag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mutableFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, id, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT | mutableFlag);
    }

    @SuppressLint({"RestrictedApi"})
    public static void updateNotificationProgress(String adId, String packageName, int progress, int id, int maxId) {
        // The key ignores id and maxId; for example package "p" with ad "7" uses "p7".hashCode(),
        // so different pairs whose strings hash alike share one entry.
        int id1 = (packageName + adId).hashCode();
        Integer currentProgress = progressMap.get(id1);
        // The first call for a key only records 0 without notifying; later calls notify only when
        // the value changes, and 100 always notifies. Sequence 0,0,5,5,100 notifies at 5 and 100.
        if ((currentProgress != null && currentProgress != progress) || (progress == 100)) {
            progressMap.put(id1, progress);
            // Removing the entry at 100 means the next update for the same key is treated as a
            // first call again.
            if (progress == 100) {
                progressMap.remove(id1);
            }
            NotificationCompat.Builder builder = builderMap.get(id1);
            if (builder == null) {
                return;
            }
            builder.setProgress(100, progress, false);
            builder.setContentText(progress + "%");
            if (progress == 100) {
                builder.setSubText(nameMap.get(id1) == null?"":nameMap.get(id1));
                String title;
                // The title depends on whether the package already has a launch intent, which
                // means it is installed.
                if (appContext != null) {
                    title = ApkInstallUtils.hasLaunchIntent(appContext,packageName)?"安装完成，点我试玩":"下载完成，点击安装";
                } else {
                    title = "下载完成，点击安装";
                }
                builder.setContentTitle(title);
            }
            // The 100% notification is posted one second later and others immediately; Handler()
            // binds to the calling thread's looper, so this must run on a thread that has one.
            new Handler().postDelayed(() -> {
                Notification notification = builder.build();
                //设置为常驻通知
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                //强制取消铃声
                notification.sound = null;
                notificationManager.notify(id1, notification);
            }, progress == 100 ? 1000 : 0);
        } else {
            if (currentProgress == null){
                progressMap.put(id1, 0);
            }
        }
    }
}
