/*
 * Base for the voice-reading screens. initData builds a VoiceRecordController session that is
 * wired back to this activity as its verify callback and to the advert detail, and it sets up the
 * shared audio playback strategy. Subclasses can add readingRewardStep to their step flow.
 * onDestroy undoes this setup: it releases the strategy and the recorder's AudioRecord, and it
 * clears the session's references so none of them points back to the finished activity.
 */
package com.meltara.speech.activity;

import android.media.AudioRecord;

import com.meltara.speech.landing.BaseLandingActivity;
import com.meltara.speech.util.RewardVerifier;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.utils.AudioRecorder;

import voice.reading.VerifyCallback;
import voice.reading.VoiceRecordController;
import voice.step.AbstractVoiceStep;
import voice.step.StepController;
import voice.step.VoiceStep;

public abstract class BaseVoiceActivity extends BaseLandingActivity implements VerifyCallback {

    /**
     * Created in initData. onDestroy reads it without a null check, so initData must have run
     * before the activity is destroyed.
     */
    public VoiceRecordController session;

    public IAudioStrategy audioStrategy;

    @Override
    public void initData() {
        session = new VoiceRecordController();
        session.callback = this;
        // adDetail is the inherited field, so it must already be set when initData runs.
        session.adDetail = adDetail;

        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);
    }

    /**
     * The step after a successful reading: an advert whose reading pays has the server verify
     * the reward (the host's listener hears of it), then the flow goes on.
     */
    public VoiceStep readingRewardStep() {
        return new AbstractVoiceStep() {
            @Override
            public void start(VoiceStep.StepCallback callback) {
                // Verification is requested only when readingNoReward is 0; any other value goes
                // straight to advancing.
                if (adDetail.readingNoReward == 0) {
                    RewardVerifier.verifyReward(adDetail.tagId, adDetail.logId, adDetail.icpmOne, adDetail.isMultipleReward());
                }
                ((StepController) callback).advance();
            }
        };
    }

    @Override
    public void onBackPressed() {
        //不可手动退出
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        audioStrategy.release(this);
        // 释放录音并解除引用
        VoiceRecordController session = this.session;
        AudioRecorder recorder = session.recorder;
        if (recorder != null) {
            // The status is reset first, so the recorder no longer reports itself ready once its
            // AudioRecord is gone.
            recorder.status = AudioRecorder.Status.STATUS_NO_READY;
            AudioRecord audioRecord = recorder.audioRecord;
            if (audioRecord != null) {
                audioRecord.release();
                recorder.audioRecord = null;
            }
            session.recorder = null;
        }
        if (session.callback != null) {
            session.callback = null;
        }
        if (session.activity != null) {
            session.activity = null;
        }
        if (session.adDetail != null) {
            session.adDetail = null;
        }
    }

}
