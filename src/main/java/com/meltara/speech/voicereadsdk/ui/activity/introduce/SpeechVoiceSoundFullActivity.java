package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import com.meltara.speech.overpage.DownloadClickListener;
import com.meltara.speech.overpage.FullPageDownloadListener;
import com.meltara.speech.util.AppDownloader;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.OverPageResult;
import com.meltara.speech.voicereadsdk.component.animation.AnimationCreator;
import com.meltara.speech.voicereadsdk.ui.widget.DownloadProgressButton;

/**
 * The voice-over introduce over the whole screen, with the advertised app's download button.
 */
public class SpeechVoiceSoundFullActivity extends SpeechVoiceSloganIntroduceActivity {

    public AppDownloader downloader;
    public AppDownloader.InstallListener downloadListener;
    public DownloadProgressButton downloadButton;
    public AnimationCreator.AnimationDisposable downloadAnimation;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_sound_full;
    }

    @Override
    public void initData() {
        super.initData();
        downloader = AppDownloader.getInstance(this, adDetail.adId, adDetail.logId, adDetail.packageName);
        downloader.addListener(downloadListener = new FullPageDownloadListener(this));
    }

    @Override
    public void initTimers() {
        super.initTimers();
        downloadButton = findViewById(R.id.xlx_voice_download_button);
        downloadButton.setText(adDetail.landingBackShow.downloadText);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onOverPageResult(OverPageResult result) {
        downloadButton.setText(result.getButtonMsg());
        downloadAnimation = AnimationCreator.createRotationAnimation(findViewById(R.id.xlx_voice_iv_ad_icon), 5000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloader.removeListener(downloadListener);
    }
}
