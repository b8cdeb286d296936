package com.meltara.speech.router;

import android.app.Activity;
import android.content.Intent;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdLoadListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleActivity;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiManager;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * Moves the user between adverts: into the task of the advert kept, or on to the next advert when
 * one is given up.
 */
public class AdPageRouter {

    public static class SingletonHolder {
        public static final AdPageRouter INSTANCE = new AdPageRouter();
    }

    /** Fetches the advert of the tag and opens its task page in place of {@code activity}. */
    public void openAdPage(final Activity activity, String tagId) {
        ApiManager.Holder.INSTANCE.service.getSingleAd(ParamSigner.createCommonParams(tagParams(tagId, null))).enqueue(new BaseCallback<SingleAdDetailResult>() {
            @Override
            public void onSuccess(SingleAdDetailResult adDetail) {
                Intent intent = new Intent(activity, SpeechVoiceMultipleRewardSingleActivity.class);
                intent.putExtra("data", adDetail);
                activity.startActivity(intent);
                activity.finish();
            }

            @Override
            public void onError(ApiException apiException) {
                ToastUtils.show(apiException.message);
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
    }

    /**
     * Gives the advert of the tag up, tells the user with {@code tip}, and shows the next advert
     * the server has; with none the advert closes.
     */
    public void requestNextAd(final Activity activity, String tagId, String tip, String requestExtra) {
        ToastUtils.show(tip);
        // The next advert is asked for once the server knows this one is given up.
        ApiManager.Holder.INSTANCE.service.giveUpTask(ParamSigner.createCommonParams(tagParams(tagId, requestExtra))).enqueue(new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean removed) {
                loadNextAd(activity);
            }

            @Override
            public void onError(ApiException apiException) {
                loadNextAd(activity);
            }
        });
    }

    private void loadNextAd(final Activity activity) {
        final SpeechVoiceManager manager = SpeechVoiceManager.getVoiceManager();
        final VoiceAdListener listener = manager.getVoiceAdListener();
        manager.loadVoiceAd(activity, manager.getAdSlot(), new VoiceAdLoadListener() {
            @Override
            public void onAdLoadSuccess(float ecpm, int rewardSize, int taskType) {
                activity.finish();
                manager.showVoiceAd(activity, listener);
            }

            @Override
            public void onAdLoadError(int code, String message) {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
    }

    private static Map<String, Object> tagParams(String tagId, String requestExtra) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", tagId);
        if (requestExtra != null) {
            map.put("requestExtra", requestExtra);
        }
        return map;
    }
}
