/*
 * Hooks called when the slogan or tip playback flow starts and ends.
 */
package voice.read.page;

import voice.step.VoiceStep;

public interface VoiceFlowListener {
    void onFlowStart();
    void onFlowEnd(VoiceStep.StepCallback callback);
}
