package com.meltara.speech.animation;

import android.view.View;
import android.view.animation.Animation;

import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

/** The flip's second half is over: the back face stays shown. */
public class FlipCompleteListener implements Animation.AnimationListener {
    public final Rotate3DView rotateView;
    public final View showView;

    public FlipCompleteListener(Rotate3DView rotateView, View showView) {
        this.rotateView = rotateView;
        this.showView = showView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        showView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
