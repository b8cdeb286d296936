/*
 * Forwards AppDownloader events to a VideoOverPageActivity. Progress goes to updateProgress and
 * clears the page's animation handle. A pause calls onVideoCompleted, and completion or install
 * set fixed button labels.
 */
package com.meltara.speech.overpage;

import com.meltara.speech.util.AppDownloader;

public class VideoDownloadListener implements AppDownloader.InstallListener {

    public final VideoOverPageActivity page;

    public VideoDownloadListener(VideoOverPageActivity page) {
        this.page = page;
    }

    @Override
    public void onProgress(int percent) {
        page.updateProgress(percent);

        // Disposing on the first progress update stops the animation once a download is under way;
        // later events find null and skip this.
        if (page.disposable != null) {
            page.disposable.dispose();
            page.disposable = null;
        }
    }

    @Override
    public void onPaused() {
        page.onVideoCompleted();
    }

    @Override
    public void onCompleted() {
        page.setDownloadText("安装");
    }

    @Override
    public void onInstalled(String packageName) {
        page.setDownloadText("打开");
    }

}
