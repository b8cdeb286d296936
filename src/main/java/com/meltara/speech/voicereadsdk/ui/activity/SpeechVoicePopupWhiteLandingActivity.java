package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.OverPageCallback;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.util.LandingNavigator;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import app.net.AdReporter;
import app.net.OverPageRequest;

/**
 * The white popup landing page (over-page show model 2): the advert and its button over the page before; without an over-page
 * handed on, it asks the server for one first.
 */
public class SpeechVoicePopupWhiteLandingActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public OverPageResult overPageResult;
    public AppDownloader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_popup_landing);
        adDetail = getIntent().getParcelableExtra("data");
        overPageResult = getIntent().getParcelableExtra("over_page_data");
        downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.handleBackClick(SpeechVoicePopupWhiteLandingActivity.this, true, downloader, adDetail);
            }
        });
        AdReporter.report(adDetail.logId, adDetail.tagId);
        if (overPageResult == null) {
            new OverPageRequest().request(adDetail.logId, new OverPageCallback(this));
        } else {
            showOverPage();
        }
    }

    public void showOverPage() {
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_content)).setText(adDetail.adContent);
        TextView button = findViewById(R.id.xlx_voice_tv_download);
        button.setText(overPageResult.getButtonMsg());
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LandingNavigator.navigateToLanding(SpeechVoicePopupWhiteLandingActivity.this, downloader, overPageResult, adDetail);
            }
        });
    }
}
