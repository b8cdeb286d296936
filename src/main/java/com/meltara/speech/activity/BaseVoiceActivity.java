package com.meltara.speech.activity;

import android.media.AudioRecord;

import com.meltara.speech.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.utils.AudioRecorder;

import voice.reading.VoiceRecordController;

/**
 * Base for voice activities. It owns a recording session and an audio strategy, and lets both go
 * in onDestroy.
 */
public abstract class BaseVoiceActivity extends BaseLandingActivity {

    public VoiceRecordController session;

    public IAudioStrategy audioStrategy;

    /**
     * The session keeps references to this activity and adDetail, and onDestroy clears them. The
     * strategy is fetched and initialised per activity, and the same instance is released later.
     */
    @Override
    public void initData() {
        session = new VoiceRecordController();
        session.callback = this;
        session.adDetail = adDetail;

        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);
    }


    /**
     * Deliberately empty: the system back action must not close this screen.
     */
    @Override
    public void onBackPressed() {
        //不可手动退出
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must stay paired with init(this) in initData. If initData never ran, audioStrategy
        // and session are still null here.
        audioStrategy.release(this);
        // 释放录音并解除引用
        VoiceRecordController session = this.session;
        AudioRecorder recorder = session.recorder;
        if (recorder != null) {
            // Set the status first so the recorder is marked not ready before its AudioRecord is
            // released and dropped.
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
        if (session.listener != null) {
            session.listener = null;
        }
        if (session.adDetail != null) {
            session.adDetail = null;
        }
    }

}
