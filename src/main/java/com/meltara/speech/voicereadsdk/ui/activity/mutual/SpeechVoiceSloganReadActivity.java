package com.meltara.speech.voicereadsdk.ui.activity.mutual;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.activity.BaseVoiceActivity;
import com.meltara.speech.activity.SloganReadCallback;
import com.meltara.speech.dialog.SloganDialog;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.GuideViews;
import com.meltara.speech.util.TipTextStyler;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.widget.CountDownTextView;
import com.meltara.speech.voicereadsdk.ui.widget.GestureGuideView;
import com.meltara.speech.voicereadsdk.ui.widget.ImitateToastView;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

import java.util.ArrayList;

import app.reading.ui.NoviceGuidePage;
import app.reading.ui.PageRouter;
import app.reading.ui.VoiceEntranceAnimator;
import voice.read.page.SloganVoicePresenter;
import voice.step.VoiceStep;

/**
 * The page where the user reads the advert's slogan aloud: the record button flips in (the close
 * button waits for its countdown), a new user is guided step by step, and the user holds the
 * button while reading; the server checks the recording, the success audio plays and the reading
 * reward is verified; then the advert's next page opens.
 */
public class SpeechVoiceSloganReadActivity extends BaseVoiceActivity {

    public View contentView;
    public TextView adNameView;
    public TextView titleText;
    public XfermodeTextView sloganText;
    public TextView tipText;
    public XlxVoiceCustomVoiceImage voiceImage;
    public GestureGuideView gestureGuideView;
    public CountDownTextView countDownText;
    public ImitateToastView toastView;
    public View closeView;
    public SloganVoicePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_read;
    }

    @Override
    public void initData() {
        super.initData();
        session.activity = this;
    }

    @Override
    public void initTimers() {
        contentView = findViewById(R.id.xlx_voice_content);
        adNameView = findViewById(R.id.xlx_voice_ad_name);
        titleText = findViewById(R.id.xlx_voice_detail_ad_sub_title);
        sloganText = findViewById(R.id.xlx_voice_detail_ad_content);
        tipText = findViewById(R.id.xlx_voice_detail_ad_tip);
        voiceImage = findViewById(R.id.xlx_voice_detail_voice_btn);
        gestureGuideView = findViewById(R.id.xlx_voice_iv_gesture);
        countDownText = findViewById(R.id.xlx_voice_tv_count_down);
        toastView = findViewById(R.id.xlx_voice_tv_toast);
        closeView = findViewById(R.id.xlx_voice_iv_close);
    }

    @Override
    public void initListeners() {
        adNameView.setText(adDetail.adName);
        sloganText.setText(adDetail.adContent);
        TipTextStyler.applyTipStyle(tipText, adDetail, "tip_waiting");
        closeView.setOnClickListener(v -> AdCloseHandler.SingletonHolder.INSTANCE.closeAd());
        sloganText.setOnClickListener(v -> new SloganDialog(this, adDetail.adContent, new SloganReadCallback(this)).show());
        gestureGuideView.startGuide(true);

        GuideViews guideViews = new GuideViews();
        guideViews.gestureGuideView = gestureGuideView;
        guideViews.imitateToastView = toastView;
        presenter = new SloganVoicePresenter(this, session, adDetail, voiceImage, tipText, guideViews,
                titleText, sloganText, countDownText, false);

        ArrayList<VoiceStep> steps = new ArrayList<>();
        steps.add(new VoiceEntranceAnimator(contentView, voiceImage, sloganText, closeView, countDownText,
                true, 300, adDetail));
        steps.add(new NoviceGuidePage(true, false, guideViews,
                findViewById(R.id.xlx_voice_guide_start_mask),
                findViewById(R.id.xlx_voice_guide_first_step),
                findViewById(R.id.xlx_voice_guide_second_step),
                findViewById(R.id.xlx_voice_guide_start_subtitle_1),
                findViewById(R.id.xlx_voice_guide_first_step_hint),
                findViewById(R.id.xlx_voice_guide_first_step_icon),
                findViewById(R.id.xlx_voice_guide_second_step_icon),
                findViewById(R.id.xlx_voice_guide_second_step_hint),
                findViewById(R.id.xlx_voice_guide_third_step_close),
                findViewById(R.id.xlx_voice_guide_third_step),
                voiceImage, audioStrategy, adDetail, pageConfig));
        steps.add(presenter);
        steps.add(readingRewardStep());
        steps.add(new PageRouter(this, this, adDetail));
        tracker.steps = steps;
        tracker.advance();
    }
}
