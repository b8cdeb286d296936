package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltara.speech.adapter.FullPosterAdapter;
import com.meltara.speech.overpage.AudioOverPageActivity;
import com.meltara.speech.util.RecyclerViewUtils;
import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;
import java.util.List;

import app.reading.ui.PageRouter;
import app.reading.ui.VoicePlayPresenter;
import voice.step.VoiceStep;

/**
 * The advert's posters over the whole screen, paged by the voice-over; where its timeline says so
 * the exclude question is asked. When it is over the advert goes on to its next page.
 */
public class SpeechVoicePictureFullActivity extends AudioOverPageActivity {

    public RecyclerView posterList;
    public FullPosterAdapter posterAdapter = new FullPosterAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_picture_full;
    }

    @Override
    public void initTimers() {
        posterList = findViewById(R.id.xlx_voice_rv_poster);
        posterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        posterList.setAdapter(posterAdapter);
        RecyclerViewUtils.setupPagerView(this, posterList, findViewById(R.id.xlx_voice_indicator_view), true);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        List<VoiceStep> steps = new ArrayList<>();
        steps.add(new VoicePlayPresenter(this, posterList, (TextView) findViewById(R.id.xlx_voice_tv_count_down),
                (TextView) findViewById(R.id.xlx_voice_tv_count_down_close), adDetail, posterAdapter, playHelper, true));
        steps.add(new PageRouter(this, this, adDetail));
        tracker.steps = steps;
    }

    @Override
    public void fillContent() {
        posterAdapter.setData(adDetail.packetImgList);
    }
}
