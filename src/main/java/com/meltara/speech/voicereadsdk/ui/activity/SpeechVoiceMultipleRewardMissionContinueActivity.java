package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.dialog.MissionQuitTipDialog;
import com.meltara.speech.landing.GiveUpClickListener;
import com.meltara.speech.landing.MultipleRewardLandingActivity;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * Back from the advertised app before the task is done: how long it still takes, to go on with
 * it, or to give the reward up for the next advert.
 */
public class SpeechVoiceMultipleRewardMissionContinueActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public AdReward adReward;
    public ExperienceAdvertPageInfo advertPageInfo;
    public String requestExtra;
    public TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_mission_continue);
        adDetail = getIntent().getParcelableExtra("data");
        advertPageInfo = (ExperienceAdvertPageInfo) getIntent().getSerializableExtra("EXTRA_ADVERT_PAGE_INFO");
        requestExtra = getIntent().getStringExtra("requestExtra");
        adReward = RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 2, adDetail.isMultipleReward());
        tipText = findViewById(R.id.xlx_voice_tv_title);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward)).setText(adReward.getRewardInfo());
        ((TextView) findViewById(R.id.xlx_vice_tv_ad_name)).setText(adDetail.adName);
        ImageLoaderHolder.getImageLoader().loadImage(this, adDetail.iconUrl, (ImageView) findViewById(R.id.xlx_voice_iv_ad_icon));
        findViewById(R.id.xlx_voice_tv_close).setVisibility(View.GONE);
        findViewById(R.id.xlx_voice_tv_give_up).setOnClickListener(new GiveUpClickListener(this));
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                continueExperience();
            }
        });
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        EventTracker.track("keepexperience_ask_page_view");
        ApiManager.Holder.INSTANCE.service.getExperienceAdvertPage(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo pageInfo) {
                        advertPageInfo = pageInfo;
                        tipText.setText(String.format("再体验%d秒即可领取奖励", pageInfo.getSurplusNeedSeconds()));
                    }
                });
    }

    /** Back to the advertised app; the landing page below checks the task when the user returns. */
    public void continueExperience() {
        EventTracker.track("keepexperience_ask_continue_click");
        AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName).handleLandingClick(adDetail, true);
        finish();
    }

    @Override
    public void onBackPressed() {
        MissionQuitTipDialog dialog = new MissionQuitTipDialog(this, adReward.getRewardInfo());
        dialog.downloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continueExperience();
            }
        };
        dialog.show();
    }
}
