/*
 * Moves one reward item along a path. On each animator tick the animated value is read as a
 * distance along the path and turned into coordinates. Those coordinates are written into the
 * shared Point, and the reward view is asked to update that index. During the last fifth of the
 * animation the image's alpha is also lowered.
 */
package com.meltara.speech.animation;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final XlxVoiceRewardView rewardView;
    public final PathMeasure pathMeasure;
    public final Point currentPoint;
    public final int index;
    public final ImageView imageView;

    public RewardPathUpdateListener(XlxVoiceRewardView rewardView, PathMeasure pathMeasure, Point currentPoint, int index, ImageView imageView) {
        this.rewardView = rewardView;
        this.pathMeasure = pathMeasure;
        this.currentPoint = currentPoint;
        this.index = index;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        float[] tan = new float[2];
        // The animated value is used directly as a distance along the path, so the animator's
        // range must be expressed in path-length units. The tangent array is filled but not used.
        pathMeasure.getPosTan(value, pos, tan);
        currentPoint.set((int) pos[0], (int) pos[1]);
        rewardView.updateItem(index);
        // fade out during the last 20% of the path
        if (animation.getAnimatedFraction() > 0.8) {
            // Alpha falls linearly from 1 at fraction 0.8. At fraction 1.0 it is (0.8 - 1.0) * 5 /
            // 2 + 1 = 0.5.
            float alpha = (0.8F - animation.getAnimatedFraction()) * 5.0F / 2.0F + 1.0F;
            imageView.setAlpha(alpha);
        }
    }
}
