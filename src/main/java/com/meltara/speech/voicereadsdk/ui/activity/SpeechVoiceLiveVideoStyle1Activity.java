package com.meltara.speech.voicereadsdk.ui.activity;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltara.speech.landing.LiveRoomActivity;
import com.meltara.speech.landing.LiveVideoStyle1AnimUpdater;
import com.meltara.speech.voicereadsdk.R;

/**
 * The live room with a panel of the time watched, which widens into the reward once it is won.
 */
public class SpeechVoiceLiveVideoStyle1Activity extends LiveRoomActivity {

    public View mLiveCountLayout;
    public TextView mLiveTimeText;
    public TextView mCountMinute;
    public TextView mCountSecond;
    public View mIndelibleRewardAnim;
    public View mGuideText;
    public View mCurrentTimeText;
    public View mFadeOutView;
    public ValueAnimator rewardAnimator;

    @Override
    public int getLayoutResId() {
        return R.layout.xlx_voice_activity_live_video_style1;
    }

    @Override
    public void initViews() {
        super.initViews();
        mLiveCountLayout = findViewById(R.id.xlx_voice_layout_live_count);
        mLiveTimeText = findViewById(R.id.xlx_voice_tv_live_time);
        mCountMinute = findViewById(R.id.xlx_voice_tv_count_minute);
        mCountSecond = findViewById(R.id.xlx_voice_tv_count_second);
        mIndelibleRewardAnim = findViewById(R.id.xlx_voice_tv_indelible_reward);
        mGuideText = findViewById(R.id.xlx_voice_tv_guide);
        mCurrentTimeText = findViewById(R.id.xlx_voice_tv_current_time);
        mFadeOutView = findViewById(R.id.xlx_voice_fade_out_view);
    }

    @Override
    public void updateCountDown(long currentWatchSec) {
        super.updateCountDown(currentWatchSec);
        mCountMinute.setText(String.format("%02d分", currentWatchSec / 60));
        mCountSecond.setText(String.format("%02d秒", currentWatchSec % 60));
        if (rewarded && rewardAnimator == null) {
            rewardAnimator = ValueAnimator.ofFloat(0f, 1f);
            rewardAnimator.setDuration(500);
            rewardAnimator.addUpdateListener(new LiveVideoStyle1AnimUpdater(this));
            rewardAnimator.start();
        }
    }

    private static float between(LiveRoomActivity activity, int dimenFrom, int dimenTo, float fraction) {
        float from = activity.getResources().getDimension(dimenFrom);
        return from + (activity.getResources().getDimension(dimenTo) - from) * fraction;
    }

    public static void animateWidth(LiveRoomActivity activity, View view, int dimenFrom, int dimenTo, float fraction) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = (int) between(activity, dimenFrom, dimenTo, fraction);
        view.setLayoutParams(params);
    }

    public static void animateMargin(LiveRoomActivity activity, View view, int dimenFrom, int dimenTo, float fraction) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMarginStart((int) between(activity, dimenFrom, dimenTo, fraction));
        view.setLayoutParams(params);
    }

    public static void animateTextSize(LiveRoomActivity activity, TextView view, int dimenFrom, int dimenTo, float fraction) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, between(activity, dimenFrom, dimenTo, fraction));
    }
}
