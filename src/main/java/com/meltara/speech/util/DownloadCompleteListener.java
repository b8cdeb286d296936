/*
 * Relays a file download's completion and progress to an AppDownloader. On completion it reports
 * the event, hashes the file, then either runs the task's cancel action or installs, and finally
 * notifies every registered install listener.
 */
package com.meltara.speech.util;

import app.net.AdReporter;
import app.net.EventTracker;

import java.io.File;
import java.util.Collections;

public class DownloadCompleteListener implements DownloadHelper.DownloadCallback {
    public final AppDownloader task;

    public DownloadCompleteListener(AppDownloader task) {
        this.task = task;
    }

    @Override
    public void onComplete(String appFilePath) {
        // 上报下载完成
        AdReporter.reportDownloadComplete(task.logId, task.tagId, task.packageName);
        EventTracker.track("download_complete_monitor", Collections.singletonMap("pkage", task.packageName));
        // The MD5 stays null if hashing fails, and that null is still stored on the task before
        // either branch below runs.
        String md5 = null;
        try {
            md5 = Md5Utils.fileMd5(new File(appFilePath));
        } catch (Exception e) {
        }
        task.downloadMd5 = md5;
        // A pending cancelTask takes the place of the background install; only one of them runs.
        if (task.cancelTask != null) {
            task.cancelTask.run();
        } else {
            task.installInBackground();
        }
        for (AppDownloader.InstallListener installListener : task.listeners) {
            installListener.onCompleted();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress is forwarded unchanged to every listener on the task.
        for (AppDownloader.InstallListener installListener : task.listeners) {
            installListener.onProgress(progress);
        }
    }
}
