package voice.step;

/**
 * voice页面逻辑步骤
 */
public interface VoiceStep {

    /**
     * 开始步骤
     * @param callback 完成回调
     */
    void start(StepCallback callback);

    /**
     * 步骤终止
     */
    void stop2();

    /**
     * 暂停步骤
     */
    void pause();

    /**
     * 恢复步骤
     */
    void resume();

    /**
     * 回调
     */
    interface StepCallback {}
}
