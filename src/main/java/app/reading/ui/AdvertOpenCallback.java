/*
 * Handles the server reply to the click-open report made by VoiceImageListener: success plays the
 * open voice through the same presenter and step callback, failure resets the voice image and
 * shows a failure tip.
 */
package app.reading.ui;

import com.meltara.speech.util.TipTextStyler;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import app.net.client.ApiException;
import app.net.client.BaseCallback;

public class AdvertOpenCallback extends BaseCallback<Object> {
    public final VoiceImageListener listener;

    public AdvertOpenCallback(VoiceImageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        listener.presenter.voiceImage.reset();
        // A network error code selects the no-network tip and any other code the generic failure
        // tip; the error message is toasted in both cases.
        if (e.code == VoiceConstant.NET_ERROR_CODE) {
            TipTextStyler.applyTipStyle(listener.presenter.tipView, listener.presenter.adDetail, "tip_no_net");
        } else {
            TipTextStyler.applyTipStyle(listener.presenter.tipView, listener.presenter.adDetail, "tip_failed");
        }
        ToastUtils.show(e.message);
    }

    @Override
    public void onSuccess(Object entity) {
        listener.presenter.playOpenVoice(listener.callback, listener.presenter.adDetail.advertOpen.getVoiceUrl());
    }
}
