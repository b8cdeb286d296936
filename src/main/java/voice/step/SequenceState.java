/*
 * Run state shared along a chain of step controllers; finished blocks any further step.
 */
package voice.step;

import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;

/**
 * 进行时的状态
 * 序列控制应当修改它
 */
public class SequenceState {

    public boolean skipped;
    public boolean finished;
    public boolean paused;
    public PageConfig page;
}
