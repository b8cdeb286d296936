package com.meltara.speech.voicereadsdk.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.base.BaseActivity2;
import com.meltara.speech.util.AdCloseHandler;
import com.meltara.speech.util.DebouncedClickListener;
import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.SingleAdDetailResult;
import com.meltara.speech.voicereadsdk.component.RewardConverter;

/**
 * Shown (as a dialog-themed page) once the live-stream advert's reward is verified: it names the
 * reward, and its button closes the advert.
 */
public class LiveAdSuccessDialog extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_dialog_live_ad_success);
        SingleAdDetailResult adDetail = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.xlx_voice_tv_reward_count))
                .setText(RewardConverter.getReward(adDetail.rewardMap, adDetail.icpmOne, 1, adDetail.isMultipleReward()).getRewardInfo());
        findViewById(R.id.xlx_voice_tv_confirm).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AdCloseHandler.SingletonHolder.INSTANCE.closeAd();
            }
        });
    }
}
