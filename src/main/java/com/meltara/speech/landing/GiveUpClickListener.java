/*
 * On a debounced tap of the give-up option, builds a tip naming the abandoned reward. It then asks
 * the ad router to fetch the next ad for the same tag.
 */
package com.meltara.speech.landing;

import android.view.View;

import app.net.EventTracker;

import com.meltara.speech.router.AdPageRouter;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceMultipleRewardMissionContinueActivity;

public class GiveUpClickListener extends DebouncedClickListener {

    public final SpeechVoiceMultipleRewardMissionContinueActivity activity;

    @Override
    public void onDebouncedClick(View v) {
        EventTracker.track("keepexperience_ask_drop_click");
        ExperienceAdvertPageInfo pageInfo = activity.advertPageInfo;
        // Without page info a built-in Chinese tip is used. Either way, the ${rewardName}
        // placeholder is replaced with the reward's description, so page-supplied tips can carry
        // the placeholder too.
        String giveupTip = pageInfo != null ? pageInfo.getGiveUpQuitTip() : "${rewardName}已被您放弃，正在重新获取语音红包";
        giveupTip = giveupTip.replace("${rewardName}", activity.adReward.getRewardInfo());

        AdPageRouter router = AdPageRouter.SingletonHolder.INSTANCE;
        router.requestNextAd(activity, activity.adDetail.getTagId(), giveupTip, activity.requestExtra);
    }

    public GiveUpClickListener(SpeechVoiceMultipleRewardMissionContinueActivity activity) {
        this.activity = activity;
    }
}
