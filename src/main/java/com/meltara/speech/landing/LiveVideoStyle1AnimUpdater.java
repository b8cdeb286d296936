/*
 * Drives a transition on the style-1 live video screen from a single animator value. Each frame it
 * interpolates widths, margins and text sizes of the count layout, the time text and the minute
 * and second counters between pairs of dimension resources. It also fades the reward animation in
 * and the guide text, current time text and fade-out view out, and rebuilds the count layout's
 * white rounded background. A value of 0 gives the start state and 1 the end state.
 */
package com.meltara.speech.landing;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceLiveVideoStyle1Activity;

public class LiveVideoStyle1AnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SpeechVoiceLiveVideoStyle1Activity activity;

    public LiveVideoStyle1AnimUpdater(SpeechVoiceLiveVideoStyle1Activity layout) {
        this.activity = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float animator such as ValueAnimator.ofFloat; an int animator would
        // fail here.
        float animatedValue = (float) animation.getAnimatedValue();
        SpeechVoiceLiveVideoStyle1Activity.animateWidth(activity, activity.mLiveCountLayout, R.dimen.xlx_voice_dp_120, R.dimen.xlx_voice_dp_355, animatedValue);
        SpeechVoiceLiveVideoStyle1Activity.animateWidth(activity, activity.mLiveTimeText, R.dimen.xlx_voice_dp_49, R.dimen.xlx_voice_dp_60, animatedValue);
        SpeechVoiceLiveVideoStyle1Activity.animateMargin(activity, activity.mLiveTimeText, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, animatedValue);
        // Start and end use the same dimension, so this margin stays constant even though it is
        // reapplied each frame.
        SpeechVoiceLiveVideoStyle1Activity.animateMargin(activity, activity.mCountMinute, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_6, animatedValue);
        SpeechVoiceLiveVideoStyle1Activity.animateTextSize(activity, activity.mCountMinute, R.dimen.xlx_voice_dp_14, R.dimen.xlx_voice_dp_16, animatedValue);
        SpeechVoiceLiveVideoStyle1Activity.animateMargin(activity, activity.mCountSecond, R.dimen.xlx_voice_dp_6, R.dimen.xlx_voice_dp_8, animatedValue);
        SpeechVoiceLiveVideoStyle1Activity.animateTextSize(activity, activity.mCountSecond, R.dimen.xlx_voice_dp_10, R.dimen.xlx_voice_dp_12, animatedValue);
        // Fade-in and fade-out are mirrored: at 0.25 the reward animation is at alpha 0.25 and the
        // three fading views are at 0.75.
        activity.mIndelibleRewardAnim.setAlpha(animatedValue);
        activity.mGuideText.setAlpha(1 - animatedValue);
        activity.mCurrentTimeText.setAlpha(1 - animatedValue);
        activity.mFadeOutView.setAlpha(1 - animatedValue);

        // A new drawable is built each frame because the corner radius changes, and it replaces
        // the layout's background.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        float originRadius = activity.getResources().getDimension(R.dimen.xlx_voice_dp_5);
        float targetRadius = activity.getResources().getDimension(R.dimen.xlx_voice_dp_10);
        // Linear interpolation: at 0.5 the radius lies halfway between the pixel values of
        // xlx_voice_dp_5 and xlx_voice_dp_10.
        gradientDrawable.setCornerRadius(originRadius + (targetRadius - originRadius) * animatedValue);
        activity.mLiveCountLayout.setBackground(gradientDrawable);
    }
}
