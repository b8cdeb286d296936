package com.meltara.speech.landing;

import android.view.View;

import com.meltara.speech.router.AdPageRouter;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardInflationEnterActivity;

import app.net.EventTracker;

/**
 * Gives up the offered reward on the ask page and asks the router for the next advert.
 */
public class GiveUpDropClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardInflationEnterActivity activity;

    public GiveUpDropClickListener(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("keepexperience_ask_drop_click");
        String tip = activity.advertPageInfo != null ? activity.advertPageInfo.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包";
        tip = tip.replace("${rewardName}", activity.adReward.getRewardInfo());
        AdPageRouter.SingletonHolder.INSTANCE.requestNextAd(activity, activity.tagId, tip, null);
    }
}
