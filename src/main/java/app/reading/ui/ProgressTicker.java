/*
 * Runnable that reads the current playback position from the presenter's audio strategy and passes
 * it to updateProgress on each run.
 */
package app.reading.ui;

// 定时读取播放进度并交给 VoicePlayPresenter 更新界面
public class ProgressTicker implements Runnable {

    public final VoicePlayPresenter presenter;

    @Override
    public void run() {
        this.presenter.updateProgress(this.presenter.audioStrategy.getCurrentPosition());
    }

    public ProgressTicker(VoicePlayPresenter presenter) {
        this.presenter = presenter;
    }
}
