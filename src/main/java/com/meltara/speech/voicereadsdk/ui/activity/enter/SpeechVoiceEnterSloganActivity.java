package com.meltara.speech.voicereadsdk.ui.activity.enter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.activity.BaseVoiceActivity;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

import java.util.ArrayList;

import app.reading.ui.GuideAudioPage;
import app.reading.ui.ScaleInAnimation;
import voice.slogan.SloganEnterStep;
import voice.step.VoiceStep;

/**
 * The entry page of an advert to read: it shows the red packet the reading pays, a hand points at
 * it while the guide audio plays and its lines pulse, then the advert's first page opens.
 */
public class SpeechVoiceEnterSloganActivity extends BaseVoiceActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_enter_slogan;
    }

    @Override
    public void initListeners() {
        View packet = findViewById(R.id.xlx_voice_iv_bg);
        View hand = findViewById(R.id.xlx_voice_iv_guid);
        TextView name = findViewById(R.id.xlx_voice_ad_name);
        TextView reward = findViewById(R.id.xlx_voice_guide_start_reword);
        name.setText(adDetail.adName);
        reward.setText(RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 1, adDetail.isMultipleReward()).getRewardInfo());

        ArrayList<VoiceStep> steps = new ArrayList<>();
        steps.add(new ScaleInAnimation(packet, name, null, null));
        steps.add(new GuideAudioPage(this, hand, (ViewGroup) findViewById(R.id.xlx_voice_content),
                audioStrategy, "asset:///guide_start_audio.mp3"));
        steps.add(new SloganEnterStep(this));
        tracker.steps = steps;
        tracker.advance();
    }
}
