/*
 * Handles a click on the live ad. It logs the click and reports app info once, guarded by the
 * activity's reported flag. It then tries to open the live link. If opening throws, it shows the
 * not-installed tip and opens the market for the first listed package, if there is one.
 */
package com.meltara.speech.landing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ShoppingLauncher;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;

import app.net.AdReporter;
import app.net.EventTracker;

import java.util.List;

public class LiveAdClickListener extends DebouncedClickListener {

    public final SpeechVoiceLiveAdActivity activity;

    public LiveAdClickListener(SpeechVoiceLiveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("liv_ad_click");
        // The flag is set right after reportClick, so repeat clicks only log the event.
        if (!activity.mAppInfoReported) {
            // 上报app应用信息
            BaseAppInfo appInfo = new BaseAppInfo();
            appInfo.setAdId(activity.mAdDetail.adId);
            appInfo.setLogId(activity.mAdDetail.logId);
            appInfo.setTagId(activity.mAdDetail.tagId);
            appInfo.setFromPage("3");
            AdReporter.reportClick(appInfo);
            SpeechVoiceLiveAdActivity.setAppInfoReported(activity, true);
        }
        try {
            // No component is set, so the system resolves the link itself; when no activity can
            // handle it, startActivity throws ActivityNotFoundException, which lands in the catch.
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(activity.mAdDetail.advertLive.getLiveLink()));
            activity.startActivity(intent);
            // Set only when startActivity returned without throwing.
            activity.mLiveJumpStatus = 1;
        } catch (Throwable e) {
            ToastUtils.show(activity.mAdDetail.advertLive.getUnInstallTips());
            List<String> packageNames = activity.mAdDetail.advertLive.getPackageNames();
            // Only the first package name is sent to the market; a null or empty list skips this
            // step.
            if (packageNames != null && packageNames.size() > 0) {
                ShoppingLauncher.openMarket(activity, packageNames.get(0));
            }
        }
    }
}
