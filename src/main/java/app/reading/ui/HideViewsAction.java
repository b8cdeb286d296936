/*
 * Voice step that hides every given view with INVISIBLE, which keeps its layout space, and then
 * immediately advances the step controller to the next step.
 */
package app.reading.ui;

import android.view.View;

import voice.step.AbstractVoiceStep;
import voice.step.StepController;
import voice.step.VoiceStep;

import java.util.List;

public class HideViewsAction extends AbstractVoiceStep {
    public List<View> views;

    public HideViewsAction(View... views) {
        this.views = java.util.Arrays.asList(views);
    }

    @Override
    public void start(VoiceStep.StepCallback callback) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
        }
        ((StepController) callback).advance();
    }
}
