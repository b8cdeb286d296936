package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.activity.BaseVoiceActivity;
import com.meltara.speech.activity.VoiceOpenCallback;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.TipTextStyler;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.ArrayList;

import app.reading.ui.PageRouter;
import app.reading.ui.ReadingVoicePresenter;
import app.reading.ui.VoiceEntranceAnimator;
import voice.step.VoiceStep;

/**
 * The page where the user opens the red packet by voice: a press on the button has the server
 * verify the open, the advert's open voice plays over its text, and the advert's link task (a web
 * page) opens; the reading reward is then verified and the advert's next page opens.
 */
public class SpeechVoiceOpenActivity extends BaseVoiceActivity {

    /** The link task was opened once already, so it isn't again. */
    public boolean skipLinkTask;
    /** The link task's web page is shown: the landing after this page then only tells it so. */
    public boolean voiceParam;
    public View contentView;
    public TextView adNameView;
    public XfermodeTextView contentText;
    public TextView tipText;
    public TextView skipView;
    public XlxVoiceCustomVoiceImage voiceImage;
    public GestureGuideView gestureGuideView;
    public CountDownTextView countDownText;
    public View closeView;

    public static void setLinkTaskOpened(SpeechVoiceOpenActivity activity, boolean opened) {
        activity.skipLinkTask = opened;
    }

    public static void setWebPageShown(SpeechVoiceOpenActivity activity, boolean shown) {
        activity.voiceParam = shown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_voice_open;
    }

    @Override
    public void initTimers() {
        contentView = findViewById(R.id.xlx_voice_content);
        adNameView = findViewById(R.id.xlx_voice_ad_name);
        contentText = findViewById(R.id.xlx_voice_detail_ad_content);
        tipText = findViewById(R.id.xlx_voice_detail_ad_tip);
        skipView = findViewById(R.id.xlx_voice_tv_skip);
        voiceImage = findViewById(R.id.xlx_voice_detail_voice_btn);
        gestureGuideView = findViewById(R.id.xlx_voice_iv_gesture);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        closeView = findViewById(R.id.xlx_voice_iv_close);
    }

    @Override
    public void initListeners() {
        adNameView.setText(adDetail.adName);
        contentText.setText(adDetail.adContent);
        TipTextStyler.applyTipStyle(tipText, adDetail, "tip_waiting");
        closeView.setOnClickListener(v -> AdCloseHandler.SingletonHolder.INSTANCE.closeAd());
        // Skipping the open goes on to the advert's next page, which is told so.
        skipView.setOnClickListener(v -> {
            tracker.state.skipped = true;
            tracker.stop();
            new PageRouter(this, this, adDetail).start(tracker);
        });

        ReadingVoicePresenter presenter = new ReadingVoicePresenter(adDetail, voiceImage, tipText, contentText,
                skipView, gestureGuideView);
        presenter.callback = new VoiceOpenCallback(this);
        ArrayList<VoiceStep> steps = new ArrayList<>();
        steps.add(new VoiceEntranceAnimator(contentView, voiceImage, contentText, closeView, countDownText,
                true, 300, adDetail));
        steps.add(presenter);
        steps.add(readingRewardStep());
        steps.add(new PageRouter(this, this, adDetail));
        tracker.steps = steps;
        tracker.advance();
    }
}
