package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerFactory;

/**
 * The lottery advert's strategy: a video, played over and over, of how to draw, with the draws the
 * reward needs.
 */
public class InteractiveStrategyVideoActivity extends BaseActivity2 {

    public IVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_interactive_strategy_video);
        ((TextView) findViewById(R.id.xlx_voice_tv_tip)).setText(String.format("按视频抽奖%d次即可领取奖励", getIntent().getIntExtra("EXTRA_NEED_TIMES", 0)));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        videoPlayer = VideoPlayerFactory.newVideoPlayer(this);
        videoPlayer.attachRatioFrameLayout(findViewById(R.id.xlx_voice_ratio_frame));
        videoPlayer.setVideoTextureView(findViewById(R.id.xlx_voice_player_view));
        videoPlayer.setRepeatMode(1);
        videoPlayer.setMediaUrl(getIntent().getStringExtra("VIDEO_URL"));
        videoPlayer.play();
    }

    @Override
    protected void onDestroy() {
        videoPlayer.release();
        super.onDestroy();
    }
}
