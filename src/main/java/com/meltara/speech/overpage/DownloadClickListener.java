/*
 * Debounced click handler for the full-screen sound page's download button that hands the
 * activity's downloader, over-page result and ad detail to LandingNavigator.handleDownload.
 */
package com.meltara.speech.overpage;

import android.view.View;

import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceSoundFullActivity;

public class DownloadClickListener extends DebouncedClickListener {

    public final SpeechVoiceSoundFullActivity activity;

    public DownloadClickListener(SpeechVoiceSoundFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The true flag and the event name are passed through unchanged; their effect is decided
        // inside handleDownload.
        LandingNavigator.handleDownload(activity, activity.downloader, activity.overPage, activity.adDetail, true, "broadcast_download_click");
    }

}
