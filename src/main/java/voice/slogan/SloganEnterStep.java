/*
 * When started, opens the next page with the activity's ad details and finishes the activity. It
 * does not use the step callback, so the sequence never advances past this step.
 */
package voice.slogan;

import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;

import app.reading.ui.PageRouter;
import voice.step.AbstractVoiceStep;
import voice.step.VoiceStep;

public class SloganEnterStep extends AbstractVoiceStep {

    public final SpeechVoiceEnterSloganActivity activity;

    public SloganEnterStep(final SpeechVoiceEnterSloganActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start(final VoiceStep.StepCallback callback) {
        PageRouter.startNextPage(activity, activity.adDetail, null, null, null, 0);
        activity.finish();
    }
}
