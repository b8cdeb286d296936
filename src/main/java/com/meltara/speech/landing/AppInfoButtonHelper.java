/*
 * Binds an app download's progress bar and label to an ad detail result through the inherited
 * progress binder. It also holds the app-info activity that created it.
 */
package com.meltara.speech.landing;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.AppInfoProgressBinder;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;

public class AppInfoButtonHelper extends AppInfoProgressBinder {

    public final SpeechVoiceAppInfoActivity activity;

    /**
     * The downloader, bar, text and ad result go straight to the superclass; only the activity is
     * stored here.
     */
    public AppInfoButtonHelper(SpeechVoiceAppInfoActivity activity, AppDownloader downloader, ProgressBar bar,
                               TextView text, SingleAdDetailResult result) {
        super(downloader, bar, text, result);
        this.activity = activity;
    }
}
