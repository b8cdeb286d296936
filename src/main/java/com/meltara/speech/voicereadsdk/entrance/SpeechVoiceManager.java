package com.meltara.speech.voicereadsdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltara.speech.animation.CrashReporter;
import com.meltara.speech.util.GsonHolder;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardSingleEnterActivity;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiManager;
import app.net.client.ApiException;
import app.net.client.ParamSigner;
import app.net.client.ResponseBodyCallback;

/**
 * Keeps the SDK's context, config, slot and listener, loads an advert from the server and opens
 * its first page.
 */
public class SpeechVoiceManager {

    private static final SpeechVoiceManager INSTANCE = new SpeechVoiceManager();

    private Context context;
    private VoiceConfig voiceConfig;
    private AdSlot adSlot;
    private VoiceAdListener voiceAdListener;
    /** The advert the last load returned: one of the two is set until it is shown. */
    private SingleAdDetailResult loadedAdDetail;
    private MultipleRewardAdResult loadedMultipleReward;

    public static SpeechVoiceManager getVoiceManager() {
        return INSTANCE;
    }

    void init(Context context, VoiceConfig voiceConfig) {
        this.context = context.getApplicationContext();
        this.voiceConfig = voiceConfig;
        // Crashes inside the SDK are reported to its backend, then handled as before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
    }

    /**
     * Asks the server to distribute an advert for the slot; its data names the kind ("single" or
     * "multiple") and holds the advert.
     */
    public void loadVoiceAd(Context context, AdSlot adSlot, final VoiceAdLoadListener listener) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        this.adSlot = adSlot;
        loadedAdDetail = null;
        loadedMultipleReward = null;
        Map<String, Object> params = new HashMap<>();
        params.put("userId", adSlot.getUserId());
        params.put("mediaUserId", adSlot.getMediaUserId());
        ApiManager.Holder.INSTANCE.service.distributeAdvert(ParamSigner.createCommonParams(params)).enqueue(new ResponseBodyCallback() {
            @Override
            public void onApiError(ApiException apiException) {
                listener.onAdLoadError(apiException.code, apiException.message);
            }

            @Override
            public void onApiSuccess(String body) {
                JSONObject data;
                try {
                    data = new JSONObject(body).optJSONObject("data");
                } catch (JSONException e) {
                    data = null;
                }
                JSONObject advert = data == null ? null : data.optJSONObject("advert");
                if (advert == null) {
                    listener.onAdLoadError(VoiceConstant.NO_AD_DETAIL, "no advert");
                } else if ("multiple".equals(data.optString("type"))) {
                    loadedMultipleReward = GsonHolder.gson.fromJson(advert.toString(), MultipleRewardAdResult.class);
                    listener.onAdLoadSuccess(loadedMultipleReward.getIcpmOne(), loadedMultipleReward.getRewardMap().size(), loadedMultipleReward.getTaskType());
                } else {
                    loadedAdDetail = GsonHolder.gson.fromJson(advert.toString(), SingleAdDetailResult.class);
                    listener.onAdLoadSuccess(loadedAdDetail.icpmOne, loadedAdDetail.rewardMap.size(), loadedAdDetail.taskType);
                }
            }
        });
    }

    /**
     * Opens the loaded advert's first page; with none loaded the listener gets
     * {@link VoiceConstant#NO_AD_DETAIL}.
     */
    public void showVoiceAd(Activity activity, VoiceAdListener listener) {
        this.voiceAdListener = listener;
        Intent intent = new Intent(activity, SpeechVoiceMultipleRewardInflationEnterActivity.class);
        if (loadedMultipleReward != null) {
            intent.putExtra("EXTRA_MULTIPLE_REWARD", loadedMultipleReward);
        } else if (loadedAdDetail != null) {
            // Show model 2 asks on the single-enter page, which counts a boosted reward up.
            if (loadedAdDetail.readingNoRewardShowModel == 2) {
                intent.setClass(activity, SpeechVoiceMultipleRewardSingleEnterActivity.class);
            } else if (!loadedAdDetail.isExperience() || loadedAdDetail.readingNoReward == 0 || loadedAdDetail.readingNoRewardShowModel != 1) {
                // Show model 1 asks for an experience task whose reading pays nothing; any other
                // advert enters on the slogan page, which hands it to the page router (its reading
                // and introduce pages, then its landing).
                intent.setClass(activity, SpeechVoiceEnterSloganActivity.class);
            }
            intent.putExtra("data", loadedAdDetail);
        } else {
            listener.onAdError(VoiceConstant.NO_AD_DETAIL);
            return;
        }
        loadedAdDetail = null;
        loadedMultipleReward = null;
        activity.startActivity(intent);
    }

    public Context getContext() {
        return context;
    }

    public VoiceConfig getVoiceConfig() {
        return voiceConfig;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }

    public VoiceAdListener getVoiceAdListener() {
        return voiceAdListener;
    }
}
