package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.overpage.VideoOverPageActivity;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

/**
 * The advert's video over the whole screen, its app and download button below; when the video
 * is over the advert goes on to its next page.
 */
public class SpeechVoiceVideoFullActivity extends VideoOverPageActivity {

    public TextView downloadButton;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_video_full;
    }

    @Override
    public void initTimers() {
        super.initTimers();
        downloadButton = findViewById(R.id.xlx_voice_tv_download);
        downloadButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.navigateToLanding(SpeechVoiceVideoFullActivity.this, playbackController, overPage, adDetail);
            }
        });
    }

    @Override
    public AnimationCreator.AnimationDisposable createDisposable(OverPageResult result) {
        setDownloadText(result.getButtonMsg());
        return AnimationCreator.createRotationAnimation(appIcon, 5000L);
    }

    @Override
    public void updateProgress(int percent) {
        downloadButton.setText(percent + "%");
    }

    @Override
    public void setDownloadText(String downloadText) {
        downloadButton.setText(downloadText);
    }

    @Override
    public void onVideoCompleted() {
        setDownloadText(overPage != null ? overPage.getButtonMsg() : adDetail.landingBackShow.downloadText);
    }
}
