package com.meltara.speech.voicereadsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.util.AppDownloader;

/**
 * A tap on an advertised app's download notification: a finished download is installed, a
 * finished install is opened.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppDownloader downloader = AppDownloader.getInstance(context, intent.getStringExtra("adId"),
                intent.getStringExtra("logId"), intent.getStringExtra("packageName"));
        if (downloader.isAppInstalled()) {
            downloader.openApp(false, null);
        } else if (downloader.isDownloadComplete()) {
            downloader.installApk(null, false);
        }
    }
}
