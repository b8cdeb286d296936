package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.FuzzyLandingClickListener;
import com.meltara.speech.landing.FuzzyOverPageCallback;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.AdReporter;
import app.net.OverPageRequest;

/**
 * The fuzzy popup landing page (any other over-page show model): the advert and its button over the page before; without an over-page
 * handed on, it asks the server for one first.
 */
public class SpeechVoicePopupFuzzyLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult mAdDetail;
    public OverPageResult overPageResult;
    public AppDownloader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_popup_landing);
        mAdDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        downloader = AppDownloader.getInstance(this, mAdDetail.adId, mAdDetail.logId, mAdDetail.packageName);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.handleBackClick(SpeechVoicePopupFuzzyLandingActivity.this, true, downloader, mAdDetail);
            }
        });
        AdReporter.report(mAdDetail.logId, mAdDetail.tagId);
        if (overPageResult == null) {
            new OverPageRequest().request(mAdDetail.logId, new FuzzyOverPageCallback(this));
        } else {
            showOverPage();
        }
    }

    public void showOverPage() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(mAdDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(mAdDetail.adContent);
        TextView button = findViewById(R.id.xlx_voice_tv_download);
        button.setText(overPageResult.getButtonMsg());
        button.setOnClickListener(new FuzzyLandingClickListener(this));
    }
}
