package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.adapter.ClockAdapterResetTask;
import com.meltara.speech.adapter.ClockKeywordAdapter;
import com.meltara.speech.adapter.ProgressAdapterResetTask;
import com.meltara.speech.adapter.ProgressItemAdapter;
import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.AdReporter;
import app.net.EventTracker;

/**
 * The "clock" landing page: the advert's keywords and its reward steps; the button downloads (or
 * opens) the advertised app, and the keywords flip and the steps tick over as it starts. Leaving
 * before the download may first ask to download.
 */
public class SpeechVoiceClockLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPage;
    public ClockKeywordAdapter keywordAdapter = new ClockKeywordAdapter();
    public ProgressItemAdapter progressAdapter = new ProgressItemAdapter();
    public AppDownloader downloader;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_clock_landing);
        adDetail = getIntent().getParcelableExtra("ad_detail");
        overPage = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        RecyclerView keywords = findViewById(R.id.xlx_voice_keyword_recycler);
        keywords.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        keywords.setAdapter(keywordAdapter);
        keywordAdapter.setData(overPage.getKeywordList());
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
                ClockKeywordAdapter.setAnimated(keywordAdapter, true);
                ProgressItemAdapter.setAnimated(progressAdapter, true);
                keywordAdapter.notifyDataSetChanged();
                progressAdapter.notifyDataSetChanged();
                handler.postDelayed(new ClockAdapterResetTask(keywordAdapter), 1200);
                handler.postDelayed(new ProgressAdapterResetTask(progressAdapter), 1200);
                LandingNavigator.navigateToLanding(SpeechVoiceClockLandingActivity.this, downloader, overPage, adDetail);
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.handleBackClick(SpeechVoiceClockLandingActivity.this, true, downloader, adDetail);
            }
        });
        AdReporter.report(adDetail.logId, adDetail.tagId);
        EventTracker.track("clock_landing_page_view");
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
