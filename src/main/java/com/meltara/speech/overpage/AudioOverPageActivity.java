/*
 * Adds audio playback to an over-page activity. initData builds a PageHelper and gets and
 * initialises the shared audio strategy. onLoadFinished lets the subclass fill its views, then
 * advances the step tracker. The strategy is released at most once, either on a pause while
 * finishing or at destroy.
 */
package com.meltara.speech.overpage;

import com.meltara.speech.audio.PageHelper;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

public abstract class AudioOverPageActivity extends OverPageBaseActivity {

    public PageHelper playHelper;
    public IAudioStrategy audioStrategy;
    /**
     * Shared guard between onPause and onDestroy so release is not called twice when both see a
     * finishing page.
     */
    public boolean released = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!released) {
            audioStrategy.release(this);
            released = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releasing here, rather than only in onDestroy, frees audio as soon as a finishing page
        // pauses.
        if (isFinishing() && !released) {
            audioStrategy.release(this);
            released = true;
        }
    }

    @Override
    public void initData() {
        playHelper = new PageHelper(this);

        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);
    }

    @Override
    public void onLoadFinished() {
        fillContent();
        tracker.advance();
    }

    public abstract void fillContent();

    @Override
    public void onResume() {
        super.onResume();
    }

}
