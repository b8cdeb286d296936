/*
 * Handles a debounced tap on the app-permission page. It passes the activity's ad detail to the
 * downloader's landing-click handling, then closes the page.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppPermissionActivity;

public class AppPermissionClickListener extends DebouncedClickListener {
    public final SpeechVoiceAppPermissionActivity activity;

    public AppPermissionClickListener(SpeechVoiceAppPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The downloader is obtained for the ad id, log id and package name of the same ad detail
        // that is then handed over. false is forwarded as the second argument.
        AppDownloader.getInstance(activity, activity.singleAdDetailResult.adId, activity.singleAdDetailResult.logId, activity.singleAdDetailResult.packageName).handleLandingClick(activity.singleAdDetailResult, false);
        activity.finish();
    }
}
