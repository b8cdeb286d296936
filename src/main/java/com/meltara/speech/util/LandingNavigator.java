/*
 * Decides where an ad's download or back action leads. A download can go to an in-app web
 * download, the app info page, or a direct click on the AppDownloader. A back action either closes
 * the ad or shows a retention dialog.
 */
package com.meltara.speech.util;

import android.content.Context;

import com.meltara.speech.dialog.DownloadRetainDialog;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

import app.net.AdReporter;
import app.net.EventTracker;

public class LandingNavigator {
    public static void navigateToLanding(Context context, AppDownloader task, final OverPageResult overPageResult, final SingleAdDetailResult adInfo) {
        // Runs the full decision path with the app info page allowed and the landing click event
        // name.
        handleDownload(context, task, overPageResult, adInfo, false, "landing_download_click");
    }

    public static void handleBackClick(Context context, boolean closeVisibility, AppDownloader task, final SingleAdDetailResult adInfo) {
        // Does nothing when the close control is not visible.
        if (closeVisibility) {
            EventTracker.track("landing_back_click");
            // The ad closes at once when a download already exists or the retain popup is turned
            // off. Only otherwise is the DownloadRetainDialog offered.
            if (task.hasDownloadTask() || !adInfo.landingBackShow.isShow) {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            } else {
                new DownloadRetainDialog(context, task, adInfo).show();
            }
        }
    }

    public static void handleDownload(Context context, AppDownloader task,
                                      final OverPageResult overPageResult,
                                      final SingleAdDetailResult adInfo,
                                      boolean skipAppInfoPage, String downloadButtonEvent) {
        // A download method of 1 short-circuits everything else. The click is reported with
        // fromPage "3" and the download URL opens in SpeechWebViewActivity, so the AppDownloader
        // is never used on this path.
        boolean downloadInApp = overPageResult != null && overPageResult.getDownloadMethod() == 1;
        if (downloadInApp) {
            BaseAppInfo appInfo = new BaseAppInfo();
            appInfo.setAdId(adInfo.adId);
            appInfo.setTitleId(adInfo.titleId);
            appInfo.setLogId(adInfo.logId);
            appInfo.setSloganId(adInfo.sloganId);
            appInfo.setPageId(adInfo.pageId);
            appInfo.setFromPage("3");
            AdReporter.reportClick(appInfo);
            SpeechWebViewActivity.start(context, overPageResult.getDownloadUrl(), adInfo, "", "", true);
            return;
        }

        // The app info page is considered only when the ad carries app info whose show type is
        // "h5". A null overPageResult counts as not h5.
        boolean advertShowH5 = overPageResult != null && overPageResult.getAdvertAppInfo().hasAdvertAppInfo
                && "h5".equals(overPageResult.getAdvertAppInfo().adAppInfoShowType);

        // Any one of these sends the click straight to the task: the caller asked to skip the
        // page, the show type is not h5, or a download task already exists.
        if (skipAppInfoPage || !advertShowH5 || task.hasDownloadTask()) {
            task.handleAdClick(adInfo, downloadButtonEvent);
        } else {
            SpeechVoiceAppInfoActivity.start(context, adInfo, true);
        }
    }
}
