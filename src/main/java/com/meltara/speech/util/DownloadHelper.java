/*
 * Starts APK downloads through FileDownloader, shows a progress notification for each, and maps
 * download events onto one DownloadCallback. startDownload stores the new download id in
 * SharedPreferences under the MD5 of the save path. getDownloadStatus, isInProgress and
 * isCompleted look that id up again from the path they are given, so callers must pass the exact
 * save path string. Notification builders, names and progress live in NotificationHelper's static
 * maps, keyed by a hash of package name and log id. Only one task field is kept, so it refers to
 * the most recent download.
 */
package com.meltara.speech.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;

import app.net.AdReporter;

import java.io.File;

public class DownloadHelper {

    /**
     * A single shared callback. Each download's listener reads this field when an event arrives,
     * so setting a new callback redirects events from downloads already running.
     */
    public DownloadCallback callback;
    public BaseDownloadTask task;
    public Context context;
    /**
     * Maps the MD5 of a save path to the FileDownloader id of the last download started for that
     * path.
     */
    public final SharedPreferences downloadIdPrefs;

    public DownloadHelper(Context context) {
        // The application context is kept rather than the caller's. The prefs are opened by name,
        // so any context reaches the same file.
        this.context = context.getApplicationContext();
        this.downloadIdPrefs = context.getSharedPreferences("xlx_voice_download_ids", Context.MODE_PRIVATE);
        //初始化下载
        FileDownloader.setup(this.context);
    }

    public int getDownloadStatus(String appfilePath) {
        // Returns -1 when no id was saved for this path; otherwise returns the status
        // FileDownloader reports for that id and path.
        int downloadId = downloadIdPrefs.getInt(Md5Utils.stringMd5(appfilePath), -1);
        if (downloadId != -1) {
            return FileDownloader.getImpl().getStatus(downloadId, appfilePath);
        } else {
            return -1;
        }
    }

    /**
     * 获取应用路径
     */
    public String getDownloadPath(String appKey, String appVerson) {
        // getExternalFilesDir returns null when external storage is unavailable, so the cache
        // directory is used instead.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir != null) {
            // Key and version are joined with no separator, e.g. key "abc" and version "1.2" give
            // ".../abc1.2".
            return externalFilesDir.getAbsolutePath() + File.separator + appKey + appVerson;
        }
        return context.getCacheDir().getAbsolutePath() + File.separator + appKey + appVerson;
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * 下载安卓应用
     *
     * @param downloadInfo ：下载信息
     */
    public DownloadInfo startDownload(final DownloadInfo downloadInfo) {
        String url = downloadInfo.getUrl();
        // When the api.host system property is set, the URL's encoded path is rebased onto that
        // host, dropping the original host, query and fragment.
        String apiHost = System.getProperty("api.host");
        if (apiHost != null) {
            url = apiHost + Uri.parse(url).getEncodedPath();
        }
        BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);

        // The WebView default user agent is sent only when it is non-empty.
        if (!TextUtils.isEmpty(WebSettings.getDefaultUserAgent(this.context))) {
            downloadTask.addHeader("User-Agent", WebSettings.getDefaultUserAgent(this.context));
        }
        // 设置你需要保存的地址，这是一个完整路径的文件名
        downloadTask.setPath(downloadInfo.getSavePath());

