package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.meltara.speech.landing.LiveRoomActivity;
import com.meltara.speech.landing.LiveVideoStyle2AnimEndListener;
import com.meltara.speech.voicereadsdk.R;

/**
 * The live room with the reward's multiple on show: once won, it pops to how many times over the
 * room's time was watched.
 */
public class SpeechVoiceLiveVideoStyle2Activity extends LiveRoomActivity {

    public TextView mRewardCountText;
    public int mRewardMultiple = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.xlx_voice_activity_live_video_style2;
    }

    @Override
    public void initViews() {
        super.initViews();
        mRewardCountText = findViewById(R.id.xlx_voice_tv_reward_count);
        mRewardCountText.setText("x" + mRewardMultiple + " ");
    }

    @Override
    public void updateCountDown(long currentWatchSec) {
        boolean wasRewarded = rewarded;
        super.updateCountDown(currentWatchSec);
        if (rewarded && !wasRewarded) {
            mRewardMultiple = (int) Math.max(1, currentWatchSec / Math.max(1, requestTime));
            AnimatorSet pop = new AnimatorSet();
            pop.playTogether(ObjectAnimator.ofFloat(mRewardCountText, View.SCALE_X, 1f, 1.6f, 1f),
                    ObjectAnimator.ofFloat(mRewardCountText, View.SCALE_Y, 1f, 1.6f, 1f));
            pop.setDuration(600);
            pop.addListener(new LiveVideoStyle2AnimEndListener(this));
            pop.start();
        }
    }
}
