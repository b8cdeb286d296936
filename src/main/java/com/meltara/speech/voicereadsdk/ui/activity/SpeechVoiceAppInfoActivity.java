package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.AppInfoButtonHelper;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;

import app.net.AdReporter;
import app.net.EventTracker;

/**
 * The app-info landing page: the advertised app's name, version, developer and a link to its
 * permissions, with a download button that shows the download's progress; a guide points at it
 * until the user taps it.
 */
public class SpeechVoiceAppInfoActivity extends BaseActivity2 {

    public SingleAdDetailResult adDetail;
    public View guideView;
    public AnimationCreator.AnimationDisposable guideAnimation;
    /** Whether the page closes once the download starts. */
    public boolean finishOnDownload;
    public AppDownloader downloader;
    public AppInfoButtonHelper buttonHelper;

    public static void start(Context context, SingleAdDetailResult adDetail, boolean finishOnDownload) {
        Intent intent = new Intent(context, SpeechVoiceAppInfoActivity.class);
        intent.putExtra("data", adDetail);
        intent.putExtra("finishOnDownload", finishOnDownload);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_info);
        adDetail = getIntent().getParcelableExtra("data");
        finishOnDownload = getIntent().getBooleanExtra("finishOnDownload", false);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.adName);
        ((TextView) findViewById(R.id.xlx_voice_tv_app_version)).setText("版本 " + adDetail.advertAppInfo.appVersion);
        ((TextView) findViewById(R.id.xlx_voice_tv_developer)).setText("开发者 " + adDetail.advertAppInfo.developer);
        findViewById(R.id.xlx_voice_tv_permission).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(SpeechVoiceAppInfoActivity.this, SpeechVoiceAppPermissionActivity.class);
                intent.putExtra("data", adDetail);
                startActivity(intent);
            }
        });
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
        guideView = findViewById(R.id.xlx_voice_iv_guide);
        guideAnimation = AnimationCreator.createRotationAnimation(guideView, 1000);
        downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        buttonHelper = new AppInfoButtonHelper(this, downloader, (ProgressBar) findViewById(R.id.xlx_voice_download_progress),
                (TextView) findViewById(R.id.xlx_voice_tv_download), adDetail);
        downloader.addListener(buttonHelper);
        AdReporter.report(adDetail.logId, adDetail.tagId);
        EventTracker.track("app_info_page_view");
    }

    @Override
    protected void onDestroy() {
        downloader.removeListener(buttonHelper);
        if (guideAnimation != null) {
            guideAnimation.dispose();
        }
        super.onDestroy();
    }
}
