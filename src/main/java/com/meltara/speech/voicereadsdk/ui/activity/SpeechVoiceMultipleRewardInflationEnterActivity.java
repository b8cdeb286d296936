/*
 * Shows a reward prompt page built from one of two intent payloads: a single ad detail, which wins
 * when present, or a multiple reward result. onCreate copies the tag id, reward and increase
 * config from that payload into shared fields, binds the views, starts an entry bounce animation
 * and reports the page view. If an increased reward is active, it also starts a countdown to a
 * deadline that survives recreation through onSaveInstanceState. The click and animation listeners
 * get the activity itself, and jumpToSingleReward passes the original intent, the deadline and the
 * page info on to the next screen.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.landing.GiveUpDropClickListener;
import com.meltara.speech.landing.InflationEnterPageClickListener;
import com.meltara.speech.landing.InflationEnterQuitListener;
import com.meltara.speech.landing.InflationEnterAnimatorListener;
import com.meltara.speech.landing.AskPageCallback;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.FormatUtils;
import com.meltara.speech.util.ScreenUtils;
import com.meltara.speech.util.DensityUtils;
import com.meltara.speech.util.AdShowReporter;
import com.meltara.speech.util.RewardCountdownHelper;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceAdvertPageInfo;
import com.meltara.speech.voicereadsdk.bean.resp.IncreaseRewardConfig;
import com.meltara.speech.voicereadsdk.bean.resp.MultipleRewardAdResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.AutoSizeCanceler;
import com.meltara.speech.voicereadsdk.component.RewardConverter;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.media.audio.AudioPlayManager;
import com.meltara.speech.voicereadsdk.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

import app.net.EventTracker;
import app.net.ApiManager;
import app.net.client.ParamSigner;
import app.net.AdReporter;

import java.util.HashMap;

public class SpeechVoiceMultipleRewardInflationEnterActivity extends BaseActivity2 {

    /**
     * 适应后的奖励信息
     */
    public AdReward adReward;
    public MultipleRewardAdResult multipleRewardResult;
    public SingleAdDetailResult singleAdDetailResult;
    /**
     * True when the intent carried the single ad detail. This flag decides which payload every
     * later branch reads.
     */
    public boolean hasSingleAdDetail;
    public String tagId;

    public View adInfoLayout;

    public View successAnimView;

    public AnimationCreator.AnimationDisposable successAnimation;

    public TextView titleText;

    public TextView rewardCountText;

    public TextView rewardUnitText;

    public TextView expandCountDownText;

    public XzVoiceRoundImageView adIconView;

    public TextView adNameText;

    public TextView confirmText;

    public TextView giveUpText;

    public TextView tipText;

    public ImageView backImage;

    public IAudioStrategy audioStrategy;

    public RewardCountdownHelper pageTracker;

    /**
     * Taken from the single ad detail, or fixed at 1 on the multiple reward path, and sent as
     * showModel in the page view report.
     */
    public int readingNoRewardShowModel;

    public IncreaseRewardConfig increaseRewardConfig;

    /**
     * True only when an increase config exists and its status is 1.
     */
    public boolean increaseRewardActive;

    /**
     * Deadline in milliseconds on the elapsedRealtime clock. It stays 0 when no increased reward
     * is active.
     */
    public long expandExpiredTime;

    public ExperienceAdvertPageInfo advertPageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarTransparent(this);
        setContentView(R.layout.xlx_voice_activity_multiple_reward_inflation_enter);

        multipleRewardResult = getIntent().getParcelableExtra("EXTRA_MULTIPLE_REWARD");

        singleAdDetailResult = getIntent().getParcelableExtra("data");

        AutoSizeCanceler.stop(this);
        // The show callback fires only on a fresh create, so a recreated activity does not report
        // the show twice.
        if (SpeechVoiceSdk.getAdManger().getVoiceAdListener() != null && savedInstanceState == null) {
            SpeechVoiceSdk.getAdManger().getVoiceAdListener().onAdShow();
        }

        audioStrategy = AudioPlayManager.getAudioStrategy();
        audioStrategy.init(this);

        // The single ad detail takes priority. On the else branch the multiple reward extra is
        // dereferenced directly, so it must be non-null there.
        if (singleAdDetailResult != null) {
            hasSingleAdDetail = true;
            tagId = singleAdDetailResult.tagId;
            increaseRewardConfig = singleAdDetailResult.increaseRewardConfig;
            EventTracker.track("experience_ask_page_view");
            adReward = RewardConverter.getReward(singleAdDetailResult.rewardMap, singleAdDetailResult.icpmOne, 2, singleAdDetailResult.isMultipleReward());
            readingNoRewardShowModel = singleAdDetailResult.readingNoRewardShowModel;
            AdShowReporter.reportAdShowSuccess(singleAdDetailResult.advertType, singleAdDetailResult.taskType + "", "popup_page");
        } else {
            hasSingleAdDetail = false;
            tagId = multipleRewardResult.getTagId();
            increaseRewardConfig = multipleRewardResult.getIncreaseRewardConfig();
            EventTracker.track("keepexperience_ask_page_view");
            adReward = RewardConverter.getReward(multipleRewardResult.getRewardMap(), multipleRewardResult.getIcpmOne(), 2, multipleRewardResult.isMultipleReward());
            readingNoRewardShowModel = 1;
            AdShowReporter.reportAdShowSuccess(multipleRewardResult.getAdvertType()+"", multipleRewardResult.getTaskType()+"", "popup_page");
        }

        titleText = findViewById(R.id.xlx_voice_tv_title);
        rewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        rewardUnitText = findViewById(R.id.xlx_voice_tv_reward_unit);
        expandCountDownText = findViewById(R.id.xlx_voice_tv_expand_count_down);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        adNameText = findViewById(R.id.xlx_voice_tv_ad_name);
        tipText = findViewById(R.id.xlx_voice_tv_tip);
        giveUpText = findViewById(R.id.xlx_voice_tv_give_up);
        confirmText = findViewById(R.id.xlx_voice_tv_confirm);
        backImage = findViewById(R.id.xlx_voice_iv_back);
        successAnimView = findViewById(R.id.xlx_voice_iv_success_anim);
        // Kept in a field so onDestroy can dispose of the 5000 ms rotation.
        successAnimation = AnimationCreator.createRotationAnimation(successAnimView, 5000L);
        adInfoLayout = findViewById(R.id.xlx_voice_layout_ad_info);

        giveUpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 加下划线
        giveUpText.getPaint().setAntiAlias(true); //去锯齿

        backImage.setOnClickListener(new InflationEnterQuitListener(this));
        confirmText.setOnClickListener(new InflationEnterPageClickListener(this));
        giveUpText.setOnClickListener(new GiveUpDropClickListener(this));


        // The ad info block starts 60dp above its resting place and bounces down over 500 ms. The
        // success and back views start fully transparent and stay invisible until their alpha is
        // raised.
        float offset = DensityUtils.dpToPx(60.0F);
        float dx = -offset;
        successAnimView.setAlpha(0F);
        backImage.setAlpha(0F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(adInfoLayout, "translationY", dx, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new InflationEnterAnimatorListener(this));
        animator.start();

        increaseRewardActive = increaseRewardConfig != null && increaseRewardConfig.getIncreaseRewardStatus() == 1;
        expandCountDownText.setVisibility(View.GONE);
        // The give-up link is hidden for the single ad detail or for an active increase. INVISIBLE
        // rather than GONE keeps its layout space.
        giveUpText.setVisibility(hasSingleAdDetail || increaseRewardActive ? View.INVISIBLE : View.VISIBLE);

        // Only the single ad detail supplies a log id, and the multiple reward path passes an
        // empty string.
        pageTracker = new RewardCountdownHelper(this, hasSingleAdDetail ? singleAdDetailResult.logId : "",
                tagId, increaseRewardConfig);
        if (increaseRewardActive) {
            // After recreation the saved deadline is reused, so the countdown does not restart.
            // Otherwise the deadline is now plus the countdown in seconds, so a 30 second
            // countdown gives now + 30000 ms.
            expandExpiredTime = savedInstanceState != null ? savedInstanceState.getLong("state_expand_expired_time") :
                    SystemClock.elapsedRealtime() + increaseRewardConfig.getExpiredCountdown() * 1000L;
            pageTracker.startCountDown(expandExpiredTime);
            // While the increase countdown runs, the confirm button is disabled and the back
            // button is hidden.
            confirmText.setEnabled(false);
            backImage.setVisibility(View.INVISIBLE);
        }

        // The displayed count uses the increased reward when active. The unit name still comes
        // from the base adReward, and so does the single-path confirm text.
        AdReward rewardShow = increaseRewardActive ? calculateIncreasedReward() : adReward;
        rewardCountText.setText(FormatUtils.formatDecimal(rewardShow.getRewardCount()));
        rewardUnitText.setText(adReward.getRewardName());
        if (hasSingleAdDetail) {
            // Names longer than 6 characters are cut. An 8 character name keeps its first 6
            // characters plus "...", and a name of 6 or fewer is shown unchanged.
            String titleString = singleAdDetailResult.adName.length() > 6 ? singleAdDetailResult.adName.substring(0, 6) + "..." : singleAdDetailResult.adName;
            titleText.setText(String.format("恭喜获得【%s】的语音红包", titleString));
            adNameText.setText(singleAdDetailResult.adName);
            confirmText.setText(String.format("去注册 领%s", adReward.getRewardInfo()));

            ImageLoaderHolder.getImageLoader().loadImage(this, singleAdDetailResult.iconUrl, adIconView);
        } else {
            // This report is sent only on the multiple reward path.
            AdReporter.report("",multipleRewardResult.getTagId());

            String s;
            if (multipleRewardResult.getAdName().length() > 6) {
                s = multipleRewardResult.getAdName().substring(0, 6) + "...";
            } else {
                s = multipleRewardResult.getAdName();
            }
            String s1 = String.format("恭喜获得【%s】的语音红包", s);
            titleText.setText(s1);
            confirmText.setText(multipleRewardResult.getBtnText());
            adNameText.setText(multipleRewardResult.getAdName());
            giveUpText.setText(multipleRewardResult.getBtnGiveUpText());

            ImageLoaderHolder.getImageLoader().loadImage(this, multipleRewardResult.getIconUrl(), adIconView);
        }

        // API统计弹窗页面展示
        HashMap<String, Object> askPageView = new HashMap<>();
        askPageView.put("tagId", tagId);
        askPageView.put("rewardInfo", rewardShow.getRewardInfo());
        askPageView.put("showModel", readingNoRewardShowModel);
        // The reported rewardInfo is the displayed one, so it is the increased reward when active.
        // The response goes to AskPageCallback, which holds this activity.
        ApiManager.Holder.INSTANCE.service.reportAskPageView(ParamSigner.createCommonParams(askPageView))
                .enqueue(new AskPageCallback(this));
    }

    /**
     * The back key does nothing, so the page can only be left through its click listeners.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A Throwable from any step is swallowed, and the steps after it in this block are then
        // skipped.
        try {
            pageTracker.cancelCountDown();
            audioStrategy.stop();
            audioStrategy.replay();
            successAnimation.dispose();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is restarted on every resume, including the first one after onCreate.
        audioStrategy.replay();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the deadline, which is 0 when no increase is active, so onCreate can restore it on
        // recreation.
        outState.putLong("state_expand_expired_time", expandExpiredTime);
    }

    /**
     * Picks its payload in the same order as onCreate. It needs a non-null increaseRewardConfig,
     * which onCreate provides by calling it only when the increase is active.
     */
    public AdReward calculateIncreasedReward() {
        HashMap<Float, AdReward> rewardHashMap = singleAdDetailResult != null ? singleAdDetailResult.rewardMap : multipleRewardResult.getRewardMap();
        float originIcpm = singleAdDetailResult != null ? singleAdDetailResult.icpmOne : multipleRewardResult.getIcpmOne();
        // The lookup uses the ICPM lowered by the increase amount. Example: icpmOne 10 with
        // increaseIcpm 3 looks up the reward for 7.
        return RewardConverter.getReward(rewardHashMap, originIcpm - increaseRewardConfig.getIncreaseIcpm(), 2, singleAdDetailResult != null ? singleAdDetailResult.isMultipleReward() : multipleRewardResult.isMultipleReward());
    }

    public static void jumpToSingleReward(SpeechVoiceMultipleRewardInflationEnterActivity activity) {
        // Copying the current intent carries over all original extras, including whichever payload
        // was used. Finishing afterwards removes this page from the back stack.
        Intent intent = new Intent(activity.getIntent());
        intent.setClass(activity, SpeechVoiceMultipleRewardSingleActivity.class);
        intent.putExtra("EXTRA_FROM_ENTER", true);
        intent.putExtra("EXTRA_ADVERT_PAGE_INFO", activity.advertPageInfo);
        intent.putExtra("extra_expand_expired_time", activity.expandExpiredTime);
        activity.startActivity(intent);
        activity.finish();
    }
}
