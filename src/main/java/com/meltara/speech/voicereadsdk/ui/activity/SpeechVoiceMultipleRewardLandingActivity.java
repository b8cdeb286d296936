package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.adapter.RedPacketKeywordAdapter;
import com.meltara.speech.adapter.RedPacketProgressAdapter;
import com.meltara.speech.dialog.MissionContinueDialog;
import com.meltara.speech.dialog.ProgressUpdateListener;
import com.meltara.speech.dialog.RewardExperienceGuideDialog;
import com.meltara.speech.dialog.TaskCompleteDialog;
import com.meltara.speech.landing.LandingClickListener;
import com.meltara.speech.landing.MultipleRewardLandingActivity;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.ExperienceButtonBinder;
import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.util.GuideJumper;
import com.meltara.speech.util.PrefsHelper;
import com.meltara.speech.util.RewardVerifier;
import com.meltara.speech.util.ToastUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.SingleAdDataProxy;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ApiException;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;

/**
 * The landing page of an experience advert: the user goes to the advertised app (the first time
 * through its experience guide), comes back, and the server checks the task; done, the reward
 * rolls up and is verified, not yet, the page shows the task's progress.
 */
public class SpeechVoiceMultipleRewardLandingActivity extends MultipleRewardLandingActivity {

    public static final int REQUEST_GUIDE = 273;

