/*
 * Holds the state shared by a voice-reading step: the activity, the recorder controller, the ad
 * data, the page config, the voice image, the slogan mode and the time recording last started.
 * showTipByType turns a verification result code into a tip key on the presenter's tip view. For
 * silent or too-short results it uses startTime and the page config's microphone hold time. In
 * non-slogan mode stop2 stops the recorder; resume and pause do nothing here.
 */
package voice.read.page;

import android.app.Activity;
import android.util.Log;

import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.bean.resp.PageConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.bean.resp.SpotVoice;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import voice.reading.VoiceRecordController;
import voice.step.VoiceStep;

import java.util.Date;

public abstract class VoicePresenter implements VoiceStep {
    public Activity activity;
    /**
     * Every shown reader casts this to SloganVoicePresenter, so any non-null value must be one;
     * while it is null, no tips are shown.
     */
    public TipView tipView;
    public VoiceRecordController recorder;
    public SingleAdDetailResult adResult;
    /**
     * Stays null until a subclass's start() fills it from the step state; showTipByType falls back
     * to a default while it is null.
     */
    public PageConfig pageConfig;
    public XlxVoiceCustomVoiceImage voiceImage;
    public boolean useSlogan = false;
    /**
     * Epoch milliseconds of the latest recording start, stamped by VoiceRecordCallback; it is zero
     * before any recording.
     */
    public long startTime;

    public VoicePresenter(Activity activity, VoiceRecordController recorder, SingleAdDetailResult adResult, XlxVoiceCustomVoiceImage voiceImage) {
        this.activity = activity;
        this.recorder = recorder;
        this.adResult = adResult;
        this.voiceImage = voiceImage;
    }

    public void setTipView(TipView tipView) {
        this.tipView = tipView;
    }

    public static void showTipByType(VoicePresenter presenter, int code) {
        Log.i("MyLogger", "updateAdTipByType type >> $type");

        // Codes without a case are ignored. Apart from 2004, which shows a toast, each case ends
        // by setting a tip key and does nothing when there is no tip view.
        switch (code) {
            case 2001:
            case 2100: {
                // 没有网络
                if (presenter.tipView != null) {
                    TipView tipView = presenter.tipView;
                    SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
                    sloganPresenter.showTip("tip_no_net");
                    return;
                }
                return;
            }
            case 2004:
                ToastUtils.show("请先关闭代理，再进行朗读");
                return;
            case 6001: {
                if (presenter.tipView != null) {
                    TipView tipView = presenter.tipView;
                    SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
                    sloganPresenter.showTip("tip_verify");
                    return;
                }
                return;
            }
            case 3101:
            case 9001:
            case 7001:
            case 8004: {
                // 9001 and 8004 get fixed tips; only 3101 and 7001 reach the timing check below.
                if (code == 9001) {
                    if (presenter.tipView != null) {
                        TipView tipView = presenter.tipView;
                        SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
                        sloganPresenter.showTip("tip_failed");
                        return;
                    }
                    return;
                }
                if (code == 8004) {
                    if (presenter.tipView != null) {
                        TipView tipView = presenter.tipView;
                        SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
                        sloganPresenter.showTip("tip_voice_repeat");
                        return;
                    }
                    return;
                }
                // Counts whole seconds since recording began, truncated, so 2.9 s gives 2.
                long time = Long.valueOf((new Date().getTime() - presenter.startTime) / 1000).longValue();
                SpotVoice spotVoice;
                long microphoneHoldTime;
                if (presenter.pageConfig != null && (spotVoice = presenter.pageConfig.spotVoice) != null) {
                    microphoneHoldTime = spotVoice.microphoneHoldTime;
                } else {
                    // Defaults to 2 seconds when there is no page config or spot voice.
                    microphoneHoldTime = 2L;
                }

                // Only a time strictly longer than the hold time counts as no voice: with a hold
                // of 2, an elapsed 3 gives tip_no_voice, while 2 gives tip_no_short_voice.
                if (microphoneHoldTime < time) {
                    if (presenter.tipView != null) {
                        TipView tipView = presenter.tipView;
                        SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
                        sloganPresenter.showTip("tip_no_voice");
                        return;
                    }
                } else {
                    if (presenter.tipView != null) {
                        TipView tipView = presenter.tipView;
                        SloganVoicePresenter sloganPresenter = (SloganVoicePresenter) tipView;
                        sloganPresenter.showTip("tip_no_short_voice");
                        return;
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    public void setUseSlogan(boolean useSlogan) {
        this.useSlogan = useSlogan;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop2() {
        // onRecordStart only starts the AudioRecorder outside slogan mode, so only that mode has a
        // recording to stop.
        if (!useSlogan) {
            recorder.stopRecording();
        }
    }

    /**
     * Marker with no methods; readers cast it to its concrete type.
     */
    public interface TipView {
    }
}
