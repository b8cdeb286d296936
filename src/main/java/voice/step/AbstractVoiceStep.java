/*
 * Base for steps that only need start; pause, resume and stop do nothing.
 */
package voice.step;

public abstract class AbstractVoiceStep implements VoiceStep {

    @Override
    public void resume() {
        // noop
    }

    @Override
    public void stop2() {
        // noop
    }

    @Override
    public void pause() {
       // noop
    }
}
