package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.EnterActivityCallback;
import com.meltara.speech.landing.EnterAudioListener;
import com.meltara.speech.landing.ExperienceAskClickListener;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.util.RewardCountdownHelper;
import com.meltara.speech.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;

import java.util.Collections;

import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ParamSigner;

/**
 * The ask page of an experience task that pays without reading: it tells the task, plays its
 * voice-over and, while a boost runs, counts the reward up to the boosted one before the user
 * may go on.
 */
public class SpeechVoiceMultipleRewardSingleEnterActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public ExperienceAdvertPageInfo advertPageInfo;
    public TextView enterTipView;
    public TextView rewardCountText;
    public TextView confirmText;
    public ImageView backImage;
    public View mRewardAnimGroup;
    /** The boosted reward the count-up ends on. */
    public AdReward mIncentiveRewardView;
    /** A boost runs: the count-up waits for the voice-over's end. */
    public boolean listenAudioComplete;
    public boolean loadFailed;
    public boolean audioFailed;
    public IAudioStrategy mAudioPlayer;
    public RewardCountdownHelper mAudioHelper;
    public long expandExpiredTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarTransparent(this);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_single_enter);
        adDetail = getIntent().getParcelableExtra("data");
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null && savedInstanceState == null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdShow();
        }
        EventTracker.track("experience_ask_page_view");
        enterTipView = findViewById(R.id.xlx_voice_tv_tip);
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        backImage = findViewById(R.id.xlx_voice_iv_back);
        mRewardAnimGroup = findViewById(R.id.xlx_voice_layout_ad_info);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward_unit)).setText(getCurrentReward().getRewardName());
        confirmText.setOnClickListener(new ExperienceAskClickListener(this));
        backImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.track("experience_ask_quit_click");
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });

        mAudioPlayer = AudioPlayManager.getAudioStrategy();
        mAudioPlayer.init(this);
        IncreaseRewardConfig boost = adDetail.increaseRewardConfig;
        listenAudioComplete = boost != null && boost.getIncreaseRewardStatus() == 1;
        mAudioHelper = new RewardCountdownHelper(this, adDetail.logId, adDetail.tagId, boost);
        rewardCountText.setText(FormatUtils.formatDecimal(getCurrentReward().getRewardCount()));
        if (listenAudioComplete) {
            mIncentiveRewardView = RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 2, adDetail.isMultipleReward());
            expandExpiredTime = savedInstanceState != null ? savedInstanceState.getLong("state_expand_expired_time")
                    : SystemClock.elapsedRealtime() + boost.getExpiredCountdown() * 1000L;
            mAudioHelper.startCountDown(expandExpiredTime);
            confirmText.setEnabled(false);
            backImage.setVisibility(View.INVISIBLE);
        }
        ApiManager.Holder.INSTANCE.service.getExperienceAdvertPage(ParamSigner.createCommonParams(Collections.singletonMap("tagId", adDetail.tagId)))
                .enqueue(new EnterActivityCallback(this));
    }

    /** The reward shown first: while a boost runs, the one without it (icpm less the boost). */
    public AdReward getCurrentReward() {
        IncreaseRewardConfig boost = adDetail.increaseRewardConfig;
        if (boost != null && boost.getIncreaseRewardStatus() == 1) {
            return RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne - boost.getIncreaseIcpm(), 2, adDetail.isMultipleReward());
        }
        return RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 2, adDetail.isMultipleReward());
    }

    /** Without the page's texts no voice-over plays: a boost counts up at once. */
    public static void setLoadFailed(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean failed) {
        activity.loadFailed = failed;
        if (failed && activity.listenAudioComplete) {
            EnterAudioListener.showRewardAnimation(activity);
        }
    }

    public static void setAudioFailed(SpeechVoiceMultipleRewardSingleEnterActivity activity, boolean failed) {
        activity.audioFailed = failed;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("state_expand_expired_time", expandExpiredTime);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAudioHelper.cancelCountDown();
        mAudioPlayer.stop();
    }
}
