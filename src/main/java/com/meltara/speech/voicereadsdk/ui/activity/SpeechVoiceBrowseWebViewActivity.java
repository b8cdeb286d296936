package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.BrowseQuitClickListener;
import com.meltara.speech.landing.BrowseUrlLoadCallback;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseConfig;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.entrance.SpeechVoiceSdk;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.BaseCallback;
import app.net.client.ParamSigner;
import speech.sdk.core.web.WebContainer;

/**
 * The browse advert (advert type 6): the user scrolls the advertiser's page as often as the slide
 * guide asks (task 1), then stays on it for the browse time (task 2); the server checks the time
 * and the reward is verified.
 */
public class SpeechVoiceBrowseWebViewActivity extends BaseActivity2 {

    /** The tasks of the page still to do: 1 scroll, 2 stay. */
    public static class TaskHelper {
        public final Set<Integer> tasks = new HashSet<>();

        public boolean hasTask(int task) {
            return tasks.contains(task);
        }
    }

    public SingleAdDetailResult mAdDetail;
    public BrowseConfig mBrowseConfig;
    public WebContainer mWebView;
    public View mErrorView;
    public boolean mPageLoaded;
    public TaskHelper taskHelper = new TaskHelper();
    /** 0 until the slide guide is shown, then 1. */
    public int slideGuideState;
    public View slideTipView;
    public TextView slideTipTextView;
    public TextView countDownText;
    /** 0 until the server has verified the reward, then 1. */
    public int rewardStatus;
    public boolean browseStarted;
    public long remainingMillis;
    public boolean countDownPaused;
    public boolean scrollPaused;
    public int scrollCount;
    public boolean countingDown;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remainingMillis = Math.max(0, remainingMillis - 1000);
            showRemaining();
            if (remainingMillis > 0) {
                handler.postDelayed(this, 1000);
            } else {
                countingDown = false;
                checkBrowse();
            }
        }
    };
    public final Runnable delayedGuide = new Runnable() {
        @Override
        public void run() {
            showSlideGuide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_browse_web_view);
        mAdDetail = getIntent().getParcelableExtra("data");
        mBrowseConfig = mAdDetail.advertBrowse;
        mWebView = findViewById(R.id.xlx_voice_web_view);
        mErrorView = findViewById(R.id.xlx_voice_error_view);
        slideTipView = findViewById(R.id.xlx_voice_iv_slide_tip);
        slideTipTextView = findViewById(R.id.xlx_voice_tv_slide_tip);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new BrowseQuitClickListener(this));
        if (mBrowseConfig.isShowSlideGuide() == 1) {
            taskHelper.tasks.add(1);
        }
        taskHelper.tasks.add(2);
        remainingMillis = mBrowseConfig.getBrowseSecond() * 1000L;
        showRemaining();
        mWebView.setLoadCallback(new BrowseUrlLoadCallback(this));
        mWebView.loadUrl(mBrowseConfig.getBrowseUrl());
        AdReporter.report(mAdDetail.logId, mAdDetail.tagId);
        EventTracker.track("browse_page_view");
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** On the first load: the guide comes after a moment unless the user scrolls first. */
    public void showSlideGuide(boolean delayed) {
        if (delayed) {
            handler.postDelayed(delayedGuide, 2000);
        } else {
            showSlideGuide();
        }
    }

    public void showSlideGuide() {
        handler.removeCallbacks(delayedGuide);
        if (slideGuideState != 0) {
            return;
        }
        slideGuideState = 1;
        slideTipTextView.setText(String.format("向上滑动浏览，还需滑动%d次", Math.max(0, mBrowseConfig.getSlideTimes() - scrollCount)));
        slideTipView.setVisibility(View.VISIBLE);
        slideTipTextView.setVisibility(View.VISIBLE);
        resumeScroll();
    }

    /** A scroll of the page: enough of them finish the scroll task. */
    public void recordScroll() {
        scrollCount++;
        if (scrollCount >= mBrowseConfig.getSlideTimes()) {
            taskHelper.tasks.remove(1);
        }
    }

    public void startStayTask() {
        if (!browseStarted) {
            startCountDown();
        }
    }

    public void startCountDown() {
        browseStarted = true;
        countingDown = true;
        handler.postDelayed(tick, 1000);
    }

    /** Stops the countdown if it runs; true when it did. */
    public boolean pauseCountDown() {
        if (!countingDown) {
            return false;
        }
        countingDown = false;
        handler.removeCallbacks(tick);
        return true;
    }

    public void resumeCountDown() {
        if (!countingDown && remainingMillis > 0) {
            countingDown = true;
            handler.postDelayed(tick, 1000);
        }
    }

    /** Stops the slide guide's hand if it moves; true when it did. */
    public boolean pauseScroll() {
        if (slideTipView.getAnimation() == null) {
            return false;
        }
        slideTipView.clearAnimation();
        return true;
    }

    public void resumeScroll() {
        TranslateAnimation slide = new TranslateAnimation(0, 0, 0, -120);
        slide.setDuration(800);
        slide.setRepeatCount(Animation.INFINITE);
        slideTipView.startAnimation(slide);
    }

    public void showRemaining() {
        countDownText.setText(String.format("浏览%d秒可领取奖励", (remainingMillis + 999) / 1000));
    }

    /** The browse time is up here: the server checks it, and either verifies or wants more. */
    public void checkBrowse() {
        ApiManager.Holder.INSTANCE.service.checkBrowseSuccess(ParamSigner.createCommonParams(Collections.singletonMap("logId", mAdDetail.logId)))
                .enqueue(new BaseCallback<BrowseCheckResult>() {
                    @Override
                    public void onSuccess(BrowseCheckResult result) {
                        if (!result.isResult()) {
                            remainingMillis = result.getNeedSecond() * 1000L;
                            showRemaining();
                            resumeCountDown();
                            return;
                        }
                        rewardStatus = 1;
                        taskHelper.tasks.remove(2);
                        countDownText.setText("奖励已到账");
                        VoiceAdListener listener = SpeechVoiceSdk.getAdManger().getVoiceAdListener();
                        if (listener != null) {
                            listener.onRewardVerify(mAdDetail.logId, mAdDetail.icpmOne, 1, mAdDetail.isMultipleReward());
                        }
                    }
                });
    }
}
