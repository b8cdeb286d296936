/*
 * Audio listener for the guide page: when playback ends it shows the second step view, close
 * button and extra view and hides the second step hint; readiness is ignored.
 */
package app.reading.ui;

import android.view.View;

import com.meltara.speech.voicereadsdk.media.audio.IAudioListener;

public class PlayEndListener implements IAudioListener {
    public final NoviceGuidePage page;

    public PlayEndListener(NoviceGuidePage page) {
        this.page = page;
    }

    @Override
    public void playReady() {
    }

    @Override
    public void playEnd(int type) {
        NoviceGuidePage g = page;
        g.secondStepView.setVisibility(View.VISIBLE);
        g.closeButton.setVisibility(View.VISIBLE);
        g.secondStepHint.setVisibility(View.INVISIBLE);
        g.extraView.setVisibility(View.VISIBLE);
    }
}
