/*
 * Hides one reward image when its animator ends. Only the listener built with index 0 forwards the
 * end event to the reward view's own animatorListener, so that listener hears it from a single
 * item.
 */
package com.meltara.speech.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardAnimListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;
    public final ImageView imageView;
    public final int index;

    public RewardAnimListener(XlxVoiceRewardView rewardView, ImageView imageView, int index) {
        this.rewardView = rewardView;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Alpha 0 leaves the image in the layout but invisible.
        imageView.setAlpha(0.0F);
        if (index == 0) {
            if (rewardView.animatorListener != null) {
                rewardView.animatorListener.onAnimationEnd(animation);
            }
        }
    }
}
