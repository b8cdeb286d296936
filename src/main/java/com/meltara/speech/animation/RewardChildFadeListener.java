/*
 * Animator listener that makes every child of an XlxVoiceRewardView fully opaque the moment the
 * animation starts, so children kept transparent beforehand appear along with it.
 */
package com.meltara.speech.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

/**
 * <p>
 * 奖励控件动画开始时显示子控件的监听器
 */
public class RewardChildFadeListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;

    public RewardChildFadeListener(XlxVoiceRewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // 让子view动画显示出来
        for (int i = 0; i < rewardView.getChildCount(); i++) {
            // Children are read when the animation starts, so a child added after that stays as it
            // was.
            rewardView.getChildAt(i).setAlpha(1);
        }
    }
}
