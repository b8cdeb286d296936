/*
 * Runs when the hand's bounce ends: it reveals contentGroup, then starts one set that fades the
 * group in and afterwards pulses each child's scale in turn. The set replaces the page's
 * floatAnimator so the page's pause, resume and stop2 act on it, and its end calls the page's
 * finish().
 */
package app.reading.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;

public class ChildBounceListener extends AnimatorListenerAdapter {

    public final GuideAudioPage page;

    public ChildBounceListener(GuideAudioPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.contentGroup.setVisibility(View.VISIBLE);
        page.contentGroup.setTranslationY(page.activity.getResources().getDimension(R.dimen.xlx_voice_dp_105));
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();

        ObjectAnimator groupAnimator = ObjectAnimator.ofFloat(page.contentGroup, "alpha", 0f, 1f);
        groupAnimator.setDuration(500);
        animators.add(groupAnimator);

        for (int i = 0; i < page.contentGroup.getChildCount(); i++) {
            View childView = page.contentGroup.getChildAt(i);

            ValueAnimator anim = ValueAnimator.ofFloat(1f, 1.2f, 1f);
            anim.setDuration(1000);
            anim.addUpdateListener(new ScaleUpdateListener(page, childView));
            animators.add(anim);
        }

        // Played one after another: a 500 ms fade plus 1000 ms per child, so with three children
        // the chain ends after 3500 ms.
        animatorSet.playSequentially(animators);

        animatorSet.addListener(new GuideEndListener(page));

        animatorSet.start();
        page.floatAnimator = animatorSet;
    }
}
