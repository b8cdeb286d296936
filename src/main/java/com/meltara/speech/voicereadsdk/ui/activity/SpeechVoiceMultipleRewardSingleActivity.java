package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.QuitClickListener;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ExperienceButtonBinder;
import com.meltara.speech.util.RewardVerifier;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;


import android.view.View;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * The experience task of one advert: the user installs and opens the advertised app, comes back
 * once the task time is up, and the server checks the task and grants the reward.
 */
public class SpeechVoiceMultipleRewardSingleActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public ExperienceAdvertPageInfo advertPageInfo;
    public AdReward adReward;
    public TextView adNameText;
    public TextView rewardText;
    public TextView tipText;
    public TextView experienceText;
    public AppDownloader downloader;
    /** Shows the download on the task button once the downloader is taken. */
    public AppDownloader.InstallListener installListener;
    /** The user has gone to the advert and the server has started the task's clock. */
    public boolean experienceStarted;
    public boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_single);
        adNameText = findViewById(R.id.xlx_voice_tv_ad_name);
        rewardText = findViewById(R.id.xlx_voice_tv_reward_count);
        tipText = findViewById(R.id.xlx_voice_tv_tip);
        experienceText = findViewById(R.id.xlx_voice_tv_confirm);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new QuitClickListener(this));
        experienceText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (rewarded) {
                    AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
                } else {
                    startExperience();
                }
            }
        });
        advertPageInfo = (ExperienceAdvertPageInfo) getIntent().getSerializableExtra("EXTRA_ADVERT_PAGE_INFO");
        adDetail = getIntent().getParcelableExtra("data");
        if (adDetail != null) {
            bind(adDetail);
        } else {
            // The multiple-reward ask page hands on only the offer: its advert comes by its tag.
            MultipleRewardAdResult offer = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");
            ApiManager.Holder.INSTANCE.service.getSingleAd(ParamSigner.createCommonParams(AdReporter.ids(null, offer.getTagId())))
                    .enqueue(new BaseCallback<SingleAdDetailResult>() {
                        @Override
                        public void onSuccess(SingleAdDetailResult result) {
                            bind(result);
                        }

                        @Override
                        public void onError(ApiException apiException) {
                            ToastUtils.show(apiException.message);
                            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
                        }
                    });
        }
    }

    public void bind(SingleAdDetailResult detail) {
        adDetail = detail;
        EventTracker.track(adDetail.isExperience() ? "experience_page_view" : "keepexperience_page_view");
        adReward = RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 2, adDetail.isMultipleReward());
        adNameText.setText(adDetail.adName);
        rewardText.setText(adReward.getRewardInfo());
        int seconds = advertPageInfo != null ? advertPageInfo.getTaskNeedSeconds() : 0;
        tipText.setText(seconds > 0 ? String.format("体验%d秒即可领取奖励", seconds) : "体验后即可领取奖励");
    }

    /** Starts the task's clock on the server, then takes the user to the advertised app. */
    public void startExperience() {
        if (adDetail == null) {
            return;
        }
        ApiManager.Holder.INSTANCE.service.startExperience(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        experienceStarted = true;
                        // Opens the advertised app, or downloads it and asks to install it first.
                        if (downloader == null) {
                            downloader = AppDownloader.getInstance(SpeechVoiceMultipleRewardSingleActivity.this, adDetail.adId, adDetail.logId, adDetail.packageName);
                            installListener = new ExperienceButtonBinder(downloader, experienceText, adDetail);
                            downloader.addListener(installListener);
                        }
                        downloader.handleLandingClick(adDetail, true);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        ToastUtils.show(apiException.message);
                    }
                });
    }

    /** Back from the advert: the server checks the task, and a done task gets the reward. */
    @Override
    protected void onResume() {
        super.onResume();
        if (!experienceStarted || rewarded) {
            return;
        }
        ApiManager.Holder.INSTANCE.service.checkExperienceTask(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<ExperienceCheckResult>() {
                    @Override
                    public void onSuccess(ExperienceCheckResult result) {
                        if (result.isTaskSuccess()) {
                            rewarded = true;
                            experienceText.setText("领取奖励");
                            tipText.setText(String.format("恭喜获得%s", adReward.getRewardInfo()));
                            RewardVerifier.verifyReward(adDetail.tagId, adDetail.logId, adDetail.icpmOne, adDetail.isMultipleReward());
                        } else {
                            ToastUtils.show(String.format("再体验%d秒即可领取奖励", result.getSurplusNeedSeconds()));
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        ToastUtils.show(apiException.message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            downloader.removeListener(installListener);
        }
    }

    @Override
    public void onBackPressed() {
        AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
    }

}
