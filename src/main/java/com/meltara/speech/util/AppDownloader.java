/*
 * Keeps one download-and-install controller per ad and package pair, shared through a static map.
 * Clicks go through handleAdClick: an installed app is opened, a finished APK is sent to the
 * installer, otherwise a download is started or, while one runs, optionally paused. Adding the
 * first listener wires the download callback and registers a PACKAGE_ADDED receiver; removing the
 * last one unregisters it. When the target package is installed, the receiver compares the md5
 * taken at install start with the installed APK's md5, reports both to the server and tracking,
 * and notifies listeners.
 */
package com.meltara.speech.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.client.ParamSigner;
import app.net.client.ReportCallback;
import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用级下载任务管理器。
 *
 * <p>按 adId + packageName 维护一个下载状态单例（{@link #INSTANCES}），对外提供：
 * <ul>
 *   <li>{@link #startDownload(DownloadInfo)} —— 发起下载任务</li>
 *   <li>{@link #installApk(Activity, boolean)} —— 拉起系统安装，并注册安装监听广播</li>
 *   <li>{@link #openApp(boolean, String)} —— 已安装则直接拉起目标应用</li>
 *   <li>{@link InstallListener} —— 通知下载进度、完成、暂停、安装完成等事件</li>
 * </ul>
 * 内部通过 {@link PackageAddedReceiver} 监听 {@code PACKAGE_ADDED} 广播判断安装完成，
 * 并向服务端及埋点上报 md5 一致性结果。
 */
public class AppDownloader {

    /**
     * 下载或安装过程中的事件回调。
     */
    public interface InstallListener {
        /** 下载进度变化。 */
        void onProgress(int percent);

        /** 下载完成。 */
        void onCompleted();

        /** 下载被暂停。 */
        void onPaused();

        /** 安装完成，携带被安装的包名。 */
        void onInstalled(String packageName);
    }

    /** 进程内的下载实例缓存，key 为 "adId&packageName"。 */
    public static Map<String, AppDownloader> INSTANCES = new ConcurrentHashMap<>();

    public final String adId;
    public final String packageName;
    public final Context appContext;
    /**
     * Set at creation, overwritten by every startDownload and filled by handleAdClick only while
     * empty; sent with the start, install-start and install reports.
     */
    public String logId = "";
    /**
     * Changed only by a non-empty tag from startDownload or, while still empty, from the ad detail
     * in handleAdClick.
     */
    public String tagId = "";

    public DownloadHelper downloader;

    public Runnable cancelTask;

    /** 没有任何监听时是否仍需注册安装广播 */
    public boolean keepMonitoring = false;

    public List<InstallListener> listeners = new ArrayList<>();

    /** 是否已上报过"开始下载"事件 */
    public boolean startReported = false;
    /** 是否已上报过下载点击事件 */
    public boolean adReported = false;

    /** 发起安装时计算的 APK md5。 */
    public String downloadMd5 = "";

    /** 安装完成后已安装 APK 的 md5。 */
    public String installMd5 = "";

    /** 监听系统 PACKAGE_ADDED 广播，用于感知安装完成并计算 md5。 */
    public PackageAddedReceiver receiver;

    public AppDownloader(Context context, String adId, String logId, String packageName) {
        // Application context is kept so a long-lived cached instance doesn't hold an Activity;
        // DownloadHelper still receives the context as passed.
        this.appContext = context.getApplicationContext();
        this.adId = adId;
        this.packageName = packageName;
        this.logId = logId;
        this.downloader = new DownloadHelper(context);
        this.receiver = new PackageAddedReceiver();
    }

    /** 按 adId+packageName 获取（不存在则创建）对应的下载管理器。 */
    public static AppDownloader getInstance(Context context, String adId, String logId, String packageName) {
        // Key is adId and package joined by '&', e.g. adId "12" and "com.x" give "12&com.x". logId
        // only counts when the entry is created; later calls with another logId get the existing
        // instance unchanged.
        String id = adId + "&" + packageName;
        AppDownloader downloader = INSTANCES.get(id);
        if (downloader == null) {
            downloader = new AppDownloader(context, adId, logId, packageName);
            INSTANCES.put(id, downloader);
        }
        return downloader;
    }

    /** 注册下载进度/安装结果监听；首个监听注册时设置下载回调并注册安装广播。 */
    public void addListener(InstallListener listener) {
        //只有第一个监听注册才需要监听广播
        if (listeners.isEmpty()) {
            // The download callback is built from this manager, not from the listener, and is
            // installed only once per non-empty period of the list.
            downloader.callback = new DownloadCompleteListener(this);

            //登记安装广播监听
            registerInstallReceiver();
        }
        // ArrayList allows the same listener twice; each removeListener call removes one
        // occurrence.
        listeners.add(listener);
    }

    /** 移除监听；最后一个监听移除时清理调度任务并注销安装广播。 */
    public void removeListener(InstallListener listener) {
        boolean result = listeners.remove(listener);

        // Both report flags are reset on every call, even when the listener wasn't in the list, so
        // the next click and download start are reported again.
        adReported = false;
        startReported = false;

        // Cleanup runs only when this call actually removed the last listener.
        if (!result || !listeners.isEmpty()) {
            return;
        }

        cancelTask = null;

        try {
            //如果不需要继续监听安装结果，就可以注销掉这个广播了
            if (receiver.registered) {
                // Flag cleared before unregistering so the receiver counts as unregistered even if
                // unregisterReceiver throws, which is ignored.
                receiver.registered = false;
                appContext.unregisterReceiver(receiver);
            }
        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * 发起下载（若已在下载则跳过），首次调用时上报开始事件。
     */
    public void startDownload(DownloadInfo downloadInfo) {
        logId = downloadInfo.getLogId();
        if (!TextUtils.isEmpty(downloadInfo.getTagId())) {
            tagId = downloadInfo.getTagId();
        }

        // Reported once until removeListener resets the flag.
        if (!startReported) {
            startReported = true;
            AdReporter.reportDownloadStart(logId, tagId);
        }

        String apkPath = downloader.getDownloadPath(getApkPath(), ".apk");
        // isApkDownloaded reports an in-progress task for this path; while one runs no second
        // download is started and downloadInfo is left untouched.
        boolean apkDownloading = isApkDownloaded();

        if (!apkDownloading) {
            downloadInfo.setSavePath(apkPath);
            downloader.startDownload(downloadInfo);
        }
    }

    public void handleLandingClick(SingleAdDetailResult singleAdDetailResult, boolean fromAd) {
        // fromAd true selects the landing-page event name, false the confirm-dialog one; either is
        // passed to handleAdClick as the tracking event.
        handleAdClick(singleAdDetailResult, fromAd ? "landing_download_click" : "confirm_download_click");
    }

    public void handleAdClick(SingleAdDetailResult singleAdDetailResult, String adEvent) {
        // A running download short-circuits the click: it is paused when the ad asks for it, and
        // nothing else happens, not even the click report.
        if (isApkDownloaded()) {
            if (singleAdDetailResult.isNeedDownloadPause) {
                //处理暂停下载
                pauseDownload();
            }
            return;
        }

        // Tracking event and server click report go out once per flag cycle; removeListener clears
        // the flag.
        if (!adReported) {
            EventTracker.track(adEvent,
                    Collections.singletonMap("adId", adId));

            BaseAppInfo baseAppInfo = new BaseAppInfo();
            baseAppInfo.setAdId(singleAdDetailResult.adId);
            baseAppInfo.setTitleId(singleAdDetailResult.titleId);
            baseAppInfo.setLogId(singleAdDetailResult.logId);
            baseAppInfo.setSloganId(singleAdDetailResult.sloganId);
            baseAppInfo.setPageId(singleAdDetailResult.pageId);
            baseAppInfo.setFromPage("3");
            AdReporter.reportClick(baseAppInfo);

            adReported = true;
        }

        // logId and tagId are only filled from the ad detail while still empty, so values set
        // earlier by startDownload win.
        if (TextUtils.isEmpty(logId)) {
            logId = singleAdDetailResult.logId;
        }

        if (TextUtils.isEmpty(tagId)) {
            tagId = singleAdDetailResult.tagId;
        }

        //如果没安装则下载
        if (!isAppInstalled()) {
            if (isDownloadComplete()) {
                installInBackground();
            } else {
                // No tag is set here, so startDownload keeps the tagId already filled in above.
                DownloadInfo downloadInfo = new DownloadInfo();
                downloadInfo.setTitle(singleAdDetailResult.adName);
                downloadInfo.setUrl(singleAdDetailResult.downloadUrl);
                downloadInfo.setDescription(singleAdDetailResult.adContent);
                downloadInfo.setAdId(singleAdDetailResult.adId);
                downloadInfo.setPackageName(singleAdDetailResult.packageName);
                downloadInfo.setLogId(singleAdDetailResult.logId);
                startDownload(downloadInfo);
            }
            return;
        }

        //如果安装则拉起
        openApp(singleAdDetailResult.isUrlScheme, singleAdDetailResult.adUrl);
    }

    /** 设置没有任何监听时是否仍注册安装广播。 */
    public void setKeepMonitoring(boolean keepMonitoring) {
        this.keepMonitoring = keepMonitoring;
    }

    /** 目标 APK 是否正在下载。 */
    public boolean isApkDownloaded() {
        String apkPath = downloader.getDownloadPath(getApkPath(), ".apk");

        return downloader.isInProgress(apkPath);
    }

    /** 目标 APK 文件是否存在且下载状态为 -3 或 0。 */
    public boolean isDownloadComplete() {
        String apkPath = downloader.getDownloadPath(getApkPath(), ".apk");

        int downloadStatus = downloader.getDownloadStatus(apkPath);

        File file = new File(apkPath);

        return file.exists() && (downloadStatus == -3 || downloadStatus == 0);
    }

    /** 目标 APK 文件已存在、正在下载，或下载状态为 -3 / -2。 */
    public boolean hasDownloadTask() {
        String apkPath = downloader.getDownloadPath(getApkPath(), ".apk");

        return new File(apkPath).exists() || downloader.isInProgress(apkPath)
                || downloader.getDownloadStatus(apkPath) == -3 || downloader.getDownloadStatus(apkPath) == -2;
    }

    /** 不依赖 Activity，直接拉起安装界面。 */
    public boolean installInBackground() {
        // Passing a null activity forces installApk onto the plain startActivity path through
        // ApkInstallUtils.
        return installApk(null, false);
    }

    /** 目标 APK 文件本地保存名（adId 加 packageName 的 md5）。 */
    public final String getApkPath() {
        return adId + Md5Utils.stringMd5(packageName);
    }

    /** 暂停下载并通知暂停事件。 */
    public void pauseDownload() {
        // task is null when no download was started through the helper; the pause is still tracked
        // and listeners still get onPaused.
        com.liulishuo.filedownloader.BaseDownloadTask task = downloader.task;
        if (task != null) {
            task.pause();
        }

        EventTracker.track("download_pause_monitor");

        for (InstallListener listener : listeners) {
            listener.onPaused();
        }
    }

    /** 拉起下载好的 APK 安装界面，并在需要时注册安装广播。
     * 始终返回 true。
     */
    public boolean installApk(Activity activity, boolean isUseResult) {
        EventTracker.track("install_start_monitor",
                Collections.singletonMap("pkage", packageName));

        String finalPath = downloader.getDownloadPath(getApkPath(), ".apk");
        String md5;
        // The downloaded APK's md5 is taken before the installer opens so the receiver can compare
        // it with the installed copy; a missing or unreadable file stores null, which never equals
        // the initial empty installMd5.
        try {
            md5 = Md5Utils.fileMd5(new File(finalPath));
        } catch (Exception e) {
            md5 = null;
        }
        downloadMd5 = md5;

        // Without a result request or an Activity, the context-based helper is used, which checks
        // the file and swallows errors itself.
        if (!isUseResult || activity == null) {
            ApkInstallUtils.installApk(appContext, finalPath);
        } else {
            String packageName = this.packageName;
            File apk = new File(finalPath);
            if (apk.exists()) {
                try {
                    Intent intent = ApkInstallUtils.createInstallIntent(activity, finalPath);
                    // EXTRA_RETURN_RESULT asks the installer to deliver its outcome to the
                    // Activity's onActivityResult under request code 4978.
                    intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
                    intent.putExtra(Intent.EXTRA_INSTALLER_PACKAGE_NAME, packageName);
                    activity.startActivityForResult(intent, 4978);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        //上报安装开始事件
        AdReporter.reportInstallStart(logId, tagId, this.packageName);

        //没有任何监听且需要保持监听时
        if (listeners.isEmpty() && keepMonitoring) {
            //登记安装广播监听
            registerInstallReceiver();
        }

        return true;
    }

    public final void registerInstallReceiver() {
        // The registered flag keeps the receiver from being registered twice.
        if (!receiver.registered) {
            receiver.registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // PACKAGE_ADDED broadcasts carry a package: data URI, so the filter must declare that
            // scheme or nothing matches.
            intentFilter.addDataScheme("package");
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    /** 目标应用是否已安装（存在启动入口）。 */
    public boolean isAppInstalled() {
        return ApkInstallUtils.hasLaunchIntent(appContext, packageName);
    }

    /** 拉起启动目标应用（优先尝试 URL Scheme 深链，否则打开包启动界面）。 */
    public void openApp(boolean urlScheme, String url) {
        try {
            // A scheme URL is used only when some Activity resolves it; otherwise control falls
            // through to the package's launch intent.
            if (urlScheme) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));

                //如果支持 URL Scheme 则使用 URL Scheme 唤起应用
                if (intent.resolveActivity(appContext.getPackageManager()) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(intent);
                    return;
                }
            }

            PackageManager packageManager = appContext.getPackageManager();
            // Null when the app has no launch entry; the resulting exception is caught and
            // printed, so nothing opens.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on every event; adding one still runs the first-listener setup in addListener,
     * which wires the download callback and the install receiver.
     */
    public static class EmptyInstallListener implements InstallListener {
        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onInstalled(String packageName) {
        }
    }

    /**
     * 监听系统 {@link Intent#ACTION_PACKAGE_ADDED} 广播：安装完成后
     * 读取目标包的 md5，并向服务端与埋点上报下载/安装 md5 的一致性信息。
     */
    public class PackageAddedReceiver extends BroadcastReceiver {

        /** 是否已注册该广播。 */
        public boolean registered;

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // The data string looks like "package:com.x"; the prefix is stripped to compare
                // plain package names, and installs of other packages are ignored.
                String packageName = intent.getDataString();
                if (!TextUtils.isEmpty(packageName) && packageName.startsWith("package:")) {
                    packageName = packageName.substring("package:".length());
                }
                if (TextUtils.equals(AppDownloader.this.packageName, packageName)) {
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(AppDownloader.this.packageName, PackageManager.GET_META_DATA);
                        String apkPath = null;
                        // publicSourceDir is preferred and sourceDir used when it is empty; any
                        // failure, such as the package not being found, leaves installMd5 at its
                        // earlier value, "" at first.
                        if (!TextUtils.isEmpty(applicationInfo.publicSourceDir)) {
                            apkPath = applicationInfo.publicSourceDir;
                        } else {
                            apkPath = applicationInfo.sourceDir;
                        }
                        installMd5 = Md5Utils.fileMd5(new File(apkPath));
                    } catch (Throwable e) {
                        //ignore
                    }

                    String logId = AppDownloader.this.logId;
                    String tagId = AppDownloader.this.tagId;
                    String finalPackageName = AppDownloader.this.packageName;
                    String downloadAppMd5 = AppDownloader.this.downloadMd5;
                    String installAppMd5 = AppDownloader.this.installMd5;
                    // True only when both md5 strings match; a null downloadMd5 against the
                    // initial "" installMd5 gives false.
                    boolean isMD5Equals = TextUtils.equals(downloadAppMd5, installAppMd5);

                    ApiManager apiManager = ApiManager.Holder.INSTANCE;
                    Map<String, Object> params = new HashMap<>();
                    params.put("logId", logId);
                    params.put("tagId", tagId);
                    params.put("packageName", finalPackageName);
                    params.put("downloadAppMd5", downloadAppMd5);
                    params.put("installAppMd5", installAppMd5);
                    params.put("isMd5Equals", isMD5Equals);
                    // enqueue sends the report asynchronously and ReportCallback takes the reply,
                    // so the broadcast handler doesn't wait for it.
                    apiManager.service.notifyInstallSuccess(ParamSigner.createCommonParams(params)).enqueue(new ReportCallback<>());

                    // The same values are read again from the outer fields for the tracking event,
                    // which repeats the server report's md5 comparison.
                    Map<String, Object> map = new HashMap<>();
                    map.put("pkage", AppDownloader.this.packageName);
                    map.put("downloadAppMd5", AppDownloader.this.downloadMd5);
                    map.put("installAppMd5", AppDownloader.this.installMd5);
                    map.put("isMd5Equals", TextUtils.equals(AppDownloader.this.downloadMd5, AppDownloader.this.installMd5));
                    EventTracker.track("landing_install_monitor", map);

                    for (InstallListener listener : listeners) {
                        listener.onInstalled(AppDownloader.this.packageName);
                    }

                    //没有任何监听且设置了保持监听时，注销广播
                    if (listeners.isEmpty() && keepMonitoring && registered) {
                        registered = false;
                        appContext.unregisterReceiver(this);
                    }

                    //上报完成以后更新通知进度
                    NotificationHelper.updateNotificationProgress(logId, AppDownloader.this.packageName, 100, 100, 100);
                }
            }
        }
    }
}
