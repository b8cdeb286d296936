/*
 * Runs the second half of a flip between two views. When the first rotation ends, one view is
 * hidden and the other is turned from edge-on to facing forward. A FlipCompleteListener is
 * attached to that second rotation, together with the Rotate3DView and the shown view.
 */
package com.meltara.speech.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.meltara.speech.voicereadsdk.ui.widget.Rotate3DView;

public class FlipEndListener implements Animation.AnimationListener {

    public final Rotate3DView rotateView;
    public final View hideView;
    public final View showView;

    public FlipEndListener(Rotate3DView rotateView, View hideView, View showView) {
        this.rotateView = rotateView;
        this.hideView = hideView;
        this.showView = showView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the hidden view's layout space, so the surrounding layout does not
        // reflow while the other view turns in.
        hideView.setVisibility(View.INVISIBLE);
        // second half of the flip: rotate the other view in from -90 degrees
        float centerX = showView.getMeasuredWidth() / 2.0F;
        float centerY = showView.getMeasuredHeight() / 2.0F;
        // Turning from -90 to 0 degrees brings the view from edge-on to flat. Depth 1.0 with
        // reverse false moves the camera depth from 1 toward 0 over the 600 ms.
        Animation rotateIn = new Rotate3DAnimation(rotateView.getContext(), -90.0F, 0.0F, centerX, centerY, 1.0F, false);
        rotateIn.setDuration(600L);
        rotateIn.setFillAfter(true);
        rotateIn.setInterpolator(new DecelerateInterpolator());
        rotateIn.setAnimationListener(new FlipCompleteListener(rotateView, showView));
        showView.startAnimation(rotateIn);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