        // 创建下载通知
        Context notifyContext = this.context;
        String title = downloadInfo.getTitle();
        String adId = downloadInfo.getAdId();
        String logId = downloadInfo.getLogId();
        String packageName = downloadInfo.getPackageName();
        // A notification is shown only when the download has a title.
        if (notifyContext != null && title != null) {
            NotificationHelper.appContext = notifyContext;
            // The same package name and log id always hash to the same id, so starting that
            // download again replaces its notification and its map entries.
            int notificationId = (packageName + logId).hashCode();
            NotificationHelper.nameMap.put(notificationId, title);
            NotificationHelper.progressMap.put(notificationId, 0);
            NotificationHelper.notificationManager = (NotificationManager) notifyContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(notifyContext, "channelId");
            builder.setContentTitle(title).setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.xlx_voice_notification_icon).setWhen(System.currentTimeMillis())
                    .setOnlyAlertOnce(true).setVibrate(new long[]{0L}).setDefaults(8).setSound(null).setAutoCancel(true);
            Notification notification = builder.build();
            notification.flags = 2;
            // Channels exist only from Android O on. This one has sound, lights and vibration
            // turned off to match the builder, and creating an existing channel id again does not
            // add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("channelId", "\u4e0b\u8f7d\u901a\u77e5", 1);
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0L});
                NotificationHelper.notificationManager.createNotificationChannel(channel);
            }
            builder.setContentIntent(NotificationHelper.createNotificationIntent(notificationId, notifyContext, adId, logId, packageName));
            NotificationHelper.builderMap.put(notificationId, builder);
            NotificationHelper.notificationManager.notify(notificationId, notification);
        }

        downloadTask.setListener(new FileDownloadLargeFileListener() {
            @Override
            public void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

            }

            @Override
            public void completed(BaseDownloadTask task) {
                // Both the completion callback and the 100% notification update depend on a
                // callback being set; without one, completion is silent here.
                if (callback != null) {
                    callback.onComplete(task.getTargetFilePath());
                    NotificationHelper.updateNotificationProgress(
                            downloadInfo.getLogId(),
                            downloadInfo.getPackageName(),
                            100, 100, 100);
                }
            }

            @Override
            public void warn(BaseDownloadTask task) {

            }

            @Override
            public void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (callback != null) {
                    // Reports the fraction downloaded so far. A negative ratio, such as one from a
                    // negative total, is reported as 0.
                    int progress = (int) (soFarBytes * 100.0 / totalBytes);
                    callback.onProgress(progress < 0 ? 0 : progress);
                }
            }

            @Override
            public void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                if (callback != null) {
                    // An unknown or zero total reports 0 and leaves the notification untouched.
                    // Otherwise, e.g. 3,500,000 of 10,000,000 bytes gives 35.
                    if (totalBytes > 0) {
                        int progress = (int) (soFarBytes * 100.0 / totalBytes);
                        callback.onProgress(progress);
                        NotificationHelper.updateNotificationProgress(
                                downloadInfo.getLogId(),
                                downloadInfo.getPackageName(),
                                progress, (int) soFarBytes, (int) totalBytes);
                    } else {
                        callback.onProgress(0);
                    }
                }

            }

            @Override
            public void error(BaseDownloadTask task, Throwable throwable) {
                //上报
                String errorAdId = downloadInfo != null ? downloadInfo.getAdId() : "";
                String errorUrl = task != null ? task.getUrl() : "";
                try {
                    String appId = SpeechVoiceSdk.getAdManger().getVoiceConfig() != null
                            ? nullToEmpty(SpeechVoiceSdk.getAdManger().getVoiceConfig().getAppId()) : "";
                    String userId;
                    String mediaUserId;
                    String slotId;
                    if (SpeechVoiceSdk.getAdManger().getAdSlot() != null) {
                        slotId = nullToEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getResourceId());
                        userId = nullToEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getUserId());
                        mediaUserId = nullToEmpty(SpeechVoiceSdk.getAdManger().getAdSlot().getMediaUserId());
                    } else {
                        slotId = "";
                        userId = "";
                        mediaUserId = "";
                    }
                    AdReporter.uploadError(new UploadErrorData(errorAdId, appId, slotId, userId, mediaUserId, errorUrl, 3));
                } catch (Throwable e) {
                }
            }
        });

        // The task field is replaced before start, so it always points at the newest download.
        task = downloadTask;
        downloadTask.start();

        //保存现在的id
        SharedPreferences.Editor edit = downloadIdPrefs.edit();
        edit.putInt(Md5Utils.stringMd5(downloadInfo.getSavePath()), task.getId());
        // apply writes to disk asynchronously, but the in-memory value is visible to
        // getDownloadStatus at once.
        edit.apply();

        return downloadInfo;
    }

    public boolean isInProgress(String appFilePath) {
        int downloadStatus = getDownloadStatus(appFilePath);
        // These four FileDownloader status codes count as active. The -1 returned for a path with
        // no saved id never matches.
        return downloadStatus == 1
                || downloadStatus == 6
                || downloadStatus == 2
                || downloadStatus == 3;
    }

    public boolean isCompleted(String appFilePath) {
        int downloadStatus = getDownloadStatus(appFilePath);
        // Only status -3 counts. A path with no saved id yields -1, so the result is false.
        return downloadStatus == -3;
    }

    /**
     * 空字符串处理
     */
    public final String nullToEmpty(String originalString) {
        if (originalString == null) {
            return "";
        }
        return originalString;
    }


    /**
     * Implemented by DownloadCompleteListener. onProgress receives whole percentages computed from
     * byte counts.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onComplete(String appFilePath);
    }
}
