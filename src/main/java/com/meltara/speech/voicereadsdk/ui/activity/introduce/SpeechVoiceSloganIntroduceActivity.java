package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.adapter.DefaultPosterAdapter;
import com.meltara.speech.overpage.AudioOverPageActivity;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

import app.reading.ui.PageRouter;
import app.reading.ui.VoicePlayPresenter;
import voice.step.VoiceStep;

/**
 * The voice-over introduce: the advert's posters turn with the voice-over and its texts show
 * along its timeline; when it is over the advert goes on to its next page.
 */
public class SpeechVoiceSloganIntroduceActivity extends AudioOverPageActivity {

    public RecyclerView posterList;
    public TextView countDownView;
    public TextView closeView;
    public TextView introduceView;
    public DefaultPosterAdapter posterAdapter = new DefaultPosterAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_slogan_introduce;
    }

    @Override
    public void initTimers() {
        posterList = findViewById(R.id.xlx_voice_rv_poster);
        countDownView = findViewById(R.id.xlx_voice_tv_count_down);
        closeView = findViewById(R.id.xlx_voice_tv_count_down_close);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);
        posterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        posterList.setAdapter(posterAdapter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        List<VoiceStep> steps = new ArrayList<>();
        steps.add(new VoicePlayPresenter(posterList, countDownView, closeView, introduceView, adDetail, posterAdapter, playHelper));
        steps.add(new PageRouter(this, this, adDetail));
        tracker.steps = steps;
    }

    @Override
    public void fillContent() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ImageLoaderHolder.getImageLoader().loadImage(this, adDetail.iconUrl, (ImageView) findViewById(R.id.xlx_voice_iv_ad_icon));
        posterAdapter.setData(adDetail.packetImgList);
    }
}
