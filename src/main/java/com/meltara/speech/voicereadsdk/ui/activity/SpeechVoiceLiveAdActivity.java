package com.meltara.speech.voicereadsdk.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.landing.LiveAdClickListener;
import com.meltara.speech.landing.LiveAdCloseClickListener;
import com.meltara.speech.landing.LiveCheckCallback2;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.Collections;

import app.net.AdReporter;
import app.net.ApiManager;
import app.net.EventTracker;
import app.net.client.ParamSigner;

/**
 * The live-stream advert (advert type 5): the user jumps out to the live room, and on coming back
 * the server checks the time watched; enough of it verifies the reward.
 */
public class SpeechVoiceLiveAdActivity extends BaseActivity2 {

    public SingleAdDetailResult mAdDetail;
    public View animView;
    public TextView tipTextView;
    /** The tip shown while time is still missing; {@code ${duration}} is the seconds to go. */
    public String needTimeTip;
    public boolean mAppInfoReported;
    /** 1 once the user has been sent to the live room. */
    public int mLiveJumpStatus;

    public static void setAppInfoReported(SpeechVoiceLiveAdActivity activity, boolean reported) {
        activity.mAppInfoReported = reported;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_ad);
        mAdDetail = getIntent().getParcelableExtra("data");
        animView = findViewById(R.id.xlx_voice_iv_live_anim);
        tipTextView = findViewById(R.id.xlx_voice_tv_tip);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(mAdDetail.adName);
        needTimeTip = mAdDetail.advertLive.getNeedTimeTip();
        tipTextView.setText(needTimeTip.replace("${duration}", String.valueOf(mAdDetail.advertLive.getNeedSecond())));
        findViewById(R.id.xlx_voice_tv_go_live).setOnClickListener(new LiveAdClickListener(this));
        findViewById(R.id.xlx_voice_iv_close).setOnClickListener(new LiveAdCloseClickListener(this));
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(600);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        animView.startAnimation(pulse);
        AdReporter.report(mAdDetail.logId, mAdDetail.tagId);
        EventTracker.track("live_ad_page_view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the live room: the server tells whether the user watched long enough.
        if (mLiveJumpStatus == 1) {
            ApiManager.Holder.INSTANCE.service.checkLiveSuccess(ParamSigner.createCommonParams(Collections.singletonMap("logId", mAdDetail.logId)))
                    .enqueue(new LiveCheckCallback2(this));
        }
    }
}
