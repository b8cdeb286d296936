/*
 * Removes a heart image from its XlxVoiceLoveLayout parent as soon as that image's animator ends,
 * so finished hearts do not stay in the layout.
 */
package com.meltara.speech.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoveLayout;

public class LoveRemoveListener extends AnimatorListenerAdapter {

    public final XlxVoiceLoveLayout loveLayout;
    public final ImageView heartView;

    public LoveRemoveListener(XlxVoiceLoveLayout loveLayout, ImageView heartView) {
        this.loveLayout = loveLayout;
        this.heartView = heartView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.loveLayout.removeView(this.heartView);
    }
}
