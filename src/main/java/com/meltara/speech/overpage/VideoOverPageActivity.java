/*
 * Base activity for the end-of-video page: it plays the ad's intro video on a SurfaceView, tracks
 * the app download and runs a two-step voice flow of a video step followed by PageRouter. onCreate
 * switches to full screen and keeps the screen on. initTimers binds the views that initListeners
 * and onLoadFinished later use. initData builds the player and the download controller. Subclasses
 * draw progress, button text and the attention animation, and decide what happens when the video
 * ends or a download pauses.
 */
package com.meltara.speech.overpage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;
import com.meltara.speech.voicereadsdk.ui.widget.AspectRatioFrameLayout;

import app.net.EventTracker;
import app.reading.ui.PageRouter;
import sdk.voice.core.video.VideoPlayStep;
import voice.step.VoiceStep;

import java.util.ArrayList;
import java.util.Collections;

public abstract class VideoOverPageActivity extends OverPageBaseActivity {

    public ImageView appIcon;
    public TextView appNameView;
    public TextView appDescView;
    public SurfaceView surfaceView;
    public AspectRatioFrameLayout ratioFrame;
    public IVideoPlayer videoPlayer;
    public CheckBox muteCheckBox;
    public TextView countDownView;
    public TextView closeCountDownView;
    /**
     * Handle for the animation built by createDisposable when the over-page result arrives;
     * VideoDownloadListener disposes it and sets it to null on the first progress event.
     */
    public AnimationCreator.AnimationDisposable disposable;

    /**
     * AppDownloader for this ad's app; playbackListener keeps the registered instance so onDestroy
     * can remove that same object.
     */
    public AppDownloader playbackController;
    public AppDownloader.InstallListener playbackListener;

    @Override
    public void initData() {
        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        // With no video URL the ad is closed, but the download controller below is still created.
        if (!TextUtils.isEmpty(adDetail.advertVideoIntroduce.getVideoUrl())) {
            videoPlayer.setMediaUrl(adDetail.advertVideoIntroduce.getVideoUrl());
        } else {
            AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
        }

        // The controller is obtained for this ad's id, log id and package name.
        playbackController = AppDownloader.getInstance(this,
                adDetail.adId, adDetail.logId, adDetail.packageName);
        playbackController.addListener(playbackListener = new VideoDownloadListener(this));
    }

    @Override
    public void initListeners() {
        // The base call either requests the over-page result or delivers the cached one, so
        // createDisposable may run before the views below are filled.
        super.initListeners();

        appNameView.setText(adDetail.adName);
        appDescView.setText(adDetail.adContent);
        ImageLoaderHolder.getImageLoader().loadImage(this, adDetail.iconUrl, appIcon);

        // The initial button text comes from the landing config; download events replace it later.
        setDownloadText(adDetail.landingBackShow.downloadText);

        muteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means muted, so control_type is tracked as 0 when muting and 1 when
                // unmuting.
                videoPlayer.setDeviceMuted(isChecked);
                EventTracker.track("voice_control_click",
                        Collections.singletonMap("control_type", isChecked ? 0 : 1));
            }
        });

        // Missing voice tips become empty strings, so the step never receives null text.
        String tips = adDetail.voicePlayTips != null ?
                adDetail.voicePlayTips.getTips() : "";
        String tipsBold = adDetail.voicePlayTips != null ?
                adDetail.voicePlayTips.getTipsBold() : "";

        // The step's constructor takes showClose before showDelay, the reverse of the order in
        // which they are read here.
        int showDelay = adDetail.playFirstShowCloseTime;
        int showClose = adDetail.playFirstShowClose;
        // 语音步骤：
        ArrayList<VoiceStep> steps = new ArrayList<>();
        steps.add(new VideoPlayStep(this, adDetail,
                countDownView, closeCountDownView, muteCheckBox,
                tips,
                tipsBold,
                showClose, showDelay, videoPlayer, adDetail.advertVideoIntroduce.getShowType()));
        steps.add(new PageRouter(this, this, adDetail));

        // The step list is set on the tracker before it is advanced.
        tracker.steps = steps;
        tracker.advance();
    }

    @Override
    public void onLoadFinished() {
        // Surface and ratio frame are attached only after loading finishes, because both come from
        // the loaded layout.
        videoPlayer.attachSurface(surfaceView.getHolder());
        videoPlayer.attachRatioFrameLayout(ratioFrame);
    }

    @Override
    public void initTimers() {
        // Binds the page's views by id; initListeners and onLoadFinished read these fields, so
        // they must be set first.
        appIcon = (ImageView) findViewById(R.id.xlx_voice_bottom_app_icon);
        appNameView = (TextView) findViewById(R.id.xlx_voice_tv_bottom_app_name);
        appDescView = (TextView) findViewById(R.id.xlx_voice_tv_bottom_app_desc);
        surfaceView = (SurfaceView) findViewById(R.id.xlx_voice_player_view);
        ratioFrame = (AspectRatioFrameLayout) findViewById(R.id.xlx_voice_ratio_frame);
        muteCheckBox = (CheckBox) findViewById(R.id.xlx_voice_cb_mute);
        countDownView = (TextView) findViewById(R.id.xlx_voice_tv_count_down);
        closeCountDownView = (TextView) findViewById(R.id.xlx_voice_tv_count_down_close);
    }

    @Override
    public void onOverPageResult(OverPageResult result) {
        disposable = createDisposable(result);
    }

    public abstract AnimationCreator.AnimationDisposable createDisposable(OverPageResult result);

    public abstract void updateProgress(int percent);

    public abstract void setDownloadText(String downloadText);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate runs.
        ScreenUtils.setFullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing the listener stops download events from reaching this destroyed page; the
        // surface is detached before the player is released.
        playbackController.removeListener(playbackListener);
        videoPlayer.detachSurface(surfaceView.getHolder());
        videoPlayer.release();
    }

    /**
     * Also called by VideoDownloadListener when a download is paused.
     */
    public abstract void onVideoCompleted();

}