    public OverPageResult overPage;
    public ExperienceAdvertPageInfo advertPageInfo;
    public AdReward adReward;
    public TextView tipText;
    public TextView confirmText;
    public AppDownloader downloader;
    /** Shows the download on the task button once the downloader is taken. */
    public AppDownloader.InstallListener installListener;
    public boolean experienceStarted;
    public boolean rewarded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_landing);
        adDetail = getIntent().getParcelableExtra("data");
        overPage = getIntent().getParcelableExtra("OVER_PAGE_DATA");
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        contentView = findViewById(R.id.xlx_voice_scroll_view);
        headerView = findViewById(R.id.xlx_voice_layout_reward);
        tipText = findViewById(R.id.xlx_voice_tv_tip);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        confirmText.setOnClickListener(new LandingClickListener(this));
        buttons.add(confirmText);
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adReward = RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 2, adDetail.isMultipleReward());
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_reward_name)).setText(adReward.getRewardName());
        setRewardCountText(FormatUtils.formatDecimal(adReward.getRewardCount()));
        if (overPage != null) {
            // The over-page's keywords and reward steps, as the page router hands them on.
            RecyclerView keywords = findViewById(R.id.xlx_voice_keyword_recycler);
            keywords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RedPacketKeywordAdapter keywordAdapter = new RedPacketKeywordAdapter();
            keywords.setAdapter(keywordAdapter);
            keywordAdapter.setData(overPage.getKeywordList());
            RecyclerView steps = findViewById(R.id.xlx_voice_progress_recycler);
            steps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            RedPacketProgressAdapter progressAdapter = new RedPacketProgressAdapter();
            steps.setAdapter(progressAdapter);
            progressAdapter.setData(overPage.getRewardList());
        }
        ApiManager.Holder.INSTANCE.service.reportExperienceView(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean shown) {
                    }
                });
        ApiManager.Holder.INSTANCE.service.getExperienceAdvertPage(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo pageInfo) {
                        advertPageInfo = pageInfo;
                        tipText.setText(pageInfo.getEnterTip());
                    }
                });
    }

    public void recordLandingClick() {
        EventTracker.track("experience_landing_click");
    }

    /**
     * Done: the reward is taken and the advert closes; a started task: back to the app; the first
     * time: the guide; else the task starts.
     */
    public void handleLandingClick() {
        if (rewarded) {
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        } else if (experienceStarted) {
            downloader.handleLandingClick(adDetail, true);
        } else if (PrefsHelper.isFirstClickExperience()) {
            GuideJumper.openGuide(this, new SingleAdDataProxy(adDetail), true, false);
        } else {
            startExperience();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GUIDE && resultCode == RESULT_OK) {
            startExperience();
        }
    }

    /** Starts the task's clock on the server, then takes the user to the advertised app. */
    public void startExperience() {
        ApiManager.Holder.INSTANCE.service.startExperience(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        experienceStarted = true;
                        if (downloader == null) {
                            downloader = AppDownloader.getInstance(SpeechVoiceMultipleRewardLandingActivity.this, adDetail.adId, adDetail.logId, adDetail.packageName);
                            installListener = new ExperienceButtonBinder(downloader, confirmText, adDetail);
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

    /** Back from the app: the server checks the task. */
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
                            confirmText.setText("领取奖励");
                            RewardVerifier.verifyReward(adDetail.tagId, adDetail.logId, adDetail.icpmOne, adDetail.isMultipleReward());
                            animateRewardCount(adReward.getRewardCount());
                        } else {
                            showExperienceProgress();
                        }
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        ToastUtils.show(apiException.message);
                    }
                });
    }

    /**
     * Back too soon: the task's progress rolls to the seconds the server still wants; its buttons
     * go back to the app, closing it asks the user to keep at the task.
     */
    public void showExperienceProgress() {
        final int before = advertPageInfo == null ? 0 : advertPageInfo.getSurplusNeedSeconds();
        ApiManager.Holder.INSTANCE.service.getExperienceAdvertPage(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                .enqueue(new BaseCallback<ExperienceAdvertPageInfo>() {
                    @Override
                    public void onSuccess(ExperienceAdvertPageInfo pageInfo) {
                        advertPageInfo = pageInfo;
                        final RewardExperienceGuideDialog dialog = new RewardExperienceGuideDialog(SpeechVoiceMultipleRewardLandingActivity.this, false, "");
                        dialog.experienced = true;
                        dialog.bind(pageInfo, adReward);
                        dialog.clickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                dialog.setOnDismissListener(null);
                                dialog.dismiss();
                                downloader.handleLandingClick(adDetail, true);
                            }
                        };
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface d) {
                                Intent intent = new Intent(SpeechVoiceMultipleRewardLandingActivity.this, SpeechVoiceMultipleRewardMissionContinueActivity.class);
                                intent.putExtra("data", adDetail);
                                intent.putExtra("EXTRA_ADVERT_PAGE_INFO", advertPageInfo);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                        ValueAnimator progress = ValueAnimator.ofInt(Math.max(before, pageInfo.getSurplusNeedSeconds()), pageInfo.getSurplusNeedSeconds());
                        progress.setDuration(1000);
                        progress.addUpdateListener(new ProgressUpdateListener(dialog));
                        progress.start();
                    }
                });
    }

    /** After the reward has rolled up: the task-complete dialog, whose countdown closes the advert. */
    @Override
    public void startNextStep() {
        TaskCompleteDialog dialog = new TaskCompleteDialog(this);
        dialog.rewardView.setText(adReward.getRewardInfo());
        dialog.show();
        dialog.startCountdown(5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloader != null) {
            downloader.removeListener(installListener);
        }
    }

    /** Leaving a started task asks the user to keep it; an untouched one is closed on the server. */
    @Override
    public void onBackPressed() {
        if (rewarded) {
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        } else if (experienceStarted) {
            MissionContinueDialog dialog = new MissionContinueDialog(this, adReward.getRewardInfo(), adDetail.iconUrl,
                    "任务还没完成，现在退出将<font color='#FF3360'>失去奖励</font>", adDetail.adName);
            dialog.downloadListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloader.handleLandingClick(adDetail, true);
                }
            };
            dialog.show();
        } else {
            ApiManager.Holder.INSTANCE.service.closeExperience(ParamSigner.createCommonParams(AdReporter.ids(adDetail.logId, adDetail.tagId)))
                    .enqueue(new BaseCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean closed) {
                        }
                    });
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        }
    }
}
