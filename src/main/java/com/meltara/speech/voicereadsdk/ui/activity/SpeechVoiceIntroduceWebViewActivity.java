package com.meltara.speech.voicereadsdk.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.ChangeLotteryClickListener;
import com.meltara.speech.landing.InteractQuitClickListener;
import com.meltara.speech.landing.InteractStrategyClickListener;
import com.meltara.speech.landing.IntroduceCheckCallback;
import com.meltara.speech.landing.IntroduceGestureRunnable;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertInteract;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ParamSigner;
import speech.sdk.core.web.WebContainer;

/**
 * The lottery advert (advert type 4): the user draws on the advertiser's lottery pages as often as
 * the advert asks. A draw opens the prize's page; each one is checked with the server, which
 * counts them and verifies the reward once there are enough.
 */
public class SpeechVoiceIntroduceWebViewActivity extends BaseActivity2 {

    public SingleAdDetailResult mAdDetail;
    public AdvertInteract interactInfo;
    public WebContainer mWebLoader;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public View mGestureGuide;
    public Runnable mGestureRunnable;
    public TextView mActionButton;
    public TextView mLotteryText;
    public ProgressBar mProgressBar;
    public TextView mProgressText;
    public boolean mRewarded;
    public int mUserTimes;
    /** The draws seen on this page. */
    public int lotteryCount;
    public boolean taskCompleted;
    public int mInteractIndex;
    /** True from a draw until the user goes back to a lottery: the prize's pages count once. */
    public boolean checking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_introduce_web_view);
        mAdDetail = getIntent().getParcelableExtra("data");
        interactInfo = mAdDetail.advertInteract;
        mWebLoader = findViewById(R.id.xlx_voice_web_view);
        mGestureGuide = findViewById(R.id.xlx_voice_iv_gesture);
        mLotteryText = findViewById(R.id.xlx_voice_tv_lottery);
        mActionButton = findViewById(R.id.xlx_voice_tv_action);
        mProgressBar = findViewById(R.id.xlx_voice_progress);
        mProgressText = findViewById(R.id.xlx_voice_tv_progress);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new InteractQuitClickListener(this));
        View strategy = findViewById(R.id.xlx_voice_tv_strategy);
        strategy.setVisibility(TextUtils.isEmpty(interactInfo.getVideoUrl()) ? View.GONE : View.VISIBLE);
        strategy.setOnClickListener(new InteractStrategyClickListener(this));
        mProgressBar.setMax(interactInfo.getNeedTimes());
        mProgressText.setText(String.format("0/%d", interactInfo.getNeedTimes()));
        mLotteryText.setText("点我抽第1次");
        mActionButton.setText("换个抽奖");
        mActionButton.setOnClickListener(new ChangeLotteryClickListener(this));
        mWebLoader.setLoadCallback(new WebContainer.LoadCallback() {
            @Override
            public void onPageStarted(WebContainer view, String url, Bitmap favicon) {
                onPageOpened(url);
            }
        });
        mWebLoader.loadUrl(getCurrentInteractUrl());
        mGestureRunnable = new IntroduceGestureRunnable(this);
        mHandler.postDelayed(mGestureRunnable, 3000);
        AdReporter.report(mAdDetail.logId, mAdDetail.tagId);
        EventTracker.track("interact_page_view", Collections.singletonMap("needTimes", interactInfo.getNeedTimes()));
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public String getCurrentInteractUrl() {
        return interactInfo.getInteracts().get(mInteractIndex);
    }

    /** A page other than the lottery itself is a draw's prize: the draw is checked with the server. */
    public void onPageOpened(String url) {
        Uri lottery = Uri.parse(getCurrentInteractUrl());
        Uri page = Uri.parse(url);
        boolean onLottery = TextUtils.equals(lottery.getHost(), page.getHost()) && TextUtils.equals(lottery.getPath(), page.getPath());
        if (onLottery) {
            setChecking(this, false);
        }
        if (mRewarded || checking || onLottery) {
            return;
        }
        setChecking(this, true);
        lotteryCount++;
        resetInteract();
        mActionButton.setBackgroundResource(R.color.xlx_voice_button_disabled);
        mActionButton.setTextColor(Color.parseColor("#999999"));
        ApiManager.Holder.INSTANCE.service.checkInteractSuccess(ParamSigner.createCommonParams(Collections.singletonMap("logId", mAdDetail.logId)))
                .enqueue(new IntroduceCheckCallback(this));
    }

    /** Takes the gesture guide away until the next check asks for another draw. */
    public void resetInteract() {
        if (mGestureRunnable != null) {
            mHandler.removeCallbacks(mGestureRunnable);
        }
        mGestureGuide.setVisibility(View.GONE);
    }

    public void onRewardVerified() {
        taskCompleted = true;
        resetInteract();
        mLotteryText.setText("奖励已到账");
        mProgressText.setText(String.format("%d/%d", mUserTimes, interactInfo.getNeedTimes()));
    }

    public static void setChecking(SpeechVoiceIntroduceWebViewActivity activity, boolean checking) {
        activity.checking = checking;
    }
}
