/*
 * Runs a list of steps in order. Each controller starts the step at its index and gives that step
 * a new controller for the next index, which calls advance when the step is done. Controllers in
 * one chain share a SequenceState and a Link, whose owner is the controller that last started a
 * step, so stop, pause and resume on any of them reach the running step.
 */
package voice.step;

import java.util.List;

/**
 * 执行给定的步骤
 * 如果需要停止执行后续
 * {@code state.finished = true;}
 */
public class StepController implements VoiceStep.StepCallback {

    //所有的步骤
    public List<VoiceStep> steps;
    //当前需要执行的序号
    public int index = 0;
    //状态
    public SequenceState state = new SequenceState();
    public Link link = new Link();

    public StepController() {
        // empty
    }

    public StepController(final List<VoiceStep> steps, final int index, final SequenceState result, final Link link) {
        this.index = index;
        this.steps = steps;
        this.link = link;
        this.state = result;
    }

    public void advance() {
        // Checked on every advance, so after stop a step that finishes later starts nothing more.
        if (state.finished) {
            // 已经停止了
            return;
        }
        if (index < steps.size()) {
            //执行当前的步骤
            final VoiceStep current = steps.get(index);
            final StepController next = new StepController(steps, index + 1, state, link);
            // For example, with three steps the index-1 controller is owner while step 1 runs.
            // Stopping the index-0 controller forwards to it, which calls stop2 on step 1.
            link.owner = this;
            current.start(next);
        } else {
           // 什么都不干
        }
    }

    public void stop() {
        state.finished = true;
        StepController owner = link.owner;
        if (owner != null) {
            if (owner == this) {
                if (index < steps.size()) {
                    final VoiceStep current = steps.get(index);
                    current.stop2();
                }
            } else {
                owner.stop();
            }
        }
    }

    public void pauseCurrent() {
        StepController owner = link.owner;
        if (owner != null) {
            if (owner == this) {
                if (index < steps.size()) {
                    final VoiceStep current = steps.get(index);
                    current.pause();
                }
            } else {
                owner.pauseCurrent();
            }
        }
    }

    public void resumeCurrent() {
        StepController owner = link.owner;
        if (owner != null) {
            if (owner == this) {
                if (index < steps.size()) {
                    final VoiceStep current = steps.get(index);
                    current.resume();
                }
            } else {
                owner.resumeCurrent();
            }
        }
    }

    public static class Link {

        public StepController owner; // 当前正在运行的step controller
    }
}
