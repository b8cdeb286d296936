/*
 * Audio listener for the start-guide clip: when that clip ends it moves the novice guide on to its
 * first-step clip, and ready events are ignored.
 */
package app.reading.ui;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class FirstStepAudioListener implements IAudioListener {
    public final NoviceGuidePage page;

    public FirstStepAudioListener(NoviceGuidePage page) {
        this.page = page;
    }

    @Override
    public void playReady() {

    }

    @Override
    public void playEnd(int playCount) {
        page.playFirstStep();
    }
}
