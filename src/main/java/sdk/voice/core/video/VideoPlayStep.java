package sdk.voice.core.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meltara.speech.overpage.VideoOverPageActivity;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DelayedHandler;
import com.meltara.speech.util.TextViewUtils;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoListener;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;

import java.util.Collections;

import app.net.EventTracker;
import voice.step.StepController;
import voice.step.VoiceStep;

/**
 * The video step of a video introduce page: plays the advert's video with the seconds left and
 * its tip, shows the close view (1 closes the advert, 2 skips the video) after showDelay seconds,
 * and goes on to the next step when the video ends or is skipped.
 */
public class VideoPlayStep implements VoiceStep {
    private final VideoOverPageActivity activity;
    private final TextView countDownView;
    private final TextView closeView;
    private final CheckBox muteCheckBox;
    private final String tips;
    private final String tipsBold;
    private final int showClose;
    private final int showDelay;
    private final IVideoPlayer videoPlayer;
    private DelayedHandler ticker;
    private StepController next;

    public VideoPlayStep(VideoOverPageActivity activity, SingleAdDetailResult adDetail, TextView countDownView, TextView closeView,
                         CheckBox muteCheckBox, String tips, String tipsBold, int showClose, int showDelay,
                         IVideoPlayer videoPlayer, int showType) {
        this.activity = activity;
        this.countDownView = countDownView;
        this.closeView = closeView;
        this.muteCheckBox = muteCheckBox;
        this.tips = tips;
        this.tipsBold = tipsBold;
        this.showClose = showClose;
        this.showDelay = showDelay;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void start(StepCallback callback) {
        next = (StepController) callback;
        muteCheckBox.setChecked(videoPlayer.isMute());
        closeView.setVisibility(View.GONE);
        closeView.setText(showClose == 1 ? " | 关闭" : (showClose == 2 ? " | 跳过" : ""));
        closeView.setOnClickListener(v -> {
            EventTracker.track("broadcast_skip_click", Collections.singletonMap("skiptype", showClose == 2 ? 0 : 1));
            if (showClose == 2) {
                videoPlayer.pause();
                complete();
            } else {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
        videoPlayer.setAudioListener(new IVideoListener() {
            @Override
            public void onPlayBuffering() {
            }

            @Override
            public void playReady() {
            }

            @Override
            public void playEnd(int code) {
                complete();
            }
        });
        countDownView.setVisibility(View.VISIBLE);
        ticker = new DelayedHandler(100L);
        ticker.schedule(this::tick);
        videoPlayer.play();
    }

    private void tick() {
        long duration = videoPlayer.getDuration();
        if (duration <= 0) {
            return;
        }
        long position = videoPlayer.getCurrentPosition();
        TextViewUtils.setHighlightText(countDownView, (duration - position) / 1000L + tips, tipsBold, "#FFE556");
        if (closeView.getVisibility() != View.VISIBLE && position / 1000L > showDelay) {
            closeView.setVisibility(View.VISIBLE);
        }
    }

    /** The video is over: the page shows its end and the next step starts. */
    private void complete() {
        stop2();
        EventTracker.track("broadcast_complete");
        countDownView.setVisibility(View.INVISIBLE);
        closeView.setVisibility(View.GONE);
        activity.onVideoCompleted();
        next.advance();
    }

    @Override
    public void stop2() {
        videoPlayer.setAudioListener(null);
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    @Override
    public void pause() {
        videoPlayer.pause();
    }

    @Override
    public void resume() {
        videoPlayer.restart();
    }
}
