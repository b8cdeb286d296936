package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.adapter.ClockKeywordAdapter;
import com.meltara.speech.adapter.ProgressItemAdapter;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.ImageLoaderHolder;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.AdReporter;
import app.net.EventTracker;

/**
 * The "clock" landing as a popup over the advert's poster (mode 7): the advert's keywords and
 * reward steps; the button downloads (or opens) the advertised app, the close asks first.
 */
public class SpeechVoiceClockPopupWindowLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPage;
    public AppDownloader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_clock_popup_landing);
        adDetail = getIntent().getParcelableExtra("single_detail");
        overPage = getIntent().getParcelableExtra("data");
        ImageLoaderHolder.getImageLoader().loadBlurImage(this, getIntent().getStringExtra("poster_bg"), 20f, (ImageView) findViewById(R.id.xlx_voice_iv_poster));
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ClockKeywordAdapter keywordAdapter = new ClockKeywordAdapter();
        RecyclerView keywords = findViewById(R.id.xlx_voice_keyword_recycler);
        keywords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywords.setAdapter(keywordAdapter);
        keywordAdapter.setData(overPage.getKeywordList());
        ProgressItemAdapter progressAdapter = new ProgressItemAdapter();
        RecyclerView steps = findViewById(R.id.xlx_voice_progress_recycler);
        steps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        steps.setAdapter(progressAdapter);
        progressAdapter.setData(overPage.getRewardList());
        downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        TextView button = findViewById(R.id.xlx_voice_tv_download);
        button.setText(overPage.getButtonMsg());
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.navigateToLanding(SpeechVoiceClockPopupWindowLandingActivity.this, downloader, overPage, adDetail);
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.handleBackClick(SpeechVoiceClockPopupWindowLandingActivity.this, true, downloader, adDetail);
            }
        });
        AdReporter.report(adDetail.logId, adDetail.tagId);
        EventTracker.track("clock_popup_landing_page_view");
    }
}
