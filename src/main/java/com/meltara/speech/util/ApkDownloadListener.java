/*
 * Handles WebView download requests for APK-style files, choosing between installing a file that
 * is already complete, showing a toast while a download runs, or starting a new download through
 * DownloadHelper. The completion callback registered in the constructor then takes one of two
 * paths. One path reports completion and copies the file to a key-based path, then finishes the
 * activity and broadcasts. The other installs the file at once and reports the install start.
 * logId, tagId, downloadManager and hasReportedStart are shared by both the callback and
 * onDownloadStart.
 */
package com.meltara.speech.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.meltara.speech.voicereadsdk.bean.DownloadInfo;

import app.net.AdReporter;
import app.net.EventTracker;

import java.util.Collections;
import java.util.regex.Pattern;

public class ApkDownloadListener implements DownloadListener {
    public Activity activity;
    public DownloadHelper downloadManager;
    public String logId;
    public String tagId;
    /**
     * Guards the download-start report so it is sent at most once per listener instance, even when
     * onDownloadStart fires repeatedly for new downloads.
     */
    public boolean hasReportedStart = false;

    public ApkDownloadListener(Activity activity, String logId, String tagId, String key, String currentAdPackage, boolean isUseDef) {
        this.activity = activity;
        this.logId = logId;
        this.tagId = tagId;
        // One helper per listener, created with the activity as context, so the callback below
        // always reports with this listener's logId and tagId.
        downloadManager = new DownloadHelper(activity);

        downloadManager.setCallback(new DownloadHelper.DownloadCallback() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onComplete(String filePath) {
                // The package name is read from the downloaded archive itself; when it comes back
                // empty, the isUseDef branch reports nothing and leaves the activity open.
                String packageName = PackageUtils.getArchivePackageName(activity, filePath);
                // When isUseDef is false the file is installed immediately, and install start is
                // reported even if packageName is empty.
                if (isUseDef) {
                    //上报下载完成
                    if (!TextUtils.isEmpty(packageName)) {
                        AdReporter.reportDownloadComplete(logId, tagId, packageName);
                        EventTracker.track("download_complete_monitor", Collections.singletonMap("pkage", packageName));
                        try {
                            //下载完成回调
                            if (TextUtils.equals(currentAdPackage, packageName)) {
                                // The copy is named from key plus the MD5 of the package name, so
                                // it can be found again by key and package regardless of which URL
                                // produced it.
                                String newPath = downloadManager.getDownloadPath(key + Md5Utils.stringMd5(packageName), ".apk");
                                FileUtils.copyFile(filePath, newPath, true);

                                // 存储下载id
                                int id = downloadManager.downloadIdPrefs.getInt(Md5Utils.stringMd5(filePath), -1);
                                downloadManager.downloadIdPrefs.edit().putInt(Md5Utils.stringMd5(newPath), id).commit();

                                // Only a download whose package matches currentAdPackage ends the
                                // activity and sends the completion broadcast; any other package
                                // is reported but not copied.
                                activity.finish();
                                Intent intent = new Intent("com.meltara.speech.download_complete");
                                intent.putExtra("packageName", packageName);
                                activity.sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            // Any failure while copying, writing prefs or broadcasting still
                            // closes the activity, but no completion broadcast is sent.
                            activity.finish();
                        }
                    }
                } else {
                    //自动安装
                    ApkInstallUtils.installApk(ApkDownloadListener.this.activity, filePath);
                    //上报安装开始
                    EventTracker.track("install_start_monitor", Collections.singletonMap("pkage", packageName));
                    AdReporter.reportInstallStart(ApkDownloadListener.this.logId, ApkDownloadListener.this.tagId, packageName);
                }
            }
        });
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        //取链接中文件名的后缀
        String suffix = "";
        if (!TextUtils.isEmpty(url)) {
            String fileName = url;
            int fragmentIndex = fileName.lastIndexOf('#');
            if (fragmentIndex > 0) {
                fileName = fileName.substring(0, fragmentIndex);
            }
            int queryIndex = fileName.lastIndexOf('?');
            if (queryIndex > 0) {
                fileName = fileName.substring(0, queryIndex);
            }
            int slashIndex = fileName.lastIndexOf('/');
            if (slashIndex >= 0) {
                fileName = fileName.substring(slashIndex + 1);
            }
            if (!fileName.isEmpty() && Pattern.matches("[a-zA-Z_0-9\\.\\-\\(\\)\\%]+", fileName)) {
                int dotIndex = fileName.lastIndexOf('.');
                if (dotIndex >= 0) {
                    suffix = fileName.substring(dotIndex + 1);
                }
            }
        }
        //如果下载完成 则安装
        String path = downloadManager.getDownloadPath(Md5Utils.stringMd5(url),
                '.' + suffix);
        // The path comes from the MD5 of the full URL, so repeated clicks on the same URL map to
        // the same file, which is what makes the completed and in-progress checks work.
        if (downloadManager.isCompleted(path)) {
            String packageName = PackageUtils.getArchivePackageName(activity, path);
            // A completed file whose package cannot be read is neither installed nor downloaded
            // again.
            if (!TextUtils.isEmpty(packageName)) {
                ApkInstallUtils.installApk(activity, path);
                //上报安装开始
                EventTracker.track("install_start_monitor", Collections.singletonMap("pkage", packageName));
                AdReporter.reportInstallStart(logId, tagId, packageName);
            }
        } else if (downloadManager.isInProgress(path)) {
            ToastUtils.show("正在下载中...", false);
        } else {
            //防止重复上报
            if (!hasReportedStart) {
                hasReportedStart = true;
                //上报触发下载
                AdReporter.reportDownloadStart(logId, tagId);
            }
            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            downloadInfo.setTitle(url);
            downloadInfo.setLogId(logId);
            downloadInfo.setTagId(tagId);
            downloadInfo.setSavePath(path);
            // Progress and completion arrive through the callback set in the constructor, not
            // here.
            downloadManager.startDownload(downloadInfo);
            ToastUtils.show("开始下载...", false);
        }
    }
}
