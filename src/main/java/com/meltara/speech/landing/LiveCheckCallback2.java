/*
 * Handles the live-ad check result. A passing check notifies the SDK's voice ad listener of the
 * reward, stops the animation and swaps the live page for the success dialog activity. A failing
 * check shows how many more seconds are needed and shakes the tip text.
 */
package com.meltara.speech.landing;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveAdActivity;
import com.meltara.speech.voicereadsdk.ui.dialog.LiveAdSuccessDialog;

import app.net.client.BaseCallback;

public class LiveCheckCallback2 extends BaseCallback<LiveCheckResult> {
    public final SpeechVoiceLiveAdActivity activity;

    public LiveCheckCallback2(SpeechVoiceLiveAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LiveCheckResult data) {
        if (data.isResult()) {
            // The reward callback is skipped when no listener is registered. The log id passed is
            // the open log id as a string, and the reward count passed is 1.
            if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null) {
                VoiceAdListener voiceAdListener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
                String logId = "" + activity.mAdDetail.openLogId;
                SingleAdDetailResult adDetail = activity.mAdDetail;
                voiceAdListener.onRewardVerify(logId, adDetail.icpmOne, 1, adDetail.isMultipleReward());
            }
            activity.animView.clearAnimation();
            activity.animView.setVisibility(View.INVISIBLE);
            SingleAdDetailResult adDetail = activity.mAdDetail;
            Intent intent = new Intent(activity, LiveAdSuccessDialog.class);
            intent.putExtra("data", adDetail);
            activity.startActivity(intent);
            activity.finish();
            // Called right after finish, it replaces the closing transition with a fade.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            int needSecond = data.getNeedSecond();
            // The ${duration} placeholder in the tip is replaced by the needed seconds, so
            // needSecond 15 turns "wait ${duration}s" into "wait 15s".
            String str = activity.needTimeTip.replace("${duration}", String.valueOf(needSecond));
            activity.tipTextView.setText(str);
            // CycleInterpolator(2) swings the fraction between -1 and 1 twice per run, so the text
            // moves between -10 and 10 pixels along x. One repeat plays the 1000 ms shake twice.
            ValueAnimator valueAnimator = ObjectAnimator.ofFloat(activity.tipTextView, "translationX", 0f, 10);
            valueAnimator.setInterpolator(new CycleInterpolator(2));
            valueAnimator.setRepeatCount(1);
            valueAnimator.setDuration(1000L);
            valueAnimator.start();
        }
    }
}
