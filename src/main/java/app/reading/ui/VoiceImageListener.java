/*
 * Reacts to the voice image finishing a recording: it tracks a click event, hides the guide, shows
 * the verifying tip and reports the open click for the ad's log id to the server, whose reply
 * AdvertOpenCallback handles. Record start, cancel and stop are ignored.
 */
package app.reading.ui;

import android.view.View;

import com.meltara.speech.util.TipTextStyler;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import app.net.client.ParamSigner;
import voice.step.VoiceStep;

import java.util.Collections;
import java.util.HashMap;

import app.net.ApiManager;
import app.net.EventTracker;

public class VoiceImageListener implements XlxVoiceCustomVoiceImage.RecordListener {
    public final ReadingVoicePresenter presenter;
    public final VoiceStep.StepCallback callback;

    public VoiceImageListener(ReadingVoicePresenter presenter, VoiceStep.StepCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordFinish() {
        // The event is tracked only while the presenter's flag is set, and the flag is then forced
        // back to true for the next finish.
        if (presenter.voiceEnabled) {
            EventTracker.track("reading_voice_click", Collections.singletonMap("issuccess", 0));
        }
        ReadingVoicePresenter.setVoiceEnabled(presenter, true);

        presenter.guideView.stopGuide();
        presenter.guideView.setVisibility(View.INVISIBLE);
        TipTextStyler.applyTipStyle(presenter.tipView, presenter.adDetail, "tip_verify");

        final String logId = presenter.adDetail.logId;
        AdvertOpenCallback advertOpenCallback = new AdvertOpenCallback(this);
        ApiManager apiManager = ApiManager.Holder.INSTANCE;
        HashMap<String, Object> body = new HashMap<>();
        body.put("logId", logId);
        // The body holds only the log id; ParamSigner builds the request parameters from it before
        // the call is queued.
        apiManager.service.reportClickOpenSuccess(ParamSigner.createCommonParams(body)).enqueue(advertOpenCallback);
    }

    @Override
    public void stop() {
    }
}
