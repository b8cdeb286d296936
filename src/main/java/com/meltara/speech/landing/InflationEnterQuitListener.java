/*
 * Handles the quit tap on the inflation enter page. With a single ad detail, it releases audio and
 * closes the ad. Otherwise it records the close, and once the close count reaches the maximum it
 * offers a quit tip dialog whose actions open the ad page or jump to the single reward. Below that
 * count, it closes the ad directly.
 */
package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.dialog.QuitRewardTipDialog;
import com.meltara.speech.router.AdPageRouter;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import app.net.AdReporter;
import app.net.EventTracker;

public class InflationEnterQuitListener extends DebouncedClickListener {
    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public InflationEnterQuitListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.hasSingleAdDetail) {
            EventTracker.track("experience_ask_quit_click");
            // Audio is released before the ad is closed.
            activity.audioStrategy.release(activity);
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        } else {
            // Any exception while reading the reward result or building the dialog falls through
            // to closing the ad, so a failure here still ends the ad.
            try {
                EventTracker.track("keepexperience_ask_quit_click");
                AdReporter.recordClose(activity.multipleRewardResult.getTagId());
                // With close times 3 and max 3, the dialog is built; with 2 and 3, the ad closes
                // at once.
                if (activity.multipleRewardResult.getCloseTimes() >= activity.multipleRewardResult.getCloseMaxTimes()) {
                    QuitRewardTipDialog dialog=new QuitRewardTipDialog(activity, activity.adReward.getRewardInfo());
                    dialog.downloadListener = new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            AdPageRouter.SingletonHolder.INSTANCE.openAdPage(activity, activity.multipleRewardResult.getTagId());
                        }
                    };
                    dialog.titleView.setText(activity.multipleRewardResult.getCloseTips());
                    dialog.secondaryListener = new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            SpeechVoiceMultipleRewardInflationEnterActivity.jumpToSingleReward(activity);
                        }
                    };
                    // The dialog is shown only while the activity is not finishing, since showing
                    // a dialog on a finishing activity can fail. Otherwise nothing further happens
                    // on this tap.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                } else {
                    AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
                }
            } catch (Throwable e) {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        }
    }
}
